/*
 * Holds one contact row as plain fields with getters and setters and no DAO session, so it makes
 * no database calls of its own; FaxNumber rows point back to it through contactsID.
 */
package com.telbelia.faxgo.bean;

/** Contact of the legacy greenDAO database (table FAX_CONTACTS); its numbers are FaxNumber rows. */
public class FaxContacts {
    /**
     * Boxed so it can be null, as after the no-arg constructor.
     */
    private Long id;
    private String familyName;
    private String name;
    private String company;
    private String sortKey;
    private String remarks;
    /**
     * The field's is-prefix gives the accessors the names getIsAsterisk and setIsAsterisk.
     */
    private boolean isAsterisk;
    /**
     * Set on its own: nothing here builds it from familyName and name, so changing either leaves
     * displayName as it was.
     */
    private String displayName;
    /**
     * Boxed, so a contact may have no user id at all.
     */
    private Long userId;

    /**
     * Takes every column at once, in the order the fields are declared.
     */
    public FaxContacts(Long id, String familyName, String name, String company, String sortKey, String remarks, boolean isAsterisk, String displayName, Long userId) {
        this.id = id;
        this.familyName = familyName;
        this.name = name;
        this.company = company;
        this.sortKey = sortKey;
        this.remarks = remarks;
        this.isAsterisk = isAsterisk;
        this.displayName = displayName;
        this.userId = userId;
    }

    public FaxContacts() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean getIsAsterisk() {
        return this.isAsterisk;
    }

    public void setIsAsterisk(boolean isAsterisk) {
        this.isAsterisk = isAsterisk;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
