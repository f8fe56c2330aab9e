/*
 * Serializable bundle of the inputs for sending a fax: file paths, TIFF size, recipient numbers,
 * chosen device, image list, one page, a string map and the send configuration. The five-argument
 * constructor fills paths, size, recipients, device and images, while faxPage, map and
 * sendFaxConfig stay null until their setters run. Java serialization of this object also needs
 * every held object (FaxNumber, Device, FaxPage, SendFaxConfig) to be serializable, otherwise
 * writing it fails.
 */
package com.telbelia.faxgo.event;

import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.bean.SendFaxConfig;
import com.telbelia.faxgo.contacts.dao.FaxNumber;
import com.telbelia.faxgo.device.bean.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：Send fax data
 */

public class SendFaxData implements Serializable {

    /**
     * 传真文件路径
     */
    private ArrayList<String> faxPath;

    /**
     * 传真文件大小
     */
    private int tiffSize;

    /**
     * 收件人联系人
     */
    private ArrayList<FaxNumber> contactBeanArrayList;

    /**
     * 选择的设备
     */
    private Device device;

    /**
     * 图片列表
     */
    private ArrayList<String> imageList;

    /**
     * 传真页面
     */
    private FaxPage faxPage;

    /**
     * Neither constructor fills this, so it is null unless setMap is called.
     */
    private HashMap<String, String> map;

    /**
     * 发送传真配置
     */
    private SendFaxConfig sendFaxConfig;

    /**
     * Arguments are stored by reference, so the lists passed in are shared with the caller rather
     * than copied.
     */
    public SendFaxData(ArrayList<String> faxPath, int tiffSize, ArrayList<FaxNumber> contactBeanArrayList, Device device, ArrayList<String> imageList) {
        this.faxPath = faxPath;
        this.tiffSize = tiffSize;
        this.contactBeanArrayList = contactBeanArrayList;
        this.device = device;
        this.imageList = imageList;
    }

    /**
     * For building the data step by step through setters; every reference field starts null and
     * tiffSize starts at zero.
     */
    public SendFaxData() {}

    public ArrayList<String> getFaxPath() {
        return faxPath;
    }

    public void setFaxPath(ArrayList<String> faxPath) {
        this.faxPath = faxPath;
    }

    public int getTiffSize() {
        return tiffSize;
    }

    public void setTiffSize(int tiffSize) {
        this.tiffSize = tiffSize;
    }

    public ArrayList<FaxNumber> getContactBeanArrayList() {
        return contactBeanArrayList;
    }

    public void setContactBeanArrayList(ArrayList<FaxNumber> contactBeanArrayList) {
        this.contactBeanArrayList = contactBeanArrayList;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public FaxPage getFaxPage() {
        return faxPage;
    }

    public void setFaxPage(FaxPage faxPage) {
        this.faxPage = faxPage;
    }

    public SendFaxConfig getSendFaxConfig() {
        return sendFaxConfig;
    }

    public void setSendFaxConfig(SendFaxConfig sendFaxConfig) {
        this.sendFaxConfig = sendFaxConfig;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
