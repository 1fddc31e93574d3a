/*
 * Shows pending received winks in a three-column grid. onCreate sets up the binding, view model,
 * grid and swipe refresh, then observes the view model's list LiveData. onResume and each swipe
 * show the loading dialog and ask for pending winks. The observer sorts the results newest first,
 * fills or clears the adapter, toggles the empty-state image and hides the dialog. Tapping a wink
 * opens the detail screen with the wink attached and records a track and a push tag.
 */
package com.garvonia.closer.moduleReceivedWink

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvonia.closer.common.extensions.px
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.databinding.ActivityReceivedWinkBinding
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleReceivedWink.adapter.WinkAdapter
import com.garvonia.closer.moduleWinkDetail.WinkDetailActivity
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.DateHelper
import com.onesignal.OneSignal

import org.joda.time.format.DateTimeFormat

class ReceivedWinkActivity : RootActivity(), NoticeDialogListener {
    private val TAG = "Closer-ReceivedWinkActivity"
    private lateinit var binding: ActivityReceivedWinkBinding
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: WinkAdapter
    private lateinit var receivedWinkViewModel: WinkViewModel
    private var firstRecycleViewSet = true
    class BoundsOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Positions 0 to 2 form the top row of the 3-column grid, so they get a larger top
            // offset than the rest.
            outRect.top =
                if (parent.getChildAdapterPosition(view) < 3) 24.px else 7.px
            outRect.left = 7.px
            outRect.right = 7.px
            outRect.bottom = 7.px
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceivedWinkBinding.inflate(layoutInflater)
        receivedWinkViewModel = ViewModelProvider(this)[WinkViewModel::class.java]
        setContentView(binding.root)
        binding.icBack.setOnClickListener { back() }
        setupRecycler()
        setupSwipe()
        // This is registered after setupRecycler, because the observer uses adapter.
        receivedWinkViewModel.receivedWinksListLiveData.observe(this, Observer
        {

            if (!it.isNullOrEmpty())
            {
                // Sorts by the parsed dateOfRequest in descending order, so the latest requests
                // come first.
                val sorted =it.sortedByDescending {current -> DateHelper.parseUtcToLocal(current.dateOfRequest, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateHelper.localTimeZone)) }
                adapter.setItems(sorted)
                binding.ivNoResult.visibility = View.GONE
            }
            else{
                adapter.clearItems()
                binding.ivNoResult.visibility = View.VISIBLE
            }
            // Runs in both branches and matches the showDialog call in getReceivedWinksList.
            loading.hideDialog()
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the foreground, including on return from the
        // detail screen.
        getReceivedWinksList()
    }

    override fun back() {
        animateFinish()
    }

    private fun setupRecycler() {
        layoutManager = GridLayoutManager(this, 3)
        adapter = WinkAdapter(object :OnReceivedWinkClickedListener{
            override fun onRecivedWinkClicked(receivedWink: ReceivedWink) {
                winkDetail(receivedWink)
                tracks.sendTrack("wink_received_view")
                OneSignal.User.addTag("wink_received_view", "TRUE")
            }
        })
        binding.run {
            simpleRecycler.layoutManager = layoutManager
            simpleRecycler.adapter = adapter
            // The flag stops a second call from adding the decoration again, which would stack the
            // offsets.
            if (firstRecycleViewSet) {
                simpleRecycler.addItemDecoration(BoundsOffsetDecoration())
                firstRecycleViewSet = false
            }
        }
    }

    private fun setupSwipe() {
        binding.swipeRefresh.setOnRefreshListener {
            getReceivedWinksList()
            // Clears the swipe spinner at once; the loading dialog shows progress instead.
            binding.swipeRefresh.isRefreshing = false
        }
    }
    private fun winkDetail(receivedWink: ReceivedWink) {
        val intent = Intent(this,WinkDetailActivity::class.java)
        // putExtra needs ReceivedWink to be Parcelable or Serializable.
        intent.putExtra("wink",receivedWink)
        startActivity(intent)
    }

    private fun getReceivedWinksList() {
        loading.showDialog()
        // Asks only for Pending winks. The completion lambda is empty, so results arrive only
        // through receivedWinksListLiveData.
        receivedWinkViewModel.getWinksList(WinkConnectionStatusEnum.Pending.status)
        {
        }
    }

    /**
     * Dialog callbacks have no effect on this screen.
     */
    override fun onDialogPositiveClick(option: Int) {
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
    }
}
