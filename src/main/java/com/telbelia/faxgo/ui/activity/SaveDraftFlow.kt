/*
 * Saves the chosen recipients and pages as a draft. saveDraftSource copies each page image to a
 * numbered PNG under draftParentPath, then writes the Gson JSON of the Draft to draftPath through
 * FileIOUtils.writeFileWithAESFromBytesByStream. saveDraftFlow adds a starting state, runs that
 * work on the IO dispatcher, turns thrown errors into an error state, and stores each state in the
 * save-result LiveData.
 */
package com.telbelia.faxgo.ui.activity

import android.graphics.BitmapFactory
import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.common.utils.FileIOUtils
import com.telbelia.faxgo.common.utils.ImageUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.faxcover.Draft
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

internal fun NewFaxViewModel.saveDraftSource(
    faxNumberContactList: List<FaxNumberContact>,
    faxPageList: List<FaxPage>,
): Flow<NewFaxUiState<Boolean>> {
    return flow {
        val draft = Draft()
        val recipientList = mutableListOf<Draft.Recipient>()
        val pageList = mutableListOf<String>()

        for (faxNumberContact in faxNumberContactList) {
            // A null belonger is stored as an empty string.
            recipientList.add(Draft.Recipient(faxNumberContact.number, faxNumberContact.belonger ?: ""))
        }
        draft.recipients = recipientList

        // Pages are stored as 1.png, 2.png, ... in the draft folder
        for ((index, fp) in faxPageList.withIndex()) {
            val bitmap = BitmapFactory.decodeFile(fp.binaryPath)
            // The index starts at zero, so the third page (index 2) is saved as 3.png under
            // draftParentPath.
            val p = draftParentPath + File.separator + (index + 1) + ".png"
            ImageUtil.savePNG(bitmap, p, false)
            pageList.add(p)
        }
        draft.faxPages = pageList
        val json = Gson().toJson(draft)
        val result = FileIOUtils.writeFileWithAESFromBytesByStream(File(draftPath), json.toByteArray(Charsets.UTF_8))
        // This is emitted once, after every page and the JSON have been written, and it carries
        // the write result.
        emit(NewFaxUiState(false, result))
    }
}

internal suspend fun NewFaxViewModel.saveDraftFlow(
    faxNumberContactList: List<FaxNumberContact>,
    faxPageList: List<FaxPage>,
) {
    // onStart sits before flowOn, so its state is emitted from IO. catch sits after flowOn, so it
    // also handles a failed decode or write inside the body. collectLatest sets LiveData.value,
    // which must happen on the main thread, so this must be called from a main-thread coroutine.
    saveDraftSource(faxNumberContactList, faxPageList)
        .onStart { emit(NewFaxUiState(true)) }
        .flowOn(Dispatchers.IO)
        .catch { e: Throwable ->
            emit(NewFaxUiState(false, errorMessage = e.message))
        }
        .collectLatest { result ->
            _saveDraftResultLiveData.value = result
        }
}
