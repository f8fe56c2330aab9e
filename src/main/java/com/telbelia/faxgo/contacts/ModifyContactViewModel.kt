/*
 * Backs the screen that creates or edits a fax contact. Setting a FaxContactNumber on
 * faxContactNumberLiveData reloads that contact and its numbers by id. Calling
 * insertOrUpdateContact posts the form data into a second LiveData, whose switchMap runs the save
 * on IO and emits one Result. The save reads the id of the currently loaded contact, so
 * faxContactNumberLiveData should be set before an existing contact is saved. The class also
 * builds the list of number descriptions by merging the built-in labels from
 * NumberCategoryRepository with the stored categories.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxContacts
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.contacts.dao.NumberCategory
import com.telbelia.faxgo.extension.getSortKey
import com.telbelia.faxgo.network.ApiException
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class ModifyContactViewModel(application: Application) : AndroidViewModel(application) {
    private val numberCategoryRepository = NumberCategoryRepository(application)
    val describeListLiveData = numberCategoryRepository.numberCategoryList
    /**
     * Maps built-in keys to their localized labels; getDescKey, insertNumberCategory and
     * getDescriptionList all work on its values.
     */
    val systemDescMap = numberCategoryRepository.getSystemDescMap(application)
    val describeList = mutableListOf<String>()
    val defaultValue = application.resources.getString(R.string.desc_fax)

    private val contactRepository = ContactRepository(application)
    private val faxNumberRepository = FaxNumberRepository(application)
    val faxContactNumberLiveData = MutableLiveData<FaxContactNumber>()
    /**
     * Each new value set on faxContactNumberLiveData swaps in a fresh repository query for that id
     * and drops the previous one.
     */
    val faxNumberListLiveData = faxContactNumberLiveData.switchMap { faxContactNumber ->
        faxNumberRepository.findFaxNumberListLiveData(faxContactNumber.id)
    }
    val faxContactLiveData = faxContactNumberLiveData.switchMap { faxContactNumber ->
        return@switchMap contactRepository.findFaxContactNumber(faxContactNumber.id)
    }

    /**
     * Reverse lookup by a linear scan over systemDescMap; for the R.string.desc_fax text it
     * returns "fax", and it returns an empty string when nothing matches.
     */
    fun getDescKey(value1: String): String {
        for ((key, v) in systemDescMap) {
            if (v == value1) {
                return key
            }
        }
        return ""
    }

    fun insertNumberCategory(description: String) {
        viewModelScope.launch(IO) {
            // A description equal to a built-in label is not stored as a category.
            if (systemDescMap.containsValue(description)) {
                val desc = getDescKey(description)
                return@launch
            }

            val newCategory = NumberCategory(name = description)
            numberCategoryRepository.insertNumberCategory(newCategory)
        }
    }

    private val insertOrUpdateFaxContactNumberLiveData = MutableLiveData<FaxContactNumber>()
    /**
     * Uses setValue, so it must be called on the main thread; the save only runs while
     * insertOrUpdateContact has an observer.
     */
    fun insertOrUpdateContact(name: String, familyName: String, company: String, remarks: String, isAsterisk:Boolean, faxNumberList: MutableList<FaxNumber>) {
        insertOrUpdateFaxContactNumberLiveData.value = FaxContactNumber(name = name, familyName = familyName, company = company, remarks = remarks, isAsterisk = isAsterisk, faxNumberList = faxNumberList)
    }

    val insertOrUpdateContact = insertOrUpdateFaxContactNumberLiveData.switchMap { faxContactNumber ->
        insertOrUpdateContact(faxContactNumber)
    }

    /**
     * Numbers to remove; they are deleted only when an existing contact is updated, after the new
     * numbers are written.
     */
    val deleteFaxNumberList = arrayListOf<FaxNumber>()

    private fun insertOrUpdateContact(contact: FaxContactNumber): LiveData<Result<List<Long>>> = liveData(IO) {
        val result = try {
            val name = contact.name
            val familyName = contact.familyName
            val company = contact.company
            val remarks = contact.remarks
            val isAsterisk = contact.isAsterisk
            val faxNumberList = contact.faxNumberList

            // Falls back to 0L when no contact has been loaded; the same id scopes the duplicate
            // lookup and decides between insert and update below.
            val contactId = faxContactNumberLiveData.value?.id ?: 0L

            val insertFaxNumbers = mutableListOf<FaxNumber>()
            val existsFaxNumbers = mutableListOf<FaxNumber>()
            val mapNumbers = hashSetOf<String>()
            // HashSet.add returns false for a repeat, so the numbers ["1","2","1"] give two
            // lookups; the full, undeduplicated list is still what gets saved.
            faxNumberList.forEach {
                if (mapNumbers.add(it.number)) {
                    insertFaxNumbers.add(it)
                }
            }

            insertFaxNumbers.forEach {
                val existsNumbers = faxNumberRepository.findFaxNumber(it.number, contactId)
                existsFaxNumbers.addAll(existsNumbers)
            }

            // Any match aborts the save: the message lists each match as belonger:number on its
            // own line, wrapped in an ApiException with code 4001.
            if (existsFaxNumbers.size > 0) {
                val sb = StringBuilder(getApplication<MyApplication>().getString(R.string.tips_contacts_have_same_number))
                sb.append("\n")
                existsFaxNumbers.forEach {
                    sb.append("${it.belonger}:${it.number}")
                    sb.append("\n")
                }
                Result.failure(ApiException(4001, sb.toString()))
            } else {
                // A null result means a new contact is inserted for the current user; otherwise
                // the loaded row is updated in place.
                var faxContacts = contactRepository.findContact(contactId)
                var sortKey = "#"
                if (faxContacts == null) {
                    faxContacts = FaxContacts()
                    faxContacts.name = name
                    faxContacts.familyName = familyName
                    faxContacts.company = company
                    faxContacts.remarks = remarks
                    faxContacts.isAsterisk = isAsterisk
                    faxContacts.userId = MyApplication.CURRENT_USER.uid
                    // Company takes precedence over name for sorting: a blank company with a set
                    // name gives name.getSortKey(), and both blank gives "#".
                    sortKey = if (company.isNotBlank()) {
                        company.getSortKey()
                    } else if (name.isNotBlank()) {
                        name.getSortKey()
                    } else {
                        "#"
                    }
                    faxContacts.sortKey = sortKey
                    faxContacts.displayName = company
                    val id = contactRepository.insertContact(faxContacts)
                    // Each number gets the generated contact id and the given name before it is
                    // written.
                    faxNumberList.forEach {
                        it.contactsId = id
                        it.belonger = name
                    }

                    val faxNumberIdList =  faxNumberRepository.insertOrReplaceFaxNumber(faxNumberList)
                    Result.success(faxNumberIdList)
                } else {
                    faxContacts.name = name
                    faxContacts.familyName = familyName
                    faxContacts.company = company
                    faxContacts.remarks = remarks
                    faxContacts.isAsterisk = isAsterisk
                    sortKey = if (company.isNotBlank()) {
                        company.getSortKey()
                    } else if (name.isNotBlank()) {
                        name.getSortKey()
                    } else {
                        "#"
                    }
                    faxContacts.sortKey = sortKey
                    faxContacts.displayName = company
                    contactRepository.updateContact(faxContacts)
                    faxNumberList.forEach {
                        it.contactsId = faxContacts.id
                        it.belonger = name
                    }

                    val faxNumberIdLists = faxNumberRepository.insertOrReplaceFaxNumber(faxNumberList)
                    faxNumberRepository.deleteFaxNumberList(deleteFaxNumberList)

                    Result.success(faxNumberIdLists)
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the repositories becomes a failed Result carrying its message, so
            // the LiveData emits exactly once.
            e.printStackTrace()
            Logger.d("exception:$e")
            Result.failure(ApiException(4001, e.message))
        }

        emit(result)
    }

    /**
     * Rebuilds describeList in place: built-in labels first, then stored category names not
     * already among them, then a fixed last entry; with one category "Home" the list becomes [fax
     * label, "Home", last entry].
     */
    fun getDescriptionList(categoryList: List<NumberCategory>) {
        describeList.clear()
        describeList.addAll(systemDescMap.values)

        val nameList = categoryList.filter {
            !describeList.contains(it.name)
        }

        nameList.forEach {
            describeList.add(it.name)
        }

        describeList.add("自定义")
    }
}
