package com.garvonia.closer.utils

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class CryptographyManagerImpl : CryptographyManager {

    private val KEY_SIZE = 256
    private val ANDROID_KEYSTORE = "AndroidKeyStore"
    private val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
    private val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
    private val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES

    /**
     * Obtiene una instancia de Cipher inicializada para encriptación usando una llave específica en el [KeyStore].
     */
    override fun getInitializedCipherForEncryption(keyName: String, context: Context): Cipher {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(keyName, context)
        // No IV is passed, so the keystore generates a fresh random one; encryptData reads it back
        // from cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    /**
     * Obtiene una instancia de Cipher inicializada para desencriptación usando un IV y una llave específica en el [KeyStore].
     */
    override fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray, context: Context): Cipher {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(keyName, context)
        // 128 is the GCM tag length in bits and must match the tag produced at encryption, or
        // doFinal fails.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
        return cipher
    }

    /**
     * Encripta los datos (el texto plano) y genera un [CiphertextWrapper] que contiene el texto cifrado y el IV.
     */
    override fun encryptData(plaintext: String, cipher: Cipher): CiphertextWrapper {
        // GCM appends a 16-byte tag, so a 5-byte plaintext gives 21 bytes of ciphertext.
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charset.forName("UTF-8")))
        // The IV must be kept with the ciphertext; without it the data cannot be decrypted.
        return CiphertextWrapper(ciphertext, cipher.iv)
    }

    /**
     * Desencripta un texto cifrado y devuelve el texto plano.
     */
    override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String {
        // Throws if the ciphertext, IV or key differs from what was used to encrypt, because the
        // tag will not verify.
        val plaintext = cipher.doFinal(ciphertext)
        return String(plaintext, Charset.forName("UTF-8"))
    }

    private fun getCipher(): Cipher {
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    private fun getOrCreateSecretKey(keyName: String, context: Context): SecretKey? {
        return try {
            // Si la llave ya existe en el KeyStore, simplemente la recuperamos.
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            // The Android keystore must be loaded, with null parameters, before keys can be read.
            keyStore.load(null)
            // An existing key is reused as is, so changing the constants above affects only newly
            // created keys.
            keyStore.getKey(keyName, null)?.let { it as SecretKey } ?: run {
                // Si la llave no existe, la creamos.
                val parameterSpec = KeyGenParameterSpec.Builder(
                    keyName,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).apply {
                    setBlockModes(ENCRYPTION_BLOCK_MODE)
                    setEncryptionPaddings(ENCRYPTION_PADDING)
                    setKeySize(KEY_SIZE)
                    // With no validity duration set, each use of the key must be unlocked by user
                    // authentication, such as a biometric prompt.
                    setUserAuthenticationRequired(true)  // Puedes eliminar esto si no necesitas autenticación biométrica.
                }.build()
                val keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, ANDROID_KEYSTORE)
                keyGenerator.init(parameterSpec)
                keyGenerator.generateKey()
            }
        } catch (e: Exception) {
            // Any failure yields null, and the following cipher.init then throws, so errors
            // surface to the caller there.
            null
        }
    }

    /**
     * Persiste un [CiphertextWrapper] en [SharedPreferences]. Esto guarda el texto cifrado y el IV.
     */
    override fun persistCiphertextWrapperToSharedPrefs(
        ciphertextWrapper: CiphertextWrapper,
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ) {
        // Gson writes the byte arrays as JSON arrays of numbers.
        val json = Gson().toJson(ciphertextWrapper)
        context.getSharedPreferences(filename, mode).edit().putString(prefKey, json).apply()
    }

    /**
     * Recupera un [CiphertextWrapper] desde [SharedPreferences].
     */
    override fun getCiphertextWrapperFromSharedPrefs(
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ): CiphertextWrapper? {
        val json = context.getSharedPreferences(filename, mode).getString(prefKey, null)
        // When nothing is stored, getString returns null and Gson returns null for it.
        return Gson().fromJson(json, CiphertextWrapper::class.java)
    }
}
