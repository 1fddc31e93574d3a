/*
 * Callback contract for asking to unblock one list entry, given its list position and its idWink
 * value.
 */
package com.garvonia.closer.moduleConfig.interfaces

interface UnblockActionListener {
    fun onUnblockRequest(position: Int, idWink: String)
}
