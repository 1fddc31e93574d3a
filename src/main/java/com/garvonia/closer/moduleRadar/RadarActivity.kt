/*
 * Runs the radar screen, which finds nearby users over Bluetooth LE and by a GPS server lookup,
 * then shows both groups in one list after a fixed discovery window. startScanner starts BLE
 * discovery, a location request and a countdown. BLE callbacks and GPS results fill two buffers,
 * and the countdown's onFinish merges them with recent earlier BLE finds, removes duplicate ids,
 * marks friends and hands the list to the adapter. The chat list from MessagesViewModel fills
 * chatListMap, which decides both the friend flag and whether a tap opens a chat or the wink
 * screen. Bluetooth state changes and dialog answers stop or restart scanning and the advertiser
 * service.
 */
package com.garvonia.closer.moduleRadar

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.garvonia.closer.R
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.communication.ble.AdvertiserService
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.data.entity.Coordinate
import com.garvonia.closer.databinding.ActivityRadarBinding
import com.garvonia.closer.moduleChat.ChatActivity
import com.garvonia.closer.moduleConfig.ConfigActivity
import com.garvonia.closer.moduleMessages.MessagesActivity
import com.garvonia.closer.moduleMessages.MessagesViewModel
import com.garvonia.closer.moduleProfile2.ProfileActivity
import com.garvonia.closer.moduleRadar.adapter.RadarAdapter
import com.garvonia.closer.moduleRadar.interfaces.OnBLEListener
import com.garvonia.closer.moduleRadar.interfaces.OnItemClickedListener
import com.garvonia.closer.moduleRadar.model.Item
import com.garvonia.closer.moduleReceivedWink.ReceivedWinkActivity
import com.garvonia.closer.moduleSendWink.SendWinkActivity
import com.garvonia.closer.common.extensions.px
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.BLEHelper
import com.garvonia.closer.utils.DateHelper
import com.garvonia.closer.utils.DialogHelper
import com.garvonia.closer.utils.ImageHelper
import com.garvonia.closer.utils.PermissionHelper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.onesignal.OneSignal
import kotlin.collections.ArrayDeque
import org.joda.time.DateTime
import org.joda.time.Seconds

private const val TAG = "CLOSER2-RadarActivity"

class RadarActivity : AppCompatActivity(), NoticeDialogListener, OnItemClickedListener, OnBLEListener {

    private lateinit var binding: ActivityRadarBinding
    private lateinit var messagesListViewModel: MessagesViewModel
    private lateinit var radarViewModel: RadarViewModel
    private lateinit var adapter: RadarAdapter

    private lateinit var requestPermissionGPSLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var requestPermissionLauncherBLE: ActivityResultLauncher<Array<String>>
    private lateinit var requestPermissionLauncherbluetooth: ActivityResultLauncher<Intent>

    private var bleHelper: BLEHelper? = null

    /**
     * Set true by startScanner and false by stopScanner, so a swipe refresh does not start a
     * second scan over a running one.
     */
    private var isScanning = false
    /**
     * Start time of the latest scan or accepted swipe, used to rate-limit swipe refreshes; null
     * lets the next swipe scan at once.
     */
    private var lastTimeStamp: DateTime? = null
    /**
     * BLE finds kept across scans so that a user who stops advertising stays listed until their
     * ttl expires.
     */
    private val adapterOldBLEItems = ArrayList<Item>()
    private val adapterBLEItems = ArrayList<Item>()
    private val adapterGPSItems = ArrayList<Item>()
    /**
     * Maps a user id to a chat id; keys come from chat images with their last two characters
     * dropped, so "42_a" becomes "42", the id createItem derives from that string.
     */
    private val chatListMap = mutableMapOf<String, String>()
    /**
     * The window lasts radarDiscoveryTime seconds, e.g. 10 gives 10000 ms; ticks every 500 ms do
     * nothing, so all work happens in onFinish.
     */
    private val timer = object : CountDownTimer(prefs.radarDiscoveryTime * 1000L, 500) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            stopScanner()
            val ttl = prefs.ttl

