/*
 * Carries the upload progress of a fax file as a long, with an optional fax id. The only
 * constructor sets the progress alone, so faxId stays 0 until setFaxId is called.
 */
package com.telbelia.faxgo.event;

/**
 * 描述：发送传真文件上传进度
 */
public class UploadFaxFileProgress {

    /**
     * 传真id
     */
    private long faxId;

    /**
     * 传真文件上传进度
     */
    private long uploadFaxFileProgress;

    public UploadFaxFileProgress(long uploadFaxFileProgress) {
        this.uploadFaxFileProgress = uploadFaxFileProgress;
    }

    public long getFaxId() {
        return faxId;
    }

    public void setFaxId(long faxId) {
        this.faxId = faxId;
    }

    public long getUploadFaxFileProgress() {
        return uploadFaxFileProgress;
    }

    public void setUploadFaxFileProgress(long uploadFaxFileProgress) {
        this.uploadFaxFileProgress = uploadFaxFileProgress;
    }
}
