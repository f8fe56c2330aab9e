/*
 * Talks to a fax server over a text protocol of tagged fields on a socket, such as
 * <ACTION>…</ACTION>. Most methods get a connection from login on the base class, send one command
 * and return the raw reply or values read from it with subValue. Lists and files arrive in rounds:
 * the client sends "R", then reads one record or one chunk of at most BUFF_SIZE bytes. Downloaded
 * TIFFs are cached under the app files directory and split into page images described by a .fax
 * file. Longer transfers are wrapped in flows, so progress and failure reach the caller as UI
 * states.
 */
package com.telbelia.faxgo.network

import android.text.TextUtils
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.bean.ServerLogProgress
import com.telbelia.faxgo.common.constant.ConstantValue
import com.telbelia.faxgo.common.constant.DeviceStatusConstant
import com.telbelia.faxgo.common.constant.ErrorCode
import com.telbelia.faxgo.common.constant.FaxStatusConstant
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.common.utils.FaxDisposeUtil
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.NetworkUtils
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxFile
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.device.bean.DeviceUiState
import com.telbelia.faxgo.device.bean.FaxLog
import com.telbelia.faxgo.extension.subValue
import com.telbelia.faxgo.extension.toCFaxItem
import com.telbelia.faxgo.main.DownloadFaxUiState
import com.telbelia.faxgo.main.UploadFaxUiState
import com.telbelia.faxgo.model.BindDeviceResponse
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.orhanobut.logger.Logger
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Keeps no state of its own besides BUFF_SIZE; each method asks the base class for a connection
 * using the device and port it is given.
 */
class SocketService : BaseSocketService() {

    /**
     * Chunk size in bytes for DOWN_FILE and UP_FILE. It is sent to the server as BUFSIZE and caps
     * each read or write; a 3000-byte file moves as 1200, 1200 and 600.
     */
    internal val BUFF_SIZE = 1200

    /**
     * Connects, answers the server's challenge and checks the server id. On success it fills the
     * device with connect status, server name, extension, permission and the password digest.
     * Failures come back as a BindDeviceResponse carrying an ErrorCode rather than as an
     * exception.
     */
    suspend fun bindDevice(device: Device, port: Int): BindDeviceResponse {
        val response = BindDeviceResponse()
        val psw = device.devicePassword
        val name = device.deviceName
        var productID = device.productID
        // Set before connecting, so the port travels with the device object returned in the
        // response.
        device.connectPort = port
        // connect may return null; the elvis after the let block turns that into
        // FAILED_TO_CONNECTED.
        val closeableSocket = connect(device, port, "LOCAL")
        closeableSocket?.let {
            // The server speaks first, and its greeting carries the server name, the challenge
            // string and the server id.
            val receiveData = it.receiveData()
            Logger.d("data:$receiveData")
            //服务器名称
            val serverName = receiveData.subValue("SERVER_NAME")
            val verifyCode = receiveData.subValue("VERIFY_STRING")
            // verifyString holds SERVER_ID, which is later compared with the device's productID.
            val verifyString = receiveData.subValue("SERVER_ID")
            // The digest is computed once and used twice: it feeds the login hash and, after a
            // successful login, replaces devicePassword.
            val pswMd5 = ConvertUtil.cal128MD5(psw)
            // PASSWORD is getMD5 of the challenge followed by the password digest, so the password
            // itself never appears in the command.
            it.sendData("<ACTION>LOGIN</ACTION><USERNAME>${name}</USERNAME><PASSWORD>${ConvertUtil.getMD5(verifyCode + pswMd5)}</PASSWORD>")
            val loginResult = it.receiveData()
            Logger.d("loginResult:$loginResult")
            val loginState = loginResult.subValue("LOGIN_STATE")
            Logger.d("loginState:$loginState")
            if (loginState == "OK") {

                // A device with no productID yet learns it from the SVRID in GET_SVR_INFO, and the
                // check below then compares that value with SERVER_ID from the greeting.
                if (TextUtils.isEmpty(productID)) {
                    it.sendData("<ACTION>GET_SVR_INFO</ACTION>")
                    productID = it.receiveData().subValue("SVRID")
                    device.productID = productID
                }

                // A mismatch returns DEVICE_ID_NOT_MATCH before any device field other than
                // connectPort and productID is changed, and the device is not put into the
                // response.
                if (device.productID != verifyString) {
                    response.success = false
                    response.errorCode = ErrorCode.DEVICE_ID_NOT_MATCH
                    return response
                }

                val permission = loginResult.subValue("PERMISSION")
                val extNumber = loginResult.subValue("EXT_NUM")
                // An address that innerIP accepts gives LOCAL_CONNECT; any other address gives
                // REMOTE_CONNECT.
                if (NetworkUtils.innerIP(it.host)) {
                    device.connectStatus = DeviceStatusConstant.LOCAL_CONNECT
                } else {
                    device.connectStatus = DeviceStatusConstant.REMOTE_CONNECT
                }
                device.serverName = serverName ?: ""
                device.extNumber = extNumber ?: ""
                // A missing PERMISSION maps to 0, while a non-numeric one throws
                // NumberFormatException out of this method.
                device.permission = permission?.toInt() ?: 0
                device.devicePassword = pswMd5

                response.success = true
                response.device = device
            } else {
                response.success = false
                // Only two exact ERROR texts get their own codes; any other text, or no ERROR at
                // all, becomes FAILED_TO_CONNECTED.
                val error = loginResult.subValue("ERROR")
                if (error == "Password invalidate!") {
                    response.errorCode = ErrorCode.DEVICE_PERMISSION_VERIFY_FAILED
                } else if (error == "Remote login refuse!") {
                    response.errorCode = ErrorCode.DEVICE_REMOTE_LOGIN_REFUSE
                } else {
                    response.errorCode = ErrorCode.FAILED_TO_CONNECTED
                }
            }
        } ?: return BindDeviceResponse(false, null, ErrorCode.FAILED_TO_CONNECTED)
        return response
    }

