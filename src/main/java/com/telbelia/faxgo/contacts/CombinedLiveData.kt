/*
 * Merges two LiveData sources into one value. Whenever either source emits, its latest value is
 * stored and combine runs on both stored values. A source that has not emitted yet reaches combine
 * as null. The init block calls super.addSource directly because this class's own addSource
 * override throws.
 */
package com.telbelia.faxgo.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * 合并两个LiveData，任一数据变化时用combine重新计算结果
 */
class CombinedLiveData<T, K, S>(
    source1: LiveData<T>,
    source2: LiveData<K>,
    private val combine: (data1: T?, data2: K?) -> S
) : MediatorLiveData<S>() {

    private var data1: T? = null
    private var data2: K? = null

    init {
        super.addSource(source1) {
            data1 = it
            value = combine(data1, data2)
        }
        super.addSource(source2) {
            data2 = it
            value = combine(data1, data2)
        }
    }

    /**
     * The sources are fixed at construction; adding another source throws.
     */
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun removeObserver(observer: Observer<in S>) {
        super.removeObserver(observer)
    }

}
