// Stands in for com.welie.blessed.GattStatus (a BLE library no registry serves): the status of a
// GATT operation as the app's BLEHelper reads it, made from Android's BluetoothGatt status codes.
package com.welie.blessed

import android.bluetooth.BluetoothGatt

enum class GattStatus(val value: Int) {
    SUCCESS(BluetoothGatt.GATT_SUCCESS),
    READ_NOT_PERMITTED(BluetoothGatt.GATT_READ_NOT_PERMITTED),
    FAILURE(BluetoothGatt.GATT_FAILURE),
    UNKNOWN(-1);

    companion object {
        fun fromValue(value: Int): GattStatus = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
