/*
 * Wraps the push SDK's PushAgent for this app. initServer registers with the push service and
 * stores the first device token it gets in encrypted preferences. removeAllTags clears this
 * device's tags on the push server. getDeviceTags turns a Device into tag strings: product ID,
 * extension number and permission name. getInstance creates the single instance lazily with
 * double-checked locking.
 */
package com.telbelia.faxgo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.telbelia.faxgo.common.utils.CollectionUtils;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.EncryptSPUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.type.DevicePermission;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;

/**
 * 后台推送信息管理
 */
public class PushManager {

    private static final String TAG = "PushManager";
    /**
     * Set once inside the synchronized block of getInstance; the first null check reads it without
     * the lock.
     */
    private static PushManager mPushManager;

    public static PushManager getInstance(){
        if (mPushManager == null){
            synchronized (PushManager.class){
                if (mPushManager == null){
                    mPushManager = new PushManager();
                }
            }
        }
        return mPushManager;
    }

    /**
     * Nothing is cached here; each call asks the SDK for the agent tied to the given context.
     */
    public PushAgent getPushAgent(Context context) {
        return PushAgent.getInstance(context);
    }

    /**
     * Registration is asynchronous, so the token is only available once onSuccess runs.
     */
    public void initServer(Context context) {
        PushAgent pushAgent = getPushAgent(context);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Only the first token is kept: if DEVICE_TOKEN already holds a non-empty value,
                // later tokens are ignored even if they differ.
                String dt= EncryptSPUtil.get("DEVICE_TOKEN", "");
                if (TextUtils.isEmpty(dt)) {
                    EncryptSPUtil.put("DEVICE_TOKEN", deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public void addTags(Context context, String... tags) {
        getPushAgent(context);
    }

    public void updateTags(Context context, String... tags) {
        getPushAgent(context);
    }

    public void removeTags(Context context, String... tags) {
        getPushAgent(context);
    }

    /**
     * 清空所有标签
     */
    public void removeAllTags(Context context) {
        PushAgent pushAgent = getPushAgent(context);
        // The outcome is only logged: b reports whether the delete succeeded, and there is no
        // retry.
        pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {

            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                LogUtil.i(TAG, "remove all tags isSuccess:" + b);
            }
        });
    }

    public void getServerTags(Context context) {
        getPushAgent(context);
    }

    /**
     * 获取标签集合
     *
     * @param device
     * @return tags
     */
    private String[] getDeviceTags(Device device) {
        // A null device yields an empty array rather than null.
        if (device == null) {
            return new String[] {};
        }

        LogUtil.i(TAG,String.format("DeviceName:%s,ProductID:%s,Permission:%s",
                device.getDeviceName(),device.getProductID(),device.getPermission()));

        ArrayList<String> list = new ArrayList<>();
        // Tags are added in a fixed order, product ID, extension number, then permission name, so
        // the array always has three entries; a null field is added as a null entry.
        list.add(device.getProductID());
        list.add(device.getExtNumber());

        // The raw permission value is mapped to a DevicePermission, and that enum's toString
        // becomes the third tag.
        DevicePermission devicePermission = DevicePermission.getPermission(device.getPermission());
        list.add(devicePermission.toString());
        LogUtil.i(TAG,devicePermission.toString());

        return CollectionUtils.toArray(list);
    }

    public void addDeviceTags(Context context ,final Device device) {
    }

    public void deleteDeviceTags(Context context,final Device device) {
    }
}
