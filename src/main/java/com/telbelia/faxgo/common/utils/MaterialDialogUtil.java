/*
 * Builds and immediately shows common dialogs with the Material Dialogs library: text and password
 * input, confirmation tips with or without a title, single-choice lists from a List or an array, a
 * custom layout, and a three-button prompt. Each method returns the dialog that is already
 * visible, so callers can keep it to dismiss or update later. The int parameters are Android
 * resource ids, string ids for texts and a layout id for the custom view. Button handling is left
 * to the passed callback, except where a Cancel handler that only dismisses is fixed here.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;

import java.util.List;

public class MaterialDialogUtil {

    /**
     * Plain text input prefilled with prefill; the entered text is handed to callback, and the
     * fixed Cancel handler does nothing but dismiss.
     */
    public static MaterialDialog showInputDialog(Context context,
                                                 int title,
                                                 String hint,
                                                 String prefill,
                                                 MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(hint, prefill, callback)
                .negativeText(R.string.action_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same as showInputDialog except for the password variation, which masks the typed characters.
     */
    public static MaterialDialog showPasswordInputDialog(Context context,
                                                 int title,
                                                 String hint,
                                                 String prefill,
                                                 MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(hint, prefill, callback)
                .negativeText(R.string.action_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Untitled confirmation. onAny sends every button press to one callback, which must check the
     * DialogAction argument to tell them apart. cancelable decides whether the user can close the
     * dialog without pressing a button.
     */
    public static MaterialDialog showTipsDialog(Context context,
                                                int content,
                                                int posText,
                                                int negativeText,
                                                boolean cancelable,
                                                MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(posText)
                .negativeText(negativeText)
                .cancelable(cancelable)
                .onAny(callback)
                .show();
    }

    /**
     * Same as the untitled overload, with a title resource added.
     */
    public static MaterialDialog showTipsDialog(Context context,
                                                int title,
                                                int content,
                                                int posText,
                                                int negativeText,
                                                boolean cancelable,
                                                MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(posText)
                .negativeText(negativeText)
                .cancelable(cancelable)
                .onAny(callback)
                .show();
    }

    /**
     * Single-choice list with selectedIndex pre-checked; the choice reaches
     * itemsCallbackSingleChoice, the OK and Cancel labels come from app resources, and Cancel only
     * dismisses.
     */
    public static MaterialDialog showItemsDialog(Context context,
                                                 int title,
                                                 List<String> items,
                                                 int selectedIndex,
                                                 MaterialDialog.ListCallbackSingleChoice itemsCallbackSingleChoice) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, itemsCallbackSingleChoice)
                .positiveText(R.string.action_ok)
                .negativeText(R.string.action_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Array form of the list dialog above; otherwise identical.
     */
    public static MaterialDialog showItemsDialog(Context context,
                                                 int title,
                                                 String[] array,
                                                 int selectedIndex,
                                                 MaterialDialog.ListCallbackSingleChoice itemsCallbackSingleChoice) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(array)
                .itemsCallbackSingleChoice(selectedIndex, itemsCallbackSingleChoice)
                .positiveText(R.string.action_ok)
                .negativeText(R.string.action_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Inflates the layout resource inside a scroll view (second argument true), so tall layouts
     * stay reachable, and sends every button press to callback.
     */
    public static MaterialDialog showCustomViewDialog(Context context,
                                                      int title,
                                                      int customView,
                                                      int posText,
                                                      int negativeText,
                                                      MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .customView(customView, true)
                .positiveText(posText)
                .negativeText(negativeText)
                .onAny(callback)
                .show();
    }

    /**
     * Title and three buttons with no body; callback receives POSITIVE, NEGATIVE or NEUTRAL as
     * which.
     */
    public static MaterialDialog showMultiDialog(Context context,
                                                 int title,
                                                 int posText,
                                                 int negativeText,
                                                 int neutralText,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .positiveText(posText)
                .negativeText(negativeText)
                .neutralText(neutralText)
                .onAny(callback)
                .show();
    }


}
