/*
 * Fetches remote config through FirebaseConfigHelper, then hands the caller a version status and
 * six string settings read from that config. The status compares the hard-coded app version "3.0"
 * with the minimum and recommended versions from the config. Versions are compared part by part as
 * numbers, with missing parts counted as 0.
 */
package com.garvonia.closer.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.math.max

object VersionCheckHelper {
    private const val TAG = "VersionCheckHelper"

    /**
     * The callback is positional: status, base image URL, radar discovery time, minimum refresh
     * time, default distance filter, privacy policy URL, then TTL; swapping two of the six strings
     * would not be caught by the compiler.
     */
    fun getVersionStatus(callback: (VersionStatus, String, String, String, String, String, String) -> Unit) {
        FirebaseConfigHelper.fetchRemoteConfig {
            callback(
                getVersionStatus(it),
                getUrlBaseImages(it),
                getRadarDiscoveryTime(it),
                getMinRefreshTime(it),
                getDefaultDistanceFilter(it),
                getPrivacyPolicyURL(it),
                getTtl(it)
            )
        }
    }

    private fun getVersionStatus(remoteConfig: FirebaseRemoteConfig): VersionStatus {
        val recommenedVersion = getRecommendedVersion(remoteConfig)
        val minimumVersion = getMinimumVersion(remoteConfig)

        // The minimum is checked first, so Deprecated takes priority; e.g. minimum "3.1" gives
        // Deprecated, minimum "2.0" with recommended "3.0.1" gives UpdateNeeded, and recommended
        // "3.0.0" gives UpToDate.
        return if (isOlderThan("3.0", minimumVersion)) {
            VersionStatus.Deprecated
        } else if (isOlderThan("3.0", recommenedVersion)) {
            VersionStatus.UpdateNeeded
        } else {
            VersionStatus.UpToDate
        }
    }

    private fun isOlderThan(current: String, version: String): Boolean {
        return compareVersionStrings(current, version) < 0
    }

    // Compares dot-separated numeric versions; stops and treats them as equal on a non-numeric part
    private fun compareVersionStrings(version1: String, version2: String): Int {
        val v1Parts = version1.split(".").toTypedArray()
        val v2Parts = version2.split(".").toTypedArray()

        val maxLength = max(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            try {
                // Padding with 0 makes "3" equal "3.0.0". A non-numeric part is never reached if
                // an earlier part already differs; e.g. "3.0" against "2.x" returns 1 at the first
                // part.
                val v1Num = if (i < v1Parts.size) v1Parts[i].toInt() else 0
                val v2Num = if (i < v2Parts.size) v2Parts[i].toInt() else 0

                if (v1Num < v2Num) {
                    return -1
                } else if (v1Num > v2Num) {
                    return 1
                }
            } catch (e: Exception) {
                break
            }
        }
        return 0
    }
}
