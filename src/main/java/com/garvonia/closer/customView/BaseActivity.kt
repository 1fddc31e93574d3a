/*
 * Hosts a step-by-step flow in one container. goStep asks the subclass for the step's fragment,
 * and loadFragment swaps it in with slide animations. Each replacement after the first becomes a
 * back-stack entry named after its step, which goPrevStep pops to go back. goOut, or going back
 * with an empty back stack, finishes the activity.
 */
package com.garvonia.closer.customView

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.garvonia.closer.R
import com.garvonia.closer.customView.interfaces.BaseNavigationListener
import com.garvonia.closer.databinding.ActivityBaseBinding

/**
 * A flow of steps, one fragment each, in the fragment_container of activity_base. Subclasses say
 * which fragment a step is; the fragments move through the flow with BaseNavigationListener.
 */
abstract class BaseActivity : AppCompatActivity(), BaseNavigationListener {

    protected lateinit var binding: ActivityBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    abstract fun newFragment(step: Int, param: String? = null): Fragment

    /**
     * Shows the fragment of a step. Every step after the first goes on the back stack under its
     * number, so goPrevStep returns to the one before.
     */
    fun loadFragment(step: Int, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.onboarding_enter_left, R.anim.onboarding_exit_left,
                R.anim.onboarding_enter_right, R.anim.onboarding_exit_right
            )
            .replace(R.id.fragment_container, fragment)
        // The first fragment has nothing under it, so it stays off the back stack, and going back
        // from it ends the flow instead of showing an empty container.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null)
            transaction.addToBackStack(step.toString())
        transaction.commit()
    }

    override fun goStep(step: Int, param: String?) {
        loadFragment(step, newFragment(step, param))
    }

    /**
     * id -1 goes back one step; another id goes back to where that step was shown. With no step
     * before, the flow ends.
     */
    override fun goPrevStep(id: Int) {
        // With steps 0, 1 and 2 shown, the stack holds "1" and "2". Then -1 pops "2" and shows
        // step 1, while id 1 pops both and shows step 0. At step 0 the stack is empty and the
        // activity finishes.
        when {
            supportFragmentManager.backStackEntryCount == 0 -> finish()
            id == -1 -> supportFragmentManager.popBackStack()
            else -> supportFragmentManager.popBackStack(id.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Leaves the flow, opening destiny if given; clear also drops every screen below.
     */
    override fun goOut(destiny: Intent?, clear: Boolean) {
        destiny?.let {
            // These flags make destiny the root of a new task, so back cannot return to any screen
            // left behind.
            if (clear) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finish()
    }
}
