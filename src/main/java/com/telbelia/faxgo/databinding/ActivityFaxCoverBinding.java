/*
 * Binds the fax cover form layout to typed fields covering sender and recipient details,
 * checkboxes, switches, labels, a preview button and a toolbar. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each field's view by id in a
 * fixed order and either returns an instance holding all of them or throws an exception naming the
 * first id it could not find. The constructor is private, so a binding only ever exists with every
 * field non-null. The root must be a LinearLayout, and it also serves as the content field.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.ui.widget.SwitchView;

public final class ActivityFaxCoverBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is the view bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.action_finish, the first lookup in bind, so a missing action_finish is
     * reported ahead of any other missing id.
     */
    @NonNull
    public final TextView actionFinish;

    @NonNull
    public final CheckBox checkForReview;

    @NonNull
    public final CheckBox checkPleaseComment;

    @NonNull
    public final CheckBox checkPleaseRecycle;

    /**
     * Bound from R.id.check_please_replpy. The field and the id keep this exact spelling, and bind
     * finds the view only if the layout declares the same id.
     */
    @NonNull
    public final CheckBox checkPleaseReplpy;

    @NonNull
    public final CheckBox checkUrgent;

    /**
     * Not looked up by id: bind assigns the root view itself here, so content and getRoot return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final EditText editDate;

    @NonNull
    public final EditText editRecipient;

    @NonNull
    public final EditText editRecipientCc;

    @NonNull
    public final EditText editRecipientComment;

    @NonNull
    public final EditText editRecipientCompany;

    @NonNull
    public final EditText editRecipientFax;

    @NonNull
    public final EditText editRecipientSubject;

    @NonNull
    public final EditText editSender;

    @NonNull
    public final EditText editSenderAddress;

    @NonNull
    public final EditText editSenderCompany;

    @NonNull
    public final EditText editSenderEmail;

    @NonNull
    public final EditText editSenderFax;

    @NonNull
    public final EditText editSenderPhone;

    @NonNull
    public final EditText editSubtitle;

    @NonNull
    public final EditText editTitle;

    @NonNull
    public final EditText editTotalPages;

    /**
     * The four image fields are bound from the image_ ids; bind checks them in address, company,
     * email, sender order.
     */
    @NonNull
    public final ImageView imageAddress;

    @NonNull
    public final ImageView imageCompany;

    @NonNull
    public final ImageView imageEmail;

    @NonNull
    public final ImageView imageSender;

    /**
     * The four layout fields are LinearLayouts looked up by id, separate from the root content
     * layout.
     */
    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutCompany;

    @NonNull
    public final LinearLayout layoutEmail;

    @NonNull
    public final LinearLayout layoutSender;

    /**
     * SwitchView is the app's own widget type. bind assigns whatever view carries this id to it,
     * so the layout must declare that class or a subclass.
     */
    @NonNull
    public final SwitchView switchForYourReview;

    @NonNull
    public final SwitchView switchSignAndReturn;

    @NonNull
    public final SwitchView switchUrgent;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textForYourReview;

    /**
     * Declared as Button despite the text prefix. The layout's view with id text_preview must be a
     * Button or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button textPreview;

    @NonNull
    public final TextView textRecipient;

    @NonNull
    public final TextView textRecipientCc;

    @NonNull
    public final TextView textRecipientComment;

    @NonNull
    public final TextView textRecipientCompany;

    @NonNull
    public final TextView textRecipientFax;

    @NonNull
    public final TextView textRecipientSubject;

    @NonNull
    public final TextView textSender;

    @NonNull
    public final TextView textSenderAddress;

    @NonNull
    public final TextView textSenderCompany;

    @NonNull
    public final TextView textSenderEmail;

    @NonNull
    public final TextView textSenderFax;

    @NonNull
    public final TextView textSenderPhone;

    @NonNull
    public final TextView textSignAndReturn;

    @NonNull
    public final TextView textTotalPage;

    @NonNull
    public final TextView textUrgent;

    /**
     * The appcompat Toolbar, looked up last in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind after every view has been found non-null.
     * Arguments are positional, so a new field needs a matching parameter here and in the call at
     * the end of bind, in the same order; swapping two parameters of the same type would bind
     * views to the wrong fields without any error.
     */
    private ActivityFaxCoverBinding(@NonNull LinearLayout rootView, @NonNull TextView actionFinish,
            @NonNull CheckBox checkForReview, @NonNull CheckBox checkPleaseComment,
            @NonNull CheckBox checkPleaseRecycle, @NonNull CheckBox checkPleaseReplpy,
            @NonNull CheckBox checkUrgent, @NonNull LinearLayout content, @NonNull EditText editDate,
            @NonNull EditText editRecipient, @NonNull EditText editRecipientCc,
            @NonNull EditText editRecipientComment, @NonNull EditText editRecipientCompany,
            @NonNull EditText editRecipientFax, @NonNull EditText editRecipientSubject,
            @NonNull EditText editSender, @NonNull EditText editSenderAddress,
            @NonNull EditText editSenderCompany, @NonNull EditText editSenderEmail,
            @NonNull EditText editSenderFax, @NonNull EditText editSenderPhone,
            @NonNull EditText editSubtitle, @NonNull EditText editTitle,
            @NonNull EditText editTotalPages, @NonNull ImageView imageAddress,
            @NonNull ImageView imageCompany, @NonNull ImageView imageEmail,
            @NonNull ImageView imageSender, @NonNull LinearLayout layoutAddress,
            @NonNull LinearLayout layoutCompany, @NonNull LinearLayout layoutEmail,
            @NonNull LinearLayout layoutSender, @NonNull SwitchView switchForYourReview,
            @NonNull SwitchView switchSignAndReturn, @NonNull SwitchView switchUrgent,
            @NonNull TextView textDate, @NonNull TextView textForYourReview,
            @NonNull Button textPreview, @NonNull TextView textRecipient,
            @NonNull TextView textRecipientCc, @NonNull TextView textRecipientComment,
            @NonNull TextView textRecipientCompany, @NonNull TextView textRecipientFax,
            @NonNull TextView textRecipientSubject, @NonNull TextView textSender,
            @NonNull TextView textSenderAddress, @NonNull TextView textSenderCompany,
            @NonNull TextView textSenderEmail, @NonNull TextView textSenderFax,
            @NonNull TextView textSenderPhone, @NonNull TextView textSignAndReturn,
            @NonNull TextView textTotalPage, @NonNull TextView textUrgent,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionFinish = actionFinish;
        this.checkForReview = checkForReview;
        this.checkPleaseComment = checkPleaseComment;
        this.checkPleaseRecycle = checkPleaseRecycle;
        this.checkPleaseReplpy = checkPleaseReplpy;
        this.checkUrgent = checkUrgent;
        this.content = content;
        this.editDate = editDate;
        this.editRecipient = editRecipient;
        this.editRecipientCc = editRecipientCc;
        this.editRecipientComment = editRecipientComment;
        this.editRecipientCompany = editRecipientCompany;
        this.editRecipientFax = editRecipientFax;
        this.editRecipientSubject = editRecipientSubject;
        this.editSender = editSender;
        this.editSenderAddress = editSenderAddress;
        this.editSenderCompany = editSenderCompany;
        this.editSenderEmail = editSenderEmail;
        this.editSenderFax = editSenderFax;
        this.editSenderPhone = editSenderPhone;
        this.editSubtitle = editSubtitle;
        this.editTitle = editTitle;
        this.editTotalPages = editTotalPages;
        this.imageAddress = imageAddress;
        this.imageCompany = imageCompany;
        this.imageEmail = imageEmail;
        this.imageSender = imageSender;
        this.layoutAddress = layoutAddress;
        this.layoutCompany = layoutCompany;
        this.layoutEmail = layoutEmail;
        this.layoutSender = layoutSender;
        this.switchForYourReview = switchForYourReview;
        this.switchSignAndReturn = switchSignAndReturn;
        this.switchUrgent = switchUrgent;
        this.textDate = textDate;
        this.textForYourReview = textForYourReview;
        this.textPreview = textPreview;
        this.textRecipient = textRecipient;
        this.textRecipientCc = textRecipientCc;
        this.textRecipientComment = textRecipientComment;
        this.textRecipientCompany = textRecipientCompany;
        this.textRecipientFax = textRecipientFax;
        this.textRecipientSubject = textRecipientSubject;
        this.textSender = textSender;
        this.textSenderAddress = textSenderAddress;
        this.textSenderCompany = textSenderCompany;
        this.textSenderEmail = textSenderEmail;
        this.textSenderFax = textSenderFax;
        this.textSenderPhone = textSenderPhone;
        this.textSignAndReturn = textSignAndReturn;
        this.textTotalPage = textTotalPage;
        this.textUrgent = textUrgent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as content.
        return rootView;
    }

    @NonNull
    public static ActivityFaxCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's own layout params from the resource are not applied and
        // the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaxCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the call returns the new root rather than parent, while a
        // non-null parent still supplies layout params for the root. The view is then added by
        // hand when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_fax_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding goes through bind, so an inflated layout missing a required id throws here
        // rather than returning a partial binding; when attachToParent is true, the view has
        // already been added to parent by then.
        return bind(root);
    }

    @NonNull
    public static ActivityFaxCoverBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Each successful lookup falls through to the next, and the last one reaches the return at
        // the end of the block. A null result breaks out with id still holding the id that failed,
        // and the code after the block turns it into the message. Lookups stop at the first miss,
        // so only one missing id is reported even if several are absent, and the order here
        // decides which.
        missingId: {
            id = R.id.action_finish;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id. Its result is cast to the declared type at the assignment, so a view of the
            // wrong class throws ClassCastException instead of reaching the missing-id path.
            TextView actionFinish = rootView.findViewById(id);
            if (actionFinish == null) {
                break missingId;
            }

            id = R.id.check_for_review;
            CheckBox checkForReview = rootView.findViewById(id);
            if (checkForReview == null) {
                break missingId;
            }

            id = R.id.check_please_comment;
            CheckBox checkPleaseComment = rootView.findViewById(id);
            if (checkPleaseComment == null) {
                break missingId;
            }

            id = R.id.check_please_recycle;
            CheckBox checkPleaseRecycle = rootView.findViewById(id);
            if (checkPleaseRecycle == null) {
                break missingId;
            }

            // Uses the id spelled check_please_replpy, matching the field name.
            id = R.id.check_please_replpy;
            CheckBox checkPleaseReplpy = rootView.findViewById(id);
            if (checkPleaseReplpy == null) {
                break missingId;
            }

            id = R.id.check_urgent;
            CheckBox checkUrgent = rootView.findViewById(id);
            if (checkUrgent == null) {
                break missingId;
            }

            // The root itself is used as content without a lookup. If rootView is not a
            // LinearLayout, this cast throws ClassCastException after the six lookups above have
            // succeeded, and id keeps the value of the last lookup.
            LinearLayout content = (LinearLayout) rootView;

            // Example: if the layout has no edit_date view, the block breaks here with id equal to
            // R.id.edit_date, and the lookups after it never run.
            id = R.id.edit_date;
            EditText editDate = rootView.findViewById(id);
            if (editDate == null) {
                break missingId;
            }

            id = R.id.edit_recipient;
            EditText editRecipient = rootView.findViewById(id);
            if (editRecipient == null) {
                break missingId;
            }

            id = R.id.edit_recipient_cc;
            EditText editRecipientCc = rootView.findViewById(id);
            if (editRecipientCc == null) {
                break missingId;
            }

            id = R.id.edit_recipient_comment;
            EditText editRecipientComment = rootView.findViewById(id);
            if (editRecipientComment == null) {
                break missingId;
            }

            id = R.id.edit_recipient_company;
            EditText editRecipientCompany = rootView.findViewById(id);
            if (editRecipientCompany == null) {
                break missingId;
            }

            id = R.id.edit_recipient_fax;
            EditText editRecipientFax = rootView.findViewById(id);
            if (editRecipientFax == null) {
                break missingId;
            }

            id = R.id.edit_recipient_subject;
            EditText editRecipientSubject = rootView.findViewById(id);
            if (editRecipientSubject == null) {
                break missingId;
            }

            id = R.id.edit_sender;
            EditText editSender = rootView.findViewById(id);
            if (editSender == null) {
                break missingId;
            }

            id = R.id.edit_sender_address;
            EditText editSenderAddress = rootView.findViewById(id);
            if (editSenderAddress == null) {
                break missingId;
            }

            id = R.id.edit_sender_company;
            EditText editSenderCompany = rootView.findViewById(id);
            if (editSenderCompany == null) {
                break missingId;
            }

            id = R.id.edit_sender_email;
            EditText editSenderEmail = rootView.findViewById(id);
            if (editSenderEmail == null) {
                break missingId;
            }

            id = R.id.edit_sender_fax;
            EditText editSenderFax = rootView.findViewById(id);
            if (editSenderFax == null) {
                break missingId;
            }

            id = R.id.edit_sender_phone;
            EditText editSenderPhone = rootView.findViewById(id);
            if (editSenderPhone == null) {
                break missingId;
            }

            id = R.id.edit_subtitle;
            EditText editSubtitle = rootView.findViewById(id);
            if (editSubtitle == null) {
                break missingId;
            }

            id = R.id.edit_title;
            EditText editTitle = rootView.findViewById(id);
            if (editTitle == null) {
                break missingId;
            }

            id = R.id.edit_total_pages;
            EditText editTotalPages = rootView.findViewById(id);
            if (editTotalPages == null) {
                break missingId;
            }

            // The image, layout and switch lookups below follow the same pattern. Each one
            // overwrites id before searching, so the reported id is always the one whose lookup
            // just returned null.
            id = R.id.image_address;
            ImageView imageAddress = rootView.findViewById(id);
            if (imageAddress == null) {
                break missingId;
            }

            id = R.id.image_company;
            ImageView imageCompany = rootView.findViewById(id);
            if (imageCompany == null) {
                break missingId;
            }

            id = R.id.image_email;
            ImageView imageEmail = rootView.findViewById(id);
            if (imageEmail == null) {
                break missingId;
            }

            id = R.id.image_sender;
            ImageView imageSender = rootView.findViewById(id);
            if (imageSender == null) {
                break missingId;
            }

            id = R.id.layout_address;
            LinearLayout layoutAddress = rootView.findViewById(id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_company;
            LinearLayout layoutCompany = rootView.findViewById(id);
            if (layoutCompany == null) {
                break missingId;
            }

            id = R.id.layout_email;
            LinearLayout layoutEmail = rootView.findViewById(id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = R.id.layout_sender;
            LinearLayout layoutSender = rootView.findViewById(id);
            if (layoutSender == null) {
                break missingId;
            }

            // SwitchView lookups use the same generic findViewById, so the cast to the app's
            // widget type happens on assignment.
            id = R.id.switch_for_your_review;
            SwitchView switchForYourReview = rootView.findViewById(id);
            if (switchForYourReview == null) {
                break missingId;
            }

            id = R.id.switch_sign_and_return;
            SwitchView switchSignAndReturn = rootView.findViewById(id);
            if (switchSignAndReturn == null) {
                break missingId;
            }

            id = R.id.switch_urgent;
            SwitchView switchUrgent = rootView.findViewById(id);
            if (switchUrgent == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = rootView.findViewById(id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.text_for_your_review;
            TextView textForYourReview = rootView.findViewById(id);
            if (textForYourReview == null) {
                break missingId;
            }

            // This id is bound to a Button, while every other text_ id in this method is bound to
            // a TextView.
            id = R.id.text_preview;
            Button textPreview = rootView.findViewById(id);
            if (textPreview == null) {
                break missingId;
            }

            id = R.id.text_recipient;
            TextView textRecipient = rootView.findViewById(id);
            if (textRecipient == null) {
                break missingId;
            }

            id = R.id.text_recipient_cc;
            TextView textRecipientCc = rootView.findViewById(id);
            if (textRecipientCc == null) {
                break missingId;
            }

            id = R.id.text_recipient_comment;
            TextView textRecipientComment = rootView.findViewById(id);
            if (textRecipientComment == null) {
                break missingId;
            }

            id = R.id.text_recipient_company;
            TextView textRecipientCompany = rootView.findViewById(id);
            if (textRecipientCompany == null) {
                break missingId;
            }

            id = R.id.text_recipient_fax;
            TextView textRecipientFax = rootView.findViewById(id);
            if (textRecipientFax == null) {
                break missingId;
            }

            id = R.id.text_recipient_subject;
            TextView textRecipientSubject = rootView.findViewById(id);
            if (textRecipientSubject == null) {
                break missingId;
            }

            id = R.id.text_sender;
            TextView textSender = rootView.findViewById(id);
            if (textSender == null) {
                break missingId;
            }

            id = R.id.text_sender_address;
            TextView textSenderAddress = rootView.findViewById(id);
            if (textSenderAddress == null) {
                break missingId;
            }

            id = R.id.text_sender_company;
            TextView textSenderCompany = rootView.findViewById(id);
            if (textSenderCompany == null) {
                break missingId;
            }

            id = R.id.text_sender_email;
            TextView textSenderEmail = rootView.findViewById(id);
            if (textSenderEmail == null) {
                break missingId;
            }

            id = R.id.text_sender_fax;
            TextView textSenderFax = rootView.findViewById(id);
            if (textSenderFax == null) {
                break missingId;
            }

            id = R.id.text_sender_phone;
            TextView textSenderPhone = rootView.findViewById(id);
            if (textSenderPhone == null) {
                break missingId;
            }

            id = R.id.text_sign_and_return;
            TextView textSignAndReturn = rootView.findViewById(id);
            if (textSignAndReturn == null) {
                break missingId;
            }

            id = R.id.text_total_page;
            TextView textTotalPage = rootView.findViewById(id);
            if (textTotalPage == null) {
                break missingId;
            }

            id = R.id.text_urgent;
            TextView textUrgent = rootView.findViewById(id);
            if (textUrgent == null) {
                break missingId;
            }

            // Toolbar is looked up last, so a layout lacking both the toolbar and any earlier id
            // reports the earlier one.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. rootView is cast again here,
            // giving the same object already held in content.
            return new ActivityFaxCoverBinding((LinearLayout) rootView, actionFinish, checkForReview,
                    checkPleaseComment, checkPleaseRecycle, checkPleaseReplpy, checkUrgent,
                    content, editDate, editRecipient, editRecipientCc, editRecipientComment,
                    editRecipientCompany, editRecipientFax, editRecipientSubject, editSender,
                    editSenderAddress, editSenderCompany, editSenderEmail, editSenderFax,
                    editSenderPhone, editSubtitle, editTitle, editTotalPages, imageAddress,
                    imageCompany, imageEmail, imageSender, layoutAddress, layoutCompany, layoutEmail,
                    layoutSender, switchForYourReview, switchSignAndReturn, switchUrgent, textDate,
                    textForYourReview, textPreview, textRecipient, textRecipientCc,
                    textRecipientComment, textRecipientCompany, textRecipientFax,
                    textRecipientSubject, textSender, textSenderAddress, textSenderCompany,
                    textSenderEmail, textSenderFax, textSenderPhone, textSignAndReturn,
                    textTotalPage, textUrgent, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name. In the edit_date
        // example, the message therefore ends in id/edit_date.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so callers never receive a
        // binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
