/*
 * Value holder for the preview progress of one fax at a given list position, optionally tied to a
 * Device. The three-argument constructor leaves device null, and the four-argument constructor
 * sets every field. The setters allow position, progress, fax and device to be updated afterwards.
 */
package com.telbelia.faxgo.event;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.device.bean.Device;

/**
 * Description: 文件预览进度
 */

public class FaxFileProgress {
    /**
     * fax在list中的位置
     */
    private int position;

    /**
     * 进度
     */
    private int progress;

    private Fax fax;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Null when the object is built with the three-argument constructor; only the four-argument
     * constructor or setDevice fills it.
     */
    private Device device;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Fax getFax() {
        return fax;
    }

    public void setFax(Fax fax) {
        this.fax = fax;
    }

    public FaxFileProgress(int position, int progress, Fax fax) {
        this.position = position;
        this.progress = progress;
        this.fax = fax;
    }

    public FaxFileProgress(int position, int progress, Device device, Fax fax) {
        this.position = position;
        this.progress = progress;
        this.device = device;
        this.fax=fax;
    }
}
