/*
 * Callback fired when a received wink is tapped, carrying that wink.
 */
package com.garvonia.closer.moduleReceivedWink

import com.garvonia.closer.data.entity.receivedWink.ReceivedWink

interface OnReceivedWinkClickedListener {
    fun onRecivedWinkClicked(receivedWink: ReceivedWink)
}
