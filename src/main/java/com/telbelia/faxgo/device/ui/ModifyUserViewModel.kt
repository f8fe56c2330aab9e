/*
 * Holds the form state for adding or modifying one user on a device, and sends that user's changes
 * or deletion to the device. The screen fills the LiveData fields, permission bits, list indexes
 * and passwords. It then calls modifyUser or deleteUser, which post a request map to
 * userInfoLiveData. A switchMap turns each posted map into a modifyUserInfo flow from the
 * repository, exposed as _userInfoResult. Loading an existing user is separate: getUserInfo_2
 * collects into userInfo. deviceLiveData and usernameLiveData must be set before these calls,
 * because they are read with !!.
 */
package com.telbelia.faxgo.device.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.constant.NetworkConstant
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.device.bean.DeviceUiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ModifyUserViewModel(application: Application) : AndroidViewModel(application) {

    // 添加用户或修改用户
    val editModeLiveData = MutableLiveData<String>()
    // 用户名
    val usernameLiveData = MutableLiveData<String>()
    // 设备
    val deviceLiveData = MutableLiveData<Device>()

    // 账号权限：管理员、任务调度、发传真、收传真、传真转邮件、远程访问
    var permissionAdmin = 0
    /**
     * Each permission field should hold 0 or its own bit value, since modifyUser merges them with
     * a bitwise OR.
     */
    var permissionDistributor = 0
    var permissionSend = 0
    var permissionReceive = 0
    var permissionRemote = 0
    var permissionFax2email = 0

    // 转发传真
    val fordConditionList = ArrayList<String>().apply {
        // The list order defines the index used in modifyUser: 0 is never, 1 is when the user is
        // offline, 2 is always.
        add(application.resources.getString(R.string.action_never))
        add(application.resources.getString(R.string.action_when_user_offline))
        add(application.resources.getString(R.string.action_always))
    }
    val fordConditionIndexLiveData = MutableLiveData<Int>()
    // SMTP服务器
    val smtpSettingList = ArrayList<String>().apply {
        // Index 0 is the public server and index 1 the private one, matching the smtp checks in
        // modifyUser.
        add(application.resources.getString(R.string.text_public_smtp))
        add(application.resources.getString(R.string.text_private_smtp))
    }
    val smtpSettingIndexLiveData = MutableLiveData<Int>()
    // 账号密码
    var userPwd:String = ""
    // STMP 登录密码
    var smtpPwd:String = ""

    fun modifyUser(map: HashMap<String, String>) {
        // The caller's map is filled in place and then posted itself, and this throws if the edit
        // mode was never set.
        map["ACTION"] = editModeLiveData.value!!
        var userPwdEncode:String = ""
        // An empty password is sent as an empty string, not as the hash of an empty string.
        if(!TextUtils.isEmpty(userPwd)){
            userPwdEncode = ConvertUtil.cal128MD5(userPwd)
        }
        map["USER_PWD"] = userPwdEncode
        val forward = fordConditionIndexLiveData.value
        val smtp = smtpSettingIndexLiveData.value
        // The option works out to forward + 4 × smtp, so forward 1 with smtp 1 gives "5". A null
        // or out-of-range index leaves it at "0".
        var emailOpt = "0"
        if (forward == 0 && smtp == 0) {
            // 公共 never
            emailOpt = "0"
        } else if (forward == 1 && smtp == 0) {
            // 公共 when user offline
            emailOpt = "1"
        } else if (forward == 2 && smtp == 0) {
            // 公共 always
            emailOpt = "2"
        } else if (forward == 0 && smtp == 1) {
            // 私有 never
            emailOpt = "4"
        } else if (forward == 1 && smtp == 1) {
            // 私有 when user offline
            emailOpt = "5"
        } else if (forward == 2 && smtp == 1) {
            // 私有 always
            emailOpt = "6"
        }
        map["EMAIL_OPT"] = emailOpt
        map["SMTP_PWD"] = smtpPwd

        var permission = permissionAdmin or permissionDistributor or permissionSend or permissionReceive or permissionRemote or permissionFax2email
        map["PERMISSION"] = permission.toString()
        // Setting the value on the main thread makes the switchMap start a new modifyUserInfo
        // request and drop the old one.
        userInfoLiveData.value = map
    }

    /** Deletes the edited user; the result arrives like a save's. */
    fun deleteUser() {
        // This goes through the same switchMap, so its result also arrives on _userInfoResult.
        userInfoLiveData.value = hashMapOf("ACTION" to "DELETE_USER", "USERNAME" to usernameLiveData.value!!)
    }

    /*
     * 获取用户信息
     */
    private val _getUserInfo = MutableLiveData<DeviceUiState<String>>()
    val userInfo: LiveData<DeviceUiState<String>>
        get() = _getUserInfo

    fun getUserInfo_2() {
        // Each call starts its own collection, and every emitted state replaces the userInfo
        // value.
        viewModelScope.launch {
            DeviceManageRepository.getInstance(getApplication())
                .getDeviceUserInfo(deviceLiveData.value!!, NetworkConstant.NET_PORT_COMMAND, usernameLiveData.value!!)
                .collectLatest {
                    _getUserInfo.value = it
                }
        }
    }

    /*
     * 修改用户
     */
    private val userInfoLiveData = MutableLiveData<HashMap<String, String>>()

    /**
     * 定义结果LiveData
     * 当 userInfoLiveData 变化时通过 switchMap 转换，触发结果liveData的更新
     */
    val _userInfoResult:LiveData<DeviceUiState<String>> = userInfoLiveData.switchMap{ uid ->
        DeviceManageRepository.getInstance(getApplication()).modifyUserInfo(
            deviceLiveData.value!!,
            NetworkConstant.NET_PORT_COMMAND,
            uid,
        ).asLiveData()
    }

}
