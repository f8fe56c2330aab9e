/*
 * Logs in to a device over its command socket and turns the outcome into a LoginBean for the view.
 * doLogin and modifyUsernameAndPassword run the blocking socket work on an IO thread and deliver
 * the bean on the main thread. loginLogic picks the address to dial: the stored local IP first,
 * then the stored remote IP but only after a connection-level failure, and an HTTP lookup when
 * neither is stored. loginServerSuccess performs the handshake, rejects a device that was already
 * added or whose server ID does not match, and fills a Device. verifyUsernameAndPassword repeats
 * the handshake only to check new credentials. Both close their socket in finally.
 */
package com.telbelia.faxgo.mvp.presenter;

import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.LoginBean;
import com.telbelia.faxgo.common.constant.DeviceStatusConstant;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.common.utils.db.DeviceDaoUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.login.bean.User;
import com.telbelia.faxgo.mvp.contract.LoginContract;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.telbelia.faxgo.network.SocketClient;
import com.telbelia.faxgo.network.SocketManager;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

public class LoginPresenter extends LoginSuperMethod implements LoginContract.ILoginPresenter {

    /**
     * Set in the constructor and cleared by detachView. doLogin's result consumer and the error
     * consumer of modifyUsernameAndPassword check it for null before use.
     */
    private LoginContract.ILoginView mLoginView;

