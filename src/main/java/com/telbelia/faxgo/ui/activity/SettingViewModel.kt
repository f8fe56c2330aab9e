/*
 * Wipes the app's local data: the three CleanUtils cleanups run first, then each repository's
 * deleteAll, all inside one flow on the IO dispatcher. Progress goes out through the clearData
 * LiveData, which receives a loading state before any work starts and a success state once every
 * step has returned. The UI calls clearData() and observes the LiveData.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbelia.faxgo.base.BaseViewModel
import com.telbelia.faxgo.common.utils.CleanUtils
import com.telbelia.faxgo.contacts.FaxGroupRepository
import com.telbelia.faxgo.contacts.FaxNumberRepository
import com.telbelia.faxgo.contacts.JoinNumberToGroupRepository
import com.telbelia.faxgo.contacts.NumberCategoryRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.FaxFileRepository
import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SettingViewModel(application: Application) : BaseViewModel(application){

    private val userRepository: UserRepository = UserRepository(application)
    private val deviceRepository: DeviceRepository = DeviceRepository(application)
    private val faxRepository: FaxRepository = FaxRepository(application)
    private val faxFileRepository: FaxFileRepository = FaxFileRepository(application)
    private val faxGroupRepository: FaxGroupRepository = FaxGroupRepository(application)
    private val faxNumberRepository: FaxNumberRepository = FaxNumberRepository(application)
    private val joinNumberToGroupRepository: JoinNumberToGroupRepository = JoinNumberToGroupRepository(application)
    private val numberCategoryRepository: NumberCategoryRepository = NumberCategoryRepository(application)


    /**
     * Written only by this class; observers see UiState(isLoading = true), then UiState(isSuccess
     * = true).
     */
    private val _clearData = MutableLiveData<UiState<Boolean>>()

    val clearData: LiveData<UiState<Boolean>> = _clearData

    fun clearData() {

        // The flow has no catch, so if any cleanup or delete throws, success is never emitted and
        // the last value observers saw stays the loading state.
        viewModelScope.launch {
            flow {
                CleanUtils.cleanCache()
                CleanUtils.cleanFiles()
                CleanUtils.cleanSP()
                // 删除数据库
                numberCategoryRepository.deleteAll()
                joinNumberToGroupRepository.deleteAll()
                faxGroupRepository.deleteAll()
                faxNumberRepository.deleteAll()

                faxFileRepository.deleteAll()
                faxRepository.deleteAll()

                deviceRepository.deleteAll()

                userRepository.deleteAll()


                emit(UiState(isSuccess = true))
            }.onStart {
                emit(UiState(isLoading = true))
            }.flowOn(Dispatchers.IO)
                .collectLatest {
                    // postValue hands the value to the main thread later; if two values are posted
                    // before it runs, observers get only the last one.
                    _clearData.postValue(it)
                }
        }

    }


}
