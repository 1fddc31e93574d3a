/*
 * Declares keystore-backed encryption: a caller gets a cipher set up for a named key, encrypts or
 * decrypts with it, and stores or reads the resulting CiphertextWrapper in a shared-preferences
 * file. The two constants are a preferences key and a file name that callers can pass as prefKey
 * and filename.
 */
package com.garvonia.closer.utils

import android.content.Context
import javax.crypto.Cipher

const val CIPHERTEXT_WRAPPER = "ciphertext_wrapper"

const val SHARED_PREFS_FILENAME = "biometric_prefs"

/**
 * Factory named like the interface; each call returns a new instance, which holds only constants.
 */
fun CryptographyManager(): CryptographyManager = CryptographyManagerImpl()

/**
 * Encrypts and decrypts with named Android keystore keys and keeps the result in shared preferences.
 */
interface CryptographyManager {

    fun getInitializedCipherForEncryption(keyName: String, context: Context): Cipher

    // initializationVector must be the one the encrypting cipher used for this data, or decryption
    // cannot recover it.
    fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray, context: Context): Cipher

    fun encryptData(plaintext: String, cipher: Cipher): CiphertextWrapper

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String

    fun persistCiphertextWrapperToSharedPrefs(
        ciphertextWrapper: CiphertextWrapper,
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    )

    // Nullable return: callers must handle the case where no wrapper is stored.
    fun getCiphertextWrapperFromSharedPrefs(
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ): CiphertextWrapper?
}
