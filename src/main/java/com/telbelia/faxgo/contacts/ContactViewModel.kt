/*
 * Builds the contacts list: groups and contacts from the repositories are merged into one sorted
 * list of ContactsSection, a text query filters that list, and selected items are deleted in the
 * background. The merged list is rebuilt whenever either source emits. Filtering reads the merged
 * list's current value, so results reflect only what has already been combined.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxContacts
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxGroupNumber
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup
import com.telbelia.faxgo.contacts.dao.SelectContactBean
import com.github.promeg.pinyinhelper.Pinyin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewModel(application: Application) : BaseViewModel(application) {
    internal val contactRepository = ContactRepository(application)
    internal val faxGroupRepository = FaxGroupRepository(application)
    internal val faxNumberRepository = FaxNumberRepository(application)
    internal val joinNumberToGroupRepository = JoinNumberToGroupRepository(application)
    private val filterContactLiveData = MutableLiveData<String>()
    private val contactListLiveData: LiveData<List<FaxContactNumber>> = contactRepository.findContacts()
    private val faxGroupListLiveData: LiveData<List<FaxGroupNumber>> = faxGroupRepository.findFaxGroupList()
    val charArray = MutableLiveData<Array<String>>()
    val stateLiveData = MutableLiveData<Int>()

    /**
     * Rebuilt in full on each emission from either source. A source that has not emitted yet
     * arrives as null and is skipped by the ?.forEach calls, so the list can briefly hold only
     * groups or only contacts.
     */
    val contactsSectionLiveData: LiveData<List<ContactsSection>> = faxGroupListLiveData.combineWith(contactListLiveData) { faxGroupList, faxContactList ->
        val sectionList: MutableList<ContactsSection> = mutableListOf()
        faxGroupList?.forEach { group ->
            sectionList.add(ContactsSection().apply {
                faxGroup = group
                indexKey = "❖"
                category = ContactsSection.Category.GROUP
            })
        }
        faxContactList?.forEach { contact ->
            sectionList.add(ContactsSection().apply {
                // Overwrites sortKey on the contact object itself, so a starred contact keeps ☆ as
                // its key wherever that object is read later.
                contact.sortKey = if (contact.isAsterisk) "☆" else contact.sortKey
                faxContacts = contact
                indexKey = contact.sortKey
                category = ContactsSection.Category.CONTACTS
            })
        }
        // Starred contacts first, then groups, then the rest by index key
        sectionList.sortWith { o1, o2 ->
            if (o2.indexKey == "☆" && !(o1.indexKey == "☆")) {
                1
            } else if (o2.indexKey != "☆" && o1.indexKey == "☆") {
                -1
            } else if (o2.indexKey == "❖" && !(o1.indexKey == "❖")) {
                1
            } else if (o2.indexKey != "❖" && o1.indexKey == "❖") {
                -1
            } else {
                // Reached when both or neither item carries the same special mark. Two ☆ entries
                // compare as equal, and ordinary keys sort by plain string order, with empty keys
                // read as # through ContactsSection.
                o1.indexKey.compareTo(o2.indexKey)
            }
        }
        sectionList
    }

    /**
     * Each new query swaps in a fresh LiveData from filterContact, so observers see only the
     * result for the latest text.
     */
    val filterContactResult: LiveData<List<ContactsSection>> = Transformations.switchMap(filterContactLiveData) { query -> filterContact(query) }

    fun filter(filterText: String) {
        filterContactLiveData.value = filterText
    }

    /**
     * Runs on the IO dispatcher. Entities are rebuilt from ids alone, and each repository call is
     * skipped when its list is empty.
     */
    fun deleteAction(selectContactBean: SelectContactBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val tempFaxContactList = arrayListOf<FaxContacts>()
            selectContactBean.faxContactList.forEach { faxContact ->
                tempFaxContactList.add(FaxContacts(faxContact.id))
            }

            val tempFaxNumberGroupList = arrayListOf<FaxGroup>()
            selectContactBean.faxGroupList.forEach { groupNumber ->
                tempFaxNumberGroupList.add(FaxGroup(groupNumber.id))
            }

            val tempFaxNumberList = arrayListOf<FaxNumber>()
            val tagGroupFaxNumberList = mutableListOf<JoinNumberToGroup>()
            selectContactBean.faxNumberList.forEach { faxNumber ->
                if (faxNumber.belongGroup) {
                    // A number listed under a group is only unlinked, by removing its join row for
                    // that group; the number itself is not deleted here.
                    faxNumber.id?.let {
                        val result = joinNumberToGroupRepository.findNumberToGroup(it.toLong(), faxNumber.groupId)
                        result?.let { join ->
                            tagGroupFaxNumberList += join
                        }
                    }
                } else {
                    // Numbers without an id are skipped in both branches.
                    faxNumber.id?.let {
                        tempFaxNumberList.add(FaxNumber(id = it.toLong()))
                    }
                }
            }

            // Join rows are deleted first, then numbers, contacts and groups, one after another in
            // this coroutine.
            if (tagGroupFaxNumberList.isNotEmpty()) {
                joinNumberToGroupRepository.batchDeleteNumberToGroup(tagGroupFaxNumberList)
            }
            if (tempFaxNumberList.isNotEmpty()) {
                faxNumberRepository.deleteFaxNumberList(tempFaxNumberList)
            }
            if (tempFaxContactList.isNotEmpty()) {
                contactRepository.batchDeleteContact(tempFaxContactList)
            }
            if (tempFaxNumberGroupList.isNotEmpty()) {
                faxGroupRepository.batchDeleteFaxGroup(tempFaxNumberGroupList)
            }
        }

    }

    private fun filterContact(filterText: String): LiveData<List<ContactsSection>> = liveData(
        Dispatchers.IO
    ) {
        // Snapshot of the merged list at filter time. If it has no value yet, an empty list is
        // emitted.
        val tempValue = contactsSectionLiveData.value
        val liveData = mutableListOf<ContactsSection>()
        tempValue?.forEach { section ->
            if (section.category == ContactsSection.Category.CONTACTS) {
                val contactBean = section.faxContacts
                contactBean?.let {
                    val company = contactBean.company.toUpperCase()
                    val name = contactBean.name.toUpperCase()
                    val fax = contactBean.numbers
                    // A contact matches when the upper-cased query is found in the name, company
                    // or numbers, or is a prefix of the name's pinyin with no separator. For
                    // example, "zh" matches a name whose pinyin starts with ZH.
                    val pinyinName = Pinyin.toPinyin(name, "").toUpperCase()
                    if (name.contains(filterText.toUpperCase()) || pinyinName.startsWith(filterText.toUpperCase())
                        || company.contains(filterText.toUpperCase()) || fax?.contains(filterText.toUpperCase()) == true) {
                        liveData.add(section)
                    }
                }
            }else if(section.category == ContactsSection.Category.GROUP) {
                val faxGroup = section.faxGroup
                // Group names are matched as written, without the upper-casing applied to
                // contacts.
                if (faxGroup?.groupName!!.contains(filterText)) {
                    liveData.add(section)
                }
            }
        }

        emit(liveData)
    }

    /**
     * Calls block with the latest values of both sources whenever either one changes. The other
     * value stays null until its source has emitted.
     */
    private fun <T, K, R> LiveData<T>.combineWith(
        liveData: LiveData<K>,
        block: (T?, K?) -> R?
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(this) {
            result.value = block.invoke(this.value, liveData.value)
        }
        result.addSource(liveData) {
            result.value = block.invoke(this.value, liveData.value)
        }
        return result
    }
}
