/*
 * Holds the image URL list as LiveData, so observers receive a new list whenever it is replaced
 * whole or changed at one index.
 */
package com.garvonia.closer.moduleProfile2.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * This class provides real-time update UI
 */

class ItemViewModel : ViewModel() {
    private val _imageUrls = MutableLiveData<List<String>>()

    val imageUrls: LiveData<List<String>> get() = _imageUrls

    fun addItems(newImageUrls: List<String>) {
        _imageUrls.value = newImageUrls
    }

    /**
     * Edits a copy and emits it only when pos is valid; with no list yet or pos out of range, such
     * as pos 5 on 3 items, nothing is emitted.
     */
    fun setItem(pos: Int, item: String) {
        val urls = _imageUrls.value?.toMutableList() ?: mutableListOf()
        if (pos in urls.indices) {
            urls[pos] = item
            _imageUrls.value = urls
        }
    }
}
