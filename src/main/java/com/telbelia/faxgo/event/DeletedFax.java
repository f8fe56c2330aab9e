/*
 * Mutable holder that pairs a Fax with a string delete tag. It has no constructor arguments, so
 * both fields stay null until their setters run.
 */
package com.telbelia.faxgo.event;

import com.telbelia.faxgo.bean.Fax;

/**
 * 描述：删除的传真
 */
public class DeletedFax {
    private Fax fax;
    private String deleteTag;

    public Fax getFax() {
        return fax;
    }

    public void setFax(Fax fax) {
        this.fax = fax;
    }

    public String getDeleteTag() {
        return deleteTag;
    }

    public void setDeleteTag(String deleteTag) {
        this.deleteTag = deleteTag;
    }
}
