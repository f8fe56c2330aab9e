/*
 * Opens the transmission report for a fax whose two pages were both sent, passed in the FAX extra.
 * It checks that the report image has a drawable, then saves the report to the album and checks
 * that the resulting toast ends with report.png.
 */
package com.telbelia.faxgo.ui.activity

import android.content.Intent
import android.widget.ImageView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TransReportActivityTest {

    @Test
    fun theReportOfASentFaxShowsAndIsSaved() {
        Fixture.signIn("rita")
        val app = RuntimeEnvironment.getApplication()
        val fax = FaxesWithDeviceAndContact(status = 1, phone = "5551001", receiver = "Bob", pageTotal = 2, pageSended = 2,
            sendTime = "2024-01-02 10:00:00", deviceName = "admin")
        val host = Host()
        host.start(Intent(app, TransReportActivity::class.java).putExtra("FAX", fax))
        host.waitMs(2000)
        assertNotNull(host.top()!!.findViewById<ImageView>(R.id.image_trans_report).drawable)
        host.tap("action_more")
        host.tap(app.getString(R.string.action_save_to_album))
        host.waitMs(1000)
        // ShadowToast holds the latest toast Robolectric recorded, so this reads the message that
        // the save left, which ends in the saved file's name.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("report.png"))
    }
}
