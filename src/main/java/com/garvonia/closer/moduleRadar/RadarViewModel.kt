/*
 * Fetches sync information from the REST API and exposes it as LiveData. getSyncInfo starts the
 * request on the IO dispatcher, and the success callback parses the JSON body into SyncInfo and
 * posts it.
 */
package com.garvonia.closer.moduleRadar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.api.rest.RestOptions
import com.garvonia.closer.data.entity.SyncInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RadarViewModel : ViewModel() {

    private val _syncInfoLiveData = MutableLiveData<SyncInfo>()
    val syncInfoLiveData: LiveData<SyncInfo> = _syncInfoLiveData

    fun getSyncInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val headers : HashMap<String, String> = hashMapOf("x-app-version" to "3.0", "x-os" to "android")
                val options = RestOptions.builder().addPath("/sync").addHeaders(headers).build()

                // The response arrives in a callback, so the try block covers only building and
                // issuing the request; unsuccessful codes and the failure callback leave the
                // LiveData unchanged.
                Amplify.API.get("api",
                    options,
                    { response ->
                        if (response.code.isSuccessful) {
                            val syncInfo = Gson().fromJson(response.data.asString(), SyncInfo::class.java)
                            // postValue is used because the callback may run off the main thread.
                            _syncInfoLiveData.postValue(syncInfo)
                        }

                    },
                    { }
                )

            } catch (e: Exception) {
            }

        }
    }

}
