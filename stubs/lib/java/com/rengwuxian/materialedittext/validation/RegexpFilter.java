// Stand-in for MaterialEditText (com.rengwuxian.materialedittext), a replacement for the project's runs and tests.
package com.rengwuxian.materialedittext.validation;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Keeps an edit only when the whole resulting text matches the regex; otherwise the text stays as it was. */
public class RegexpFilter implements InputFilter {
    private final Pattern pattern;

    public RegexpFilter(String regex) { pattern = Pattern.compile(regex); }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
