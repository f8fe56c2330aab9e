package com.telbelia.faxgo.bean;

import java.util.List;

/**
 * A saved new-fax draft, written as JSON. The field names are those of faxcover.Draft, which
 * reads the same file.
 */
public class Draft {
    private String faxCoverPath;

    private List<Recipients> recipients;

    private List<String> faxPages;

    public void setFaxCover(String faxCoverPath) {
        this.faxCoverPath = faxCoverPath;
    }

    public void setRecipients(List<Recipients> recipients) {
        this.recipients = recipients;
    }

    public void setFaxPages(List<String> faxPages) {
        this.faxPages = faxPages;
    }

    /** A recipient of the draft: fax number and name. */
    public class Recipients {
        private String fax;

        private String name;

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
