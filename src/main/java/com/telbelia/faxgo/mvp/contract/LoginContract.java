/*
 * MVP contract for logging in to a device. The presenter runs a login, or a username and password
 * change, for a Device and User. It reports back through onLoginResult or onModifyUsername with
 * the Device.
 */
package com.telbelia.faxgo.mvp.contract;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.login.bean.User;

public interface LoginContract {

    interface ILoginView extends BaseView<ILoginPresenter> {

        void onLoginResult(Device device);

        void onModifyUsername(Device device);
    }

    interface ILoginPresenter extends BasePresenter {

        void doLogin(Device device ,User user);

        void modifyUsernameAndPassword(Device device,String newUsername,String newPassword ,User user);
    }
}
