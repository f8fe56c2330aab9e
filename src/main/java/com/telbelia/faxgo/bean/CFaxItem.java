/*
 * Holds one fax task record as plain mutable state: scheduling times as CustomTime values,
 * text-like fields as fixed-size short arrays, recipient user IDs as an int array, and integer
 * counters for pages, dialing, progress and flags. Every method is a getter or setter that reads
 * or replaces one field directly, with no validation, so any range or ordering rule must be kept
 * by the code that fills the record. Being Serializable, it can be written with Java object
 * serialization, which also needs each non-null CustomTime value to be serializable at runtime, or
 * writing fails with NotSerializableException.
 */
package com.telbelia.faxgo.bean;

import java.io.Serializable;

/**
 *
 * 传真结构体
 **/
public class CFaxItem implements Serializable
{

    /**
     * The five CustomTime fields start out null and nothing here supplies a default, so readers
     * must handle null until the matching setter has run.
     */
    private CustomTime dateTimePlan;
    private CustomTime dateTimeStop;
    private CustomTime dateTime;
    private CustomTime timeLimitStart;
    private CustomTime timeLimitEnd;
    /**
     * The array fields start with preset lengths of 32, 64 or 128 elements, but every array setter
     * stores whatever array it is given, so after a set call the length can differ from these
     * defaults.
     */
    private short[] phone = new short[32];
    private short[] cid = new short[32];
    private short[] issue = new short[64];
    private short[] fileName = new short[32];
    /**
     * receiver is the only int array among the list-like fields; the rest hold short values, and
     * resv further down holds char values.
     */
    private int[] receiver = new int[32];
    private short[] sender = new short[32];
    private short[] reviewer = new short[32];

    private short[] remark = new short[128];

    /**
     * All int fields below start at 0 and accept any int, including negatives, because the setters
     * only assign.
     */
    private int taskId;

    private int fileId;

    private int ID;

    private int remove;

    private int serverId;

    private int status;

    private int priority;

    private int pageTotal;

    private int pageSended;

    private int dialTotal;

    private int dialAlready;

    private int remarkId;

    private int sendingPercentage;

    private int sendingState;

    private int sendingBavdrate;

    private int dialRetryTime;

    private int faxQuality;
    /**
     * 首部
     **/
    private boolean disableSvrHeader;
    /**
     * 禁止拨号前缀
     **/
    private boolean disableDialPrefix;
    /**
     * 保留
     **/
    private char[] resv = new char[80];

    private int spendTime;

    private int taskGroup;

    /**
     * isPublicFax and isDel are ints rather than booleans; their setter comments name 1 as the
     * marked value, and nothing here rejects other values such as 2 or -1.
     */
    private int isPublicFax;

    private int isDel;

    private int lineNum;

    public CustomTime getDateTime() {
        return dateTime;
    }

    /**
     * 添加时间
     **/
    public void setDateTime(CustomTime dateTime) {
        this.dateTime = dateTime;
    }

    public CustomTime getDateTimePlan() {
        return dateTimePlan;
    }

    /**
     * 发送时间
     **/
    public void setDateTimePlan(CustomTime dateTimePlan) {
        this.dateTimePlan = dateTimePlan;
    }

    public CustomTime getDateTimeStop() {
        return dateTimeStop;
    }

    /**
     * 截止时间
     **/
    public void setDateTimeStop(CustomTime dateTimeStop) {
        this.dateTimeStop = dateTimeStop;
    }

    public CustomTime getTimeLimitStart() {
        return timeLimitStart;
    }

    /**
     * 发送时间限制开始时间
     **/
    public void setTimeLimitStart(CustomTime timeLimitStart) {
        this.timeLimitStart = timeLimitStart;
    }

    public CustomTime getTimeLimitEnd() {
        return timeLimitEnd;
    }

