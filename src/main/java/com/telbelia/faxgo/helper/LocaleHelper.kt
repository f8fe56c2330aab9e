package com.telbelia.faxgo.helper

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * The app's language: stored as a language and a country code, applied to each context the app
 * attaches. An empty stored language follows the system.
 */
object LocaleHelper {

    private const val PREFS = "locale"
    private const val LANGUAGE = "language"
    private const val COUNTRY = "country"

    @JvmStatic
    fun getLanguage(context: Context): String =
        prefs(context).getString(LANGUAGE, null).takeUnless { it.isNullOrEmpty() } ?: Locale.getDefault().language

    @JvmStatic
    fun getLanguageCountry(context: Context): String =
        prefs(context).getString(COUNTRY, null) ?: Locale.getDefault().country

    @JvmStatic
    fun onAttach(context: Context, country: String, language: String): Context =
        setLocale(context, country, language)

    /** Stores the choice and applies it to the application's resources. */
    @JvmStatic
    fun setApplicationLocale(context: Context, country: String, language: String) {
        prefs(context).edit().putString(LANGUAGE, language).putString(COUNTRY, country).apply()
        val appContext = context.applicationContext ?: context
        val resources = appContext.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale(language, country))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** Returns a context whose resources use the given locale. */
    @JvmStatic
    fun setLocale(context: Context, country: String, language: String): Context {
        val locale = Locale(language, country)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
