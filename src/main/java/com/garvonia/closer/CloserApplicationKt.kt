@file:JvmName("CloserApplicationKt")

package com.garvonia.closer

/**
 * Throws NullPointerException if first read before CloserApplication.onCreate. After the first
 * read it keeps that helper even if the companion field changes.
 */
val prefs by lazy { CloserApplication.prefs!! }

val tracks by lazy { CloserApplication.tracks!! }
