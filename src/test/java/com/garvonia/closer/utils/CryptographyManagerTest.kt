/*
 * Sends a string through CryptographyManager with keys from a keystore provider the test
 * registers. The text is encrypted with a named key, the wrapper is stored in shared preferences
 * and read back, then decrypted. The decrypt helper builds its cipher from the key name and the
 * wrapper's IV, so decryption only works when both match the encryption.
 */
package com.garvonia.closer.utils

import android.content.Context
import keystore.AndroidKeyStoreProvider
import java.security.GeneralSecurityException
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CryptographyManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = CryptographyManager()

    @Before
    fun registerKeystore() {
        // On a phone the system registers the keystore provider; Robolectric has none.
        if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) Security.addProvider(AndroidKeyStoreProvider())
    }

    /**
     * Takes the IV from the wrapper, so the stored IV has to survive the round trip through
     * preferences.
     */
    private fun decrypt(keyName: String, wrapper: CiphertextWrapper) = manager.decryptData(wrapper.ciphertext,
        manager.getInitializedCipherForDecryption(keyName, wrapper.initializationVector, context))

    @Test
    fun encryptsPersistsReadsBackAndDecrypts() {
        val wrapper = manager.encryptData("token-42", manager.getInitializedCipherForEncryption("biometric", context))
        manager.persistCiphertextWrapperToSharedPrefs(wrapper, context, SHARED_PREFS_FILENAME, Context.MODE_PRIVATE, CIPHERTEXT_WRAPPER)

        val stored = manager.getCiphertextWrapperFromSharedPrefs(context, SHARED_PREFS_FILENAME, Context.MODE_PRIVATE, CIPHERTEXT_WRAPPER)!!
        assertEquals("token-42", decrypt("biometric", stored))
    }

    @Test
    fun tamperedCiphertextOrOtherKeyFailsToDecrypt() {
        val wrapper = manager.encryptData("token-42", manager.getInitializedCipherForEncryption("biometric", context))
        // Changes one byte of a copy, so the original wrapper stays intact for the second check
        // below.
        val tampered = wrapper.ciphertext.copyOf().also { it[0] = (it[0] + 1).toByte() }

        assertThrows(GeneralSecurityException::class.java) { decrypt("biometric", wrapper.copy(ciphertext = tampered)) }
        // Decrypting with a different key name than the one used to encrypt must also throw.
        assertThrows(GeneralSecurityException::class.java) { decrypt("other-key", wrapper) }
    }
}
