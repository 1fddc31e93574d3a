/*
 * Base activity that sends system back presses to the abstract back(), plays left-slide animations
 * when opening and right-slide ones on animateFinish, and owns a LoadingHelper. Subclasses must
 * call super.onCreate before using loading. They must also implement back(), which in these
 * screens calls animateFinish.
 */
package com.garvonia.closer.moduleConfig

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.garvonia.closer.R
import com.garvonia.closer.utils.LoadingHelper

/**
 * Should contain UI configurations for every activity
 * */
abstract class RootActivity : AppCompatActivity() {

    /**
     * Set in onCreate, so reading it before super.onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loading: LoadingHelper
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })


        // Android 14 and later use overrideActivityTransition; older versions fall back to the
        // deprecated overridePendingTransition with the same animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.onboarding_enter_left, R.anim.onboarding_exit_left)
        }else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.onboarding_enter_left, R.anim.onboarding_exit_left)
        }

        loading = LoadingHelper(this)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.onboarding_enter_left, R.anim.onboarding_exit_left)
        }else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.onboarding_enter_left, R.anim.onboarding_exit_left)
        }
    }


    /**
     * Only this path plays the right-slide close animation, because finish() itself is not
     * overridden.
     */
    fun animateFinish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.onboarding_enter_right, R.anim.onboarding_exit_right)
        }else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.onboarding_enter_right, R.anim.onboarding_exit_right)
        }
    }

    abstract fun back()

    /**
     * Runs on every pause, including when a started activity covers this one.
     */
    override fun onPause() {
        super.onPause()
        loading.killDialog()
    }
}
