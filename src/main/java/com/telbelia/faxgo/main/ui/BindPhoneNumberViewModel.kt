/*
 * Backs a screen that binds a phone number or email to the current user. On creation it loads
 * countries from a bundled JSON asset and picks the one whose locale matches the device's
 * language-country. getVerifyCode requests a code for the entered contact, and completeUserInfo
 * then submits that code with the stored profile. Each call collects a repository flow and posts
 * every emitted state to its own LiveData.
 */
package com.telbelia.faxgo.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.Repository
import com.telbelia.faxgo.bean.Country
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.common.utils.LocalJsonResolutionUtil
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.ui.LoginUiState
import com.telbelia.faxgo.model.DataBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.HashMap

class BindPhoneNumberViewModel(application: Application) : AndroidViewModel(application) {
    var loginType: String = "number"
    var countries = listOf<Country>()
    var locale: String = "CN"
    var countryCode = MutableLiveData<Int>()
    /**
     * This is read once when the view model is built, so a later reassignment of CURRENT_USER is
     * not seen here.
     */
    private val mUser = MyApplication.CURRENT_USER
    private val _getVerifyCodeLiveData = MutableLiveData<LoginUiState<DataBean>>()
    val getVerifyCodeLiveData: LiveData<LoginUiState<DataBean>> get() = _getVerifyCodeLiveData
    private val _completeUserLiveData = MutableLiveData<LoginUiState<User>>()
    val completeUserLiveData: LiveData<LoginUiState<User>> get() = _completeUserLiveData

    /**
     * This is the index in countries of the preselected entry, and it stays 0 if no locale
     * matches.
     */
    var scrollPosition: Int = 0

    init {
        loginType = "number"
        val countryCodeJson = LocalJsonResolutionUtil.getJson(MyApplication.sContext, "country_code.json")
        countries = LocalJsonResolutionUtil.JsonCountryToArray(countryCodeJson)
        val type = LocaleHelper.getLanguageCountry(MyApplication.sContext)
        locale = type
        // The loop never breaks, so if several countries share the locale, the last one sets
        // countryCode and scrollPosition.
        for ((index, item) in countries.withIndex()) {
            if (locale == item.locale){
                countryCode.value = item.code
                scrollPosition = index
            }
        }
    }

    fun getVerifyCode( phoneOrEmail: String) {
        val map: HashMap<String, String> = HashMap()
        map["type"] = this.loginType
        map["country"] = this.locale
        // If init matched no country, the value is null and this stores the text "null".
        map["countryCode"] = countryCode.value.toString()
        // Any loginType other than "number" is sent as an email.
        if ("number" == loginType) {
            map["number"] = phoneOrEmail
        } else {
            map["email"] = phoneOrEmail
        }

        viewModelScope.launch {
            Repository.getInstance(getApplication()).getVerifyCode(map).collectLatest {
                _getVerifyCodeLiveData.postValue(it)
            }
        }
    }

    /**
     * 完成用户信息配置接口
     */
    fun completeUserInfo(phoneOrEmail: String, smsCode: String) {
        viewModelScope.launch {
            // accountMap carries the code for verification and map carries the profile fields, and
            // the contact goes into both.
            val accountMap: HashMap<String, String> = HashMap()
            val map = HashMap<String, String>()
            accountMap["type"] = this@BindPhoneNumberViewModel.loginType
            accountMap["code"] = smsCode
            if ("number" == loginType) {
                accountMap["number"] = phoneOrEmail
                map["number"] = phoneOrEmail
            } else {
                accountMap["email"] = phoneOrEmail
                map["email"] = phoneOrEmail
            }
            map["type"] = loginType
            // This cast throws if the stored username is null.
            map["nickname"] = mUser.username as String
            map["password"] = AESUtil.decryptAES(mUser.password)
            Repository.getInstance(getApplication())
                .verifyAndCompleteUserInfo(mUser, accountMap,map).collectLatest {
                    _completeUserLiveData.postValue(it)
                }
        }
    }

}
