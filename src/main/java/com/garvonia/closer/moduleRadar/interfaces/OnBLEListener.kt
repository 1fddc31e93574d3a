/*
 * Callbacks for a BLE discovery run: start, each discovered Item, adapter state change and stop.
 */
package com.garvonia.closer.moduleRadar.interfaces

import com.garvonia.closer.moduleRadar.model.Item

interface OnBLEListener {
    fun onStarted()
    fun onBLEDiscovered(item: Item)
    fun onBLEAdapterStateChanged(state: Int)
    fun onStoped()
}