    public LoginPresenter(LoginContract.ILoginView loginView) {
        mLoginView = loginView;
        mLoginView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 当修改设备用户名或密码时调用，使用新的用户名和密码登录设备进行验证，失败了弹出提示
     *
     * @param device 当前设备
     */
    @Override
    public void modifyUsernameAndPassword(final Device device, final String modifiedDeviceUsername, final String modifiedDevicePassword, final User user) {
        // The emitter only calls onNext, never onComplete. Anything thrown during the handshake
        // goes to the error consumer below, which shows the connection-failure tip.
        Observable.create(new ObservableOnSubscribe<LoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<LoginBean> e) throws Exception {

                LoginBean loginBean = verifyUsernameAndPassword(device, modifiedDeviceUsername, modifiedDevicePassword);
                e.onNext(loginBean);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        // On success the view receives a device carrying the new name, password,
                        // permission and extension number. On failure it shows the message set by
                        // verifyUsernameAndPassword.
                        if (bean.isLoginSuccess()) {
                            mLoginView.onModifyUsername(bean.getDevice());
                        } else {
                            mLoginView.showTip(bean.getErrorMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (mLoginView != null) {
                            mLoginView.showTip(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                        }
                    }
                });
    }

    /**
     * Opens a new connection to the address SocketClient picks for this device on the command port
     * and reads the greeting. It answers the greeting's VERIFY_STRING with the new credentials,
     * hashed the same way as in loginServerSuccess. The returned device carries only permission,
     * name, password and extension number; IPs and IDs are left to the caller.
     */
    private LoginBean verifyUsernameAndPassword (Device device, String deviceName, String devicePassword) {
        // 开始连接
        LoginBean loginBean = new LoginBean();

        Device returnDevice = new Device();
        String address = SocketClient.getInstance().getConnectIPAddress(device, NetworkConstant.NET_PORT_COMMAND);

        Socket socket = null;
        try {
            SocketBase socketBase = SocketManager.createSocket(address, NetworkConstant.NET_PORT_COMMAND);
            socket = socketBase.getSocket();
            // A null or unconnected socket is treated as a timeout and produces a failed bean
            // rather than an exception.
            if (socket == null || socket.isConnected() == false) {
                // 连接超时
                loginBean.setLoginSuccess(false);
                loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
            } else {
                String greetings = socketBase.receiveData();
                // An empty greeting means the device sent nothing usable. The early return still
                // passes through finally, which closes the socket.
                if (TextUtils.isEmpty(greetings)) {
                    loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                    loginBean.setLoginSuccess(false);
                    return loginBean;
                }

                String verifyString = ConvertUtil.getValue(greetings, "VERIFY_STRING");

                // The password is never sent as typed. With verify string V, the field is MD5(V +
                // cal128MD5(password)), so the device must compute the same derivation to compare.
                socketBase.sendData("<ACTION>LOGIN</ACTION><USERNAME>" + deviceName + "</USERNAME><PASSWORD>" + ConvertUtil.getMD5(verifyString + ConvertUtil.cal128MD5(devicePassword)) + "</PASSWORD>");
                String loginResult = socketBase.receiveData();

                Logger.d(loginResult);

                if (TextUtils.isEmpty(loginResult)) {
                    loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                    loginBean.setLoginSuccess(false);
                    return loginBean;
                }

                // A missing LOGIN_STATE is reported as a connection failure, which keeps it apart
                // from an explicit non-OK state.
                String loginState = ConvertUtil.getValue(loginResult, "LOGIN_STATE");
                if (TextUtils.isEmpty(loginState)) {
                    loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                    loginBean.setLoginSuccess(false);
                    return loginBean;
                }

                if ("OK".equals(loginState)) {
                    String permission = ConvertUtil.getValue(loginResult, "PERMISSION");
                    String ext_num = ConvertUtil.getValue(loginResult, "EXT_NUM");

                    // PERMISSION is parsed as an int. A missing or non-numeric value throws
                    // NumberFormatException, which is not an IOException, so it leaves this method
                    // and reaches the Rx error consumer.
                    returnDevice.setPermission(Integer.parseInt(permission));
                    returnDevice.setDeviceName(deviceName);
                    returnDevice.setDevicePassword(devicePassword);
                    returnDevice.setExtNumber(ext_num);
                    loginBean.setDevice(returnDevice);
                    loginBean.setLoginSuccess(true);
                } else {
                    loginBean.setLoginSuccess(false);
                    loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_device_permission_verify_failed));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
        } finally {
            // Closing in finally covers the early returns above as well as the exception path.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return loginBean;
    }
    @Override
    public void doLogin(final Device device, final User user) {
        // loginLogic runs on the IO scheduler, and its bean is emitted once with onNext.
        Observable.create(new ObservableOnSubscribe<LoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<LoginBean> e) throws Exception {

                LoginBean loginBean = loginLogic(device, user);
                e.onNext(loginBean);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        // The view may be detached while the login runs in the background; in that
                        // case the result is dropped.
                        if (mLoginView == null) {
                            return;
                        }
                        if (bean.isLoginSuccess()) {
                            mLoginView.onLoginResult(bean.getDevice());
                        } else {
                            mLoginView.showTip(bean.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * 解除关联
     */
    @Override
    public void detachView() {
        mLoginView = null;
    }

    /**
     * 按照以下顺序登录：
     *
     * 首先，使用本地IP进行连接
     *
     * 然后，使用远程IP进行连接
     *
     * 最后，重新访问服务器，获取远程IP
     */
    private LoginBean loginLogic(Device device, User user) {

        // The stored device's own name and password are the login credentials; its IPs decide
        // which address is tried.
        String productID = device.getProductID();
        String deviceName = device.getDeviceName();
        String devicePassword = device.getDevicePassword();
        String localIP = device.getLocalIP();
        String remoteIP = device.getRemoteIP();

        LoginBean loginBean = new LoginBean();

        // Example: if the local attempt fails with the connection-failure tip and a remote IP is
        // stored, the remote IP is tried. If the local attempt fails because the password was
        // rejected, no retry happens.
        if (!TextUtils.isEmpty(localIP)) {
            // 进行本地IP连接
            loginBean = loginServerSuccess(user, localIP, devicePassword, deviceName, productID, localIP, remoteIP);
            // The retry over the remote IP happens only when the failure message is exactly the
            // connection-failure text. A rejected password, an already added device or a
            // mismatched ID would fail the same way remotely, so those results are returned at
            // once.
            if (!loginBean.isLoginSuccess() && !TextUtils.isEmpty(remoteIP)
                    && MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed).equals(loginBean.getErrorMessage())) {
                // 本地连接失败，进行远程IP连接
                loginBean = loginServerSuccess(user, remoteIP, devicePassword, deviceName, productID, localIP, remoteIP);
            }
            return loginBean;
        } else if (!TextUtils.isEmpty(remoteIP)) {
            // 进行远程IP连接
            loginBean = loginServerSuccess(user, remoteIP, devicePassword, deviceName, productID, localIP, remoteIP);
            return loginBean;
        } else {
            // 再次访问服务器
            String remote = getRemoteIP(productID);
            // With no stored IP, the address comes from the HTTP lookup and is also passed as
            // remoteIP, so the returned device records it. An empty productID makes the lookup
            // return "", which ends in a connection failure.
            if (!TextUtils.isEmpty(remote)) {
                // 进行远程IP连接
                loginBean = loginServerSuccess(user, remote, devicePassword, deviceName, productID, localIP, remote);
                return loginBean;
            } else {
                // 登录失败
                loginBean.setLoginSuccess(false);
                loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                return loginBean;
            }
        }
    }

    /**
     * 再次从服务器获取
     */
    private String getRemoteIP(String svrId) {
        // An empty server id skips the network request and returns an empty string, which callers
        // treat as no remote IP.
        if (TextUtils.isEmpty(svrId)) {
            return "";
        } else {
            // 访问服务器，获得远程IP
            String url = com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.vendor.example/?act=getremoteip2&svrid=") + svrId;
            String remote = HttpUtil.httpGetSync(url);
            return remote;
        }
    }

    /**
     * ip is the address actually dialled, while localIP and remoteIP are what get stored on the
     * returned device. svrId may be empty for a device whose product ID is not known yet.
     */
    private LoginBean loginServerSuccess(User user, String ip, String password, String username, String svrId, String localIP, String remoteIP) {
        // 开始连接
        LoginBean loginBean = new LoginBean();

        Device returnDevice = new Device();

        Socket socket = null;
        try {
            SocketBase socketBase = SocketManager.createSocket(ip, NetworkConstant.NET_PORT_COMMAND);
            socket = socketBase.getSocket();
            // There is no null check here; a null socket raises an exception, which the catch
            // below turns into a connection failure.
            if (socket.isConnected()) {
                String greetings = socketBase.receiveData();
                if (TextUtils.isEmpty(greetings)) {
                    loginBean.setLoginSuccess(false);
                    loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                } else {
                    // All three greeting values are read before the login is sent. serverName is
                    // stored on the device, and serverId is needed for the ID check after login.
                    String serverName = ConvertUtil.getValue(greetings, "SERVER_NAME");
                    String verifyString = ConvertUtil.getValue(greetings, "VERIFY_STRING");
                    String serverId = ConvertUtil.getValue(greetings, "SERVER_ID");
                    socketBase.sendData("<ACTION>LOGIN</ACTION><USERNAME>" + username + "</USERNAME><PASSWORD>" + ConvertUtil.getMD5(verifyString + ConvertUtil.cal128MD5(password)) + "</PASSWORD>");
                    // 接收返回数据
                    String loginResult = socketBase.receiveData();

                    if (TextUtils.isEmpty(loginResult)) {
                        loginBean.setLoginSuccess(false);
                        loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                        return loginBean;
                    }

                    String loginState = ConvertUtil.getValue(loginResult, "LOGIN_STATE");
                    if (TextUtils.isEmpty(loginState)) {
                        loginBean.setLoginSuccess(false);
                        loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                        return loginBean;
                    }
                    if ("OK".equals(loginState)) {
                        String productID = svrId;

                        // Without a known product ID the device is asked for SVRID over the same
                        // connection. This request therefore comes only after a successful LOGIN
                        // on this socket.
                        if (TextUtils.isEmpty(productID)) {
                            // 从设备获取
                            socketBase.sendData("<ACTION>GET_SVR_INFO</ACTION>");
                            String serverInfo = socketBase.receiveData();
                            if (TextUtils.isEmpty(serverInfo)) {
                                loginBean.setLoginSuccess(false);
                                loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
                                return loginBean;
                            }

                            productID = ConvertUtil.getValue(serverInfo, "SVRID");

                            // The duplicate check is per user: any existing device with this
                            // product ID stops the login with the already-added tip.
                            List<Device> deviceList = DeviceDaoUtil.findDevicesByProductID(user, productID);
                            if (deviceList.size() > 0) {
                                loginBean.setLoginSuccess(false);
                                loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_this_device_has_been_added));
                                return loginBean;
                            }
                        } else {
                            // 不需要从设备获取了，已经有了，判断数据库是否已经存在此设备
                            List<Device> deviceList = DeviceDaoUtil.findDevicesByProductID(user, productID);
                            if (deviceList.size() > 0) {
                                loginBean.setLoginSuccess(false);
                                loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_this_device_has_been_added));
                                return loginBean;
                            }
                        }

                        // 再次判断服务器id是否相同
                        if (!TextUtils.isEmpty(productID) && !productID.equalsIgnoreCase(serverId)) {
                            loginBean.setLoginSuccess(false);
                            loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_device_id_not_match));
                            return loginBean;
                        }
                        // A missing remote IP is filled from the lookup so the stored device has a
                        // remote address; it stays empty if the lookup returns nothing.
                        if (TextUtils.isEmpty(remoteIP)) {
                            // 远程ip不存在，使用产品id从服务器获取
                            remoteIP = getRemoteIP(productID);
                        }

                        returnDevice.setLocalIP(localIP);
                        returnDevice.setProductID(productID);
                        returnDevice.setRemoteIP(remoteIP);
                        returnDevice.setDeviceName(username);
                        returnDevice.setDevicePassword(password);
                        returnDevice.setServerName(serverName);
                        // tempServerId receives the dialled address, which is the local or the
                        // remote IP depending on the path loginLogic took.
                        returnDevice.setTempServerId(ip);

                        // The connect status depends on whether a local IP is stored, not on which
                        // address was dialled. For example, a local failure followed by a remote
                        // success is still marked LOCAL_CONNECT.
                        if (!TextUtils.isEmpty(localIP)) {
                            returnDevice.setConnectStatus(DeviceStatusConstant.LOCAL_CONNECT);
                        } else {
                            returnDevice.setConnectStatus(DeviceStatusConstant.REMOTE_CONNECT);
                        }
                        // A missing or non-numeric PERMISSION throws here, and the catch below
                        // reports it as a connection failure.
                        returnDevice.setPermission(Integer.parseInt(ConvertUtil.getValue(loginResult, "PERMISSION")));
                        returnDevice.setExtNumber(ConvertUtil.getValue(loginResult, "EXT_NUM"));

                        loginBean.setLoginSuccess(true);
                        loginBean.setDevice(returnDevice);
                    } else {
                        loginBean.setLoginSuccess(false);
                        loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_device_permission_verify_failed));
                    }
                }
            } else {
                // 连接超时
                loginBean.setLoginSuccess(false);
                loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginBean.setLoginSuccess(false);
            loginBean.setErrorMessage(MyApplication.sContext.getResources().getString(R.string.tips_connect_device_failed));
        } finally {
            // Closing in finally covers every early return above, including the duplicate-device
            // and ID-mismatch exits.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return loginBean;
    }
}
