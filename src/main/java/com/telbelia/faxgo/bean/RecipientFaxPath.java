/*
 * Pairs one recipient FaxNumber with a file path. Both start null and are set independently.
 */
package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.contacts.dao.FaxNumber;

public class RecipientFaxPath {
    private FaxNumber faxNumber;
    private String path;

    public FaxNumber getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(FaxNumber faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
