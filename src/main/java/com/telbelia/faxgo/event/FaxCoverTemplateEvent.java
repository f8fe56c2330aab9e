/*
 * Serializable holder that carries a list of FaxCoverTemplate objects together with one FaxCover.
 * Both fields start null and are filled only through the setters.
 */
package com.telbelia.faxgo.event;

import com.telbelia.faxgo.bean.FaxCover;
import com.telbelia.faxgo.bean.FaxCoverTemplate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 传递fax和template
 */
public class FaxCoverTemplateEvent implements Serializable {

    /**
     * The setter keeps the caller's list by reference, so later changes to that list show through
     * the getter.
     */
    private ArrayList<FaxCoverTemplate> faxCoverTemplates;

    private FaxCover faxCover;

    public ArrayList<FaxCoverTemplate> getFaxCoverTemplates() {
        return faxCoverTemplates;
    }

    public void setFaxCoverTemplates(ArrayList<FaxCoverTemplate> faxCoverTemplates) {
        this.faxCoverTemplates = faxCoverTemplates;
    }

    public FaxCover getFaxCover() {
        return faxCover;
    }

    public void setFaxCover(FaxCover faxCover) {
        this.faxCover = faxCover;
    }
}
