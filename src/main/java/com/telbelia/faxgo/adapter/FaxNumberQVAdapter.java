/*
 * Edits a list of fax numbers, each row holding a description and an editable number field. Text
 * typed into a row is written straight back into the matching FaxNumber in the data list. The
 * first row hides its reduce button. Clicks on the reduce button and description go to the child
 * click listener. getNumberList returns the same items with whitespace stripped from their
 * numbers.
 */
package com.telbelia.faxgo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.FaxNumber;
import com.telbelia.faxgo.contacts.ContactsUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpFilter;

import java.util.List;

public class FaxNumberQVAdapter extends BaseQuickAdapter<FaxNumber, BaseViewHolder> {

    private Context mContext;
    private List<FaxNumber> numberList;

    public FaxNumberQVAdapter(Context context, List<FaxNumber> data) {
        super(R.layout.item_add_fax_number, data);
        this.mContext = context;
        this.numberList = data;
    }

    @Override protected void convert(final BaseViewHolder helper, FaxNumber item) {
        // The layout position is read at bind time only to decide whether this is the first row.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_description, ContactsUtil.getNumberDescription(mContext, item))
                .setText(R.id.et_number, item.getNumber()).setGone(R.id.ib_reduce, position == 0);
        final MaterialEditText editText = helper.getView(R.id.et_number);
        // Registers the reduce button and description as child-click targets, so taps on them
        // reach the adapter's child click listener.
        addChildClickViewIds(R.id.ib_reduce, R.id.tv_description);
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // The position is read when the text changes rather than captured at bind time, so
                // the edit goes to whichever item the row shows at that moment.
                int pos = helper.getAdapterPosition();
                if (numberList != null) {
                    numberList.get(pos).setNumber(s.toString());
                }
            }
        });
    }

    private void testEditText(MaterialEditText editText) {
        editText.addFilter(new RegexpFilter("[@#$&*90]"));
        //regex for email validation
        editText.addFilter(new RegexpFilter("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"));
        //regex for digits and white-space only validation
        editText.addFilter(new RegexpFilter("^([0-9]|\\s)*$"));
    }

    /**
     * Removes all whitespace from each number in place, so "010 1234 5678" becomes "01012345678",
     * while a null number stays null. The returned list is the adapter's own data, not a copy.
     */
    public List<FaxNumber> getNumberList() {
        List<FaxNumber> list = getData();
        for(FaxNumber number : list ) {
            String content = number.getNumber();
            if(content != null) {
                content = content.replaceAll("\\s*", "");
            }
            number.setNumber(content);
        }
        return list;
    }

}
