// Stands in for com.welie.blessed.BluetoothCentralManager (a BLE library no registry serves): the
// BLE central the app's BLEHelper drives. It scans with Android's BluetoothLeScanner, reports each
// result as a BluetoothPeripheral (one per address), connects peripherals through BluetoothGatt
// and reports adapter on/off changes. Every callback runs on the Handler given at construction.
package com.welie.blessed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.ParcelUuid
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.UUID

class BluetoothCentralManager(
    context: Context,
    private val callback: BluetoothCentralManagerCallback,
    private val handler: Handler
) {
    private val context: Context = context.applicationContext
    private val adapter: BluetoothAdapter? =
        this.context.getSystemService(BluetoothManager::class.java)?.adapter
    private val peripherals = HashMap<String, BluetoothPeripheral>()
    private var scanner: BluetoothLeScanner? = null
    private var transport = BluetoothDevice.TRANSPORT_AUTO
    private var scanMode: ScanMode? = null

    var isScanning = false
        private set

    val isBluetoothEnabled: Boolean get() = adapter?.isEnabled == true

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val peripheral = synchronized(peripherals) {
                peripherals.getOrPut(result.device.address) {
                    BluetoothPeripheral(this@BluetoothCentralManager.context, result.device, callback, handler)
                }
            }
            handler.post { callback.onDiscoveredPeripheral(peripheral, result) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
        }

        // A failed scan is only logged here; the blessed library also reports it to its callback's
        // onScanFailed.
        override fun onScanFailed(errorCode: Int) {
            Log.e(TAG, "scan failed: $errorCode")
            isScanning = false
        }
    }

    private val adapterStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            // The system drops running scans when the adapter goes off.
            if (state != BluetoothAdapter.STATE_ON) isScanning = false
            handler.post { callback.onBluetoothAdapterStateChanged(state) }
        }
    }

    init {
        ContextCompat.registerReceiver(
            this.context,
            adapterStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun setTransport(transport: Transport) {
        this.transport = transport.value
    }

    fun setScanMode(scanMode: ScanMode) {
        this.scanMode = scanMode
    }

    /** Scans for the peripherals advertising one of the services; results go to onDiscoveredPeripheral. */
    fun scanForPeripheralsWithServices(serviceUUIDs: Array<UUID>) {
        if (isScanning) return
        val leScanner = adapter?.bluetoothLeScanner ?: return
        val settings = ScanSettings.Builder().apply { scanMode?.let { setScanMode(it.value) } }.build()
        val filters = serviceUUIDs.map { ScanFilter.Builder().setServiceUuid(ParcelUuid(it)).build() }
        leScanner.startScan(filters, settings, scanCallback)
        scanner = leScanner
        isScanning = true
    }

    fun stopScan() {
        if (isScanning) {
            try {
                scanner?.stopScan(scanCallback)
            } catch (e: IllegalStateException) {
                // The adapter is already off: no scan is left to stop.
            }
        }
        isScanning = false
    }

    fun connectPeripheral(peripheral: BluetoothPeripheral, peripheralCallback: BluetoothPeripheralCallback) {
        peripheral.connect(peripheralCallback, transport)
    }

    /** Stops scanning, drops every connection and stops listening to the adapter. */
    fun close() {
        stopScan()
        synchronized(peripherals) {
            peripherals.values.forEach { it.cancelConnection() }
            peripherals.clear()
        }
        try {
            context.unregisterReceiver(adapterStateReceiver)
        } catch (e: IllegalArgumentException) {
            // Already closed.
        }
    }

    private companion object {
        const val TAG = "BluetoothCentralManager"
    }
}
