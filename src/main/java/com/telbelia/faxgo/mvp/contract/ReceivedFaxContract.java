/*
 * MVP contract for received faxes. The presenter loads fax lists page by page for one device or
 * for all devices. It downloads fax info and fax files in the foreground or background, and it
 * changes fax status and marks faxes read. The view refreshes its list and shows per-device
 * progress, device status and per-fax download failures.
 */
package com.telbelia.faxgo.mvp.contract;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;
import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.login.bean.User;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public interface ReceivedFaxContract {

    interface IReceivedFaxView extends BaseView<IReceivedFaxPresenter>{
        void refreshList();

        void downloadFaxInfoResult(Device device);

        /**
         * Declared to throw ParseException, so callers must catch or rethrow it; isLogin is passed
         * through from backgroundDownloadFaxInfo.
         */
        void showBackgroundDownloadFaxInfo(ArrayList<Fax> deviceFaxList ,Device device,boolean isLogin)throws ParseException;

        void dismissProgressTips();

        void showReceivedFaxFromDB(List<Fax> faxList);

        /**
         * Progress is given per device as current out of all, e.g. 3 of 10 faxes done.
         */
        void showProgressTips(Device device,int current, int all);

        /**
         * deviceState is a raw int code, shown together with errorText for that device.
         */
        void showDeviceStatus(int deviceState,Device device,String errorText);

        void showDownloadFaxFailedByPosition(Fax fax);
    }

    interface IReceivedFaxPresenter extends BasePresenter{

        void getDownloadFax(long userId,long deviceId, String selectState,int pageSize ,int pageNumber);

        void getAllDownloadFax(long userId,int pageSize ,int pageNumber);

        void getReceivedFaxFromSingleDevice(User user,long deviceId,String selectState,Device device,int pageSize ,int pageNumber);

        void downloadFaxFile(Device device,List<Fax> recevedFaxes);

        /**
         * position locates the fax in the caller's list so that a single row can be updated, or
         * reported through showDownloadFaxFailedByPosition.
         */
        void downloadFaxFileByPosition(Device device, int position, Fax fax);

        void backgroundDownloadFaxFile(String serviceTag, Device device, List<Fax> downloadFaxInfos ,int position) ;

        void backgroundDownloadFaxInfo(User user, Device device,boolean isLogin);


        void modifyFaxStatus(Device device,int newStatus,String oldStatus);

        void downloadFaxInfo(User user, Device device);

        void downloadAllFaxInfo(User user, Device device);

        void downloadAllFaxFile(List<Fax> recevedFaxes,User user);

        /**
         * device is an int index or id here, unlike the Device parameters of the other methods.
         */
        void downloadAllFaxFileByPosition(User user,int device, Fax fax);

        boolean makeAllRead(User user,Device device,boolean login);

        void getReceivedFaxFromAllDevice(User user, int pageSize, int pageNumber);

        /**
         * login is an int here, while backgroundDownloadFaxInfo and makeAllRead take a boolean.
         */
        void backgroundDownloadAllFaxFile(List<Device> deviceList, User user,String state,List<Fax> downloadList,int login);
    }
}
