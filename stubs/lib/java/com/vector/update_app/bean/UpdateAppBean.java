// Stand-in for update-app's UpdateAppBean (com.vector.update_app), a replacement for the project's runs and tests.
package com.vector.update_app.bean;

import java.io.Serializable;

/** The newest version the update server offers. */
public class UpdateAppBean implements Serializable {

    private int versionCode;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private String targetSize;

    public UpdateAppBean(int versionCode, String newVersion, String apkFileUrl, String updateLog, String targetSize) {
        this.versionCode = versionCode;
        this.newVersion = newVersion;
        this.apkFileUrl = apkFileUrl;
        this.updateLog = updateLog;
        this.targetSize = targetSize;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }
}
