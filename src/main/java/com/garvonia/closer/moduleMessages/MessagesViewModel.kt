/*
 * Fetches chat lists and chat messages, and sends and deletes messages, through the Amplify REST
 * API named "api". Every call carries the same version and platform headers. Each public method
 * launches a coroutine on the IO dispatcher in viewModelScope, builds RestOptions, and reports the
 * outcome through the caller's callbacks. Fetched JSON arrays are decoded element by element with
 * Gson and posted to chatsListLiveData or chatMessagesLiveData for observers. Send and delete only
 * report success or failure and leave both LiveData values unchanged, so a caller must fetch
 * messages again to see the change.
 */
package com.garvonia.closer.moduleMessages

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.data.entity.message.Msg
import com.garvonia.closer.data.entity.message.MsgIds
import com.garvonia.closer.data.entity.message.messagePost
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class MessagesViewModel : ViewModel() {
    /**
     * Mutable backing holders are written only inside this class; observers get the read-only
     * LiveData views below.
     */
    private val _chatsListLiveData = MutableLiveData<List<Chat>>()
    val chatsListLiveData: LiveData<List<Chat>> get() = _chatsListLiveData
    private val _chatMesssagesListLiveData = MutableLiveData<List<Msg>>()
    val chatMessagesLiveData: LiveData<List<Msg>> get() = _chatMesssagesListLiveData

    fun getChats(
        idChat: String?= null,
        onError: (Exception) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val headers = hashMapOf<String, String>(
                    "x-app-version" to "3.0",
                    "x-os" to "android"
                )
                val restOption = RestOptions.builder()
                    .addPath("/user/chat")
                    .addHeaders(headers)

                // When idChat is set it becomes a query parameter, so "c1" requests
                // /user/chat?idChat=c1; when it is null, the plain /user/chat path is requested.
                idChat?.let {
                    restOption.addQueryParameters(
                        hashMapOf(
                            Pair("idChat", it)
                        )
                    )
                }

                Amplify.API.get("api", restOption.build(), { restResponse ->
                    if (restResponse.code.isSuccessful) {
                        val incomingChats = JSONArray(restResponse.data.asString())

                        val _chats: MutableList<Chat> = mutableListOf()

                        // Each array element is turned back into a JSON string and parsed as a
                        // Chat, so an array of three objects yields three chats, and an empty
                        // array posts an empty list.
                        for (i in 0 until incomingChats.length()) {
                            val chat = Gson().fromJson(incomingChats.getJSONObject(i).toString(), Chat::class.java)
                            Log.d("Closer-MessagesViewModel", "chat: ${chat.idChat} - ${chat.givenName}")
                            _chats.add(chat)
                        }
                        // postValue can be called from any thread, unlike setValue, which is
                        // needed here because the work starts on the IO dispatcher.
                        _chatsListLiveData.postValue(_chats)

                    } else { onError(Exception("${restResponse.code}")) }

                }, { onError(it) })

            } catch (e: Exception) { onError(e) }
        }
    }

    fun getChatMessages(
        idChat: String,
        onSuccess: (messages: List<Msg>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val headers = hashMapOf<String, String>(
                    "x-app-version" to "3.0",
                    "x-os" to "android"
                )

                // The chat id is placed in the path, so "c1" requests /user/chat/c1.
                Amplify.API.get("api", RestOptions.builder()
                    .addPath("/user/chat/${idChat}")
                    .addHeaders(headers)
                    .build(),
                    { restResponse ->
                        if (restResponse.code.isSuccessful) {
                            val incomingMessagesJSON = JSONArray(restResponse.data.asString())
                            val incomingChatMessages = mutableListOf<Msg>()
                            for (i in 0 until incomingMessagesJSON.length()) {
                                val chatMessage = Gson().fromJson(incomingMessagesJSON.getJSONObject(i).toString(),
                                    Msg::class.java)
                                incomingChatMessages.add(chatMessage)
                            }
                            // The same list goes both to chatMessagesLiveData and to onSuccess, so
                            // a caller can either observe it or use the callback.
                            _chatMesssagesListLiveData.postValue(incomingChatMessages)
                            onSuccess(incomingChatMessages)

                        } else { onError(Exception("${restResponse.code}")) }
                    },
                    { onError(it) }
                )
            } catch (e: Exception) { onError(e) }
        }
    }

    fun sendChatMessage(
        idChat: String,
        post: messagePost,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val headers = hashMapOf<String, String>(
                    "x-app-version" to "3.0",
                    "x-os" to "android"
                )
                // The post object is serialized with Gson and sent as the request body, encoded as
                // UTF-8 bytes by Kotlin's toByteArray.
                val body = Gson().toJson(post)

                Amplify.API.post("api", RestOptions.builder()
                    .addPath("/user/chat/${idChat}/message")
                    .addHeaders(headers)
                    .addBody(body.toByteArray())
                    .build(),
                    { restResponse ->
                        if (restResponse.code.isSuccessful) {
                            // Only a success signal is given, and no message list is refreshed
                            // here.
                            onSuccess()
                        } else { onError(Exception("${restResponse.code}")) }
                    },
                    { onError(it) }
                )
            } catch (e: Exception) { onError(e) }
        }
    }

    fun deleteChatMessage(
        idChat: String,
        msgIds: List<String>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val headers = hashMapOf<String, String>(
                    "x-app-version" to "3.0",
                    "x-os" to "android"
                )
                // The ids are wrapped in MsgIds, so the body is a JSON object built from that
                // class rather than a bare array.
                val body = Gson().toJson(MsgIds(msgIds))

                // Deletion uses the same path as sending a message, and the DELETE request carries
                // the ids in its body.
                Amplify.API.delete("api", RestOptions.builder()
                    .addPath("/user/chat/${idChat}/message")
                    .addHeaders(headers)
                    .addBody(body.toByteArray())
                    .build(),
                    { restResponse ->
                        if (restResponse.code.isSuccessful) {
                            onSuccess()
                        } else { onError(Exception("${restResponse.code}")) }
                    },
                    { onError(it) }
                )
            } catch (e: Exception) { onError(e) }
        }
    }
}
