/*
 * Feeds album pages, each passed through the view model's disposeBinPath, into a LiveData scope.
 */
package com.telbelia.faxgo.ui.activity

import androidx.lifecycle.LiveDataScope
import com.telbelia.faxgo.bean.FaxPage

class AddToGridFromAlbumEmitter(private val list: List<FaxPage>, private val model: NewFaxViewModel) {

    suspend operator fun invoke(emit: LiveDataScope<FaxPage>) {
        // Pages with a null or empty srcPath are skipped, and the rest keep their input order.
        list.filter { !it.srcPath.isNullOrEmpty() }
            .map { model.disposeBinPath(it) }
            .forEach { emit.emit(it) }
    }
}
