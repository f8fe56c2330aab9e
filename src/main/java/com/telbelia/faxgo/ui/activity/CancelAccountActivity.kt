/*
 * Hosts the two account-cancellation steps as fragments stacked in one container, showing the
 * first and hiding the second until switchFragment swaps them. initViews looks each fragment up by
 * its class-name tag, so instances that the FragmentManager restored are reused instead of
 * duplicated. It builds the add transaction only when the two are not both attached already.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.databinding.ActivityCancelAccountBinding
import com.telbelia.faxgo.ui.fragment.CancelAccountOneFragment
import com.telbelia.faxgo.ui.fragment.CancelAccountSecondFragment

class CancelAccountActivity : BaseActivity<ActivityCancelAccountBinding>() {

    private lateinit var cancelAccountOneFragment: CancelAccountOneFragment

    private lateinit var cancelAccountSecondFragment: CancelAccountSecondFragment

    override fun getViewBinding(): ActivityCancelAccountBinding {
        return ActivityCancelAccountBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancel_account
    }

    override fun initViews() {
        initToolbar(binding.toolbar)

        cancelAccountOneFragment = supportFragmentManager.findFragmentByTag(CancelAccountOneFragment::class.java.name) as? CancelAccountOneFragment
            ?: CancelAccountOneFragment.getInstance()
        cancelAccountSecondFragment = supportFragmentManager.findFragmentByTag(CancelAccountSecondFragment::class.java.name) as? CancelAccountSecondFragment
            ?: CancelAccountSecondFragment.getInstance()
        // When both are attached, the FragmentManager has restored them with their own visibility,
        // so adding them again and resetting show/hide is skipped.
        if (cancelAccountOneFragment.isAdded && cancelAccountSecondFragment.isAdded) return

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content, cancelAccountOneFragment, cancelAccountOneFragment.javaClass.name)
        transaction.add(R.id.content, cancelAccountSecondFragment, cancelAccountSecondFragment.javaClass.name)

        transaction.show(cancelAccountOneFragment)
        transaction.hide(cancelAccountSecondFragment)

        transaction.commit()
    }

    /**
     * Step one is hidden rather than removed, so its view and state remain. Calling this before
     * initViews throws, because both fields are lateinit.
     */
    fun switchFragment() {
        supportFragmentManager.beginTransaction()
            .hide(cancelAccountOneFragment)
            .show(cancelAccountSecondFragment)
            .commit()
    }
}
