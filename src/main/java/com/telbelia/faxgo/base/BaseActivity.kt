/*
 * Base for the app's activities: onCreate registers the screen with ActivityCollector, inflates
 * the subclass's binding through getViewBinding, makes its root the content view and then calls
 * initViews, so a subclass can use binding from initViews on. One loading dialog is built on first
 * use and reused after that, and onDestroy closes it and unregisters the screen. The swipe-back
 * helper is created ahead of super.onCreate and is driven through the BGASwipeBackHelper.Delegate
 * callbacks. loadService exists only after a subclass calls initLoadingView.
 */
package com.telbelia.faxgo.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.telbelia.faxgo.BuildConfig

/**
 * Every screen: inflates its binding, sets it as the content and calls initViews. Holds the
 * loading dialog, the LoadSir state view and the swipe-back delegate.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), BGASwipeBackHelper.Delegate {

    /**
     * Set in onCreate before initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * Assigned only by initLoadingView; a screen that never calls it must not read it.
     */
    lateinit var loadService: LoadService<*>
    lateinit var mContext: Context
    /** The app's version name, shown by the login and help screens. */
    val version: String get() = BuildConfig.VERSION_NAME
    /**
     * Set once in onCreate, before super.onCreate, and read by onSwipeBackLayoutExecuted.
     */
    private var swipeBackHelper: BGASwipeBackHelper? = null
    /**
     * Built by the first showLoadingDialog and kept for reuse; loadingText is the label inside it.
     */
    private var loadingDialog: AlertDialog? = null
    private var loadingText: TextView? = null

    protected abstract fun getViewBinding(): VB

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        swipeBackHelper = BGASwipeBackHelper(this, this)
        super.onCreate(savedInstanceState)
        // Tracked so that a screen can close others (ActivityCollector.finishActivityByActivityName).
        com.telbelia.faxgo.common.ActivityCollector.addActivity(this, javaClass)
        // The binding is inflated before setContentView and initViews, which both depend on it.
        binding = getViewBinding()
        setContentView(binding.root)
        initViews()
    }

    fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow acts like the back key.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /** Shows the LoadSir state views in place of target (a View or an Activity). */
    fun initLoadingView(target: Any, onReload: (View) -> Unit) {
        loadService = LoadSir.getDefault().register(target) { onReload(it) }
    }

    fun showLoadingDialog(message: String) {
        // A finishing activity gets no dialog, so no window is shown for a screen that is going
        // away.
        if (isFinishing) return
        // Example: showLoadingDialog("Sending") then showLoadingDialog("Done") builds one dialog
        // and only changes its label; the second call skips show because the dialog is already
        // showing.
        val dialog = loadingDialog ?: run {
            // Padding values are raw pixels, not dp.
            val text = TextView(this).apply { setPadding(32, 0, 0, 0) }
            val content = LinearLayout(this).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(48, 48, 48, 48)
                addView(ProgressBar(this@BaseActivity))
                addView(text)
            }
            loadingText = text
            // Not cancelable: back and outside taps leave it open, so it stays until
            // dismissLoadingDialog runs.
            AlertDialog.Builder(this).setView(content).setCancelable(false).create()
                .also { loadingDialog = it }
        }
        loadingText?.text = message
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun startIntent(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    fun startActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, cls)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    override fun onDestroy() {
        // Closing the dialog first keeps its window from outliving the activity.
        dismissLoadingDialog()
        com.telbelia.faxgo.common.ActivityCollector.removeActivity(javaClass)
        super.onDestroy()
    }

    /**
     * Every subclass allows swipe-back unless it overrides this.
     */
    override fun isSupportSwipeBack(): Boolean = true

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {}

    override fun onSwipeBackLayoutCancel() {}

    /**
     * A completed swipe is handed to the helper's swipeBackward.
     */
    override fun onSwipeBackLayoutExecuted() {
        swipeBackHelper?.swipeBackward()
    }
}
