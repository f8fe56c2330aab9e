/*
 * Model contract for received faxes, paged by pageSize and pageNumber. The void methods deliver
 * results to an OnReceivedFaxListener; the List methods return them directly.
 */
package com.telbelia.faxgo.mvp.model;

import com.telbelia.faxgo.bean.Fax;

import java.util.List;

public interface IReceivedFaxModel {
    void getReceivedFax(long userId, long deviceId, String selectState,int pageSize ,int pageNumber );

    void getAllDeviceReceivedFax(long userId,int pageSize ,int pageNumber);

    List<Fax> getReceivedFaxFromAllDevice(long loginId, int pageSize, int pageNumber);

    List<Fax> getReceivedFaxFromSingelDeivce(long userId, long deviceId, String selectState, int pageSize, int pageNumber);

    /**
     * Receives the page loaded by the void query methods.
     */
    interface OnReceivedFaxListener{
        void onLoadReceivedFaxSuccess(List<Fax> faxList);
    }
}
