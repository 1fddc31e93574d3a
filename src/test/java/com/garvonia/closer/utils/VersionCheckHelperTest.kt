package com.garvonia.closer.utils

import com.garvonia.closer.R
import com.garvonia.closer.testing.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionCheckHelperTest {

    private fun status(): Pair<VersionStatus, String> = Backend.await { done ->
        VersionCheckHelper.getVersionStatus { status, baseUrl, _, _, _, _, _ -> done(status to baseUrl) }
    }

    private fun versions(minimum: String, recommended: String) = Backend.await<Any?> { done ->
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf<String, Any>("minimum_version" to minimum, "recommended_version" to recommended))
            .addOnCompleteListener { done(null) }
    }

    @Test
    fun statusAroundTheAppsVersion() {
        Backend.start()
        assertEquals(VersionStatus.UpToDate to "http://127.0.0.1:8787/public/", status())
        try {
            versions("3.0", "3.0.1")
            assertEquals(VersionStatus.UpdateNeeded, status().first)
            versions("3.1", "3.2")
            assertEquals(VersionStatus.Deprecated, status().first)
            versions("2.9", "2.10")
            assertEquals(VersionStatus.UpToDate, status().first)
        } finally {
            Backend.await<Any?> { done ->
                FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener { done(null) }
            }
        }
    }
}
