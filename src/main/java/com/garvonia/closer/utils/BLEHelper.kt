/*
 * Scans for nearby Bluetooth LE devices that advertise service UUIDs matching the user's gender
 * and searching values from prefs. It connects once to each new address, reads a user-info
 * characteristic and hands the UTF-8 value to the listener as an Item. init builds the central
 * manager around bluetoothCentralManagerCallback, which connects each peripheral with
 * bluetoothPeripheralCallback; that callback reads the value and then drops the link. Both
 * callbacks share macsDetected, which startDiscovering empties. Callers start and stop scans, then
 * call finish.
 */
package com.garvonia.closer.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.garvonia.closer.common.constants.BLEConstants
import com.garvonia.closer.moduleRadar.interfaces.OnBLEListener
import com.garvonia.closer.moduleRadar.model.Item
import com.garvonia.closer.prefs
import com.welie.blessed.BluetoothCentralManager
import com.welie.blessed.BluetoothCentralManagerCallback
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.BluetoothPeripheralCallback
import com.welie.blessed.GattStatus
import com.welie.blessed.HciStatus
import com.welie.blessed.ScanMode
import com.welie.blessed.Transport
import java.util.UUID

class BLEHelper (private var context: Context,
                  private var listener: OnBLEListener? = null
                 ) {
    companion object {
        /**
         * Maps the prefs (gender, searching) pair to the single UUID this device advertises, e.g.
         * (1, 0) gives FM_SERVICE_UUID. Any pair other than gender 0 or 1 with searching 0, 1 or 2
         * falls through to the last return.
         */
        fun getAdvertiseServiceUUID() : String {
            val gender = prefs.gender
            val searching = prefs.searching
            if (gender == 0 && searching == 0)
                return BLEConstants.MM_SERVICE_UUID
            else if (gender == 0 && searching == 1)
                return BLEConstants.MF_SERVICE_UUID
            else if (gender == 1 && searching == 0)
                return BLEConstants.FM_SERVICE_UUID
            else if (gender == 1 && searching == 1)
                return BLEConstants.FF_SERVICE_UUID
            else if (gender == 0 && searching == 2)
                return BLEConstants.MX_SERVICE_UUID
            else if (gender == 1 && searching == 2)
                return BLEConstants.FX_SERVICE_UUID
            return ""
        }

        /**
         * Picks the UUIDs advertised by peers whose gender equals this user's searching value and
         * whose searching value is this user's gender or 2. For (0, 1) that gives FM and FX.
         * Searching 2 drops the gender condition, giving four UUIDs. Any unmapped pair returns an
         * empty array.
         */
        fun getDiscoverServiceUUIDs() : Array<UUID>{
            val UUIDs = ArrayList<UUID>()
            val gender = prefs.gender
            val searching = prefs.searching
            if (gender == 0 && searching == 0) {
                UUIDs.add(UUID.fromString(BLEConstants.MM_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.MX_SERVICE_UUID))
            } else if (gender == 0 && searching == 1) {
                UUIDs.add(UUID.fromString(BLEConstants.FM_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.FX_SERVICE_UUID))
            } else if (gender == 1 && searching == 0) {
                UUIDs.add(UUID.fromString(BLEConstants.MF_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.MX_SERVICE_UUID))
            } else if (gender == 1 && searching == 1) {
                UUIDs.add(UUID.fromString(BLEConstants.FF_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.FX_SERVICE_UUID))
            } else if (gender == 0 && searching == 2) {
                UUIDs.add(UUID.fromString(BLEConstants.MM_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.FM_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.MX_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.FX_SERVICE_UUID))
            } else if (gender == 1 && searching == 2) {
                UUIDs.add(UUID.fromString(BLEConstants.MF_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.FF_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.MX_SERVICE_UUID))
                UUIDs.add(UUID.fromString(BLEConstants.FX_SERVICE_UUID))
            }
            return UUIDs.toTypedArray()
        }
    }
    private val TAG = "CLOSER2-BLEHelper"
    private lateinit var centralManager: BluetoothCentralManager
    /**
     * Set only by a successful startDiscovering and cleared by stopDiscovering; it blocks starting
     * a second scan.
     */
    private var discovering = false
    private val macsDetected = ArrayList<String>()
    /**
     * Computed once at construction, so later changes to gender or searching in prefs only reach a
     * new BLEHelper.
     */
    private val discoverServiceUUIDs: Array<UUID> = BLEHelper.getDiscoverServiceUUIDs()

    /**
     * Returns true only when a scan was started. Without Bluetooth permission it returns false,
     * and on API R the GPS permission is needed as well. If Bluetooth is off, the listener gets
     * STATE_OFF.
     */
    fun startDiscovering() : Boolean {
        if (discovering) return false
        if (!PermissionHelper.isBLEAllowed(context))
            return false
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && !PermissionHelper.isGPSAllowed(context))
            return false

        macsDetected.clear()

        if (!centralManager.isBluetoothEnabled) {
            listener?.onBLEAdapterStateChanged(BluetoothAdapter.STATE_OFF)
            return false
        }

        centralManager.scanForPeripheralsWithServices(discoverServiceUUIDs)
        discovering = true
        listener?.onStarted()
        return true
    }

    /**
     * Stops only a running scan, but calls onStoped on every call, even when no scan was started.
     */
    fun stopDiscovering(){
        if (discovering) {
            if (centralManager.isScanning)
                centralManager.stopScan()
            discovering = false
        }
        listener?.onStoped()
    }

    fun finish() {
        centralManager.close()
    }

    private val bluetoothPeripheralCallback: BluetoothPeripheralCallback =
        object : BluetoothPeripheralCallback() {
            override fun onServicesDiscovered(peripheral: BluetoothPeripheral) {
                super.onServicesDiscovered(peripheral)
                // Reads from the first listed service the peripheral offers, then stops. An
                // exception moves on to the next UUID; with no read started the link is dropped.
                for (uuid: UUID in discoverServiceUUIDs) {
                    Log.d(
                        TAG,
                        "onServicesDiscovered ${peripheral.name} - ${peripheral.services.joinToString()}"
                    )
                    if (peripheral.getService(uuid) != null) {
                        try {
                            val charac: Boolean = peripheral.readCharacteristic(
                                uuid,
                                UUID.fromString(BLEConstants.USER_INFO_CHARACTERISTIC_UUID)
                            )
                            Log.d(TAG, "onServicesDiscovered: Result: $charac")
                            // A queued read keeps the link open; onCharacteristicUpdate then
                            // receives the value and cancels the connection.
                            if (charac) return
                            break
                        } catch (ex: Exception) {
                            Log.d(TAG, "onServicesDiscovered: Exception: {ex}")
                        }
                    }
                }
                peripheral.cancelConnection()
            }

            override fun onCharacteristicUpdate(peripheral: BluetoothPeripheral,
                                                value: ByteArray,
                                                characteristic: BluetoothGattCharacteristic,
                                                status: GattStatus) {
                super.onCharacteristicUpdate(peripheral, value, characteristic, status)
                // Only a successful read builds an Item, with the peripheral address as mac and
                // the bytes decoded as UTF-8 into photo. Exceptions are dropped, and the
                // connection is cancelled whatever the status.
                if (status == GattStatus.SUCCESS) {
                    Log.d(TAG, "onCharacteristicUpdate ${peripheral.name} - $value")
                    try {
                        var item = Item()
                        item.mac = peripheral.address
                        item.photo = value.toString(Charsets.UTF_8)
                        listener?.onBLEDiscovered(item)
                    } catch (ex: Exception) {
                    }
                }
                peripheral.cancelConnection()
            }
        }

    private val bluetoothCentralManagerCallback: BluetoothCentralManagerCallback =
        object : BluetoothCentralManagerCallback() {
            override fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral,
                                                scanResult: ScanResult) {
                // The address is recorded before connecting, so later advertisements from the same
                // device in this session cause no further connection attempts.
                if (!macsDetected.contains(peripheral.address)) {
                    Log.d(
                        TAG,
                        "Found peripheral ${peripheral.name} con address ${peripheral.address}"
                    )
                    macsDetected.add(peripheral.address)
                    if (centralManager != null)
                        centralManager.connectPeripheral(peripheral, bluetoothPeripheralCallback)
                }
            }

            override fun onBluetoothAdapterStateChanged(state: Int) {
                super.onBluetoothAdapterStateChanged(state)
                listener?.onBLEAdapterStateChanged(state)
            }

            override fun onConnectionFailed(peripheral: BluetoothPeripheral,
                                            status: HciStatus) {
                super.onConnectionFailed(peripheral, status)
                Log.d(TAG, "onConnectionFailed '${peripheral.name}' and status = $status")
                // An establishment failure clears the services cache, and other statuses record
                // the address. Either way the address was already recorded at discovery, so the
                // device is not retried until startDiscovering clears the list.
                if (status == HciStatus.CONNECTION_FAILED_ESTABLISHMENT) {
                    peripheral.clearServicesCache()
                } else
                    macsDetected.add(peripheral.address)
                peripheral.cancelConnection()
            }
        }

    /**
     * Must stay below the two callback properties, because Kotlin runs property initializers and
     * init blocks in declaration order. Callbacks are handled on a main-looper Handler, and
     * scanning uses LE transport in low-latency mode.
     */
    init{
        centralManager = BluetoothCentralManager(
            context,
            bluetoothCentralManagerCallback,
            Handler(Looper.getMainLooper())
        )
        centralManager.setTransport(Transport.LE)
        centralManager.setScanMode(ScanMode.LOW_LATENCY)
    }
}
