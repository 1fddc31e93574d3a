// Stands in for com.welie.blessed.BluetoothPeripheral (a BLE library no registry serves): one
// remote device found by a scan, connected through Android's BluetoothGatt. It discovers the
// services once connected, reads a characteristic on request and hands every result to the app's
// callbacks on the central manager's Handler.
package com.welie.blessed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import java.util.UUID

class BluetoothPeripheral internal constructor(
    private val context: Context,
    private val device: BluetoothDevice,
    private val centralCallback: BluetoothCentralManagerCallback,
    private val handler: Handler
) {
    private var gatt: BluetoothGatt? = null
    private var peripheralCallback: BluetoothPeripheralCallback? = null
    private var connected = false

    val address: String get() = device.address

    /** The advertised name, or "" when there is none or it may not be read. */
    val name: String
        get() = try { device.name ?: "" } catch (e: SecurityException) { "" }

    val services: List<BluetoothGattService> get() = gatt?.services ?: emptyList()

    fun getService(serviceUUID: UUID): BluetoothGattService? = gatt?.getService(serviceUUID)

    /** Starts a read; the value arrives in onCharacteristicUpdate. False when it cannot start. */
    fun readCharacteristic(serviceUUID: UUID, characteristicUUID: UUID): Boolean {
        val characteristic = getService(serviceUUID)?.getCharacteristic(characteristicUUID) ?: return false
        // The read goes straight to BluetoothGatt with no command queue, unlike the blessed
        // library, which queues commands. Android refuses a second GATT operation while one is
        // pending, so this then returns false.
        return gatt?.readCharacteristic(characteristic) ?: false
    }

    fun cancelConnection() {
        val current = gatt ?: return
        if (connected) current.disconnect()
        close(current)
    }

    /** Asks the system to forget the services it cached for this device (a hidden platform call). */
    fun clearServicesCache(): Boolean {
        val current = gatt ?: return false
        return try {
            current.javaClass.getMethod("refresh").invoke(current) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    internal fun connect(callback: BluetoothPeripheralCallback, transport: Int) {
        if (gatt != null) return
        peripheralCallback = callback
        connected = false
        gatt = device.connectGatt(context, false, gattCallback, transport)
    }

    private fun close(current: BluetoothGatt) {
        connected = false
        current.close()
        if (gatt === current) gatt = null
    }

    private fun deliver(characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        val copy = value.copyOf()
        handler.post {
            peripheralCallback?.onCharacteristicUpdate(this, copy, characteristic, GattStatus.fromValue(status))
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true
                if (!g.discoverServices()) handler.post { cancelConnection() }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop after connecting reaches no app callback here; the blessed library
                // reports it through onDisconnectedPeripheral.
                val wasConnected = connected
                handler.post {
                    if (!wasConnected) centralCallback.onConnectionFailed(this@BluetoothPeripheral, HciStatus.fromValue(status))
                    if (gatt === g) close(g)
                }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            handler.post {
                if (status == BluetoothGatt.GATT_SUCCESS) peripheralCallback?.onServicesDiscovered(this@BluetoothPeripheral)
                else cancelConnection()
            }
        }

        // Android 13 and later.
        override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            deliver(characteristic, value, status)
        }

        // Before Android 13 the value is read from the characteristic.
        @Deprecated("Before Android 13")
        override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            deliver(characteristic, characteristic.value ?: ByteArray(0), status)
        }
    }
}
