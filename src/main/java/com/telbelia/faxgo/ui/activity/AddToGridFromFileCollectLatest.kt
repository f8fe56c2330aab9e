/*
 * Forwards each file-import state to the view model's LiveData through postValue, which can be
 * called off the main thread.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.bean.FaxPage

class AddToGridFromFileCollectLatest(private val model: NewFaxViewModel) {

    suspend operator fun invoke(data: NewFaxUiState<List<FaxPage>>) {
        model._addToGridFromFile.postValue(data)
    }
}
