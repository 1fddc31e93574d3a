package com.garvonia.closer

import com.amplifyframework.core.Amplify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloserApplicationTest {

    @Test
    fun startsWithPrefsTracksAndAmplify() {
        assertEquals(CloserApplication::class.java, RuntimeEnvironment.getApplication().javaClass)
        prefs.name = "Ana"
        assertEquals("Ana", prefs.name)
        tracks.sendTrack("app_open")
        assertNotNull(Amplify.API.getPlugin("awsAPIPlugin"))
        assertNotNull(Amplify.Auth.getPlugin("awsCognitoAuthPlugin"))
        assertNotNull(Amplify.Storage.getPlugin("awsS3StoragePlugin"))
    }
}
