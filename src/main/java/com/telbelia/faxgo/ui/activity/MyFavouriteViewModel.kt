/*
 * Exposes, as LiveData from FaxRepository, the starred faxes of the user who is current when the
 * view model is created; a later change of user is not picked up.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.Fax

class MyFavouriteViewModel(application: Application) : AndroidViewModel(application) {

    private val faxRepository = FaxRepository(application)

    private val userId = MyApplication.CURRENT_USER.uid

    val faxList: LiveData<List<Fax>> = faxRepository.findStarFaxes(userId)

}
