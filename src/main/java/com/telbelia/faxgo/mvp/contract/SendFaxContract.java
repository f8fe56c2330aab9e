/*
 * MVP contract for sending faxes. The presenter uploads a list of Fax items built from
 * SendFaxData. It distributes, stops and retries sends per device and polls fax status. The view
 * shows per-fax and per-device upload results, errors and updated Fax rows.
 */
package com.telbelia.faxgo.mvp.contract;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;
import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.SendFaxData;
import com.telbelia.faxgo.login.bean.User;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

public interface SendFaxContract {

    interface ISendFaxView extends BaseView<ISendFaxPresenter> {

        /**
         * Reports one fax's upload outcome; i locates that fax among those being sent.
         */
        void showResult(Boolean uploadResult, int i,Device device,Fax fax);

        void showError();

        void updateUI(Fax fax);

        void uploadResult(Boolean uploadResult, Device device, ArrayList<Fax> tempList);
    }

    interface ISendFaxPresenter extends BasePresenter {
        void sendFax(SendFaxData sendFaxData, ArrayList<Fax> faxDataList);

        void distributeSendFax(Device device,int uid,String rt);

        void stopSendFax(Device device,int uid);

        /**
         * The RxLifecycle provider lets status polling be bound to ActivityEvent, so it ends with
         * the activity.
         */
        void getFaxStatus(LifecycleProvider<ActivityEvent> lifecycleProvider,int uid,Device d);

        void retryUploadFailedFax(LifecycleProvider<ActivityEvent> lifecycleProvider , User user);
        void retryUploadFailedFaxByPosition(Fax fax,Device device);

        void retrySendFax(LifecycleProvider<ActivityEvent> lifecycleProvider ,Device device ,int did ,int masterId);
    }
}
