/*
 * Wraps one entry of a contacts list with its category, a FaxContacts or FaxGroup payload, and an
 * index key used for grouping, where a missing key reads back as "#". Category starts as CONTACTS.
 */
package com.telbelia.faxgo.bean;

import android.text.TextUtils;

public class ContactsSection {
    /**
     * Each constant stores a label in nCategory, but no accessor exposes it in this class.
     */
    public enum Category {
        CONTACTS("Contacts"),
        ASTERISK("Asterisk"),
        GROUP("Group"),
        OTHER("Other");

        private String nCategory;

        Category(String nCategory) {
            this.nCategory = nCategory;
        }
    }

    private Category category = Category.CONTACTS;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    private FaxContacts faxContacts;

    public FaxContacts getFaxContacts() {
        return faxContacts;
    }

    public void setFaxContacts(FaxContacts faxContacts) {
        this.faxContacts = faxContacts;
    }

    private FaxGroup faxGroup;

    public FaxGroup getFaxGroup() {
        return faxGroup;
    }

    public void setFaxGroup(FaxGroup faxGroup) {
        this.faxGroup = faxGroup;
    }

    private String indexKey;

    public String getIndexKey() {
        // Null or empty keys are replaced with "#" and the field is overwritten, so the first read
        // changes state; for example setIndexKey("") followed by getIndexKey() returns "#".
        if (TextUtils.isEmpty(indexKey)) {
            indexKey = "#";
        }
        return indexKey;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }
}
