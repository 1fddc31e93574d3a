// Stands in for com.welie.blessed.HciStatus (a BLE library no registry serves): the status a
// failed connection reports, made from the status of Android's onConnectionStateChange.
package com.welie.blessed

enum class HciStatus(val value: Int) {
    SUCCESS(0x00),
    CONNECTION_FAILED_ESTABLISHMENT(0x3E),
    UNKNOWN(-1);

    companion object {
        fun fromValue(value: Int): HciStatus = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
