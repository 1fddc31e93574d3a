/*
 * Runs a seven-step onboarding wizard in a ViewPager2 with swiping turned off, so pages change
 * only through the Continue and Back controls. Continue disables itself and asks the current step
 * to doAction. The step reports back through NavigationListener: onDataChecked sets the button's
 * enabled state, and onActionResult(true) advances one page or, on the last page, opens
 * PermissionsActivity. Back, from the button or the system, goes one page back, or from the first
 * page opens LoginActivity. Both exits clear the task and play a directional transition.
 */
package com.garvonia.closer.moduleOnboarding2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ActivityOnboardingBinding
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.moduleOnboarding2.adapter.ViewPagerAdapter
import com.garvonia.closer.moduleOnboarding2.fragment.BaseFragment
import com.garvonia.closer.moduleOnboarding2.fragment.Step1Name
import com.garvonia.closer.moduleOnboarding2.fragment.Step2Photo
import com.garvonia.closer.moduleOnboarding2.fragment.Step3Age
import com.garvonia.closer.moduleOnboarding2.fragment.Step4Gender
import com.garvonia.closer.moduleOnboarding2.fragment.Step5Searching
import com.garvonia.closer.moduleOnboarding2.fragment.Step6Email
import com.garvonia.closer.moduleOnboarding2.fragment.Step7Code
import com.garvonia.closer.moduleOnboarding2.interfaces.NavigationListener
import com.garvonia.closer.modulePermissions.PermissionsActivity

class OnboardingActivity : AppCompatActivity(), NavigationListener {
    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var fragmentList: ArrayList<BaseFragment>
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this activity's lifecycle and always enabled, so system back
        // runs back() instead of finishing the activity.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            }
        )

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fragmentList = createFragments()
        // After a recreation the system has restored the steps it showed: those take their places.
        supportFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach { restored ->
            fragmentList.replaceAll { if (it.javaClass == restored.javaClass) restored else it }
        }
        // The adapter gets the list after restored steps have been swapped in, so page positions
        // match the fragmentList indexes the Continue handler uses.
        viewPagerAdapter = ViewPagerAdapter(this).apply {
            addFragments(fragmentList)
        }

        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the first page shows progress 1 and the seventh
                // shows 7.
                binding.progressIndicator.setProgress(position + 1, true)
            }
        })

        binding.btContinue.setOnClickListener {
            // The button stays disabled until the step calls onDataChecked, so repeated taps
            // cannot start doAction again in the meantime.
            binding.btContinue.isEnabled = false
            fragmentList[binding.viewPager.currentItem].doAction()
        }
        binding.btBack.setOnClickListener { back() }
    }

    private fun back() {

        // For example, from index 2 Back goes to index 1, and from index 0 the wizard is left for
        // LoginActivity.
        if (binding.viewPager.currentItem > 0){
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        } else goRight(Intent(this@OnboardingActivity, LoginActivity::class.java))
    }

    private fun createFragments(): ArrayList<BaseFragment> {
        val fragmentList = ArrayList<BaseFragment>()
        fragmentList.add(Step1Name.newInstance())
        fragmentList.add(Step2Photo.newInstance())
        fragmentList.add(Step3Age.newInstance())
        fragmentList.add(Step4Gender.newInstance())
        fragmentList.add(Step5Searching.newInstance())
        fragmentList.add(Step6Email.newInstance())
        fragmentList.add(Step7Code.newInstance())

        return fragmentList
    }

    override fun onDataChecked(result: Boolean) {
        // Steps may report from another thread, so the view is only changed on the main thread.
        runOnUiThread {
            binding.btContinue.isEnabled = result
        }
    }

    override fun onActionResult(complete: Boolean) {
        // A false result changes nothing here, so Continue stays disabled unless the step also
        // calls onDataChecked.
        if (complete){
            runOnUiThread{
                // With seven steps, itemCount - 1 is 6, so completing the seventh step opens
                // PermissionsActivity and any earlier step advances one page.
                if (binding.viewPager.currentItem == viewPagerAdapter.itemCount -1){
                    goLeft(Intent(this@OnboardingActivity, PermissionsActivity::class.java))
                }else binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
    }


    private fun goLeft(destiny: Intent){
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back from the
        // destination cannot return to onboarding.
        destiny.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(destiny)

        // API 34 and later use overrideActivityTransition, and older versions use
        // overridePendingTransition, which is called right after startActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.onboarding_enter_left,
                R.anim.onboarding_exit_left
            )
        } else overridePendingTransition(
            R.anim.onboarding_enter_left,
            R.anim.onboarding_exit_left
        )
        finish()
    }

    private fun goRight(destiny: Intent){
        destiny.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(destiny)

        // Same as goLeft, but with the close transition and the right-hand animations for moving
        // backward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.onboarding_enter_right,
                R.anim.onboarding_exit_right
            )
        }else overridePendingTransition(R.anim.onboarding_enter_right, R.anim.onboarding_exit_right)

        finish()
    }
}
