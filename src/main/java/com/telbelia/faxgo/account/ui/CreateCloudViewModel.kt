/*
 * Builds request parameter maps for asking for a verification code and for checking one. Each map
 * is pushed into a private trigger LiveData, and switchMap turns every new map into a fresh
 * repository call whose result states the UI observes. The init block loads the country list from
 * a bundled JSON asset and reads the device's language-country. It then picks the matching entry's
 * dialing code and list index. loginType, locale and countryCode are read when each request is
 * built, so callers must set them first.
 */
package com.telbelia.faxgo.account.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.Repository
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.bean.Country
import com.telbelia.faxgo.common.utils.LocalJsonResolutionUtil
import com.telbelia.faxgo.helper.LocaleHelper
import com.telbelia.faxgo.login.ui.LoginUiState
import com.telbelia.faxgo.model.DataBean
import com.orhanobut.logger.Logger

class CreateCloudViewModel(application: Application) : BaseViewModel(application) {

    /**
     * "number" puts the input under the "number" key; any other value sends it under "email".
     */
    var loginType: String = "number" // 默认是手机号码凭证
    var countries: List<Country> = ArrayList<Country>()
    var locale: String = "CN"
    /**
     * Kept only when no country in the list matches locale; otherwise init overwrites it.
     */
    var countryCode: Int = 86
    var actionType: MutableLiveData<String> = MutableLiveData()

    // 滚动选中国家的集合下标
    var scrollPosition = 0

    private val getVerifyCodeLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * switchMap drops the previous request's LiveData when a new map arrives, so observers see
     * only the latest request's states; nothing runs until a map is set and this is observed.
     */
    val codeLiveData: LiveData<LoginUiState<DataBean>> =
        Transformations.switchMap(getVerifyCodeLiveData) { params ->
            Repository.getInstance(getApplication()).getVerifyCode(params).asLiveData()
        }

    /**
     * The map always carries type, country and countryCode, plus the input under one key. Example:
     * loginType "email", locale "CN", countryCode 86 gives {type=email, country=CN,
     * countryCode=86, email=input}.
     */
    fun getVerifyCode(phoneOrEmail: String) {
        val paramsMap: HashMap<String, String> = HashMap<String, String>()
        paramsMap.put("type", loginType)
        paramsMap.put("country", locale)
        paramsMap.put("countryCode", countryCode.toString())
        if ("number" == loginType) {
            paramsMap.put("number", phoneOrEmail)
        } else {
            paramsMap.put("email", phoneOrEmail)
        }
        Logger.d(
            "type:" + loginType + " , country:" + locale + " , countryCode:" + countryCode +
                    " , input:" + phoneOrEmail
        )
        // setValue must run on the main thread; the new map starts a new repository call through
        // codeLiveData.
        getVerifyCodeLiveData.value = paramsMap
    }


    private val registLiveData: MutableLiveData<HashMap<String, String>> =
        MutableLiveData<HashMap<String, String>>()
    val verifyCode: LiveData<LoginUiState<DataBean>> =
        Transformations.switchMap(registLiveData) { params ->
            Repository.getInstance(getApplication()).verifyCode(params).asLiveData()
        }

    /**
     * Unlike getVerifyCode, this map carries no country or countryCode, only type, code and the
     * number or email.
     */
    fun verifyCode(phoneOrEmail: String, smsCode: String) {
        val paramsMap: HashMap<String, String> = HashMap<String, String>()
        paramsMap.put("type", loginType)
        paramsMap.put("code", smsCode)
        if ("number" == loginType) {
            paramsMap.put("number", phoneOrEmail)
        } else {
            paramsMap.put("email", phoneOrEmail)
        }
        Logger.d(
            "loginType is " + loginType + ". value is " + phoneOrEmail + " "
        )
        registLiveData.value = paramsMap
    }

    init {
        loginType = "number"
        countries = LocalJsonResolutionUtil.JsonCountryToArray(
            LocalJsonResolutionUtil.getJson(
                MyApplication.sContext,
                "country_code.json"
            )
        )
        locale = LocaleHelper.getLanguageCountry(MyApplication.sContext)
        // The loop never breaks, so if several entries share the locale the last one sets both
        // countryCode and scrollPosition; with no match they stay 86 and 0.
        var index = 0
        for (country in countries) {
            if (locale == country.locale) {
                countryCode = country.code
                scrollPosition = index
            }
            index ++
        }
    }
}
