/*
 * Runs advertising as a foreground service driven by start intents. onStartCommand first promotes
 * the service, then advertises the given UUID unless it is empty or already advertised. advertise
 * always tears down the previous advertisement and GATT server first, so at most one of each
 * exists. advertisedUUID, advertiser and gattServer are that shared state; stopAdvertising clears
 * them together, and onDestroy also calls it. Each read of the characteristic rebuilds the user
 * info from prefs.
 */
package com.garvonia.closer.communication.ble

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.ParcelUuid
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.BLEConstants
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.prefs
import java.util.UUID

/**
 * Foreground service that makes this phone findable on other users' radars: it advertises the
 * service UUID for the user's (gender, searching) pair and serves
 * BLEConstants.USER_INFO_CHARACTERISTIC_UUID with the user's info: a two-character prefix (gender
 * and searching as in BLEConstants' names: M, F, X) and then the main photo's key `userId_N`.
 */
@SuppressLint("MissingPermission")
class AdvertiserService : Service() {

    companion object {
        private const val TAG = "CLOSER2-AdvertiserService"
        private const val CHANNEL_ID = "advertiser"

        /** Starts advertising uuid, or switches to it when another one is advertised. */
        fun startOrResumeService(context: Context, uuid: String) {
            val intent = Intent(context, AdvertiserService::class.java)
                .setAction(Constants.ACTION_START_OR_RESUME_SERVICE)
                .putExtra(Constants.UUID_PARAM, uuid)
            // A foreground-service start obliges the service to call startForeground soon, which
            // onStartCommand does before looking at the UUID.
            ContextCompat.startForegroundService(context, intent)
        }

        /** Safe from the background, where starting a service is not allowed. */
        fun stopService(context: Context) {
            context.stopService(Intent(context, AdvertiserService::class.java))
        }
    }

    private var advertisedUUID: String? = null
    private var advertiser: BluetoothLeAdvertiser? = null
    private var gattServer: BluetoothGattServer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            Constants.ACTION_START_OR_RESUME_SERVICE -> {
                // The service is promoted first, even when the UUID is empty and it stops at once,
                // because the start came through startForegroundService.
                startForeground(Constants.ONGOING_NOTIFICATION_ID, notification())
                val uuid = intent.getStringExtra(Constants.UUID_PARAM) ?: ""
                // An empty UUID: gender or searching not chosen yet, nothing to advertise
                if (uuid.isEmpty()) stopSelf() else if (uuid != advertisedUUID) advertise(uuid)
            }
            Constants.ACTION_STOP_SERVICE -> stopSelf()
        }
        // If the process is killed, the system restarts the service with the last intent, so
        // advertising resumes with the same UUID.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        stopAdvertising()
        super.onDestroy()
    }

    private fun advertise(uuid: String) {
        // Clearing advertisedUUID here also matters when Bluetooth is off. A request for A with
        // the adapter off leaves nothing recorded, so a later request for A tries again instead of
        // being skipped.
        stopAdvertising()
        val manager = getSystemService(BluetoothManager::class.java)
        val adapter = manager?.adapter
        if (adapter == null || !adapter.isEnabled) {
            Log.d(TAG, "Bluetooth is off: nothing advertised")
            return
        }
        // The GATT service uses the advertised UUID, so a device that found the advertisement can
        // connect and look the service up by that same UUID. Its single characteristic allows only
        // reads.
        val service = BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(BLEConstants.USER_INFO_CHARACTERISTIC_UUID),
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ))
        gattServer = manager.openGattServer(this, gattCallback)?.apply { addService(service) }
        advertiser = adapter.bluetoothLeAdvertiser
        // Connectable, since readers must connect to the GATT server to read the user info.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
            .setConnectable(true)
            .build()
        val data = AdvertiseData.Builder().addServiceUuid(ParcelUuid.fromString(uuid)).build()
        advertiser?.startAdvertising(settings, data, advertiseCallback)
        advertisedUUID = uuid
    }

    private fun stopAdvertising() {
        advertiser?.stopAdvertising(advertiseCallback)
        advertiser = null
        gattServer?.close()
        gattServer = null
        advertisedUUID = null
    }

    private fun userInfo(): ByteArray {
        // Out-of-range prefs are clamped. Gender 1 and searching 2 give "FX"; gender 5 becomes 1
        // ("F") and searching -1 becomes 0 ("M"). The photo key follows the two characters.
        val prefix = "MF"[prefs.gender.coerceIn(0, 1)].toString() + "MFX"[prefs.searching.coerceIn(0, 2)]
        return (prefix + prefs.photoMain.urlS3).toByteArray(Charsets.UTF_8)
    }

    private val gattCallback = object : BluetoothGattServerCallback() {
        override fun onCharacteristicReadRequest(device: BluetoothDevice, requestId: Int, offset: Int,
                                                 characteristic: BluetoothGattCharacteristic) {
            // Built anew for every request, so a changed photo or choice is served at the next
            // read.
            val value = userInfo()
            // Long values are read in several requests with growing offsets, and each answer is
            // the tail from offset. For a 30-byte value, an offset of 22 returns 8 bytes; an
            // offset past the end returns an empty array instead of throwing.
            val answer = value.copyOfRange(offset.coerceAtMost(value.size), value.size)
            gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, answer)
        }
    }

    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartFailure(errorCode: Int) {
            // Only logged: advertisedUUID stays set, so the same UUID is not tried again until a
            // different one or a stop comes.
            Log.e(TAG, "Advertising failed: $errorCode")
        }
    }

    private fun notification(): Notification {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(NotificationChannel(
            CHANNEL_ID, getString(R.string.advertiser_channel_name), NotificationManager.IMPORTANCE_LOW))
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(getString(R.string.advertiser_notification_title))
            .setOngoing(true)
            .build()
    }
}
