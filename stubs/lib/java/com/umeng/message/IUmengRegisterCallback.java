// Plain stand-in for the Umeng push service SDK (com.umeng.message), a replacement for the project's runs and tests.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
