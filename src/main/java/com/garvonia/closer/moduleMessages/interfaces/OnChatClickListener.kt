/*
 * Callbacks a host receives when a chat, its profile or its block option is tapped, or on back
 * from a profile.
 */
package com.garvonia.closer.moduleMessages.interfaces

import com.garvonia.closer.data.entity.chat.Chat

interface OnChatClickListener {
    fun onClick(chat: Chat)
    fun onProfileClicked(chat: Chat)
    fun onBackPressedProfile()
    fun onBlockCliked(chat: Chat)
}
