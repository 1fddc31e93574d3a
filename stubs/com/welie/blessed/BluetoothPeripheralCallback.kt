// Stands in for com.welie.blessed.BluetoothPeripheralCallback (a BLE library no registry serves):
// the peripheral-side events the app's BLEHelper overrides. Each is empty by default.
package com.welie.blessed

import android.bluetooth.BluetoothGattCharacteristic

/**
 * The blessed library's callback also reports writes, notifications and other events; only these
 * two exist here.
 */
abstract class BluetoothPeripheralCallback {
    open fun onServicesDiscovered(peripheral: BluetoothPeripheral) {}
    open fun onCharacteristicUpdate(
        peripheral: BluetoothPeripheral,
        value: ByteArray,
        characteristic: BluetoothGattCharacteristic,
        status: GattStatus
    ) {}
}
