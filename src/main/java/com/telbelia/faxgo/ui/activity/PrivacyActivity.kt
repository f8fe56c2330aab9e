/*
 * Shows a web page in a WebView under a toolbar, taking the address and heading from the launching
 * intent's "URL" and "TITLE" extras. The WebViewClient shows the progress bar when a page starts
 * loading and hides it when loading finishes. The WebChromeClient fills the same bar with the load
 * percentage in between.
 */
package com.telbelia.faxgo.ui.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar

import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {

    override fun initViews() {
        // The !! throws if the layout has no view with the id toolbar.
        initToolbar(findViewById<Toolbar>(R.id.toolbar)!!)
        val intent = intent
        val bundle = intent.extras
        // With no extras the heading and the WebView stay empty.
        if (bundle != null) {
            val url = bundle.getString("URL")
            val title = bundle.getString("TITLE")
            binding.textSetting.setText(title)
            // With no URL the heading is still set but nothing is loaded.
            if (url !== null) {
                with(binding.webView) {
                    loadUrl(url)
                    webViewClient = mWebViewClient
                    webChromeClient = mWebChromeClient
                    // LOAD_NO_CACHE makes each load come from the network rather than the WebView
                    // cache.
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                }
            }
        }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.progress.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            binding.progress.visibility = View.GONE
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.progress.progress = newProgress
        }
    }

    override fun getViewBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }
}
