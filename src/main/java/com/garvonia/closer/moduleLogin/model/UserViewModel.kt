/*
 * Reads and reports users through the Amplify REST API named "api". Each call runs in a
 * viewModelScope coroutine on Dispatchers.IO, so it is cancelled when the view model is cleared. A
 * successful GET is parsed by Gson into a Person and posted. A non-2xx code, a parse failure or a
 * thrown exception goes to the caller's error callback, with the status code as the message for
 * the first case.
 */
package com.garvonia.closer.moduleLogin.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.data.entity.Person
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {
    private val _personLiveData = MutableLiveData<Person>()
    val personLiveData: LiveData<Person> get() = _personLiveData

    fun getUser(id: String, error: (Exception) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val options = RestOptions.builder().addPath("/user/${id}").build()
                // The person arrives through personLiveData; callbacks may run off the main thread.
                Amplify.API.get("api", options,
                    { response ->
                        if (response.code.isSuccessful) {
                            try {
                                // A body that Gson cannot map to Person is passed to error instead
                                // of being posted.
                                _personLiveData.postValue(Gson().fromJson(response.data.asString(), Person::class.java))
                            } catch (e: Exception) { error(e) }
                        } else { error(Exception("${response.code}")) }
                    },
                    { error(it) }
                )
            } catch (e: Exception) { error(e) }
        }
    }

    fun informUser(id: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A POST with no body. For example, a 404 answer calls onError with the message
                // "404", and any 2xx code calls onSuccess.
                val options = RestOptions.builder().addPath("/user/${id}/report").build()
                Amplify.API.post("api", options,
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
