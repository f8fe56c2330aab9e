/*
 * Drives the contacts screens through one shared Host: adding, editing, searching, grouping,
 * picking recipients for a new fax and deleting contacts, plus how the list handles a nameless
 * contact and a duplicate number. Screen changes and list updates only land after some simulated
 * time, so most steps are followed by until, which polls the top screen and its texts. The private
 * helpers find views by resource entry name in the top window's tree when several views share an
 * id or a view has no text to tap.
 */
package com.telbelia.faxgo.contacts

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.Host
import com.telbelia.faxgo.ui.activity.NewFaxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {
    private val host = Host()

    @Test
    fun contactsAreAddedEditedFoundGroupedPickedAndDeleted() {
        Fixture.signIn()
        val app = RuntimeEnvironment.getApplication()
        host.start(Intent(app, ContactActivity::class.java))
        addContact("张伟", "111", "112")
        addContact("Anna", "221", "222")
        // listed by the pinyin letter of the name, A before Z
        assertTrue(host.texts().containsAll(listOf("A", "Anna", "221,222", "Z", "张伟", "111,112")))

        // edit: rename and give the second number a category of one's own
        host.tap("张伟")
        until(ContactDetailsActivity::class.java) { host.texts().contains("112") }
        host.tap("ib_modify")
        until(ModifyContactActivity::class.java) { host.texts().contains("112") }
        host.type("et_name", "张伟强")
        (all(host.topWindow(), "tv_description")[1]).performClick(); host.settle()
        host.tap("自定义")
        host.tap("OK")
        // The first EditText in the top window is the one in the dialog that asks for the
        // category's name.
        editTexts(host.topWindow()).first().setText("Office"); host.tap("OK")
        assertTrue(host.texts().contains("Office"))
        host.tap("bt_commit")
        until(ContactDetailsActivity::class.java) { host.texts().contains("张伟强") }
        host.back()

        // found by search (pinyin prefix, number) and by its letter
        host.type("filter_edit", "zhang")
        until(ContactActivity::class.java) { host.texts().contains("张伟强") && !host.texts().contains("Anna") }
        host.type("filter_edit", "22")
        until(ContactActivity::class.java) { !host.texts().contains("张伟强") && host.texts().contains("Anna") }
        host.type("filter_edit", "")
        touchLetter(27) // Z
        assertEquals("Z", (host.find("dialog") as TextView).text.toString())

        // a group of 张伟强, then Anna imported through the picker (state 12)
        host.tap("image_multi_select")
        (all(row("张伟强"), "checkBox")[0] as CheckBox).performClick()
        host.tap("action_create_group")
        editTexts(host.topWindow()).first().setText("Team"); host.tap("OK")
        until(GroupDetailsActivity::class.java) { host.texts().contains("Team") && host.texts().contains("112") }
        host.tap("btn_importMember")
        until(ContactActivity::class.java) { host.texts().contains("Anna") }
        (all(row("Anna"), "checkBox")[0] as CheckBox).performClick()
        host.tap("bt_commit")
        until(GroupDetailsActivity::class.java) { host.texts().contains("221") }
        host.back()
        until(ContactActivity::class.java) { host.texts().contains("Team (4)") }

        // recipients of a new fax (state 14 returns FAX_NUMBER_LIST)
        host.start(Intent(app, NewFaxActivity::class.java))
        host.tap("ib_directories")
        until(ContactActivity::class.java) { host.texts().containsAll(listOf("Select Recipients", "Anna")) }
        (all(row("Anna"), "checkBox")[0] as CheckBox).performClick()
        host.tap("bt_commit")
        until(NewFaxActivity::class.java) { host.texts().containsAll(listOf("221", "222")) }
        host.back()

        // send from a contact's number, then delete the contact
        host.tap("Anna")
        until(ContactDetailsActivity::class.java) { host.texts().contains("222") }
        host.tap("ib_sendFax")
        until(NewFaxActivity::class.java) { host.texts().contains("221") }
        host.back()
        host.tap("btn_delete")
        // Cancel must leave the contact in place. Only the second delete, confirmed with OK,
        // removes it.
        host.tap("Cancel")
        until(ContactDetailsActivity::class.java) { host.texts().contains("222") }
        host.tap("btn_delete")
        host.tap("OK")
        until(ContactActivity::class.java) { !host.texts().contains("Anna") && host.texts().contains("张伟强") }
    }

    @Test
    fun aNamelessContactIsFiledUnderHashAndAKnownNumberIsRefused() {
        Fixture.signIn("bob")
        host.start(Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java))
        addContact("", "333")
        assertTrue(host.texts().containsAll(listOf("#", "333")))
        host.tap("ib_addContacts")
        host.type("et_name", "Bob")
        host.type("et_number", "333")
        host.tap("bt_commit")
        // The form stays open and shows the refusal, because 333 already belongs to the nameless
        // contact.
        until(ModifyContactActivity::class.java) { host.texts().any { it.startsWith("A contact with this number already exists") } }
    }

    /**
     * The first number goes into the field already on the form. Each further number first taps
     * addFaxNumbers to add a row, which is the i-th shown et_number. Once the contact is saved,
     * the list shows the numbers joined by commas, such as 111,112, and until waits for that text.
     */
    private fun addContact(name: String, vararg numbers: String) {
        host.tap("ib_addContacts")
        host.type("et_name", name)
        for ((i, n) in numbers.withIndex()) {
            if (i > 0) host.tap("addFaxNumbers")
            (all(host.topWindow(), "et_number")[i] as EditText).apply { requestFocus(); setText(n) }
            host.settle()
        }
        host.tap("bt_commit")
        until(ContactActivity::class.java) { host.texts().contains(numbers.joinToString(",")) }
    }

    /**
     * Polls up to 100 times with 50 ms of simulated time between tries, about five seconds in all.
     * On failure it reports the top screen and its texts, so a stuck step can be read from the
     * message.
     */
    private fun until(screen: Class<*>, ok: () -> Boolean) {
        for (i in 0 until 100) {
            if (host.top()?.javaClass == screen && ok()) return
            host.waitMs(50)
        }
        throw AssertionError("not reached on " + host.describeTop() + ": " + host.texts())
    }

    /**
     * Sends only a down event, at the centre of one of 29 equal bands of the bar. With a height of
     * 580, index 27 gives y = 580 × 27.5 / 29 = 550.
     */
    private fun touchLetter(index: Int) {
        val bar = host.find("sidrbar")!!
        val y = bar.height * (index + 0.5f) / 29f
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        host.settle()
    }

    /**
     * Climbs from the view showing the name up to the enclosing list row, whose checkbox can then
     * be picked. Views without an id are skipped before their entry name is asked for.
     */
    private fun row(name: String): View {
        var v: View = host.find(name)!!
        while (v.id <= 0 || v.resources.getResourceEntryName(v.id) != "layout_item_root") v = v.parent as View
        return v
    }

    /**
     * Collects shown views with this entry name in depth-first layout order, so index 1 is the
     * second match on screen. Hidden views and their children are skipped, and runCatching covers
     * ids that are not resources.
     */
    private fun all(v: View?, id: String, out: MutableList<View> = mutableListOf()): MutableList<View> {
        if (v == null || !v.isShown) return out
        if (v.id > 0 && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == id) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), id, out)
        return out
    }

    /**
     * Unlike all, this also collects EditTexts that are not shown.
     */
    private fun editTexts(v: View?, out: MutableList<EditText> = mutableListOf()): MutableList<EditText> {
        if (v is EditText) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) editTexts(v.getChildAt(i), out)
        return out
    }
}
