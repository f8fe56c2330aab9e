/*
 * Plain holder for a login result, with no checks of its own: whoever performs the login sets the
 * flag and then either the device or the error text.
 */
package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.device.bean.Device;

/** Outcome of a device login: the logged-in device, or the message of the failure. */
public class LoginBean {
    /**
     * Defaults to false, so a bean that was never set reads as a failed login.
     */
    private boolean loginSuccess;

    private String errorMessage;

    private Device device;

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
