/*
 * Plugs received faxes, joined with their device and contact, into the Paging library as a
 * PagingSource keyed by Int and built around a FaxRepository.
 */
package com.telbelia.faxgo.main

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.telbelia.faxgo.database.FaxRepository
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact

class ReceivedFaxPagingSource(private val faxRepository: FaxRepository) : PagingSource<Int, FaxesWithDeviceAndContact>() {

    override fun getRefreshKey(state: PagingState<Int, FaxesWithDeviceAndContact>): Int? {
        TODO("Not yet implemented")
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FaxesWithDeviceAndContact> {
        TODO("Not yet implemented")
    }
}
