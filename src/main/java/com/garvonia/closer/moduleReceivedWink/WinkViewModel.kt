/*
 * Reads and updates received winks through the Amplify REST API "api" under "/user/wink". Two
 * LiveData fields carry results: one holds the list filtered by status, the other a single wink.
 * updateWink reports only through its callbacks. Every request runs in a viewModelScope coroutine
 * on Dispatchers.IO. A non-2xx answer becomes an Exception whose message is the status code.
 */
package com.garvonia.closer.moduleReceivedWink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class WinkViewModel : ViewModel() {
    /**
     * Replaced as a whole on each successful list fetch; an error leaves the previous list in
     * place.
     */
    private val _receivedWinksListLiveData = MutableLiveData<List<ReceivedWink>>()
    val receivedWinksListLiveData: LiveData<List<ReceivedWink>> get() = _receivedWinksListLiveData
    /**
     * Nullable so that a failed single fetch can clear a wink shown before.
     */
    private val _receivedWinkLiveData = MutableLiveData<ReceivedWink?>()
    val receivedWinkLiveData: LiveData<ReceivedWink?> get() = _receivedWinkLiveData

    fun getWinksList(status: String, onError: (Exception) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // status goes as a query parameter; for example, status "x" asks for
                // /user/wink?status=x.
                val options = RestOptions.builder()
                    .addPath("/user/wink")
                    .addQueryParameters(hashMapOf("status" to status))
                    .build()
                // The list arrives through receivedWinksListLiveData; callbacks may run off the
                // main thread.
                Amplify.API.get("api", options,
                    { response ->
                        if (response.code.isSuccessful) {
                            try {
                                // The body must be a JSON array; an object or malformed text
                                // throws into onError, and no partial list is posted.
                                val incomingWinks = JSONArray(response.data.asString())
                                val winks = mutableListOf<ReceivedWink>()
                                for (i in 0 until incomingWinks.length()) {
                                    // Each element is turned back into a string and mapped by
                                    // Gson; an empty array posts an empty list.
                                    winks.add(Gson().fromJson(incomingWinks.getJSONObject(i).toString(), ReceivedWink::class.java))
                                }
                                _receivedWinksListLiveData.postValue(winks)
                            } catch (e: Exception) { onError(e) }
                        } else { onError(Exception("${response.code}")) }
                    },
                    { onError(it) }
                )
            } catch (e: Exception) { onError(e) }
        }
    }

    /**
     * The wink arrives through receivedWinkLiveData; a failure posts null there as well.
     */
    fun getWink(idChat: String, onError: (Exception) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only an exception thrown before the request starts skips posting null.
            try {
                val options = RestOptions.builder().addPath("/user/wink/${idChat}").build()
                Amplify.API.get("api", options,
                    { response ->
                        if (response.code.isSuccessful) {
                            try {
                                _receivedWinkLiveData.postValue(Gson().fromJson(response.data.asString(), ReceivedWink::class.java))
                            } catch (e: Exception) {
                                _receivedWinkLiveData.postValue(null)
                                onError(e)
                            }
                        } else {
                            _receivedWinkLiveData.postValue(null)
                            onError(Exception("${response.code}"))
                        }
                    },
                    {
                        _receivedWinkLiveData.postValue(null)
                        onError(it)
                    }
                )
            } catch (e: Exception) { onError(e) }
        }
    }

    fun updateWink(
        idReceivedWink: String,
        status: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The body is a JSON object with one key; for example, status "x" becomes
                // {"status":"x"}, sent as UTF-8 bytes.
                val body = JSONObject().put("status", status).toString()
                val options = RestOptions.builder()
                    .addPath("/user/wink/${idReceivedWink}")
                    .addBody(body.toByteArray(Charsets.UTF_8))
                    .build()
                // A PUT to the wink's own path; success is judged by the code alone, and the
                // response body is never read.
                Amplify.API.put("api", options,
                    { response ->
                        if (response.code.isSuccessful) {
                            onSuccess()
                        } else { onError(Exception("${response.code}")) }
                    },
                    { onError(it) }
                )
            } catch (e: Exception) { onError(e) }
        }
    }
}
