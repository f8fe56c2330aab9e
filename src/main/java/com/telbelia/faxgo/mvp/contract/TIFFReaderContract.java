/*
 * MVP contract for a TIFF reader: the presenter merges the images at the given URLs into one
 * picture, optionally rotated, and returns a String result.
 */
package com.telbelia.faxgo.mvp.contract;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;

import java.util.ArrayList;

public interface TIFFReaderContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

        String mergePic(ArrayList<String> imgUrls,boolean rotate);

    }
}
