/*
 * Derives a one-letter index key from a contact name: the upper-cased first character of
 * CharacterParser's spelling, or "#" when the name is empty or that character is not A–Z.
 */
package com.telbelia.faxgo.contacts;

import android.text.TextUtils;

public class SortUtil {

    public static String getSortKey(String contactsName) {
        String key = "#";
        if (!TextUtils.isEmpty(contactsName)) {
            String pingYin = CharacterParser.getInstance().getSelling(contactsName);
            String sortString = pingYin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                key = sortString.toUpperCase();
            }
        }
        return key;
    }
}
