/*
 * Gives typed access to the views of the activity_create_contacts layout. Either inflate overload
 * builds the view tree and hands it to bind. bind finds ten required views by id and, only when
 * all exist, passes them with the root to the private constructor. A missing view ends in a
 * NullPointerException instead, so a returned binding never holds a null field. The fields are
 * final and set once, so a binding keeps referring to the tree it was built from.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.ClickImageView;
import com.telbelia.faxgo.ui.widget.RoundedLetterView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityCreateContactsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFaxNumbers;

  @NonNull
  public final ClickImageView btCommit;

  @NonNull
  public final CheckBox cbAsterisk;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etFamilyName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final MaterialEditText metRemarks;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedLetterView textRounderLetter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing.
   */
  private ActivityCreateContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addFaxNumbers, @NonNull ClickImageView btCommit,
      @NonNull CheckBox cbAsterisk, @NonNull EditText etCompany, @NonNull EditText etFamilyName,
      @NonNull EditText etName, @NonNull MaterialEditText metRemarks,
      @NonNull RecyclerView recyclerView, @NonNull RoundedLetterView textRounderLetter,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFaxNumbers = addFaxNumbers;
    this.btCommit = btCommit;
    this.cbAsterisk = cbAsterisk;
    this.etCompany = etCompany;
    this.etFamilyName = etFamilyName;
    this.etName = etName;
    this.metRemarks = metRemarks;
    this.recyclerView = recyclerView;
    this.textRounderLetter = textRounderLetter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout parameters for the root, while passing
    // false leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.activity_create_contacts, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed. For
      // example, if bt_commit is absent, the block is left with id equal to R.id.bt_commit, even
      // though addFaxNumbers was already found.
      id = R.id.addFaxNumbers;
      TextView addFaxNumbers = rootView.findViewById(id);
      if (addFaxNumbers == null) {
        break missingId;
      }

      id = R.id.bt_commit;
      ClickImageView btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.cb_asterisk;
      CheckBox cbAsterisk = rootView.findViewById(id);
      if (cbAsterisk == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_familyName;
      EditText etFamilyName = rootView.findViewById(id);
      if (etFamilyName == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.met_remarks;
      MaterialEditText metRemarks = rootView.findViewById(id);
      if (metRemarks == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_rounder_letter;
      RoundedLetterView textRounderLetter = rootView.findViewById(id);
      if (textRounderLetter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the root of the given tree to be a LinearLayout; any other root type
      // throws ClassCastException here, after all ten lookups have passed.
      return new ActivityCreateContactsBinding((LinearLayout) rootView, addFaxNumbers, btCommit,
          cbAsterisk, etCompany, etFamilyName, etName, metRemarks, recyclerView, textRounderLetter,
          toolbar);
    }
    // This gives the full name, for example "com.telbelia.faxgo:id/toolbar", so the message names
    // the layout entry rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
