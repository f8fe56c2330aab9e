package com.telbelia.faxgo.bean;

/** Data of the cloud account replies; DataBean is the account (AccountResponse's data). */
public class ResultJsonBean {

    /** {"number":"","code":"","nickname":"","password":"","email":""} */
    public static class DataBean {
    }
}
