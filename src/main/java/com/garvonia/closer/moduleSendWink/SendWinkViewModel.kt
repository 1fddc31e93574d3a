/*
 * Talks to the Amplify REST API named "api". getQuestions fetches the question list and publishes
 * it through questionListLiveData, while postWink sends a wink and reports the result through
 * callbacks. Each call launches on the IO dispatcher within viewModelScope. Failures reach the
 * caller's onError in three ways: a non-success status, Amplify's failure callback, or an
 * exception thrown while the request is built or issued.
 */
package com.garvonia.closer.moduleSendWink

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.garvonia.closer.data.entity.Question
import com.garvonia.closer.data.entity.WinkPost
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray

class SendWinkViewModel : ViewModel() {
    internal val TAG = "CLOSER-SendWinkViewModel"

    /**
     * Only this class writes the list, and observers get the read-only questionListLiveData.
     */
    private val _questionListLiveData = MutableLiveData<List<Question>>()
    val questionListLiveData: LiveData<List<Question>> get() = _questionListLiveData

    fun getQuestions(onError: (Exception) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val options = RestOptions.builder().addPath("/question").build()
                Amplify.API.get(
                    "api",
                    options,
                    Consumer<RestResponse> { response ->
                        if (response.code.isSuccessful) {
                            // The body must be a JSON array. Each element is turned back into a
                            // string and mapped to a Question by Gson, keeping the server's order.
                            val questionArray = JSONArray(response.data.asString())

                            val items = ArrayList<Question>()

                            for (i in 0 until questionArray.length()) {
                                val questionObject = questionArray.getJSONObject(i)
                                val item = Gson().fromJson(questionObject.toString(), Question::class.java)
                                items.add(item)
                            }
                            // postValue is used because, unlike setValue, it can be called from
                            // any thread.
                            _questionListLiveData.postValue(items)
                        } else {
                            // Here the error message is just the status code, whereas postWink
                            // passes the whole response text.
                            onError(Exception(response.code.toString()))
                        }
                    },
                    Consumer<ApiException> { apiFailure -> onError(apiFailure) }
                )
            } catch(error: Exception) {
                onError(error)
            }
        }
    }

    fun postWink(winkPost: WinkPost, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val gson = Gson()
                val postValues = gson.toJson(winkPost)
                // The WinkPost is serialized by Gson and sent as UTF-8 JSON bytes in the request
                // body.
                val options = RestOptions.builder().addPath("/user/wink").addBody(postValues.toByteArray(Charsets.UTF_8)).build()
                Amplify.API.post(
                        "api",
                        options,
                        Consumer<RestResponse> { response ->
                            Log.d(TAG, "ok - " + options.toString())
                            if (response.code.isSuccessful) {
                                onSuccess()
                            } else {
                                onError(Exception(response.toString()))
                            }
                        },
                        Consumer<ApiException> { apiFailure -> onError(apiFailure) }
                )
            } catch(error: Exception) {
                onError(error)
            }
        }
    }
}
