/*
 * Drives the account-cancellation screen in two steps: it first requests a verification code, then
 * submits the cancellation. Each step's progress is exposed as LiveData states. On creation it
 * loads the bundled country list and preselects the dialing code and list position for the device
 * locale. Callers should set loginType, and countryCode if the user picks another country, before
 * making either request, because both read them.
 */
package com.telbelia.faxgo.ui.fragment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.Repository
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.bean.Country
import com.telbelia.faxgo.common.utils.LocalJsonResolutionUtil
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.ui.LoginUiState
import com.telbelia.faxgo.model.DataBean
import kotlinx.coroutines.launch

class CancelAccountViewModel(application: Application) : BaseViewModel(application) {
    val user = MyApplication.CURRENT_USER
    private val accountData = MutableLiveData<String>()
    private val verifyCodeData = MutableLiveData<LoginUiState<DataBean>>()
    private val cancelAccountData = MutableLiveData<LoginUiState<String>>()
    var loginType = ""
    var locale = "CN"
    var countryCode: Int = 86
    var countries: List<Country> = ArrayList()
    var scrollPosition = 0

    init {
        locale = LocaleHelper.getLanguageCountry(MyApplication.sContext)
        countries =
            LocalJsonResolutionUtil.JsonCountryToArray(
                LocalJsonResolutionUtil.getJson(
                    MyApplication.sContext,
                    "country_code.json"
                )
            )
        // Preselect the country matching the current locale
        for ((index, country) in countries.withIndex()) {
            // The loop does not stop at the first match, so if several entries share a locale the
            // last one wins. With no match, countryCode stays 86 and scrollPosition stays 0.
            if (locale == country.locale) {
                countryCode = country.code
                scrollPosition = index
            }
        }
    }

    fun getAccount(): LiveData<String> {
        return accountData
    }

    fun getGetVerifyCode(): LiveData<LoginUiState<DataBean>> {
        return verifyCodeData
    }

    fun getCancelAccount(): LiveData<LoginUiState<String>> {
        return cancelAccountData
    }

    fun getVerifyCode(input: String) {
        viewModelScope.launch {
            // Phone numbers outside CN are prefixed with the country code
            val temp = if(loginType == "number"){
                // For example, locale "US", countryCode 1 and input "5551234" give "15551234",
                // while locale "CN" sends the input unchanged; email input is never prefixed.
                if(locale == "CN"){
                    input
                }else{
                    "$countryCode$input"
                }
            }else{
                input
            }
            val params = HashMap<String, String>()
            params["type"] = loginType
            params["country"] = locale
            params["countryCode"] = countryCode.toString()
            // Any loginType other than "number", including the empty default, sends the value
            // under the email key.
            if("number" == loginType){
                params["number"] = temp
            }else {
                params["email"] = temp
            }
            // Every emitted state is posted, not only the last one. postValue can merge values
            // posted before the main thread reads them, so an observer may miss intermediate
            // states.
            Repository.getInstance(getApplication()).getVerifyCode(params)
                .collect { state: LoginUiState<DataBean> ->
                    verifyCodeData.postValue(state)
                }
        }
    }
    fun cancelAccount(account: String,code:String) {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            params["type"] = loginType
            params["code"] = code
            if("number" == loginType){
                params["number"] = account
            }else {
                params["email"] = account
            }
            // Unlike the verification request, the account is sent exactly as given, with no
            // country-code prefix and no country fields. It goes with the user read when this
            // ViewModel was created.
            Repository.getInstance(getApplication()).cancelAccount(user,params).collect { state: LoginUiState<String> ->
                cancelAccountData.postValue(state)
            }
        }
    }
}
