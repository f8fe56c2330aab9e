/*
 * For each recipient contact, turns the selected pages into one multipage TIFF and a .fax file,
 * and stores them as a FaxFile row and a pending Fax. Inside each contact's pass, each page
 * becomes a temporary single-page TIFF, and these are merged in page order. A progress state is
 * emitted after each contact's TIFF is saved. The Fax rows are inserted together at the end so
 * their ids can be written back before the final SendFaxResult is emitted with the send settings.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage
import com.telbelia.faxgo.bean.FaxStruct
import com.telbelia.faxgo.bean.SendFaxResult
import com.telbelia.faxgo.common.constant.FaxStatusConstant
import com.telbelia.faxgo.common.utils.DocumentUtils
import com.telbelia.faxgo.common.utils.FileUtil
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxFile
import com.telbelia.faxgo.extension.toInt
import com.telbelia.faxgo.extension.toSystemHour
import com.telbelia.faxgo.extension.toSystemTime
import com.telbelia.faxgo.ui.activity.bean.CFaxItem
import com.orhanobut.logger.Logger

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

import org.garravex.tiffbitmapfactory.TiffSaver

suspend fun FlowCollector<NewFaxUiState<*>>.transformTiffFlow(
    viewModel: NewFaxViewModel,
    faxCList: List<FaxNumberContact>,
    pageSelected: List<FaxPage>,
    device: Device
) {
    val listFax = mutableListOf<Fax>()
    val pathList = mutableListOf<String>()
    for (contact in faxCList) {
        val listTempPath = mutableListOf<String>()
        val listTempPath2 = mutableListOf<String>()
        for ((index, page) in pageSelected.withIndex()) {
            // The cover page's binaryPath is replaced by an image built for this contact, and the
            // change stays on the shared page object.
            if (page.isFaxCover) {
                page.binaryPath =
                    viewModel.createFaxCoverImage(page.binaryPath, contact)
            }
            val imagePath = page.binaryPath
            // This list keeps the source image paths, which later go into the FaxFile row.
            listTempPath.add(imagePath)

            // Each page is converted to a single-page TIFF named after its source image and its place.
            val tempPath =
                viewModel.mImageFolder + File.separator + FileUtil.getFileNameNoEx(
                    imagePath
                ) + "_$index.temp"
            DocumentUtils.generateSingleTIFF(imagePath, tempPath)
            listTempPath2.add(tempPath)
        }
        val pathTiff = viewModel.mTiffFolder + File.separator + FileUtil.createFileName(".tiff")
        // The temp TIFFs are merged in the order the pages were selected.
        TiffSaver.multipage2Save(pathTiff, listTempPath2)
        Logger.d("path:$pathTiff")
        // This state is emitted once per contact, before that contact's database rows are written.
        emit(NewFaxUiState<Any>(false, null, null, 1))


        // The .fax file takes the TIFF's base name, so a TIFF named abc.tiff gives
        // mFaxPathFolder/abc.fax.
        val pathFax = viewModel.mFaxPathFolder + File.separator + File(pathTiff).nameWithoutExtension + ".fax"
        val faxBinStruct = FaxStruct(pathFax).apply {
            // ArrayList copies the page list, so the struct does not hold pageSelected itself.
            faxPages = ArrayList(pageSelected)
            tiffPath = pathTiff
        }
        faxBinStruct.saveFax(pathFax)
        pathList.add(pathFax)

        val idFile = FaxFile().apply {
            filePath = pathFax
            // The source image paths are joined with semicolons rather than the temp TIFF paths.
            fileContent = listTempPath.joinToString(";")
            totalPage = pageSelected.size
        }.run {
            viewModel.faxFileRepository.insertFaxFile(this)
        }
        val scItem = Fax().apply {
            faxFileId = idFile.toInt()
            pageTotal = pageSelected.size
            time = TimeUtils.getToday()
            sendTime = TimeUtils.getToday()
            status = FaxStatusConstant.SEND_FAX_UPLOADING
            phone = contact.number
            receiver = contact.belonger
            // The !! throws if the device has no userId, so the flow stops before any Fax row is
            // inserted.
            userId = device.userId!!.toInt()
            deviceId = device.id.toInt()
            serverId = device.productID
            sender = device.deviceName
        }
        listFax.add(scItem)
    }
    // All Fax rows go in one call, and the returned ids are matched back to listFax by position.
    val idsFax = viewModel.faxRepository.insertFax(listFax)
    idsFax.forEachIndexed { index, l ->
        listFax[index].id = l
    }

    // One set of send settings, taken from sendFaxConfig, goes with every Fax in the result.
    val cFaxItem = CFaxItem().apply {
        priority = viewModel.sendFaxConfig.priority
        faxQuality = viewModel.sendFaxConfig.quality
        dialTotal = viewModel.sendFaxConfig.maxDialogTotal
        dialRetryTime = viewModel.sendFaxConfig.dialogRetryTime
        disableDialPrefix = viewModel.sendFaxConfig.disableDialPrefix.toInt()
        disableSvrHeader = viewModel.sendFaxConfig.disableSvrHeader.toInt()
        status = 5

        // Each time goes through TimeUtils.getUTCTimeStr first and then through toSystemTime.
        dateTime = TimeUtils.getUTCTimeStr(TimeUtils.getToday()).toSystemTime()
        dateTimePlan = TimeUtils.getUTCTimeStr(viewModel.sendFaxConfig.timeStartSend).toSystemTime()
        dateTimeStop = TimeUtils.getUTCTimeStr(viewModel.sendFaxConfig.timeEndSend).toSystemTime()
        timeLimitStart = viewModel.sendFaxConfig.limitStartSendTime.toSystemHour()
        timeLimitEnd = viewModel.sendFaxConfig.limitEndSendTime.toSystemHour()
    }
    val result = SendFaxResult(cFaxItem,listFax,faxCList)
    // The success state carries the settings, the Fax rows with their new ids and the original
    // contacts.
    emit(NewFaxUiState(success = result))
}