            val temp = ArrayList<Item>()
            // Keeps an old BLE item only if this scan did not find the same id again and its age
            // is under ttl minutes; with ttl 5, an item stamped 12:00 survives scans ending before
            // 12:05.
            adapterOldBLEItems.forEach {
                if (adapterBLEItems.none { item -> item.id == it.id }) {
                    if (it.timestamp.plusMinutes(ttl).isAfter(DateTime.now())) {
                        temp.add(it)
                    }
                }
            }
            // Fresh BLE items follow the kept old ones, and this combined BLE list becomes the
            // memory for the next scan before any GPS items are added.
            temp.addAll(adapterBLEItems)
            adapterOldBLEItems.clear()
            adapterOldBLEItems.addAll(temp)
            temp.addAll(adapterGPSItems)

            binding.ivNoResult.isVisible = temp.isEmpty()

            val set = mutableSetOf<String>()
            // The set keeps only the first item for each id, so a BLE entry wins over a GPS entry
            // for the same user.
            val itemBLELists = ArrayDeque(temp.filter { set.add(it.id) })
            // With an empty chat map the friend flags are left as they are rather than reset.
            if (chatListMap.isNotEmpty()) itemBLELists.forEach { it.friend = chatListMap.containsKey(it.id) }

            tracks.sendTrack(
                "radar_result",
                "empty_result", itemBLELists.isEmpty(),
                "item_count", itemBLELists.size
            )
            OneSignal.InAppMessages.addTrigger("radar_result", itemBLELists.size.toString())

            // The layout manager is reversed, so position 0 is the item drawn at the bottom.
            adapter.setDataList(itemBLELists)
            binding.simpleRecycler.scrollToPosition(0)
            // The buffers are cleared only here, so items gathered during a scan cut short by
            // onPause stay and join the next result.
            adapterBLEItems.clear()
            adapterGPSItems.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tracks.sendProperty("user_last_access",DateHelper.getNowUtcReduced())

        // Cancels all WorkManager work of the app while the radar is open.
        WorkManager.getInstance(this).cancelAllWork()

        // All launchers are registered before the activity starts, as the Activity Result API
        // requires; the result of the enable-Bluetooth request is ignored.
        requestPermissionLauncherbluetooth = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { }

