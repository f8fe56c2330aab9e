/*
 * Shows a device's server details: versions, caller ID type, user licences, trial expiry, modem
 * firmware, line status and storage. The Device from the intent goes to VersionStatusViewModel,
 * whose serverInformation drives loadService's loading, success and error views. The first success
 * starts the view model's polling loop, whose results redraw the same fields through setUpUI
 * without changing the loading state. Retry from the error view and the refresh icon both ask the
 * view model to fetch again.
 */
package com.telbelia.faxgo.device.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BaseActivity
import com.telbelia.faxgo.callback.loadsir.ErrorCallback
import com.telbelia.faxgo.callback.loadsir.LoadingCallback
import com.telbelia.faxgo.databinding.ActivityVersionStatusBinding
import com.telbelia.faxgo.extension.subValue
import com.orhanobut.logger.Logger

class VersionStatusActivity : BaseActivity<ActivityVersionStatusBinding>(), View.OnClickListener {
    private val viewModel by lazy { ViewModelProvider(this)[VersionStatusViewModel::class.java] }

    override fun initViews() {
        initToolbar(binding.toolbar)
        // Retry from the error view re-emits the current device so that the one-shot fetch runs
        // again.
        initLoadingView(binding.loadScrollView) {
            viewModel.retryGetServerInformation()
        }
        binding.imageRefresh.setOnClickListener(this)

        // Setting _device is what starts the first fetch, because serverInformation is a switchMap
        // over it. With no extras, nothing is fetched and startTimer is never reached.
        intent.extras?.let {
            viewModel._device.value = it.getParcelable("DEVICE")
        }

        viewModel.serverInformation.observe(this) {
            if (it.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            }

            it.isSuccess?.let { result ->
                setUpUI(result)
                loadService.showSuccess()
                // The view model guards startTimer, so later successes after a refresh do not
                // start more loops.
                viewModel.startTimer()
            }

            if (it.isError != null) {
                loadService.showCallback(ErrorCallback::class.java)
            }
        }

        // Only successful polls update the text. Loading and error results from the loop are
        // ignored, so the screen keeps the last good data.
        viewModel.loopVersionStatusLiveData.observe(this){
            it.isSuccess?.let { result ->
                setUpUI(result)
                loadService.showSuccess()
            }
        }
    }

    private fun setUpUI(result: String) {
        Logger.d("GET_SVR_INFO:$result")
        val hardwareVersion = result.subValue("HWVER")
        binding.textHardwareVersion.text = hardwareVersion
        val biosVersion = result.subValue("BIOSVER")
        binding.textBiosVersion.text = biosVersion
        val osVersion = result.subValue("OSVER")
        binding.textOsVersion.text = osVersion
        val softwareVersion = result.subValue("SWVER")
        binding.textSoftwareVersion.text = softwareVersion
        val callerID = result.subValue("CID_TYPE")
        val callerIDBuilder = StringBuilder()
        // CID_TYPE is a space-separated list of KEY:VALUE tokens, and each token must contain a
        // colon or list[1] throws. LINE1 is labelled 1 and any other key 2, so LINE1:A LINE2:B
        // becomes line label, 1:, tab, A, then line label, 2:, tab, B, with nothing between the
        // two lines.
        val callerIDList = callerID.split(" ")
        callerIDList.forEach {
            val list = it.split(":")
            val key = list[0]
            val value = list[1]
            callerIDBuilder.append(resources.getString(R.string.text_line))
                .append(if (key == "LINE1") "1:" else "2:").append("\t").append(value)
        }
        binding.textCallerId.text = callerIDBuilder.toString()

        val userLic = result.subValue("USER_LIC")
        binding.textUserLic.text = String.format(resources.getString(R.string.text_svr_users_lic),userLic)

        val expiringDate = result.subValue("TRIAL")
        // TRIAL is read as eight characters: year, then month, then day. The two listed values
        // show the unlimited text instead of a date.
        val realExpiringDate = if (expiringDate == "29991231" || expiringDate == "30001231") {
            resources.getString(R.string.text_unlimited)
        } else {
            val year = expiringDate.substring(0, 4)
            val month = expiringDate.substring(4, 6)
            val day = expiringDate.substring(6, 8)
            val expiringDate1 = resources.getString(R.string.text_expiring_date)
            String.format(expiringDate1, year, month, day)
        }
        binding.textTrial.text = realExpiringDate

        val firmware = result.subValue("MDM_VER")
        val firmwareBuilder = StringBuilder()
        val firmwareList = firmware.split(" ")
        firmwareList.forEach {
            val list = it.split(":")
            val key = list[0]
            val value = list[1]
            // Unlike caller ID, the firmware value follows the label directly, and a tab comes
            // after each line.
            firmwareBuilder.append(resources.getString(R.string.text_line))
                .append(if (key == "LINE1") "1:" else "2:").append(value).append("\t")
        }
        binding.textFirmware.text = firmwareBuilder.toString()

        val lineStatus = result.subValue("LINE_STAT")
        val lineStatusBuilder = StringBuilder()
        val lineStatusList = lineStatus.split(" ")
        lineStatusList.forEach {
            val list = it.split(":")
            val key = list[0]
            val value = list[1]
            val line = resources.getString(R.string.text_line)
            val lineName = if (key == "LINE1") "1:" else "2:"
            // Any state not listed, including an empty one, is shown as disconnected.
            val lineValue = when (value) {
                "PICKUP" -> resources.getString(R.string.text_off_hook)
                "SENDING" -> resources.getString(R.string.text_sending)
                "IDLE" -> resources.getString(R.string.text_idle)
                "RECVING" -> resources.getString(R.string.text_receiving)
                "RINGING" -> resources.getString(R.string.text_ringing)
                else -> resources.getString(R.string.text_disconnect)
            }
            lineStatusBuilder.append(line).append(lineName).append(lineValue).append("\t")
        }
        binding.textLineStatus.text = lineStatusBuilder.toString()

        val totalStorage = result.subValue("SPACE_ALL")
        val availableStorage = result.subValue("SPACE_FREE")
        val storage = resources.getString(R.string.text_total_storage)
        val availableStorage1 = resources.getString(R.string.text_available_storage)
        binding.textTotalStorage.text = String.format(storage, totalStorage)
        binding.textAvailableStorage.text = String.format(availableStorage1, availableStorage)
    }

    override fun onClick(v: View?) {
        // This takes the same path as the error view's retry, so serverInformation shows loading
        // again before the new result.
        if (v?.id == R.id.image_refresh) {
            viewModel.retryGetServerInformation()
        }
    }

    override fun getViewBinding() = ActivityVersionStatusBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_version_status
}
