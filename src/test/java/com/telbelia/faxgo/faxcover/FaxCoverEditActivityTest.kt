package com.telbelia.faxgo.faxcover

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.R
import com.telbelia.faxgo.adapter.FaxThumbnailAdapter
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FaxCoverEditActivityTest {

    /**
     * Fails the test with a cast exception if the preview holds no bitmap drawable.
     */
    private fun shown(host: Host) = ((host.find("photoView") as ImageView).drawable as BitmapDrawable).bitmap

    private fun sender(host: Host) = (host.find("edit_sender") as EditText).text.toString()

    @Test
    fun coverComesBackToTheNewFaxIsPreviewedPerRecipientAndItsSenderIsRemembered() {
        Fixture.signIn("cara")
        val host = Host()
        host.start(Intent(RuntimeEnvironment.getApplication(), NewFaxActivity::class.java))
        host.type("et_faxNumber", "5551001")
        host.tap("text_addRecipients")
        // Both recipient rows use the et_faxNumber id, so the second row is reached through the
        // RecyclerView's child at index 1.
        host.top()!!.findViewById<RecyclerView>(R.id.lv_addressee_info).getChildAt(1)
            .findViewById<EditText>(R.id.et_faxNumber).setText("5551002")
        host.tap("layout_cover_page")
        host.type("edit_sender", "Alice")
        host.tap("action_finish")
        host.waitMs(2000)
        val pages = host.top()!!.findViewById<RecyclerView>(R.id.recyclerview).adapter as FaxThumbnailAdapter
        // The cover comes back from the editor as the first page of the fax.
        assertTrue(pages.data[0].isFaxCover)

        host.tap("iv_faxinfo_grid")
        host.waitMs(500)
        // The preview is labelled with the first recipient's number in angle brackets.
        assertTrue(host.texts().contains("<5551001>"))
        val first = shown(host)
        host.tap("text_receiver")
        host.tap("5551002")
        host.waitMs(500)
        assertTrue(host.texts().contains("<5551002>"))
        // assertNotSame compares bitmap objects, not pixels: switching recipient must produce a
        // new bitmap.
        assertNotSame(first, shown(host))

        host.tap("text_edit")
        assertEquals("Alice", sender(host))
        // Clearing the field first means Alice can only come back from the remembered sender list.
        host.type("edit_sender", "")
        host.tap("image_sender")
        host.tap("Alice")
        assertEquals("Alice", sender(host))
    }
}
