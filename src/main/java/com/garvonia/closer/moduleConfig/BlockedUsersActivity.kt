/*
 * Shows how many users are blocked and lets the user tap the header to expand a list where each of
 * them can be unblocked. onResume asks WinkViewModel for winks with Blocked status. The list
 * arrives through receivedWinksListLiveData, whose observer fills BlockedUsersAdapter and updates
 * the header text. Rows report unblock taps through UnblockActionListener. onUnblockRequest then
 * sets that wink to Accepted, removes the row and refreshes the header. Whether the list is
 * expanded is kept in the header view's tag.
 */
package com.garvonia.closer.moduleConfig

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.databinding.ActivityBlockedUsersBinding
import com.garvonia.closer.moduleConfig.adapter.BlockedUsersAdapter
import com.garvonia.closer.moduleConfig.interfaces.UnblockActionListener
import com.garvonia.closer.moduleReceivedWink.WinkViewModel
import com.garvonia.closer.utils.DialogHelper

class BlockedUsersActivity : RootActivity(), UnblockActionListener {
    private lateinit var binding: ActivityBlockedUsersBinding
    private lateinit var winkViewModel: WinkViewModel
    lateinit var adapter: BlockedUsersAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        winkViewModel = ViewModelProvider(this)[WinkViewModel::class.java]
        // LiveData delivers only once the activity is started, which is after setupRecycler has
        // created adapter, so the lateinit adapter is set by the time this runs. Each delivery
        // restores the collapsed header background.
        winkViewModel.receivedWinksListLiveData.observe(this) {
            binding.fieldAgeFilter.background = getDrawable(R.drawable.bg_config_option_topbottom)
            if (it.isNullOrEmpty()) {
                adapter.clearItems()
                showDataHeader()
            } else {
                adapter.setItems(it)
                showDataHeader(it.size)
            }
        }
        setupRecycler()
        setupListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again after returning to the screen. The
        // trailing callback shows the no-blocked-users text.
        winkViewModel.getWinksList(
            WinkConnectionStatusEnum.Blocked.status
        ) {
            showDataHeader()
        }
    }

    override fun back() {
        animateFinish()
    }

    /**
     * A value of 0 or less shows the empty hint and hides the arrow, and 1 uses the singular
     * string. A count such as 3 fills the plural string with 3. The default of 0 lets callers
     * reset the header to the empty state.
     */
    private fun showDataHeader(value: Int = 0) {
        if (value > 0) {
            binding.fieldAgeText.text = if(value == 1) {
                getString(R.string.blocked_user_hint)
            } else {
                getString(R.string.blocked_users_hint, value)
            }
            binding.arrow.visibility = View.VISIBLE
         } else {
            binding.fieldAgeText.text = getString(R.string.no_blocked_users_hint)
             binding.arrow.visibility = View.INVISIBLE
        }
    }

    private fun setupRecycler() {
        adapter = BlockedUsersAdapter(this)
        binding.simpleRecycler.layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding.simpleRecycler.adapter = adapter
        binding.simpleRecycler.setHasFixedSize(true)
    }

    private fun setupListener() {
        binding.icBack.setOnClickListener {
            back()
        }
        binding.fieldAgeFilter.setOnClickListener {
            // With no items the header click does nothing, so an empty list can't be expanded.
            if (adapter.itemCount > 0) {
                if (it.tag == "off") {
                    it.tag = "on"
                    expand()
                } else {
                    it.tag = "off"
                    collapse()
                }
            }
        }
    }

    private fun expand() {
        binding.fieldAgeFilter.background = getDrawable(R.drawable.bg_config_option_top)
        binding.arrow.setImageResource(R.drawable.ic_down_arrow)
        binding.simpleRecycler.visibility = View.VISIBLE
    }

    private fun collapse() {
        binding.fieldAgeFilter.background = getDrawable(R.drawable.bg_config_option_topbottom)
        binding.arrow.setImageResource(R.drawable.ic_right_arrow)
        binding.simpleRecycler.visibility = View.GONE
    }

    /**
     * position is the tapped row's index in the adapter. The loading dialog stays up until one of
     * the callbacks hides it.
     */
    override fun onUnblockRequest(position: Int, idWink: String) {
        loading.showDialog()
        winkViewModel.updateWink(
            idReceivedWink = idWink,
            status = WinkConnectionStatusEnum.Accepted.status,
            onSuccess = {
                runOnUiThread {
                    // The callbacks are wrapped in runOnUiThread so that the adapter and views are
                    // changed on the main thread.
                    adapter.removeItem(position)
                    showDataHeader(adapter.itemCount)
                    // Once the last row is gone, the list is hidden so the header is not left
                    // expanded over nothing.
                    if(adapter.itemCount == 0) collapse()
                    loading.hideDialog()
                }
            },
            onError = {
                runOnUiThread {
                    loading.hideDialog()
                    // On failure the row stays in the list, and a generic error dialog is shown.
                    DialogHelper.openDialog(ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_GENERIC_ERROR), this)
                }
            }
        )
    }
}
