// Stands in for com.welie.blessed.ScanMode (a BLE library no registry serves): the scan mode the
// app's BLEHelper picks, as Android's ScanSettings value.
package com.welie.blessed

import android.bluetooth.le.ScanSettings

enum class ScanMode(val value: Int) {
    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY)
}
