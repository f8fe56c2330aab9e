/*
 * MVP contract for composing a fax. The presenter adds pages to the grid from files, the album or
 * the camera, and validates recipients. It saves drafts and starts transport to a chosen Device
 * with a cover template. The view shows pages, progress, loading tips and the selection popup, and
 * reports the transfer records when done.
 */
package com.telbelia.faxgo.mvp.contract;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.contacts.dao.FaxNumber;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.FaxCoverTemplateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface NewFaxContract {
    interface View extends BaseView<Presenter>{
        boolean addFaxCover();

        void hideTransform();
        void showTransform();

        void finishAdd(FaxPage faxPage);

        /**
         * Called when transfer ends, with the string records produced for the target device.
         */
        void transferDone(HashMap<String, String> records, Device device);

        @Override
        void showLoading(String tip);

        void hideLoading();

        void finishActivity();

        void editRecipients();

        /**
         * Together with getRecipients, lets the presenter read the pages and recipients currently
         * held by the view.
         */
        ArrayList<FaxPage> getImageList();

        ArrayList<FaxNumber> getRecipients();


        void popupSelectWindow();

        void hideSelectWindow();

        //更新进度显示
        void incrementProgressBar(int i);


        void addFax(FaxPage faxPage);

    }

    interface Presenter extends BasePresenter{
        void addToGridFromFiles(List<String> paths);

        void addToGridFromAlbum(List<FaxPage> list);

        void addToGridFromCamera(FaxPage faxPage);

        boolean checkInfoValid(List<FaxNumber> numberList);
        /**
         * The description is stored with the draft.
         */
        void saveDraft(String description);
        List<Device> queryDevice();

        List<String> disposeDocumentByType(String path);

        void getFaxPage();

        /**
         * 更新之前编辑好的图片到网格中
         */
        void updateEditedFaxes();

        /**
         * The cover template event selects the cover used for this transfer to the given device.
         */
        void beginTransport(Device device,
                            FaxCoverTemplateEvent  coverTemPlate );

        void sendfax();

        @Override
        void detachView();

    }
}
