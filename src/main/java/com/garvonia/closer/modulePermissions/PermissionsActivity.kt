/*
 * Walks the user through only the permission steps still missing, one ViewPager2 page each, then
 * sends them to the tour. The continue button asks the current page to act, and a page reports
 * back via onActionResult, which moves to the next page or, after the last one, replaces the task
 * with TourActivity. Back navigation feeds the same path, and onDataChecked is left empty.
 */
package com.garvonia.closer.modulePermissions

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ActivityPermissionsBinding
import com.garvonia.closer.moduleOnboarding2.adapter.ViewPagerAdapter
import com.garvonia.closer.moduleOnboarding2.fragment.BaseFragment
import com.garvonia.closer.moduleOnboarding2.interfaces.NavigationListener
import com.garvonia.closer.modulePermissions.fragment.Step10Notification
import com.garvonia.closer.modulePermissions.fragment.Step8GPS
import com.garvonia.closer.modulePermissions.fragment.Step9Bluetooth
import com.garvonia.closer.moduleTour.TourActivity
import com.garvonia.closer.utils.PermissionHelper

class PermissionsActivity : AppCompatActivity(), NavigationListener {

    private val TAG = "CLOSER-PermissionsActivity"
    private lateinit var binding : ActivityPermissionsBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var fragmentList : ArrayList<BaseFragment>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the empty-list exit, so system back is handled even then; goOut has
        // already called finish, so the isFinishing check in onActionResult returns before the
        // uninitialized adapter is read.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })

        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fragmentList = createFragments()

        // With every permission already granted no page is built and the tour opens at once,
        // leaving viewPagerAdapter uninitialized.
        if(fragmentList.isEmpty()){
            goOut()
            return
        }

        viewPagerAdapter = ViewPagerAdapter(this)
        viewPagerAdapter.addFragments(fragmentList)


        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is off, so pages change only through onActionResult.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The button label comes from the page type; for the list [Step9Bluetooth,
                // Step10Notification], position 0 gets the step 9 label and position 1 falls to
                // the else branch.
                val fragment = fragmentList[position]
                if(fragment is Step8GPS){
                    binding.btContinue.text = getString(R.string.onboarding_step8_btn_ok)
                }else if(fragment is Step9Bluetooth){
                    binding.btContinue.text = getString(R.string.onboarding_step9_btn_ok)
                }else{
                    binding.btContinue.text = getString(R.string.onboarding_step10_btn_ok)
                }
            }
        })

        binding.btContinue.setOnClickListener {
            fragmentList[binding.viewPager.currentItem].doAction()
        }

        binding.btBack.setOnClickListener {
            back()
        }
    }

    /**
     * Both back paths treat the current step as completed, moving forward or out rather than to an
     * earlier page.
     */
    private fun back() {
        onActionResult(true)
    }

    /**
     * Adds steps in GPS, Bluetooth, notification order, each only when its check fails; with GPS
     * granted, Bluetooth missing and push allowed but not from the system, the list is
     * [Step9Bluetooth, Step10Notification].
     */
    private fun createFragments(): ArrayList<BaseFragment> {

        val list = ArrayList<BaseFragment>()
        if(!PermissionHelper.isGPSAllowed(this)){
            list.add(Step8GPS.newInstance())
        }
        if(!PermissionHelper.isBLEAllowed(this)){
            list.add(Step9Bluetooth.newInstance())
        }
        if(!PermissionHelper.isPushAllowed(this) || !PermissionHelper.isPushAllowedFromSystem(this)){
            list.add(Step10Notification.newInstance())
        }

        return list
    }

    override fun onDataChecked(result: Boolean) {
        /* This activity does not implement background check */
    }

    override fun onActionResult(complete: Boolean) {
        if (complete && !isFinishing) {
            // A false result is ignored and the user stays on the step. Completing the last page
            // leaves for the tour, once (its step may report twice).
            if (binding.viewPager.currentItem < (viewPagerAdapter.itemCount - 1)) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
            } else {
                goOut()
            }
        }
    }

    private fun goOut() {
        val intent = Intent(this, TourActivity::class.java)
        // Clearing the task and starting a new one means back from the tour cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

}