    /**
     * Pulls new faxes one per round until the server reports a COUNT that is missing or not
     * positive, then returns them with the device from login. The socket is closed in finally on
     * every path through the loop. If login yields no connection, an empty list is returned.
     */
    suspend fun getNewFax(device: Device, port: Int): LoginResponse<List<Fax>> {
        val faxList = mutableListOf<Fax>()
        val succeedPair = login(device, port)
        val connect = succeedPair.isSuccess
        connect?.let {
            try {
                val deviceId = device.id
                // Starts from the device's saved taskID and is replaced by each reply's TASK, so
                // every request carries the TASK received last.
                var tasK = device.taskID
                val userName = device.deviceName
                while (true) {
                    // DATETIME is fixed in the command; only TASK changes between rounds.
                    it.sendData("<ACTION>GET_NEW_FAX</ACTION><DATETIME>2001-01-01 00:00:00</DATETIME><TASK>$tasK</TASK><USER>$userName</USER>")
                    val result = it.receiveData()
                    val count = result.subValue("COUNT")?.toInt()
                    // A missing COUNT counts as 0, so the first empty reply returns everything
                    // gathered so far, and finally still closes the socket.
                    if ((count ?: 0) <= 0) {
                        return LoginResponse(faxList, device = succeedPair.device)
                    }
                    val timeString = result.subValue("TIME")
                    val phone = result.subValue("CID")
                    val file = result.subValue("FILE")
                    // A reply without TASK leaves an empty string here; the toInt below then
                    // throws NumberFormatException, which leaves the method through finally.
                    tasK = result.subValue("TASK") ?: ""
                    val sender = result.subValue("SENDER")
                    val receiver = result.subValue("RECEIVER")
                    val serverId = result.subValue("SVRID")
                    val remark = result.subValue("REMARK")
                    val statusId = result.subValue("STATUS_ID")

                    // The converted TIME is stored in both time and receiveTime.
                    val localTimeFromUTC = TimeUtils.getLocalTimeFromUTC(timeString)
                    val fax = Fax()
                    fax.time = localTimeFromUTC
                    fax.receiveTime = localTimeFromUTC
                    fax.file = file ?: ""
                    fax.taskId = (tasK).toInt()
                    fax.phone = phone ?: ""
                    fax.sender = sender ?: ""
                    fax.receiver = receiver ?: ""
                    fax.serverId = serverId ?: ""
                    // SVRID fills both serverId and productID.
                    fax.productID = serverId ?: ""
                    fax.remark = remark ?: ""
                    fax.status = (statusId ?: "0").toInt()
                    // Only RECV_FAX_READED marks the fax as read, and a missing STATUS_ID gives
                    // status 0.
                    fax.read = fax.status == FaxStatusConstant.RECV_FAX_READED
                    fax.deviceId = deviceId.toInt()
                    // userId comes from the app's current user, not from the server reply.
                    fax.userId = MyApplication.CURRENT_USER.uid.toInt()
                    faxList.add(fax)
                }
            } finally {
                it.mSocket.close()
            }
        }
        return LoginResponse(faxList, device = succeedPair.device)
    }

    /**
     * Returns a cold flow, so nothing is sent until it is collected. onStart runs
     * onStartDownloadFax first, and then the four-argument downloadFaxFile does the transfer with
     * this flow's collector.
     */
    suspend fun downloadFaxFile(fax: Fax, device: Device, port: Int): Flow<DownloadFaxUiState<Fax>> {
        return flow {
            downloadFaxFile(fax, device, port, this)
        }
            .onStart {
                onStartDownloadFax(fax, this)
            }
    }

