/*
 * Robolectric tests of RadarActivity, which lists nearby users found in two ways: over BLE, and
 * through the backend from GPS. For BLE it scans for advertised service UUIDs, connects, and reads
 * a user-info characteristic. Helpers create backend users and winks over REST, build
 * advertisement records, and read the activity's private fields and adapter rows by reflection.
 * setUp enables the shadow Bluetooth adapter, grants the Bluetooth permissions and sets
 * radarDiscoveryTime before each radar is built. tearDown restores Joda's system clock, which the
 * TTL test fixes.
 */
package com.garvonia.closer.moduleRadar

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.BLEConstants
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.data.entity.Coordinate
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.data.entity.WinkPost
import com.garvonia.closer.moduleChat.ChatActivity
import com.garvonia.closer.moduleRadar.model.Item
import com.garvonia.closer.moduleRadar.model.Row
import com.garvonia.closer.moduleSendWink.SendWinkActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.CognitoHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RadarActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadowing this adapter lets the tests set its enabled state, scan results and GATT
     * behaviour.
     */
    private val bluetooth = app.getSystemService(BluetoothManager::class.java).adapter

    @Before
    fun setUp() {
        shadowOf(bluetooth).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        prefs.radarDiscoveryTime = 1
    }

    @After
    fun tearDown() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Sends a PUT when put is set, a POST when a body is given, and a GET otherwise. It returns
     * the response body as text, and a failure throws out of the callback.
     */
    private fun rest(path: String, body: String? = null, put: Boolean = false): String = Backend.await { done ->
        val options = RestOptions.builder().addPath(path).apply { body?.let { addBody(it.toByteArray()) } }.build()
        val ok = Consumer<RestResponse> { done(it.data.asString()) }
        val fail = Consumer<ApiException> { throw it }
        when {
            put -> Amplify.API.put("api", options, ok, fail)
            body != null -> Amplify.API.post("api", options, ok, fail)
            else -> Amplify.API.get("api", options, ok, fail)
        }
    }

    /**
     * A signed-in user with a profile; a woman looking for men stands 70 m from the radar, far from
     * where other tests put their users.
     */
    private fun user(email: String, woman: Boolean = true): String {
        val userId = Backend.signedInUser(email)
        val person = Person(userId = userId, email = email, givenName = "Eva", mainImage = "${userId}_1",
            gender = if (woman) "female" else "male", preferredGender = if (woman) "male" else "female")
        Backend.await<Any?> { done -> ApiHelper.createUser(person, { done(null) }, { throw it }) }
        // The radar's fix is at latitude 50, longitude 10. Moving 0.001° of longitude there is
        // about 111 km × cos 50° / 1000 ≈ 71 m, the 70 m in the comment above.
        if (woman) Backend.await<Any?> { done -> ApiHelper.updateUserLocation(Coordinate(10.001, 50.0), { done(null) }, { throw it }) }
        return userId
    }

    private fun winkTo(userId: String): String {
        // Takes the first question's id and posts a wink from the signed-in user to userId; it
        // returns the new wink's idWink.
        val question = JsonParser.parseString(rest("/question")).asJsonArray[0].asJsonObject["questionId"].asString
        val wink = rest("/user/wink", Gson().toJson(WinkPost(userId, question, "Hola", 50.0, 10.0)))
        return JsonParser.parseString(wink).asJsonObject["idWink"].asString
    }

    /**
     * Reads a private field of the activity by reflection; !! fails the test if the field is null.
     */
    private fun RadarActivity.field(name: String): Any =
        RadarActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)!!

    /** An advertisement of one 128-bit service UUID, as AdvertiserService sends it. */
    private fun advertising(uuid: String): ScanRecord {
        val id = UUID.fromString(uuid)
        // The 16 UUID bytes go least significant half first, little-endian, which reverses the
        // UUID's byte order as BLE advertisements carry it.
        val bytes = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(id.leastSignificantBits).putLong(id.mostSignificantBits)
        // This is one advertising structure: length 17 (one type byte plus 16 UUID bytes) and type
        // 0x07, the complete list of 128-bit service UUIDs.
        return ScanRecord.parseFromBytes(byteArrayOf(17, 0x07) + bytes.array())
    }

    /** The photos in the radar's rows, in order. */
    private fun RadarActivity.shown(): List<String> {
        val adapter = findViewById<RecyclerView>(R.id.simple_recycler).adapter!!
        // Reads the adapter's private dataList, then flattens each Row's items in order and keeps
        // their photos.
        val rows = adapter.javaClass.getDeclaredField("dataList").apply { isAccessible = true }.get(adapter) as List<*>
        return rows.flatMap { (it as Row).data }.map { it.photo }
    }

    /**
     * Returns the type argument of the most recently added result dialog.
     */
    private fun RadarActivity.dialogType() = supportFragmentManager.fragments.filterIsInstance<ResultDialogFragment>()
        .last().requireArguments().getInt(ResultDialogFragment.PARAM_TYPE)

    @Test
    fun showsTheBleAndTheGpsUsersAndATapOpensTheChatOrTheWink() {
        // "me" is a man. near and peer are each created and signed in in turn, and each winks at
        // me; the second wink's id is kept as chat.
        val me = user("me.radar@example.com", woman = false)
        val near = user("near.radar@example.com")
        winkTo(me)
        val peer = user("peer.radar@example.com")
        val chat = winkTo(me)
        Backend.signOut()
        // Signing back in as me lets the PUT accept peer's wink. The chat opened later carries
        // that id.
        Backend.await<Any?> { done -> CognitoHelper.doLogin("me.radar@example.com", "Secret12", { done(null) }, { _, _, e -> throw e }) }
        rest("/user/wink/$chat", """{"status":"accepted"}""", put = true)
        prefs.gender = 0
        prefs.searching = 1
        prefs.defaultDistanceFilter = 1000

        // The peer's phone: advertised, connectable, serving its user info
        val info = BluetoothGattCharacteristic(UUID.fromString(BLEConstants.USER_INFO_CHARACTERISTIC_UUID),
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ)
        // The characteristic holds "FM" plus peer's photo key. The TTL test shows the prefix is
        // dropped to give the shown key, for example FMx_1 becomes x_1.
        info.value = "FM${peer}_1".toByteArray()
        val service = BluetoothGattService(UUID.fromString(BLEConstants.FM_SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(info)
        val phone = bluetooth.getRemoteDevice("00:11:22:33:44:55")
        // On connect, the interceptor exposes the service and reports the connection, so the radar
        // can discover it and read info.
        shadowOf(phone).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).notifyConnection(phone.address)
        }
        shadowOf(bluetooth.bluetoothLeScanner).addScanResult(ScanResult(phone, advertising(BLEConstants.FM_SERVICE_UUID), -60, 0L))
        // A phone advertising a pair this user does not look for, and one whose services lack the advertised one
        val stranger = bluetooth.getRemoteDevice("00:11:22:33:44:66")
        shadowOf(bluetooth.bluetoothLeScanner).addScanResult(ScanResult(stranger, advertising(BLEConstants.MM_SERVICE_UUID), -60, 0L))
        val mute = bluetooth.getRemoteDevice("00:11:22:33:44:77")
        shadowOf(mute).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString(BLEConstants.MM_SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY))
            shadowOf(gatt).notifyConnection(mute.address)
        }
        shadowOf(bluetooth.bluetoothLeScanner).addScanResult(ScanResult(mute, advertising(BLEConstants.FX_SERVICE_UUID), -60, 0L))
        // And this phone's location
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)

        val radar = Robolectric.buildActivity(RadarActivity::class.java).setup().get()
        shadowOf(locations).simulateLocation(Location(LocationManager.NETWORK_PROVIDER)
            .apply { latitude = 50.0; longitude = 10.0; time = System.currentTimeMillis() })
        ShadowLooper.idleMainLooper()
        // Answers the radar's pending read of info on the only GATT opened to the phone.
        shadowOf(shadowOf(phone).bluetoothGatts.single()).readIncomingCharacteristic(info)
        assertTrue(shadowOf(stranger).bluetoothGatts.isEmpty())
        assertTrue(shadowOf(shadowOf(mute).bluetoothGatts.single()).isClosed)
        val winks = radar.findViewById<TextView>(R.id.tv_bar_izq)
        // Polls until two GPS items, a non-empty chat map and a visible wink badge are all in
        // place.
        Backend.until {
            (radar.field("adapterGPSItems") as List<*>).size == 2 && (radar.field("chatListMap") as Map<*, *>).isNotEmpty() &&
                winks.visibility == View.VISIBLE
        }
        // Runs two seconds of main-looper time so that delayed list updates are done before the
        // rows are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // The peer found both ways shows once
        assertEquals(listOf("${peer}_1", "${near}_1"), radar.shown())
        // The badge shows 1: near's wink is still pending, while peer's was accepted.
        assertEquals("1", winks.text.toString())
        val row = radar.findViewById<RecyclerView>(R.id.simple_recycler).findViewHolderForAdapterPosition(0)!!.itemView
        // The first photo is peer, whose wink was accepted, so it opens the chat with that idChat;
        // the second photo, near, opens SendWink.
        row.findViewById<View>(R.id.fl_photo31).performClick()
        val opened = shadowOf(radar).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(chat, opened.getStringExtra("idChat"))
        row.findViewById<View>(R.id.fl_photo32).performClick()
        val wink = shadowOf(radar).nextStartedActivity
        assertEquals(SendWinkActivity::class.java.name, wink.component!!.className)
        assertEquals(near, wink.getStringExtra("USER_ID"))
    }

    @Test
    fun bleItemsAreMergedOnePerUserAndKeptForTheTtl() {
        Backend.signedInUser("ttl.radar@example.com")
        // The TTL is 5. The scans below run at minutes 0, 4, 6 and 10 after a fixed start.
        prefs.ttl = 5
        val start = 1_767_261_600_000L
        val radar = Robolectric.buildActivity(RadarActivity::class.java).setup().get()
        // Each scan fixes the clock, reports the adapter as on, feeds the items, runs two seconds
        // of looper time, and returns the photos shown.
        val scan = { minutes: Int, photos: List<String> ->
            DateTimeUtils.setCurrentMillisFixed(start + minutes * 60_000L)
            radar.onBLEAdapterStateChanged(BluetoothAdapter.STATE_ON)
            photos.forEach { radar.onBLEDiscovered(Item(mac = "m", photo = it)) }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            radar.shown()
        }
        // A photo without the "FM" prefix never shows up.
        radar.onBLEDiscovered(Item(photo = "no key"))
        // At minute 0, two items for x collapse into x_1 and one item gives y_1, even though every
        // item has the same mac "m".
        assertEquals(listOf("x_1", "y_1"), scan(0, listOf("FMx_1", "FMx_2", "FMy_1")))
        // At minute 4 only y is seen; x was last seen 4 minutes ago, which is within 5, so it
        // stays.
        assertEquals(listOf("x_1", "y_1"), scan(4, listOf("FMy_1")))
        // At minute 6, x is 6 minutes old and drops out, while y, seen at minute 4, stays.
        assertEquals(listOf("y_1"), scan(6, listOf()))
        // At minute 10, y is 6 minutes old and drops out too, leaving the list empty and the
        // no-result image visible.
        assertEquals(listOf<String>(), scan(10, listOf()))
        assertTrue(radar.findViewById<View>(R.id.iv_no_result).visibility == View.VISIBLE)
    }

    @Test
    fun bluetoothOffAndAPullTooSoonShowTheirDialogs() {
        Backend.signedInUser("dialogs.radar@example.com")
        shadowOf(bluetooth).setEnabled(false)
        val radar = Robolectric.buildActivity(RadarActivity::class.java).setup().get()
        // Bluetooth is off when the activity starts, so the no-BLE dialog is shown.
        assertEquals(ResultDialogFragment.TYPE_NO_BLE, radar.dialogType())

        shadowOf(bluetooth).setEnabled(true)
        radar.onBLEAdapterStateChanged(BluetoothAdapter.STATE_ON)
        val swipe = radar.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        ShadowLooper.idleMainLooper()
        assertEquals(ResultDialogFragment.TYPE_SHARE, radar.dialogType())
    }
}
