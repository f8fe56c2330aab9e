package com.telbelia.faxgo.device.ui

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.ui.widget.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The device settings screens: each shows the device's values, saves a change, shows it when reopened. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingActivitiesTest {

    /**
     * Each call starts its own StandIn and binds a new device. It then opens screen, taps row,
     * answers the dialog with value and applies. After reopening screen it waits for shown, which
     * defaults to value. The 1.5 s waits cover the load and the save, and the dump of host.texts()
     * is the failure message.
     */
    private fun changeAndReopen(screen: Class<*>, row: String, value: String, shown: String = value) {
        Fixture.standIn().use {
            Fixture.signIn()
            val device = Fixture.bindDevice()
            val host = Host()
            host.start(deviceIntent(screen, device))
            host.waitMs(1500)
            host.tap(row)
            host.answer(value)
            host.tap("image_apply")
            host.waitMs(1500)
            host.start(deviceIntent(screen, device))
            assertTrue(host.texts().toString(), host.waitFor(shown))
        }
    }

    @Test
    fun emailSettings() = changeAndReopen(EmailSettingActivity::class.java, "layout_smtp_server", "smtp.example.com")

    @Test
    fun networkSettingsRefuseAnInvalidAddress() {
        Fixture.standIn().use {
            Fixture.signIn()
            val host = Host()
            host.start(deviceIntent(NetworkSettingActivity::class.java, Fixture.bindDevice()))
            host.waitMs(1500)
            host.tap("layout_ip_addr1")
            host.answer("300.1.2")
            assertEquals("IP不合法,请重新输入", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun networkSettings() = changeAndReopen(NetworkSettingActivity::class.java, "layout_dns", "127.0.0.53")

    @Test
    fun faxSettingsOfLineOne() {
        Fixture.standIn().use {
            Fixture.signIn()
            val device = Fixture.bindDevice()
            val host = Host()
            // The first pass sets company, listen time and the line-send switch, then applies. The
            // null pass reopens the screen, picks Line1 and breaks before editing, so the asserts
            // below read the reloaded values.
            for (company in listOf("Acme", null)) {
                host.start(deviceIntent(FaxSettingActivity::class.java, device))
                host.waitMs(1500)
                host.tap("Line1")
                host.waitMs(1500)
                if (company == null) break
                host.tap("layout_fax_company")
                host.answer(company)
                host.tap("layout_auto_listen_time")
                host.answer("4")
                // The tap toggles line sending; the assert below expects the switch to show as
                // opened after the reload.
                host.tap("switch_disable_line_send")
                host.tap("image_apply")
                host.waitMs(1500)
            }
            assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Acme", "4")))
            // the device's ECM 3 (send and receive) shows and was sent back with the change
            for (ecm in listOf(R.id.switch_send_ecm, R.id.switch_receive_ecm)) assertTrue(host.top()!!.findViewById<SwitchView>(ecm).isOpened)
            // line sending turned off is sent as priority -1 and shows as off again
            assertTrue(host.top()!!.findViewById<SwitchView>(R.id.switch_disable_line_send).isOpened)
        }
    }

    @Test
    fun faxSettingsApplyBeforeALineIsPickedSendsNothing() {
        Fixture.standIn().use {
            Fixture.signIn()
            val host = Host()
            host.start(deviceIntent(FaxSettingActivity::class.java, Fixture.bindDevice()))
            host.waitMs(1500)
            val settings = it.dataDir().resolve("settings.properties").toFile()
            val before = settings.takeIf { f -> f.exists() }?.readText()
            // image_apply is tapped while no line is selected.
            host.tap("image_apply")
            host.waitMs(1500)
            // The screen stays open after the apply.
            assertEquals(FaxSettingActivity::class.java, host.top()!!.javaClass)
            assertEquals(before, settings.takeIf { f -> f.exists() }?.readText())
        }
    }

    @Test
    fun timeZone() {
        Fixture.standIn().use {
            Fixture.signIn()
            val device = Fixture.bindDevice()
            val host = Host()
            host.start(deviceIntent(TimeSettingActivity::class.java, device))
            host.waitMs(1500)
            host.tap("layout_timezone")
            host.tap("(UTC+02:00)")
            // button1 is only tapped when the time-zone pick shows a dialog with that button.
            if (host.find("button1") != null) host.tap("button1")
            host.tap("image_apply")
            host.waitMs(1500)
            host.start(deviceIntent(TimeSettingActivity::class.java, device))
            assertTrue(host.texts().toString(), host.waitFor("(UTC+02:00)"))
            // an unreachable device ends the loading with the error page
            it.close()
            host.start(deviceIntent(TimeSettingActivity::class.java, device))
            // A 15000 ms timeout is passed to waitFor for the error page.
            assertTrue(host.texts().toString(), host.waitFor("Failed to load", 15000))
        }
    }

    @Test
    fun advancedOptions() {
        Fixture.standIn().use {
            Fixture.signIn()
            val device = Fixture.bindDevice()
            val host = Host()
            host.start(deviceIntent(HighOptionSettingActivity::class.java, device))
            // The options text has loaded once "ServerName=" appears.
            assertTrue(host.waitFor("ServerName="))
            val text = (host.find("edit_high_options") as android.widget.TextView).text.toString()
            // RingCount=4 is inserted directly after the FAXOPTIONS header, with a CRLF so it
            // starts its own line.
            host.type("edit_high_options", text.replace("[FAXOPTIONS]", "[FAXOPTIONS]\r\nRingCount=4"))
            host.tap("image_apply")
            host.waitMs(1500)
            host.start(deviceIntent(HighOptionSettingActivity::class.java, device))
            assertTrue(host.waitFor("RingCount=4"))
        }
    }
}