    /**
     * Turns a file id into a server path and a local cache path. A cached TIFF is reused;
     * otherwise the file is downloaded in BUFF_SIZE chunks. Either way resolveTiffFile turns it
     * into a FaxFile. Returns null if the cache path would leave the app files dir or login fails.
     * An id shorter than 8 characters throws StringIndexOutOfBoundsException before any file work.
     */
    suspend fun downloadFaxFileById(file: String, device: Device, port: Int): FaxFile? {
        // The first eight characters become three folders and a file name, so "12345678" gives
        // $STG_DIR$FaxFiles/12/34/56/78.tif with File.separator between the parts. The escaped
        // dollars keep $STG_DIR$ as literal text.
        val fileName =
            "\$STG_DIR\$FaxFiles" + File.separator + file.substring(0, 2) + File.separator + file.substring(
                2,
                4
            ) + File.separator + file.substring(4, 6) + File.separator + file.substring(6, 8) + ".tif"

        // The cache uses the same split under the files dir and productID, for example
        // <files>/<productID>/12/34/56/78.tif, so each server keeps its own copies.
        val localCacheFilePath = FileUtil.getAPPFilesDir(MyApplication.sContext) +
                File.separator + device.productID + File.separator + file.substring(0, 2) +
                File.separator + file.substring(2, 4) + File.separator + file.substring(4, 6)
        val localCacheFileDir = File(localCacheFilePath)
        val targetFile = File(localCacheFileDir, file.substring(6, 8) + ".tif")
        // Canonical paths resolve any ".." in productID or the id, so a target that would land
        // outside the files dir returns null before any folder or file is created.
        if (!isInsideDir(File(FileUtil.getAPPFilesDir(MyApplication.sContext).toString()), targetFile)) {
            return null
        }
        if (!localCacheFileDir.exists()) {
            localCacheFileDir.mkdirs()
        }
        Logger.d("targetFile:$targetFile")
        // An existing TIFF is never downloaded again, but resolveTiffFile converts it to pages
        // again on every call.
        if (targetFile.exists()) {
            return resolveTiffFile(targetFile)
        }
        // Opened before login, so every exit below either completes the file or closes and deletes
        // it.
        val targetOutPutStream = FileOutputStream(targetFile)

        val command = "<ACTION>DOWN_FILE</ACTION><FILE>${fileName}</FILE><BUFSIZE>$BUFF_SIZE</BUFSIZE>"

        try {
            // Login sits inside the try, so an exception from login also triggers the cleanup
            // below.
            val pair = login(device, port)
            val connect = pair.isSuccess
            if (connect == null) {
                targetOutPutStream.close()
                targetFile.delete()
                return null
            } else {
                connect.sendData(command)
                // FILE_LEN is required. A missing value throws NullPointerException, which the
                // catch turns into cleanup and a rethrow.
                val fileLength =
                    connect.receiveData().subValue("FILE_LEN")!!.toInt()

                var recvBytes = 0
                var sendLength: Int
                // Each round sends "R" and reads at most the smaller of BUFF_SIZE and the bytes
                // left; a 2500-byte file asks for 1200, 1200 and 100. With FILE_LEN 0 the do-while
                // still sends one "R" and reads zero bytes.
                do {
                    sendLength = min(BUFF_SIZE, fileLength - recvBytes)
                    connect.sendData("R")
                    val inputData = ByteArray(sendLength)
                    // File bytes are read from the socket's input stream directly rather than
                    // through receiveData. A short read leaves more for the next round, because
                    // recvBytes grows by the count actually read.
                    val read =
                        connect.mSocket!!.getInputStream().read(inputData)
                    targetOutPutStream.write(inputData, 0, read)
                    recvBytes += read
                    // Progress is an integer percent; for example, 1200 of 2500 bytes logs 48.
                    Logger.d("progress:${recvBytes * 100 / fileLength}")
                } while (recvBytes < fileLength)
                targetOutPutStream.close()

                return resolveTiffFile(targetFile)
            }
        } catch (e: Exception) {
            targetOutPutStream.close()
            targetFile.delete()
            throw e
        }
    }

    /**
     * Compares canonical paths, which removes "." and ".." segments. Adding a separator to the
     * base keeps a sibling such as "files2" from matching "files", and the base directory itself
     * does not count as inside.
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath.startsWith(prefix)
    }

    /**
     * Counts the TIFF's directories, converts it to page images and saves a .fax file beside it
     * that lists those pages and the TIFF path. The returned FaxFile uses the TIFF name without
     * extension, the .fax path, the image paths joined by ";" and the directory count as
     * totalPage; for example, 78.tif gives 78.fax in the same folder.
     */
    internal suspend fun resolveTiffFile(targetFile: File): FaxFile {
        val tiffDirectoryCount = FaxDisposeUtil.getTiffDirectoryCount(targetFile.absolutePath)
        val localPaths = FaxDisposeUtil.tiff2image(targetFile.absolutePath)
        //创建.fax文件
        val faxPagerList = ArrayList<FaxPage>()
        for (localPath in localPaths) {
            faxPagerList.add(FaxPage(localPath))
        }
        val path = targetFile.parent + File.separator + targetFile.nameWithoutExtension + ".fax"
        val localFile = FaxStruct(path)
        localFile.faxPages = faxPagerList
        localFile.tiffPath = targetFile.path
        // saveFax writes to the same path that was given to the FaxStruct constructor.
        localFile.saveFax(path)
        return FaxFile(
            fileName = targetFile.nameWithoutExtension,
            filePath = path,
            fileContent = localPaths.joinToString(";"),
            totalPage = tiffDirectoryCount
        )
    }

