/*
 * initViews wires the buttons and listeners, decodes the log file once into text, and calls show
 * with an empty query. Each edit of the search box calls show again. show rebuilds the escaped
 * HTML with the matches marked and reloads the WebView. When a load finishes, onPageFinished runs
 * findAllAsync with the current query, so the WebView's own find results exist for the next and
 * previous buttons to step through.
 */
package com.telbelia.faxgo.device.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.databinding.ActivityFaxLogDetailBinding
import java.io.File
import java.nio.charset.Charset

/**
 * Shows one downloaded device log (extra "FAX_LOG_FILE_PATH", a GBK text file as SocketService
 * writes it) in a WebView. The search box marks every match in the page; the up/down buttons move
 * between them with find-in-page.
 */
class FaxLogDetailActivity : BaseActivity<ActivityFaxLogDetailBinding>(), View.OnClickListener {

    /**
     * Holds the decoded log. show rebuilds the whole page from it on every keystroke.
     */
    private var text = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_fax_log_detail
    }

    override fun getViewBinding(): ActivityFaxLogDetailBinding {
        return ActivityFaxLogDetailBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initToolbar(binding.toolbar)
        binding.actionSearchNext.setOnClickListener(this)
        binding.actionSearchPre.setOnClickListener(this)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar is hidden once loading reports 100 and shown again for any later load.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Runs after every load, including each reload triggered by show, so find-in-page
                // always searches the freshly loaded page.
                view.findAllAsync(binding.editSearchText.text.toString())
            }
        }
        binding.editSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = show(s?.toString() ?: "")
        })
        // Log files are named "CFXLOG_<date>.txt"; the toolbar shows the date.
        val file = File(intent.extras?.getString("FAX_LOG_FILE_PATH") ?: return)
        // A file named "CFXLOG_x.txt" shows "x". A name without the prefix is shown unchanged.
        binding.textFaxLogDate.text = file.nameWithoutExtension.removePrefix("CFXLOG_")
        // A missing file gives an empty page instead of an exception.
        text = if (file.exists()) file.readText(Charset.forName("GBK")) else ""
        show("")
    }

    /** Loads the log with each case-insensitive match of the search text marked. */
    private fun show(search: String) {
        // With an empty query the page is simply the HTML-escaped log.
        var page = TextUtils.htmlEncode(text)
        val word = Regex.escape(search)
        // The alternation splits the text into pieces that are either a match (group 1) or a
        // maximal run that does not start a match. Every character lands in exactly one piece, so
        // the whole log is re-emitted escaped, with only the matches wrapped. For text "a<b>A" and
        // search "a", the pieces are "a", "<b>" and "A", giving
        // "<mark>a</mark>&lt;b&gt;<mark>A</mark>". Regex.escape makes a query like "." match only
        // a literal dot.
        if (search.isNotEmpty()) page = Regex("($word)|(?:(?!$word)[\\s\\S])+", RegexOption.IGNORE_CASE).replace(text) { if (it.groups[1] != null) "<mark>${TextUtils.htmlEncode(it.value)}</mark>" else TextUtils.htmlEncode(it.value) }
        // The pre element keeps the log's line breaks and spacing.
        binding.webView.loadDataWithBaseURL(null, "<pre>$page</pre>", "text/html", "UTF-8", null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // true searches forward, false backward, through the matches found by findAllAsync.
            R.id.action_search_next -> binding.webView.findNext(true)
            R.id.action_search_pre -> binding.webView.findNext(false)
        }
    }
}
