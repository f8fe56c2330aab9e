package com.telbelia.faxgo.contacts;

import com.github.promeg.pinyinhelper.Pinyin;

/** Spells Chinese characters in pinyin, e.g. for sorting and indexing contacts by name. */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** Each Chinese character replaced by its pinyin (upper case, no separator); other characters are kept. null gives "". */
    public String getSelling(String chs) {
        return chs == null ? "" : Pinyin.toPinyin(chs, "");
    }
}
