/*
 * Wraps Firebase Remote Config for startup. fetchRemoteConfig chains the defaults, the fetch and
 * the activation. The top-level getters read single keys from the config as strings and leave
 * parsing to the callers.
 */
package com.garvonia.closer.utils

import android.util.Log
import com.garvonia.closer.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Firebase Remote Config: the values of res/xml/remote_config_defaults.xml (set once) until a fetch
 * brings others. The callback gets the config whether the fetch worked or not.
 */
object FirebaseConfigHelper {
    private const val TAG = "CLOSER-FirebaseConfigHelper"

    /**
     * lazy runs setDefaultsAsync only on first use; later fetches chain onto the same Task, which
     * has already finished.
     */
    private val defaultsSet by lazy {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun fetchRemoteConfig(callback: (FirebaseRemoteConfig) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The fetch waits for the defaults, so a failed fetch still leaves them readable; without
        // an executor, the listener runs on the main thread.
        defaultsSet.continueWithTask { remoteConfig.fetchAndActivate() }.addOnCompleteListener { task ->
            if (!task.isSuccessful) Log.w(TAG, "Fetch failed, the values in force stay", task.exception)
            callback(remoteConfig)
        }
    }
}

/**
 * Like the other getters, this returns the Remote Config string for its key, which is empty when
 * the key has no value.
 */
fun getRecommendedVersion(config: FirebaseRemoteConfig): String = config.getString("recommended_version")

fun getMinimumVersion(config: FirebaseRemoteConfig): String = config.getString("minimum_version")

fun getUrlBaseImages(config: FirebaseRemoteConfig): String = config.getString("url_base_images")

fun getRadarDiscoveryTime(config: FirebaseRemoteConfig): String = config.getString("radar_discovery_time")

fun getMinRefreshTime(config: FirebaseRemoteConfig): String = config.getString("min_refresh_time")

fun getDefaultDistanceFilter(config: FirebaseRemoteConfig): String = config.getString("default_distance_filter")

fun getPrivacyPolicyURL(config: FirebaseRemoteConfig): String = config.getString("privacy_policy_url")

fun getTtl(config: FirebaseRemoteConfig): String = config.getString("ttl")
