package com.telbelia.faxgo.bean;

/** Date and time fields of a fax queue record (CFaxItem). */
public class CustomTime {
}
