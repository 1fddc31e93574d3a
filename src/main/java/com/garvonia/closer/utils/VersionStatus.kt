/*
 * Defines a closed set of three singleton states, so a `when` over them needs no `else` branch.
 */
package com.garvonia.closer.utils

sealed class VersionStatus {
    object UpToDate : VersionStatus()
    object UpdateNeeded : VersionStatus()
    object Deprecated : VersionStatus()
}
