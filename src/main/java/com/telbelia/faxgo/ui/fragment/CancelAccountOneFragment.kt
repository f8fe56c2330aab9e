/*
 * Shows the first screen of the account-cancel flow and hands control back to its host activity.
 * When the continue button is clicked, it calls switchFragment on the CancelAccountActivity
 * captured in onAttach.
 */
package com.telbelia.faxgo.ui.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseFragment
import com.telbelia.faxgo.databinding.FragmentCancelAccountOneBinding
import com.telbelia.faxgo.ui.activity.CancelAccountActivity

class CancelAccountOneFragment : BaseFragment<FragmentCancelAccountOneBinding>(),
    View.OnClickListener {

    /**
     * Set in onAttach and null before then, so a click that arrives earlier does nothing because
     * of the ?. call.
     */
    private var activity: CancelAccountActivity? = null

    override fun getBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCancelAccountOneBinding {
        return FragmentCancelAccountOneBinding.inflate(inflater, viewGroup, attachToParent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cancel_account_one
    }

    override fun initViews() {
        binding.actionContinueCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the continue button's id is handled; any other id or a null view is ignored.
        when (v?.id) {
            R.id.action_continue_cancel -> activity?.switchFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is attached to any host other than
        // CancelAccountActivity.
        activity = context as CancelAccountActivity
    }

    companion object {
        /**
         * Each call returns a new fragment with no arguments set.
         */
        fun getInstance(): CancelAccountOneFragment {
            return CancelAccountOneFragment()
        }
    }

}
