/*
 * Holds ciphertext bytes with their IV; equals compares array references.
 */
package com.garvonia.closer.utils

data class CiphertextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray)
