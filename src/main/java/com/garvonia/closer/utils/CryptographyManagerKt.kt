package com.garvonia.closer.utils

const val CIPHERTEXT_WRAPPER = "ciphertext_wrapper"

const val SHARED_PREFS_FILENAME = "biometric_prefs"

/**
 * Factory named like the interface; each call returns a new instance, which holds only constants.
 */
fun CryptographyManager(): CryptographyManager = CryptographyManagerImpl()
