// Stands in for com.welie.blessed.Transport (a BLE library no registry serves): the transport the
// app's BLEHelper picks for GATT connections, as Android's BluetoothDevice value.
package com.welie.blessed

import android.bluetooth.BluetoothDevice

enum class Transport(val value: Int) {
    LE(BluetoothDevice.TRANSPORT_LE)
}
