/*
 * Wraps a list of FaxPage objects that is given at construction and can be replaced through the
 * setter. The list is held by reference, not copied.
 */
package com.telbelia.faxgo.event;

import com.telbelia.faxgo.bean.FaxPage;

import java.util.ArrayList;

/**
 * 描述：传真页面事件
 */
public class FaxPagesEvent {
    private ArrayList<FaxPage> faxPages;

    public FaxPagesEvent(ArrayList<FaxPage> faxPages) {
        this.faxPages = faxPages;
    }

    public ArrayList<FaxPage> getFaxPages() {
        return faxPages;
    }

    public void setFaxPages(ArrayList<FaxPage> faxPages) {
        this.faxPages = faxPages;
    }
}
