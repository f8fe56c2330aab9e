/*
 * Shows the app's help screen: a version line, policy texts with clickable links, and contact
 * rows. initViews wires four click targets to this activity, and onClick dispatches on the view id
 * to a dialer, an email app, the store listing or the feedback screen. The phone row appears only
 * when LocaleHelper reports the language as "zh". Email and store intents are checked with
 * resolveActivity first, and a short toast is shown when no app can handle them.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.common.utils.ToastUtil
import com.telbelia.faxgo.databinding.ActivityHelpBinding
import com.telbelia.faxgo.feedback.FeedbackActivity
import com.telbelia.faxgo.helper.LocaleHelper

class HelpActivity : BaseActivity<ActivityHelpBinding>(), View.OnClickListener {

    override fun getViewBinding(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun initViews() {
        initToolbar(binding.toolbar)

        binding.textVersionCode.text = resources.getString(R.string.text_faxgo_trade_market) + "  " + version

        binding.layoutTechSupportPhone.setOnClickListener(this)
        binding.layoutTechSupportEmail.setOnClickListener(this)
        binding.textGrade.setOnClickListener(this)
        binding.textQuestionFeedback.setOnClickListener(this)

        // Without LinkMovementMethod, links inside these texts would be displayed but would not
        // respond to taps.
        binding.textPrivacyProtectionGuideline.movementMethod = LinkMovementMethod.getInstance()
        binding.textUserAgreement.movementMethod = LinkMovementMethod.getInstance()

        // The comparison is exact, so only the string "zh" shows the row. GONE also removes the
        // row's space from the layout.
        if ("zh" == LocaleHelper.getLanguage(this)) {
            binding.layoutTechSupportPhone.visibility = View.VISIBLE
        } else {
            binding.layoutTechSupportPhone.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_tech_support_phone -> {
                // The number is read from the displayed text. ACTION_DIAL only opens the dialer
                // with the number filled in, so no call permission is needed.
                val uri = Uri.parse("tel:" + binding.textTechSupportPhone.text.toString())
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            }

            R.id.layout_tech_support_email -> {
                val uri = Uri.parse("mailto:" + binding.textTechSupportEmail.text.toString())
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    ToastUtil.showShort(
                        this@HelpActivity,
                        resources.getString(R.string.tips_not_install_email)
                    )
                }
            }

            R.id.text_grade -> {
                val uri: Uri = Uri.parse("market://details?id=" + packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    ToastUtil.showShort(
                        this@HelpActivity,
                        resources.getString(R.string.tips_not_install_maker)
                    )
                }
            }

            R.id.text_question_feedback -> {
                startIntent(FeedbackActivity::class.java)
            }
        }
    }

}