    // 获取传真服务器信息
    suspend fun getServerInformation(device: Device, port: Int): String {
        // Returns the raw GET_SVR_INFO reply for the caller to parse; a failed login throws
        // instead of returning empty text.
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_SVR_INFO</ACTION>")
            return connect.receiveData()
        }
    }

    /***************************************用户管理****************************************************/
    suspend fun getDeviceUserList(device: Device, port: Int): String {
        // Follows the same pattern as the other getters: login, one command, and one raw reply
        // string returned unparsed.
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_USER_LIST</ACTION>")
            return connect.receiveData()
        }
    }

    suspend fun getDeviceUserInfo(
        device: Device, port: Int,
        username: String
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // The username goes into USER_NAME exactly as passed.
            connect.sendData("<ACTION>GET_USER_INFO</ACTION><USER_NAME>$username</USER_NAME>")
            return connect.receiveData()
        }
    }

    suspend fun modifyUserInfo(
        device: Device, port: Int,
        map: HashMap<String, String>
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // Every value is read straight from the map, and a missing key appears as the text
            // "null" inside its tag. ACTION is also taken from the map, so the caller chooses the
            // command. The USERNAME key fills the USER_NAME tag.
            val cmd =
                "<ACTION>${map["ACTION"]}</ACTION>" +
                        "<USER_NAME>${map["USERNAME"]}</USER_NAME>" +
                        "<USER_PWD>${map["USER_PWD"]}</USER_PWD>" +
                        "<EXT_NUM>${map["EXT_NUM"]}</EXT_NUM>" +
                        "<PERMISSION>${map["PERMISSION"]}</PERMISSION>" +
                        "<EMAIL_OPT>${map["EMAIL_OPT"]}</EMAIL_OPT>" +
                        "<SMTP_ADDR>${map["SMTP_ADDR"]}</SMTP_ADDR>" +
                        "<SMTP_USER>${map["SMTP_USER"]}</SMTP_USER>" +
                        "<SMTP_PWD>${map["SMTP_PWD"]}</SMTP_PWD>" +
                        "<EMAIL_FROM>${map["EMAIL_FROM"]}</EMAIL_FROM>" +
                        "<EMAIL_TO>${map["EMAIL_TO"]}</EMAIL_TO>"
            connect.sendData(cmd)
            return connect.receiveData()
        }
    }

    /***************************************系统设置****************************************************/
    // 获取邮件（SMTP）设置信息
    suspend fun getSmtpSetting(device: Device, port: Int): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_PUB_SMTP_SETTING</ACTION>")
            return connect.receiveData()
        }
    }

    // 设置邮件（SMTP）设置信息
    suspend fun setSmtpSetting(
        device: Device,
        port: Int,
        map: HashMap<String, String>
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // This command uses the EMAIL_ADDR_FROM key and tag, while modifyUserInfo uses
            // EMAIL_FROM.
            val cmd =
                "<ACTION>SET_PUB_SMTP_SETTING</ACTION>" +
                        "<SMTP_ADDR>${map["SMTP_ADDR"]}</SMTP_ADDR>" +
                        "<SMTP_USER>${map["SMTP_USER"]}</SMTP_USER>" +
                        "<EMAIL_ADDR_FROM>${map["EMAIL_ADDR_FROM"]}</EMAIL_ADDR_FROM>" +
                        "<SMTP_PWD>${map["SMTP_PWD"]}</SMTP_PWD>"
            connect.sendData(cmd)
            return connect.receiveData()
        }
    }

    // 获取IP信息
    suspend fun getNetworkSetting(
        device: Device,
        port: Int
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_NETWORK_SETTING</ACTION>")
            return connect.receiveData()
        }
    }

    // 设置IP信息
    suspend fun setNetworkSetting(
        device: Device,
        port: Int,
        map: HashMap<String, String>
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // VERIFY is always sent as FALSE; every other tag comes from the map as given.
            val cmd =
                "<ACTION>NETWORK_SETTING</ACTION>" +
                        "<DHCPENABLE>${map["DHCPENABLE"]}</DHCPENABLE>" +
                        "<IP>${map["IP"]}</IP>" +
                        "<IP2>${map["IP2"]}</IP2>" +
                        "<IP3>${map["IP3"]}</IP3>" +
                        "<SUBNETMASK>${map["SUBNETMASK"]}</SUBNETMASK>" +
                        "<GATEWAY>${map["GATEWAY"]}</GATEWAY>" +
                        "<DNS>${map["DNS"]}</DNS>" +
                        "<VERIFY>FALSE</VERIFY>"
            Logger.d("cmd:$cmd")
            connect.sendData(cmd)
            return connect.receiveData()
        }
    }

    suspend fun getTimeSetting(
        device: Device,
        port: Int
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_TIME_SETTING</ACTION>")
            return connect.receiveData()
        }
    }

    suspend fun setTimeSetting(
        device: Device,
        port: Int,
        map: HashMap<String, String>
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // Each date and time part is sent as its own tag, exactly as the map holds it; no
            // range is checked here.
            val cmd =
                "<ACTION>SET_TIME_SETTING</ACTION>" +
                        "<YEAR>${map["YEAR"]}</YEAR>" +
                        "<MONTH>${map["MONTH"]}</MONTH>" +
                        "<DAY>${map["DAY"]}</DAY>" +
                        "<HOUR>${map["HOUR"]}</HOUR>" +
                        "<MINUTE>${map["MINUTE"]}</MINUTE>" +
                        "<SECOND>${map["SECOND"]}</SECOND>" +
                        "<FSK_SYNC>${map["FSK_SYNC"]}</FSK_SYNC>" +
                        "<FSK_TIME_ZONE>${map["FSK_TIME_ZONE"]}</FSK_TIME_ZONE>" +
                        "<FSK_TIME_ZONE_NAME>${map["FSK_TIME_ZONE_NAME"]}</FSK_TIME_ZONE_NAME>"
            Logger.d("cmd:$cmd")
            connect.sendData(cmd)
            return connect.receiveData()
        }
    }

    /***************************************传真管理****************************************************/
    suspend fun getFaxQueue(device: Device, port: Int): ArrayList<CFaxItem> {
        // Asks for every queued send task. On OK, AMOUNT gives the number of records, and each one
        // is fetched with "R", read as bytes and decoded by toCFaxItem. Any other FEEDBACK gives
        // an empty list, while OK without AMOUNT throws NullPointerException.
        val pair = login(device, port)
        val faxList = ArrayList<CFaxItem>()
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>all in queue</TASK_ID_LIST>")
            val received = connect.receiveData()
            if ("OK" == received.subValue("FEEDBACK")) {
                val accountValue = received.subValue("AMOUNT")?.toInt()
                for (i in 0 until accountValue!!) {
                    connect.sendData("R")
                    val byteArray = connect.receiveByteArray()
                    val cFaxItem = byteArray.toCFaxItem()
                    faxList.add(cFaxItem)
                }
            }
            return faxList
        }
    }

    /***************************************高级选项****************************************************/
    suspend fun getHighOption(
        device: Device,
        port: Int,
        map: HashMap<String, String>
    ): String {
        // Downloads the file named by FILE into the path in FILE_PATH and also returns its bytes
        // decoded as UTF-16LE text. A reply other than OK returns "FAILED", and FILE_LEN 0 gives
        // an empty file and an empty string.
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            val file = map["FILE"]
            val filePath = map["FILE_PATH"]
            connect.sendData("<ACTION>DOWN_FILE</ACTION><FILE>${file}</FILE><BUFSIZE>$BUFF_SIZE</BUFSIZE>")
            val result = connect.receiveData()
            if ("OK" == result.subValue("FEEDBACK")) { //取出文件长度
                val targetFile = File(filePath!!)
                FileOutputStream(targetFile).use { fos ->
                    var recvBytes = 0
                    val sb = StringBuilder()
                    val fileLength =
                        result.subValue("FILE_LEN")!!.toInt()
                    while (recvBytes < fileLength) {
                        connect.sendData("R")
                        var sendLength = (fileLength - recvBytes)
                        // The division is at least 1 exactly when BUFF_SIZE or more bytes remain,
                        // so this caps the chunk at BUFF_SIZE just as min does elsewhere.
                        if (sendLength / BUFF_SIZE >= 1) {
                            sendLength = BUFF_SIZE
                        }
                        val inputData = ByteArray(sendLength)

                        val read =
                            connect.mSocket!!.getInputStream().read(inputData, 0, sendLength)
                        recvBytes += read
                        fos.write(inputData, 0, read)
                        fos.flush()
                        // The text is built chunk by chunk next to the bytes written to disk, each
                        // chunk decoded on its own.
                        sb.append(String(inputData, 0, read, Charset.forName("UTF-16LE")))
                    }
                    return sb.toString()
                }
            }
            return "FAILED"
        }
    }

    /**
     * Uploads the local FILE_PATH to $STG_DIR$SvrAdvParam.cfg. It announces FILE_LEN, waits for
     * OK, sends START, then writes the next chunk to the socket after each "R" reply. Returns "OK"
     * once the counter reaches FILE_LEN, or "FAILED" if the first reply is not OK.
     */
    suspend fun setHighOption(
        device: Device,
        port: Int,
        map: HashMap<String, String>
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            val fileLen = map["FILE_LEN"]!!.toInt()
            val filePath = map["FILE_PATH"]!!
            connect.sendData("<ACTION>UP_FILE</ACTION><FILE>\$STG_DIR\$SvrAdvParam.cfg</FILE><BUFSIZE>$BUFF_SIZE</BUFSIZE><FILELEN>$fileLen</FILELEN>")
            val result = connect.receiveData()
            Logger.d(result)

            //待上传文件
            val socketOutputStream = DataOutputStream(connect.mSocket!!.getOutputStream())
            val inputFile = File(filePath)
            // The input file is opened before FEEDBACK is checked; use closes it on both returns.
            FileInputStream(inputFile).use { fis ->
                if ("OK" == result.subValue("FEEDBACK")) { //收到OK，开始传送
                    connect.sendData("<ACTION>UP_FILE</ACTION><UPLOAD>START</UPLOAD>")
                    var sendBytes = 0
                    while (sendBytes < fileLen) {
                        val result1 = connect.receiveData()
                        // Replies other than "R" are read and ignored, and the loop waits for the
                        // next reply.
                        if ("R" == result1) {
                            var sendLength = (fileLen - sendBytes)
                            if (sendLength / BUFF_SIZE >= 1) {
                                sendLength = BUFF_SIZE
                            }
                            val dataBuffer = ByteArray(sendLength)
                            var count2 = 0
                            if (sendLength > 0) {
                                count2 = fis.read(dataBuffer, 0, sendLength)
                            }
                            socketOutputStream.write(dataBuffer, 0, count2)
                            socketOutputStream.flush()
                            // The counter grows by sendLength, the amount asked of the file, not
                            // by count2.
                            sendBytes += sendLength
                        }
                    }
                    return "OK"
                }
                return "FAILED"
            }
        }
    }

    /**
     * For each FaxLog, downloads that date's server log into <parent>/CFXLOG_<date>.download,
     * emits a progress state for each chunk and renames the file to .txt when it is complete. A
     * final state with data "OK" follows the last log. Runs on Dispatchers.IO, and any exception,
     * including a failed login, goes to onDownloadFaxLogError.
     */
    fun downloadFaxLog(device: Device, port: Int, list: List<FaxLog>) =
        flow<DeviceUiState<String>> {
            val pair = login(device, port)
            val connect = pair.isSuccess
            if (connect == null) {
                throw Exception("Fail To Connect...")
            } else {
                for (log in list) {
                    val date = log.faxLogDate
                    val dirPath = log.parent
                    val fileName = "CFXLOG_$date"
                    val localLogFile = File(dirPath, "$fileName.download")
                    // A .download file left from an earlier attempt is reused, and outputStream()
                    // truncates it, so writing starts from zero.
                    if (!localLogFile.exists()) {
                        localLogFile.createNewFile()
                    }
                    val writer = localLogFile.outputStream()
                    try {
                        // The server path is $STG_DIR$log\<date>.log, with a literal backslash
                        // rather than File.separator.
                        connect.sendData("<ACTION>DOWN_FILE</ACTION><FILE>\$STG_DIR\$log\\$date.log</FILE><BUFSIZE>$BUFF_SIZE</BUFSIZE>")
                        val recvData = connect.receiveData()
                        // When FEEDBACK is not OK, the file keeps its .download name and the loop
                        // moves on to the next log.
                        if ("OK" == recvData.subValue("FEEDBACK")) {
                            var recvLength = 0
                            val fileLength = recvData.subValue("FILE_LEN")!!.toInt()
                            while (recvLength < fileLength) {
                                connect.sendData("R")
                                val readSize = min(BUFF_SIZE, fileLength - recvLength)
                                val inputData = ByteArray(readSize)
                                val read = connect.mSocket!!.getInputStream().read(inputData)
                                recvLength += read
                                writer.write(inputData, 0, read)
                                // Integer percent per chunk; for example, 600 of 1800 bytes emits
                                // 33.
                                val percent = recvLength * 100 / fileLength
                                val serverLogProgress = ServerLogProgress()
                                serverLogProgress.serverLogDate = date
                                serverLogProgress.progress = percent
                                val uiState = DeviceUiState<String>(progress = serverLogProgress)
                                emit(uiState)
                            }
                            // Closed before the rename; the second close in finally does nothing
                            // on a stream that is already closed.
                            writer.close()
                            FileUtil.rename(localLogFile, "$fileName.txt")
                        }
                    } finally {
                        writer.close()
                    }
                }
                emit(DeviceUiState(data = "OK"))
            }
        }.flowOn(Dispatchers.IO)
            .catch { onDownloadFaxLogError(it) }

    // LINE 设置相关
    suspend fun getFaxSetting(
        device: Device,
        port: Int,
        lineNum: String
    ): String {
        // Settings are read one line at a time, with lineNum put into LINE_NUM as given.
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            connect.sendData("<ACTION>GET_FAX_SETTING</ACTION><LINE_NUM>$lineNum</LINE_NUM>")
            return connect.receiveData()
        }
    }

    // 设置传真信息
    suspend fun setFaxSetting(
        device: Device,
        port: Int,
        map: HashMap<String, String>
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // Here the line number comes from the map under LINE_NUM, not from a separate
            // parameter as in getFaxSetting.
            val cmd =
                "<ACTION>SET_FAX_SETTING</ACTION>" +
                        "<TAG_FORMAT>${map["TAG_FORMAT"]}</TAG_FORMAT>" +
                        "<COMPANY>${map["COMPANY"]}</COMPANY>" +
                        "<FAX_NUM>${map["FAX_NUM"]}</FAX_NUM>" +
                        "<CSID>${map["CSID"]}</CSID>" +
                        "<ECM>${map["ECM"]}</ECM>" +
                        "<MAX_SPEED>${map["MAX_SPEED"]}</MAX_SPEED>" +
                        "<RECV_SPEED>${map["RECV_SPEED"]}</RECV_SPEED>" +
                        "<RINGCNT>${map["RINGCNT"]}</RINGCNT>" +
                        "<LOCAL_CODE>${map["LOCAL_CODE"]}</LOCAL_CODE>" +
                        "<IP_PRF>${map["IP_PRF"]}</IP_PRF>" +
                        "<OUT_PRF>${map["OUT_PRF"]}</OUT_PRF>" +
                        "<IN_PRF>${map["IN_PRF"]}</IN_PRF>" +
                        "<AUTO_RECV>${map["AUTO_RECV"]}</AUTO_RECV>" +
                        "<MUST_DIV>${map["MUST_DIV"]}</MUST_DIV>" +
                        "<DIS_BEEP>${map["DIS_BEEP"]}</DIS_BEEP>" +
                        "<RST_LINE>${map["RST_LINE"]}</RST_LINE>" +
                        "<DIVERR_RECV>${map["DIVERR_RECV"]}</DIVERR_RECV>" +
                        "<DIS_SEND_VOICE>${map["DIS_SEND_VOICE"]}</DIS_SEND_VOICE>" +
                        "<DIS_WELCOME>${map["DIS_WELCOME"]}</DIS_WELCOME>" +
                        "<SEND_PRIORITY>${map["SEND_PRIORITY"]}</SEND_PRIORITY>" +
                        "<MRECV_CODE>${map["MRECV_CODE"]}</MRECV_CODE>" +
                        "<LINE_NUM>${map["LINE_NUM"]}</LINE_NUM>"
            connect.sendData(cmd)

            return connect.receiveData()
        }
    }

    /**
     * Uses the same record loop as getFaxQueue, but asks for "query history" filtered by user,
     * date range and type, all passed through unchanged. OK without AMOUNT throws
     * NullPointerException.
     */
    suspend fun getFaxHistory(
        device: Device,
        port: Int,
        queryUser: String,
        queryBegin: String,
        queryEnd: String,
        queryType: String
    ): ArrayList<CFaxItem> {
        val faxList = ArrayList<CFaxItem>()
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            val getHistoryCmd =
                "<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>query history</TASK_ID_LIST><QY_USER>$queryUser</QY_USER><QY_DTBGN>$queryBegin</QY_DTBGN><QY_DTEND>$queryEnd</QY_DTEND><QY_TYPE>$queryType</QY_TYPE>"
            Logger.d("getHistoryCmd:$getHistoryCmd")
            connect.sendData(getHistoryCmd)
            val recvData = connect.receiveData()
            Logger.d("data:$recvData")
            if ("OK" == recvData.subValue("FEEDBACK")) {
                val recvByteArray = recvData.subValue("AMOUNT")?.toInt()
                for (i in 0 until recvByteArray!!) {
                    connect.sendData("R")
                    val recvReceiveByteArray = connect.receiveByteArray()
                    val cFaxItem = recvReceiveByteArray.toCFaxItem()
                    faxList.add(cFaxItem)
                }
            }
            return faxList
        }
    }

    /**
     * Only the FEEDBACK value PAUSE_OK counts as success; any other reply returns false rather
     * than throwing.
     */
    suspend fun stopSendFax(
        device: Device,
        port: Int,
        taskId: Int
    ): Boolean {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            val cmd = "<ACTION>SEND_FAX_PAUSE</ACTION><TASKID>$taskId</TASKID>"
            connect.sendData(cmd)
            val data = connect.receiveData()
            Logger.d("PAUSE:$data")
            return "PAUSE_OK" == data.subValue("FEEDBACK")
        }
    }

    /**
     * retryTime is sent as RETRY_CNT, and success requires FEEDBACK RETRY_OK.
     */
    suspend fun retrySendFax(
        device: Device,
        port: Int,
        taskId: Int,
        retryTime: Int
    ): Boolean {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            val cmd = "<ACTION>SEND_FAX_RETRY</ACTION><TASKID>$taskId</TASKID><RETRY_CNT>$retryTime</RETRY_CNT>"
            connect.sendData(cmd)
            val data = connect.receiveData()
            Logger.d("RETRY_OK:$data")
            return "RETRY_OK" == data.subValue("FEEDBACK")
        }
    }

    // 从服务器删除此传真；8001 已删除，8002 未删除，8003 失败
    suspend fun deleteFaxPermanently(
        device: Device,
        port: Int,
        taskId: Int
    ): Int {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            val cmd = "<ACTION>DELETE_FAX</ACTION><TASKID>$taskId</TASKID><DELETE>true</DELETE><REMOVE>true</REMOVE>"
            connect.sendData(cmd)
            val data = connect.receiveData()
            Logger.d("deleteFax:$data")
            // FEEDBACK OK means the request was handled, and REMOVE then decides the result.
            // parseBoolean gives false for null or anything but "true" in any case, so a missing
            // REMOVE yields REMOVE_FAX_NO_PERMISSION.
            return if ("OK" == data.subValue("FEEDBACK")) {
                if (java.lang.Boolean.parseBoolean(data.subValue("REMOVE"))) {
                    return ConstantValue.REMOVE_FAX_SUCCESS
                } else {
                    return ConstantValue.REMOVE_FAX_NO_PERMISSION
                }
            } else {
                ConstantValue.REMOVE_FAX_FAILED
            }
        }
    }

    /**
     * Returns a cold flow: uploadFaxFlow runs only when collected and gets this service to make
     * its socket calls. Any exception from it is handled by emitUploadFaxFailure(fax) instead of
     * reaching the collector.
     */
    suspend fun uploadFax(
        device: Device,
        port: Int,
        cFaxItem: CFaxItem,
        fax: Fax,
        tiffPath: String
    ): Flow<UploadFaxUiState<Fax>> {
        return flow {
            uploadFaxFlow(
                fax,
                cFaxItem,
                tiffPath,
                this@SocketService,
                device,
                port
            )
        }
            .catch { emitUploadFaxFailure(fax) }
    }

    // 将传真分发给用户列表
    suspend fun distributeFax(
        device: Device,
        port: Int,
        taskId: Int,
        userList: String
    ): String {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // TASKID is sent twice with the same value, and userList goes into RECV_LIST as one
            // string.
            connect.sendData("<ACTION>DISTRIBUTE_FAX</ACTION><TASKID>${taskId}</TASKID><TASKID>${taskId}</TASKID><RECV_LIST>${userList}</RECV_LIST>")
            return connect.receiveData()
        }
    }

    suspend fun modifyFaxStatus(
        device: Device, port: Int,
        taskId: Int, status: String, remark: String
    ): Boolean {
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw Exception("FAILED TO CONNECT")
        } else {
            // status and remark are sent as text, and the method returns true only for FEEDBACK
            // OK.
            val cmd = "<ACTION>MODIFY_FAX</ACTION><TASKID>${taskId}</TASKID><STATUS>${status}</STATUS><REMARK>${remark}</REMARK>"
            connect.sendData(cmd)
            val data = connect.receiveData()
            Logger.d("ModifyFax:$data")
            return "OK" == data.subValue("FEEDBACK")
        }
    }

    @Throws(IOException::class)
    suspend fun getFaxStatus(
        device: Device, port: Int,
        fax: FaxesWithDeviceAndContact
    ): CFaxItem? {
        // Asks for a single task's status. On OK one record is fetched with "R" and decoded;
        // otherwise the result is null, while a failed login still throws.
        val pair = login(device, port)
        val connect = pair.isSuccess
        if (connect == null) {
            throw java.lang.Exception("FAILED TO CONNECT")
        } else {
            val cmd = "<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>${fax.taskId}</TASK_ID_LIST>"
            connect.sendData(cmd)
            val data = connect.receiveData()
            if ("OK" == data.subValue("FEEDBACK")) {
                connect.sendData("R")
                val buffData = connect.receiveByteArray()
                return buffData.toCFaxItem()
            }
            return null
        }
    }

    @Throws(IOException::class)
    suspend fun voiceListen(
        device: Device,
        port: Int,
        udpPort: Int
    ): SocketBaseKt? {
        // Passes the device, TCP port and UDP port straight to loginToVoiceListen and returns its
        // result.
        return loginToVoiceListen(device, port, udpPort)
    }
}
