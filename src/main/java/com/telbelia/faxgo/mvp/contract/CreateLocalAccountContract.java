/*
 * MVP contract for creating an account. The presenter saves a user locally, or remotely by phone
 * number or by email with a code, and each insert method returns whether it succeeded. The view is
 * handed the resulting User.
 */
package com.telbelia.faxgo.mvp.contract;

import com.telbelia.faxgo.base.BasePresenter;
import com.telbelia.faxgo.base.BaseView;
import com.telbelia.faxgo.login.bean.User;

public interface CreateLocalAccountContract {
    interface ICreateLocalAccountView extends BaseView<ICreateLocalAccountPresenter>{

        void showInsertResult(User user);
    }

    interface ICreateLocalAccountPresenter extends BasePresenter{

        boolean insertLocalUser(String account ,String userName ,String code);

        boolean insertRemoteUserNumber(String account ,String userName ,String code);
        boolean insertRemoteUserEmail(String account ,String userName ,String code);

    }
}
