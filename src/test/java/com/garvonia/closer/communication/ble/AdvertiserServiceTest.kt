/*
 * Starts AdvertiserService on an enabled Robolectric Bluetooth adapter and checks two things: the
 * UUID it advertises, and the GATT answer to a user-info read. That answer is built from the
 * stored gender, searching and main photo prefs, which must be set before the service starts.
 */
package com.garvonia.closer.communication.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.os.ParcelUuid
import com.garvonia.closer.common.constants.BLEConstants
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AdvertiserServiceTest {

    @Test
    fun advertisesTheUuidAndServesTheUserInfo() {
        val app = RuntimeEnvironment.getApplication()
        // The adapter is enabled first; the prefs are set before the service starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        prefs.gender = 1
        prefs.searching = 0
        prefs.photoMain = ImageS3(urlS3 = "u42_1")

        // What BLEHelper.getAdvertiseServiceUUID() gives for a woman looking for men
        AdvertiserService.startOrResumeService(app, BLEConstants.FM_SERVICE_UUID)
        // Builds the service from the intent startOrResumeService queued, then runs onCreate and
        // onStartCommand with flags 0 and startId 1.
        val service = Robolectric.buildService(AdvertiserService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()

        val advertised = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeAdvertiser).lastAdvertisingData
        assertEquals(listOf(ParcelUuid.fromString(BLEConstants.FM_SERVICE_UUID)), advertised.serviceUuids)
        // Reads the private gattServer field by reflection, so renaming that field breaks this
        // test.
        val server = AdvertiserService::class.java.getDeclaredField("gattServer")
            .apply { isAccessible = true }.get(service) as BluetoothGattServer
        val read = BluetoothGattCharacteristic(UUID.fromString(BLEConstants.USER_INFO_CHARACTERISTIC_UUID), 0, 0)
        val phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // Simulates a remote device reading the user-info characteristic at offset 0 with request
        // id 1.
        shadowOf(server).gattServerCallback.onCharacteristicReadRequest(phone, 1, 0, read)
        // The single response is "FM" followed by the photo's urlS3, giving "FMu42_1".
        assertEquals("FMu42_1", String(shadowOf(server).responses.single()))
    }
}
