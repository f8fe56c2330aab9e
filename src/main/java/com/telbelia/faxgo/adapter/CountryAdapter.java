/*
 * Lists countries with their name and dialing code, giving a gray background to the one whose code
 * and locale match the values passed in and white to all others.
 */
package com.telbelia.faxgo.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.Country;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {

    /**
     * The code and locale are fixed at construction and together pick the highlighted row.
     */
    private int countryCode;
    private String locale;

    public CountryAdapter(int layoutResId, List<Country> data, int code, String lo) {
        super(layoutResId, data);
        countryCode = code;
        locale = lo;
    }

    @Override protected void convert(BaseViewHolder helper, Country item) {
        // Both the code and the locale must match, so two countries that share a dialing code are
        // told apart; equals is called on the item's locale.
        if (item.getCode() == countryCode && item.getLocale().equals(locale)) {
            helper.setBackgroundColor(R.id.layout_country_code_bg, ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            helper.setBackgroundColor(R.id.layout_country_code_bg, ContextCompat.getColor(getContext(), R.color.white));
        }

        helper.setText(R.id.text_zh, item.getZh());
        // For code 86 the row reads "+86".
        helper.setText(R.id.text_country_code, "+" + item.getCode());
    }
}
