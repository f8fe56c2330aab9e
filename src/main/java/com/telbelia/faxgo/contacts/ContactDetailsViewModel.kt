/*
 * Holds the displayed contact and turns it into a live query for that contact's stored record. It
 * also deletes a contact along with its fax numbers and their group links.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxContacts
import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 包含联系人信息+电话号码
 */
class ContactDetailsViewModel(application: Application) : AndroidViewModel(application) {

    val faxContacts = MutableLiveData<FaxContactNumber>()

    private val contactRepository: ContactRepository = ContactRepository(application)
    private val faxNumberRepository: FaxNumberRepository
    private val joinNumberToGroupRepository: JoinNumberToGroupRepository

    //从数据源点查出结果转移结果作为LiveData的数据源
    val numberListLiveData: LiveData<FaxContactNumber> = Transformations.switchMap(faxContacts) {
        contactRepository.findFaxContactNumber(it.id)
    }

    init {
        faxNumberRepository = FaxNumberRepository(application)
        joinNumberToGroupRepository = JoinNumberToGroupRepository(application)
    }

    //需要先找到所有相关联的号码，再删除
    fun deleteContact(faxContactNumber: FaxContactNumber) {
        // Runs on Dispatchers.IO inside viewModelScope, so the work is cancelled if the view model
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            //找出这个联系人里的所有号码,找出所有层级关系
            val faxNumbers = faxNumberRepository.findFaxNumberList(faxContactNumber.id)
            // Join rows are gathered for every number before anything is deleted. Each number
            // contributes at most one row, and numbers without a row are skipped.
            val allGroupJoin = ArrayList<JoinNumberToGroup>()
            for (number in faxNumbers) {
                val entity = joinNumberToGroupRepository.findEntityByNumberId(number.id)
                if (entity != null) {
                    allGroupJoin.add(entity)
                }
            }
            faxNumberRepository.deleteFaxNumberList(faxNumbers.toMutableList())
            joinNumberToGroupRepository.batchDeleteNumberToGroup(allGroupJoin)

            // A new FaxContacts carrying only the id is passed to the delete call.
            val faxContact = FaxContacts()
            faxContact.id = faxContactNumber.id
            contactRepository.deleteContact(faxContact)
        }
    }
}
