// Stands in for com.welie.blessed.BluetoothCentralManagerCallback (a BLE library no registry
// serves): the central-side events the app's BLEHelper overrides. Each is empty by default.
package com.welie.blessed

import android.bluetooth.le.ScanResult

/**
 * The blessed library's callback also has onConnectedPeripheral, onDisconnectedPeripheral and
 * onScanFailed, which this code never calls.
 */
abstract class BluetoothCentralManagerCallback {
    open fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanResult: ScanResult) {}
    open fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {}
    open fun onBluetoothAdapterStateChanged(state: Int) {}
}