    /**
     * 发送时间限制结束时间
     **/
    public void setTimeLimitEnd(CustomTime timeLimitEnd) {
        this.timeLimitEnd = timeLimitEnd;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller writing into it changes this item
     * directly; the other array getters behave the same way.
     */
    public short[] getIssue() {
        return issue;
    }

    /**
     * 传真标题
     **/
    public void setIssue(short[] issue) {
        // Keeps the caller's array reference, so later changes the caller makes to that array are
        // seen through this item as well.
        this.issue = issue;
    }

    public int getIsPublicFax() {
        return isPublicFax;
    }

    /**
     * 1  => 公共传真
     **/
    public void setIsPublicFax(int isPublicFax) {
        this.isPublicFax = isPublicFax;
    }

    public int getIsDel() {
        return isDel;
    }

    /**
     * 1  => 删除
     **/
    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public boolean isDisableSvrHeader() {
        return disableSvrHeader;
    }

    /**
     * 不发送首部
     **/
    public void setDisableSvrHeader(boolean disableSvrHeader) {
        this.disableSvrHeader = disableSvrHeader;
    }

    public boolean isDisableDialPrefix() {
        return disableDialPrefix;
    }

    /**
     * 不使用拨号前缀
     **/
    public void setDisableDialPrefix(boolean disableDialPrefix) {
        this.disableDialPrefix = disableDialPrefix;
    }

    /**
     * Like the other array getters, this hands out the live array; copy it first if the item must
     * stay unchanged.
     */
    public short[] getPhone() {
        return phone;
    }

    /**
     * 电话号码
     **/
    public void setPhone(short[] phone) {
        this.phone = phone;
    }

    public short[] getCid() {
        return cid;
    }

    /**
     * 主叫号
     **/
    public void setCid(short[] cid) {
        this.cid = cid;
    }

    public short[] getFileName() {
        return fileName;
    }

    /**
     * 文件名称
     **/
    public void setFileName(short[] fileName) {
        this.fileName = fileName;
    }

    public int[] getReceiver() {
        return receiver;
    }

    /**
     * 需要接收完成确认的用户ID
     **/
    public void setReceiver(int[] receiver) {
        this.receiver = receiver;
    }

    public short[] getSender() {
        return sender;
    }

    /**
     * 发送人
     **/
    public void setSender(short[] sender) {
        this.sender = sender;
    }

    public short[] getReviewer() {
        return reviewer;
    }

    /**
     * 审核人
     **/
    public void setReviewer(short[] reviewer) {
        this.reviewer = reviewer;
    }

    public short[] getRemark() {
        return remark;
    }

    /**
     * 备注
     **/
    public void setRemark(short[] remark) {
        this.remark = remark;
    }

    /**
     * resv is a char array of 80 elements, unlike the short arrays above, and is stored and
     * returned by reference like them.
     */
    public char[] getResv() {
        return resv;
    }

    /**
     * 保留
     **/
    public void setResv(char[] resv) {
        this.resv = resv;
    }

    public int getRemove() {
        return remove;
    }

    /**
     * 0：否
     * 1：是
     **/
    public void setRemove(int remove) {
        // The setter comment gives 0 and 1 as the meanings, but any int is stored as passed.
        this.remove = remove;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * 传真编号／父任务ID
     **/
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getFileId() {
        return fileId;
    }

    /**
     * 主任务ID
     **/
    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    /**
     * Reads the ID field, which is written by setId below; the getter and setter differ in letter
     * case.
     */
    public int getID() {
        return ID;
    }

    /**
     * 子任务ID
     **/
    public void setId(int id) {
        // Writes the same ID field that getID returns.
        this.ID = id;
    }

    public int getServerId() {
        return serverId;
    }

    /**
     * 服务器ID
     **/
    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 状态
     **/
    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 优先级
     **/
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    /**
     * 总页数
     **/
    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Nothing here keeps pageSended at or below pageTotal, so code that computes progress from the
     * two, for example 3 of 5 pages, must guard against pageSended exceeding pageTotal or
     * pageTotal being 0.
     */
    public int getPageSended() {
        return pageSended;
    }

    /**
     * 已发送页数
     **/
    public void setPageSended(int pageSended) {
        this.pageSended = pageSended;
    }

    public int getDialTotal() {
        return dialTotal;
    }

    /**
     * 总重拨次数
     **/
    public void setDialTotal(int dialTotal) {
        this.dialTotal = dialTotal;
    }

    /**
     * dialAlready is not bounded by dialTotal in this class; each value is stored independently.
     */
    public int getDialAlready() {
        return dialAlready;
    }

    /**
     * 已重拨次数
     **/
    public void setDialAlready(int dialAlready) {
        this.dialAlready = dialAlready;
    }

    public int getRemarkId() {
        return remarkId;
    }

    /**
     * 备注ID
     **/
    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    /**
     * sendingPercentage is stored as given with no clamp to 0–100.
     */
    public int getSendingPercentage() {
        return sendingPercentage;
    }

    /**
     * 发送百分比
     **/
    public void setSendingPercentage(int sendingPercentage) {
        this.sendingPercentage = sendingPercentage;
    }

    public int getSendingState() {
        return sendingState;
    }

    /**
     * 发送状态
     **/
    public void setSendingState(int sendingState) {
        this.sendingState = sendingState;
    }

    /**
     * The getter and setter keep the field's spelling, so callers must use these exact names.
     */
    public int getSendingBavdrate() {
        return sendingBavdrate;
    }

    /**
     * 发送波特率
     **/
    public void setSendingBavdrate(int sendingBavdrate) {
        this.sendingBavdrate = sendingBavdrate;
    }

    public int getDialRetryTime() {
        return dialRetryTime;
    }

    /**
     * 重拨间隔时间
     **/
    public void setDialRetryTime(int dialRetryTime) {
        this.dialRetryTime = dialRetryTime;
    }

    public int getFaxQuality() {
        return faxQuality;
    }

    /**
     * 传真质量
     **/
    public void setFaxQuality(int faxQuality) {
        this.faxQuality = faxQuality;
    }

    public int getSpendTime() {
        return spendTime;
    }

    /**
     * 发送耗时
     **/
    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    /**
     * taskGroup is a plain int with no check against any defined set of groups.
     */
    public int getTaskGroup() {
        return taskGroup;
    }

    /**
     * 发送线路权限
     **/
    public void setTaskGroup(int taskGroup) {
        this.taskGroup = taskGroup;
    }

    /**
     * lineNum is stored as given; nothing here checks it against a line count.
     */
    public int getLineNum() {
        return lineNum;
    }

    /**
     * 线路号码（占用线路数量）
     **/
    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

}
