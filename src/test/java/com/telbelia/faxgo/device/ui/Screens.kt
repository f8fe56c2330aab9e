package com.telbelia.faxgo.device.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.database.entity.Device
import org.robolectric.RuntimeEnvironment

/** The intent a device screen is opened with: the device as "DEVICE" (and its row id as "ID"). */
fun deviceIntent(cls: Class<*>, device: Device): Intent =
    Intent(RuntimeEnvironment.getApplication(), cls).putExtra("ID", device.id).putExtra("DEVICE", device)

/** Lets time pass until the top window shows the text (at most ms). */
fun Host.waitFor(text: String, ms: Long = 6000): Boolean {
    var passed = 0L
    while (passed < ms) {
        if (texts().any { it.contains(text) }) return true
        waitMs(100); passed += 100
    }
    return texts().any { it.contains(text) }
}

/** Types into the text field of the input dialog on top and confirms it. */
fun Host.answer(text: String) {
    fun field(v: View): EditText? = if (v is EditText) v else (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
    field(topWindow())!!.setText(text)
    tap("button1")
}

/** The signed-in user made a cloud account by email, as a cloud login leaves it, known to the cloud stand-in. */
fun cloudUser(standIn: standin.StandIn, email: String = "ann@example.com") {
    val accounts = standIn.dataDir().resolve("cloud/accounts.properties")
    java.nio.file.Files.createDirectories(accounts.parent)
    java.nio.file.Files.writeString(accounts, "password.$email=x\n")
    com.telbelia.faxgo.MyApplication.CURRENT_USER.apply { cloudAccount = true; phone = ""; this.email = email }
}