        requestPermissionLauncherBLE = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            if (PermissionHelper.isBLEAllowed(this)) {
                AdvertiserService.startOrResumeService(this, BLEHelper.getAdvertiseServiceUUID())
            }
        }

        requestPermissionGPSLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Once location permission is granted, retries the scan that startScanner gave up on
            // and starts advertising.
            if (PermissionHelper.isGPSAllowed(this)) {
                startScanner()
                AdvertiserService.startOrResumeService(this, BLEHelper.getAdvertiseServiceUUID())
            }
        }

        binding = ActivityRadarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecycler()
        setupSwipe()
        setupListener()

        radarViewModel = ViewModelProvider(this).get(RadarViewModel::class.java)
        radarViewModel.syncInfoLiveData.observe(this) { info ->
            info ?: return@observe
            binding.tvBarDha.isVisible = info.numMessages > 0
            binding.tvBarDha.text = info.numMessages.toString()
            binding.tvBarIzq.isVisible = info.numWinks > 0
            binding.tvBarIzq.text = info.numWinks.toString()
        }

        // Must be set before startScanner runs below, because startScanner calls getChats on it.
        messagesListViewModel = ViewModelProvider(this).get(MessagesViewModel::class.java)
        messagesListViewModel.chatsListLiveData.observe(this) {
            // An empty or null chat list leaves the previous map in place.
            if (it != null && it.isNotEmpty()) {
                chatListMap.clear()
                it.forEach {
                    chatListMap[it.mainImage.dropLast(2)] = it.idChat
                }
            }
        }

        // Created before the first startScanner call so discovery has a helper to run on.
        bleHelper = BLEHelper(this, this)

        if (isBluetoothEnabled()) {
            startScanner()
        } else {
            val dialog = ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_NO_BLE)
            dialog.setListener(this)
            DialogHelper.openDialog(dialog, this)
        }
    }

    override fun onResume() {
        super.onResume()
        tracks.sendProperty("user_last_activity","radar")
        ImageHelper.loadMasked(
            binding.ivPhoto,
            prefs.photoMain.urlLocal,
            R.drawable.image_rounded_bg,
            R.drawable.image_rounded_bg
        )

        // Asks for BLE permission only when it is missing and the system wants a rationale for
        // advertising; in every other case the advertiser service is started or resumed.
        if (!PermissionHelper.isBLEAllowed(this) && shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_ADVERTISE)) {
            PermissionHelper.askBLEPermission(requestPermissionLauncherBLE)
        } else {
            AdvertiserService.startOrResumeService(this, BLEHelper.getAdvertiseServiceUUID())
        }
        // Refreshes the message and wink counters shown by the observer set up in onCreate.
        radarViewModel.getSyncInfo()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops discovery and cancels the countdown, so the interrupted scan
        // publishes nothing.
        stopScanner()
    }

    override fun finish() {
        super.finish()
        bleHelper?.finish()
    }

    /**
     * The location permission check applies only on API 30; on other versions the scan goes ahead
     * without it.
     */
    private fun startScanner() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && !PermissionHelper.isGPSAllowed(this)) {
            PermissionHelper.askGPSPermission(requestPermissionGPSLauncher)
            return
        }
        tracks.sendTrack("radar_search")
        OneSignal.InAppMessages.addTrigger("radar_search", "TRUE")
        // Refreshes chatListMap so friend flags are current when the countdown ends.
        messagesListViewModel.getChats() { }

        binding.customLoading.show()
        lastTimeStamp = DateTime.now()
        isScanning = true
        bleHelper?.startDiscovering()
        getGpsUsers()
        timer.start()
    }

    private fun stopScanner() {
        Log.d(TAG, "stopScanner")
        isScanning = false
        bleHelper?.stopDiscovering()
        // Also called from onFinish, where cancelling the already finished timer has no effect.
        timer.cancel()
        binding.customLoading.end()
    }

    private fun setupListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // An empty callback swallows the back press, so back does not leave this screen.
            override fun handleOnBackPressed() {}
        })
        binding.btBarDha.setOnClickListener {
            val intent = Intent(this, MessagesActivity::class.java)
            startActivity(intent)
        }
        binding.btBarIzq.setOnClickListener {
            val intent = Intent(this, ReceivedWinkActivity::class.java)
            startActivity(intent)
        }
        binding.ivPhoto.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
        }
        binding.btBarMenu.setOnClickListener {
            val intent = Intent(this, ConfigActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setupRecycler() {
        adapter = RadarAdapter(this)

        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, true)
        binding.simpleRecycler.layoutManager = layoutManager
        binding.simpleRecycler.adapter = adapter
        // Gives each item a bottom offset of minus 12 px, pulling neighbouring rows over one
        // another.
        binding.simpleRecycler.addItemDecoration(BoundsOffsetDecoration())
    }

    private fun setupSwipe() {
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            // Rate limit: with minRefreshTime 30 and radarDiscoveryTime 10, a swipe 25 s after the
            // last scan gets the share dialog, while one after 40 s scans again.
            if (lastTimeStamp != null && Seconds.secondsBetween(lastTimeStamp, DateTime.now()).seconds <
                prefs.minRefreshTime + prefs.radarDiscoveryTime) {
                val dialog = ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_SHARE)
                dialog.setListener(this)
                DialogHelper.openDialog(dialog, this)
                // Clearing the timestamp means the swipe after the dialog always scans.
                lastTimeStamp = null
            } else {
                lastTimeStamp = DateTime.now()
                if (!isScanning) startScanner()
            }
        }
    }

    override fun onClick(id: String) {
        // Friends open their existing chat; anyone else opens the wink screen with their user id.
        if (chatListMap.containsKey(id)) {
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("idChat",chatListMap[id])
            startActivity(intent)
        } else {
            tracks.sendTrack("radar_profile_zoom")
            tracks.sendProperty("user_last_activity","zoom")
            OneSignal.InAppMessages.addTrigger("radar_profile_zoom","TRUE")
            val intent = Intent(this, SendWinkActivity::class.java)
            intent.putExtra("USER_ID", id)
            startActivity(intent)
        }
    }

    override fun onDialogPositiveClick(option: Int) {
        when (option) {
            ResultDialogFragment.TYPE_NO_BLE -> {
                if (!PermissionHelper.isBLEAllowed(this)) {
                    // With no rationale to show, the permission can only be granted from the app's
                    // system settings page.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        val intentSettings = PermissionHelper.getGotoConfigIntent(packageName ?: "")
                        startActivity(intentSettings)
                    } else {
                        PermissionHelper.askBLEPermission(requestPermissionLauncherBLE)
                    }
                } else {
                    // Permission is present, so the dialog means Bluetooth itself is off and the
                    // system is asked to turn it on.
                    requestPermissionLauncherbluetooth.launch(android.content.Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
            ResultDialogFragment.TYPE_SHARE -> {
                val text = getString(R.string.dialog_share_intent_text)
                val sendIntent: android.content.Intent = android.content.Intent().apply {
                    action = android.content.Intent.ACTION_SEND
                    putExtra(android.content.Intent.EXTRA_TEXT, text)

                    type = "text/plain"
                }
                startActivity(android.content.Intent.createChooser(sendIntent, getString(R.string.dialog_share_intent_title)))
                tracks.sendTrack("share")
                OneSignal.User.addTag("share","TRUE")
            }
        }
    }

    /**
     * Dismissing a dialog only returns the list to its first item.
     */
    override fun onDialogNegativeClick(dialog: androidx.fragment.app.DialogFragment) {
        binding.simpleRecycler.scrollToPosition(0)
    }

    override fun onStarted() {}

    override fun onStoped() {}

    override fun onBLEAdapterStateChanged(state: Int) {
        when (state) {
            // Bluetooth turning off ends discovery and advertising and shows the no-Bluetooth
            // dialog again.
            BluetoothAdapter.STATE_OFF -> {
                bleHelper?.stopDiscovering()
                Log.d(
                    "CLOSER2-AdvertiserService",
                    "RADAR - onBLEAdapterStateChanged"
                )
                AdvertiserService.stopService(this)
                val dialog =
                    ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_NO_BLE)
                dialog.setListener(this)
                DialogHelper.openDialog(dialog, this)
            }
            BluetoothAdapter.STATE_ON -> {
                // Bluetooth coming back on restarts both scanning and advertising.
                startScanner()
                AdvertiserService.startOrResumeService(this, BLEHelper.getAdvertiseServiceUUID())
            }
            else -> {}
        }
    }

    override fun onBLEDiscovered(item: Item) {
        Log.d(TAG, "onBLEDiscovered: $item")
        // The payload is read from the discovered item's photo string; createItem returns null for
        // one without an underscore before its last character, and such finds are dropped.
        val parsedBLEItem = createItem(false, item.photo)
        parsedBLEItem?.let {
            if (adapterBLEItems.none { item -> item.id == it.id }) {
                // Replaces the two-character prefix that createItem stored as mac with the mac
                // reported on the discovered item.
                it.mac = item.mac
                adapterBLEItems.add(it)
            }
        }
    }

    private fun getGpsUsers() {
        if (PermissionHelper.isGPSAllowed(this.applicationContext)) {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
            // The location arrives asynchronously; GPS users returned after the countdown ends
            // wait in the buffer until the next onFinish.
            val currentLocationTask = fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null)
            currentLocationTask.addOnSuccessListener { location: Location? ->
                location?.let {
                    ApiHelper.getGPSUsers(
                        Coordinate(location.longitude, location.latitude),
                        prefs.defaultDistanceFilter, {
                            it.forEach {
                                val parsedGPSItem = createItem(true, it)
                                parsedGPSItem?.let {
                                    // The signed-in user is skipped so they never appear in their
                                    // own radar.
                                    if (it.id != prefs.userID) {
                                        adapterGPSItems.add(it)
                                    }
                                }
                            }
                        },
                        {}
                    )
                }
            }
        }
    }

    /**
     * Parses a payload only when its second-to-last character is "_". A GPS string "42_a" gives id
     * "42"; a BLE string "XY42_a" gives mac "XY", photo "42_a" and id "42". The timestamp is the
     * parse time, which the ttl check in onFinish relies on.
     */
    private fun createItem(isGps: Boolean, item: String): Item? {
        var res: Item? = null
        val format = item.takeLast(2)
        if (format.startsWith("_")) {
            if (isGps) {
                val id = item.split("_").first()
                res = Item(id = id, mac = "", photo = item, timestamp = DateTime.now())
            } else {
                // BLE payloads start with a two-character prefix kept as the item's mac
                val mac = item.take(2)
                val s = item.drop(2)
                val id = s.split("_").first()
                res = Item(id = id, mac = mac, photo = s, timestamp = DateTime.now())
            }
        }
        return res
    }

    private fun isBluetoothEnabled(): Boolean {
        // Returns false when the device has no Bluetooth adapter.
        val bluetoothAdapter = getSystemService(BluetoothManager::class.java).adapter
        return bluetoothAdapter?.isEnabled ?: false
    }

    class BoundsOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = (-12).px
        }
    }
}
