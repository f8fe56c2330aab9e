/*
 * Backs a group detail screen. faxGroupLiveData holds the selected group, and chained switchMap
 * transforms reload that group by id and then its member numbers. Create and rename requests go
 * into private name LiveData values, and their switchMap results check and write on the IO
 * dispatcher, emitting one Result each, but only while observed. Member edits and group deletion
 * run in viewModelScope on whatever group is selected at that moment.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup
import com.telbelia.faxgo.network.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val faxGroupRepository = FaxGroupRepository(application)

    private val joinNumberToGroupRepository = JoinNumberToGroupRepository(application)

    private val faxNumberRepository = FaxNumberRepository(application)

    /**
     * 响应用户选择的群组
     */
    val faxGroupLiveData = MutableLiveData<FaxGroup>()

    val insertFaxGroupLive = MutableLiveData<Boolean>()

    /**
     * 根据群组 id 获取群组详情
     */
    val _faxGroupLiveData = Transformations.switchMap(faxGroupLiveData) {
        // Re-reads the group by the selected value's id, so the emitted group is null if that id
        // no longer exists.
        liveData(context = Dispatchers.IO) {
            emit(faxGroupRepository.findFaxGroup(it.id))
        }
    }

    /**
     * 用于响应群组的变化，联系人添加至群组时：
     * 1、群组信息发生变化；
     * 2、群组联系人信息发生变化；
     */
    val faxNumberLiveData = Transformations.switchMap(_faxGroupLiveData) {
        // A null group makes the lambda return null, and switchMap then drops its previous source,
        // so the number list stops updating instead of emitting an empty list.
        it?.let {
            faxNumberRepository.findFaxNumberListByGroupId(it.id)
        }
    }

    /**
     * 更新群组名称
     */
    private val updateFaxGroupLiveData = MutableLiveData<String>()
    /**
     * 新建群组的群组名
     */
    private val insertFaxGroupLiveData = MutableLiveData<String>()

    /**
     * Setting this value triggers insertFaxGroupResult only while that result has an active
     * observer.
     */
    fun insertFaxGroup(groupName: String) {
        insertFaxGroupLiveData.value = groupName
    }
    /**
     * 群组名本地必须唯一
     */
    val insertFaxGroupResult = Transformations.switchMap(insertFaxGroupLiveData) {
        insertFaxGroupMethod(it)
    }
    val updateFaxGroupResult = Transformations.switchMap(updateFaxGroupLiveData) {
        updateFaxGroup(it)
    }


    /**
     * 将联系人号码加入当前群组，已在群组中的号码跳过
     */
    fun insertFaxNumberToFaxGroup(faxNumberList: List<FaxNumberContact>) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty list inserts nothing. Otherwise a group must already be selected, because
            // its id is read with a non-null assertion.
            if (faxNumberList.isNotEmpty()) {
                val faxNumberToGroupList = mutableListOf<JoinNumberToGroup>()
                faxNumberList.filter {
                    var isInsert = false
                    it.id?.let {
                        // A contact is kept only if it has an id and no join row for the current
                        // group. For example, of three contacts where one has no id and one is
                        // already a member, just one join row is built.
                        if (joinNumberToGroupRepository.findNumberToGroup(it, faxGroupLiveData.value!!.id) == null) {
                            isInsert = true
                        }
                    }
                    isInsert
                }.forEach {
                    it.id?.let {
                        val joinNumberToGroup = JoinNumberToGroup()
                        joinNumberToGroup.groupId = faxGroupLiveData.value!!.id
                        joinNumberToGroup.numberId = it
                        faxNumberToGroupList.add(joinNumberToGroup)
                    }
                }
                joinNumberToGroupRepository.insertNumberToGroup(faxNumberToGroupList)
            }
        }
    }

    /**
     * 插入群组
     */
    private fun insertFaxGroupMethod(it: String): LiveData<Result<Any>> = liveData(Dispatchers.IO) {
        val result = try {
            // The name check runs first, so a duplicate name inserts nothing and comes back as a
            // failed Result with code 4003.
            if (faxGroupRepository.findFaxGroup(it) != null ) throw ApiException(4003, "群组名称已存在")
            val faxGroup = FaxGroup()
            faxGroup.groupName = it
            faxGroup.userId = MyApplication.CURRENT_USER.uid
            val groupId = faxGroupRepository.insertFaxGroup(faxGroup)
            faxGroup.id = groupId
            val faxNumberToGroupList = mutableListOf<JoinNumberToGroup>()
            // The new group gets join rows for each number with an id in the currently selected
            // group's faxNumberList. With no selection, it starts with no members.
            this@GroupDetailViewModel.faxGroupLiveData.value?.faxNumberList?.forEach {
                it.id?.let {
                    val joinNumberToGroup = JoinNumberToGroup()
                    joinNumberToGroup.groupId = groupId
                    joinNumberToGroup.numberId = it
                    faxNumberToGroupList.add(joinNumberToGroup)
                }
            }
            joinNumberToGroupRepository.insertNumberToGroup(faxNumberToGroupList)
            // postValue is used because this block runs on the IO dispatcher. Making the new group
            // the selection reloads _faxGroupLiveData and faxNumberLiveData.
            this@GroupDetailViewModel.faxGroupLiveData.postValue(faxGroup)
            Result.success(faxGroup)
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * 更新群组名称
     */
    fun updateFaxGroupName(newGroupName: String) {
        updateFaxGroupLiveData.value = newGroupName
    }

    private fun updateFaxGroup(newGroupName: String): LiveData<Result<FaxGroup>> = liveData(Dispatchers.IO) {
        val result = try {
            // If a group with the new name exists, the result is failure code 4002. With no
            // selection, it is 4003. Otherwise the selected object is renamed in place and then
            // stored.
            val faxGroup = faxGroupLiveData.value
            faxGroup?.let {
                var group = faxGroupRepository.findFaxGroup(newGroupName)
                if (group != null) {
                    throw ApiException(4002, "群组名称已存在")
                } else {
                    it.groupName = newGroupName
                    faxGroupRepository.updateFaxGroup(it)
                    Result.success(it)
                }
            } ?: throw ApiException(4003, "群组为空")
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * 删除群组
     */
    fun deleteGroup() {
        // Only the repository delete happens here; faxGroupLiveData keeps its old value.
        viewModelScope.launch(Dispatchers.IO) {
            faxGroupLiveData.value?.let {
                faxGroupRepository.deleteFaxGroup(it)
            }
        }
    }

    /**
     * 删除群组中的联系人：删除的是群组-联系人号码的关系
     */
    fun deleteFaxNumber(faxNumber: FaxNumberContact) {
        viewModelScope.launch(Dispatchers.IO) {
            faxGroupLiveData.value?.let {
                // Only the group-number join row is deleted. A contact with no id or no join row
                // is left alone.
                faxNumber.id?.let { numberId ->
                    val joinNumberToGroup = joinNumberToGroupRepository.findNumberToGroup(numberId, it.id)
                    joinNumberToGroup?.let { join ->
                        joinNumberToGroupRepository.deleteNumberToGroup(join)
                    }
                }
            }
        }
    }
}
