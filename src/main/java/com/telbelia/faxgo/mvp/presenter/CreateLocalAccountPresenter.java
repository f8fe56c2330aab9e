/*
 * Validates account details and stores users through UserRepository. Problems reach the view as
 * localized tips, and a stored user reaches it through showInsertResult. Each insert method first
 * rejects an account that already exists, then AES-encrypts the password before storage, and
 * returns true only when a user was handed to the view. The constructor registers the presenter
 * with its view. After detachView the view reference is null, and the insert methods call it
 * without a null check, so they expect a view to be attached.
 */
package com.telbelia.faxgo.mvp.presenter;

import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.common.utils.AESUtil;
import com.telbelia.faxgo.common.utils.db.UserDaoUtil;
import com.telbelia.faxgo.login.bean.User;
import com.telbelia.faxgo.mvp.contract.CreateLocalAccountContract;
import com.telbelia.faxgo.mvp.model.UserRepository;

public class CreateLocalAccountPresenter implements CreateLocalAccountContract.ICreateLocalAccountPresenter {

    private CreateLocalAccountContract.ICreateLocalAccountView mCreateLocalAccountView;
    private UserRepository mUserRepository;

    public CreateLocalAccountPresenter(CreateLocalAccountContract.ICreateLocalAccountView view) {
        mCreateLocalAccountView = view;
        mUserRepository = new UserRepository();
        mCreateLocalAccountView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 解除关联
     */
    @Override
    public void detachView() {
        mCreateLocalAccountView = null;
    }

    @Override
    public boolean insertLocalUser(String username, String password, String twicePassword) {
        // All three fields are required, and emptiness is checked before equality, so a blank
        // password can never pass by matching a blank confirmation.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(twicePassword)) {
            mCreateLocalAccountView.showTip(MyApplication.sContext.getResources().getString(R.string.toast_complete_your_msg));
            return false;
        }

        // A mismatch is reported before any database lookup, so no query runs for mistyped
        // passwords.
        if (password.equals(twicePassword) == false) {
            mCreateLocalAccountView.showTip(MyApplication.sContext.getResources().getString(R.string.tips_twice_password_incorrect));
            return false;
        }

        // 如果存在该用户
        if (mUserRepository.findUserByUsername(username) != null) {
            mCreateLocalAccountView.showTip(MyApplication.sContext.getResources().getString(R.string.tips_account_already_exists));
            return false;
        }

        // 将密码加密
        String encryptedPassword = AESUtil.encryptAES(password);

        // 插入数据库
        User user = mUserRepository.insertLocalUser(username, encryptedPassword, true);

        // 将数据返回给view
        mCreateLocalAccountView.showInsertResult(user);
        return true;
    }

    /**
     * No emptiness or match check happens here: the twicePassword argument is the value that gets
     * encrypted and stored. An account counts as existing only when both the phone number and the
     * username match.
     */
    @Override
    public boolean insertRemoteUserNumber(String phoneNumber, String username, String twicePassword) {
        // 如果存在该用户
        if (mUserRepository.findUserByPhoneNumberAndUsername(phoneNumber, username) != null) {
            mCreateLocalAccountView.showTip(MyApplication.sContext.getResources().getString(R.string.tips_account_already_exists));
            return false;
        }

        // 将密码加密
        String encryptedPassword = AESUtil.encryptAES(twicePassword);

        // 插入数据库
        User user = mUserRepository.insertRemoteUserNumber(phoneNumber, username, encryptedPassword, true);

        // 将数据返回给view
        mCreateLocalAccountView.showInsertResult(user);

        return true;
    }

    @Override
    public boolean insertRemoteUserEmail(String email, String username, String twicePassword) {

        // 如果存在该用户
        if (UserDaoUtil.findUserByEmailAndUsername(email, username) != null) {
            mCreateLocalAccountView.showTip(MyApplication.sContext.getResources().getString(R.string.tips_account_already_exists));
            return false;
        }

        // 将密码加密
        String encryptedPassword = AESUtil.encryptAES(twicePassword);

        // 插入数据库
        User user = mUserRepository.insertRemoteUserEmail(email, username, encryptedPassword, true);

        // 将数据返回给view
        mCreateLocalAccountView.showInsertResult(user);

        return true;
    }
}
