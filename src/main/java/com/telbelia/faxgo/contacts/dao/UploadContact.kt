package com.telbelia.faxgo.contacts.dao

/** JSON body of HttpUtil.synchronizeContact (no caller fills it yet). */
class UploadContact
