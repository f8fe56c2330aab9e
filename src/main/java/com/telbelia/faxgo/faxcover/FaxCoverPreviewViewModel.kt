/*
 * Holds the fax cover preview state and renders the cover as a bitmap. Templates are read once
 * from the bundled fax_cover.json. Each newly published recipient list passes through two
 * switchMaps: the first picks the checked contact, and the second fills every template's
 * contentValue from that contact, faxCover and totalPages before Text2BitmapUtil draws them.
 * faxCover and totalPages are read at render time, so they need to be set before the list is
 * published.
 */
package com.telbelia.faxgo.faxcover

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.telbelia.faxgo.bean.FaxCover
import com.telbelia.faxgo.bean.FaxCoverTemplate
import com.telbelia.faxgo.common.utils.LocalJsonResolutionUtil
import com.telbelia.faxgo.common.utils.Text2BitmapUtil
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.contacts.dao.FaxNumberContact

class FaxCoverPreviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reused across renders; every template's contentValue is overwritten before each drawing.
     */
    private var faxCoverTemplates: ArrayList<FaxCoverTemplate> = ArrayList()
    var faxCover: FaxCover? = null
    var recipientListLiveData: MutableLiveData<ArrayList<FaxNumberContact>> = MutableLiveData()
    var totalPages: Int = 0
    val selectedRecipientLiveData: LiveData<FaxNumberContact>
    val createImageLiveData: LiveData<Bitmap?>

    init {
        val json: String = LocalJsonResolutionUtil.getJson(application, "fax_cover.json")
        faxCoverTemplates =
            LocalJsonResolutionUtil.JsonFaxCoverToArray(json)
        // Falls back to an empty contact when the list is missing or nothing is checked
        selectedRecipientLiveData = Transformations.switchMap(recipientListLiveData) {
            liveData {
                emit(it?.firstOrNull {
                    it.check
                } ?: FaxNumberContact())
            }
        }
        // The liveData builder emits on every selection, so reassigning the list redraws even when
        // the same contact stays checked.
        createImageLiveData = Transformations.switchMap(selectedRecipientLiveData) {
            liveData {
                emit(createFaxCoverImage(it))
            }
        }
    }

    fun setRecipient(list: ArrayList<FaxNumberContact>?) {
        // The if covers only the next line, so a null or empty list is still published and yields
        // an empty contact. Only the first contact gets marked; a later contact that is already
        // checked does not take precedence, because firstOrNull stops at index 0.
        if (list?.isNotEmpty() == true)
        list[0].check = true
        recipientListLiveData.value = list
    }

    private fun createFaxCoverImage(faxNumberContact: FaxNumberContact): Bitmap? {
        // Without cover data nothing is drawn, and the activity's observer ignores the null.
        faxCover ?: return null
        // Each value is chosen by contentName. A missing or empty date becomes today, and a
        // missing or empty page count becomes totalPages (e.g. "3"). Checkbox options become the
        // text "true" or "false", and unknown names get "".
        faxCoverTemplates.forEach { faxCoverTemplate ->
            faxCoverTemplate.contentValue = when (faxCoverTemplate.contentName) {
                "To" -> faxNumberContact.belonger
                "Fax" -> {
                    // Two templates share the name 'Fax'; the tag picks the recipient's number
                    // over the sender's fax.
                    if ("TAG_FAX_COVER_RECIPIENT_FAX" == faxCoverTemplate.tag) {
                        faxNumberContact.number
                    } else {
                        faxCover?.senderFax?:""
                    }
                }
                "From" -> faxCover?.from?:""
                "Phone" -> faxCover?.phone?:""
                "Company" -> faxCover?.company?:""
                "Date" -> faxCover?.date?.takeIf { it.isNotEmpty() } ?: TimeUtils.getToday()
                "Email" -> faxCover?.email?:""
                "Address" -> faxCover?.address?:""
                "Pages" -> faxCover?.totalPage?.takeIf { it.isNotEmpty() } ?: totalPages.toString()
                "Subject" -> faxCover?.subject?:""
                "CC" -> faxCover?.cc?:""
                "For Review" -> faxCover?.forReview.toString()
                "Please Comment" -> faxCover?.pleaseComment.toString()
                "Please Reply" -> faxCover?.pleaseReply.toString()
                "Urgent" -> faxCover?.urgent.toString()
                "Comments" -> faxCover?.comment?:""
                "Please Recycle" -> faxCover?.pleaseRecycle.toString()
                else -> ""
            }
        }
        return Text2BitmapUtil.ListToBitmap(getApplication(), faxCoverTemplates)
    }
}
