/*
 * Wraps the app's REST calls to the Amplify API named "api". Each function turns its input into a
 * Gson JSON body or a query map, sends one request, and reports the result only through the
 * caller's callbacks. An ApiException always goes to onError. How a delivered response is judged
 * by its status code differs per function. Nothing is kept between calls, and the user ID and
 * gender values are read from the shared prefs object.
 */
package com.garvonia.closer.utils

import android.os.Build
import android.util.Log
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.data.entity.Coordinate
import com.garvonia.closer.data.entity.FirebaseToken
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.prefs
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Has no instance state; every call goes through the companion object.
 */
class ApiHelper {
    companion object {
        private val TAG = "CLOSER-ApiHelper"

        /**
         * Posts the Gson JSON of person to /user. onSuccess runs for any response the API
         * delivers, whatever its status code; only an ApiException reaches onError.
         */
        fun createUser(person: Person,
                       onSuccess: () -> Unit,
                       onError: (Exception) -> Unit) {
            val person = Gson().toJson(person)
            Log.d(TAG, person)
            val request = RestOptions.builder()
                .addPath("/user")
                .addBody(person.toByteArray())
                .build()
            Log.d(TAG, request.toString())
            Amplify.API.post("api",request,
                Consumer<RestResponse> { success ->
                    Log.d(TAG, success.toString())
                    onSuccess()
                },
                Consumer<ApiException> { fail ->
                    onError(fail)
                }
            )
        }
        /**
         * Puts the person JSON to /user. With withNulls false, Gson leaves every null field out of
         * the body. With withNulls true, those fields are written as explicit JSON nulls. A
         * non-2xx response becomes an Exception holding the response's string form.
         */
        fun updateUser(person: Person,
                       withNulls: Boolean,
                       onSuccess: () -> Unit,
                       onError: (Exception) -> Unit) {
            val damnGSON = GsonBuilder()
            if (withNulls) damnGSON.serializeNulls()
            val person = damnGSON.create().toJson(person)
            val request = RestOptions.builder()
                .addPath("/user")
                .addBody(person.toByteArray())
                .build()
            Log.d(TAG, "$request, BODY: $person")
            Amplify.API.put("api",request,
                Consumer<RestResponse> { success ->
                    if (success.code.isSuccessful) {
                        onSuccess()
                    } else {
                        onError(Exception(success.toString()))
                    }
                },
                Consumer<ApiException> { fail ->
                    onError(fail)
                }
            )
        }

        /**
         * Sends a DELETE to /user with no body and no user named in the request. A delivered
         * response goes to onSuccess, true for a 2xx code and false otherwise, so onError only
         * ever sees an ApiException.
         */
        fun deleteUser(
            onSuccess: (Boolean) -> Unit,
            onError: (Exception) -> Unit) {
            val request = RestOptions.builder()
                .addPath("/user")
                .build()
            Log.d(TAG, request.toString())
            Amplify.API.delete("api",request,
                Consumer<RestResponse> { success ->
                    Log.d(TAG, success.toString())
                    if (success.code.isSuccessful) {
                        onSuccess(true)
                    } else {
                        onSuccess(false)
                    }
                },
                Consumer<ApiException> { fail ->
                    onError(fail)
                }
            )
        }

        /**
         * Does nothing, and calls neither callback, while prefs.userID is empty. A non-null token
         * is wrapped with "android", the SDK level as text (API 33 gives "33") and appVersion. A
         * null token makes Gson write the JSON literal null as the body. onSuccess receives
         * whether the code was 2xx.
         */
        fun updateFirebaseToken(token: String?,
                                appVersion: String,
                                onSuccess: (Boolean) -> Unit,
                                onError: (Exception) -> Unit) {
            if (prefs.userID.length>0) {
                val firebaseToken = if (token != null) FirebaseToken(token,
                    "android",
                    "" + Build.VERSION.SDK_INT,
                    appVersion) else null
                val body = Gson().toJson(firebaseToken)
                val request = RestOptions.builder()
                    .addPath("/user/pushToken")
                    .addBody(body.toByteArray())
                    .build()
                Log.d(TAG, "$request, BODY: $body")
                Amplify.API.post("api", request,
                    Consumer<RestResponse> { success ->
                        Log.d(TAG, success.toString())
                        onSuccess(success.code.isSuccessful)
                    },
                    Consumer<ApiException> { fail ->
                        onError(fail)
                    }
                )
            }
        }

        /**
         * Posts the coordinate JSON to /user/location. The response body is only logged; an
         * exception while reading it goes to onError instead of onSuccess.
         */
        fun updateUserLocation(coordinate: Coordinate,
                                onSuccess: () -> Unit,
                                onError: (Exception) -> Unit) {
            val location = Gson().toJson(coordinate)
            val request = RestOptions.builder()
                .addPath("/user/location")
                .addBody(location.toByteArray())
                .build()
            Log.d(TAG, request.toString())
            Amplify.API.post("api",request,
                Consumer<RestResponse> { success ->
                    Log.d(TAG, success.toString())
                    if (success.code.isSuccessful) {
                        try {
                            Log.d(TAG, success.data.asString())
                            onSuccess()
                        } catch (ex: Exception) {
                            onError(ex)
                        }
                    } else {
                        onError(Exception(success.code.toString()))
                    }
                },
                Consumer<ApiException> { fail ->
                    onError(fail)
                }
            )
        }

        fun getGPSUsers(coordinate: Coordinate,
                        distance: Int,
                        onSuccess: (List<String>) -> Unit,
                        onError: (Exception) -> Unit) {
            val queryParams = HashMap<String, String>()
            queryParams.put("latitude", "${coordinate.latitude}")
            queryParams.put("longitude", "${coordinate.longitude}")
            // A distance of 0 or less leaves the parameter out of the query.
            if (distance > 0) queryParams.put("distance", "$distance")
            queryParams.put("userGender", Constants.getIamGenderBLE(prefs.gender))
            queryParams.put("preferredGender", Constants.getSearchingGenderBLE(prefs.searching))
            val request = RestOptions.builder()
                .addPath("mainImage")
                .addQueryParameters(queryParams)
                .build()
            Log.d(TAG, request.toString())
            Amplify.API.get("api",request,
                Consumer<RestResponse> { success ->
                    Log.d(TAG, success.toString())
                    if (success.code.isSuccessful) {
                        try {
                            Log.d(TAG, success.data.asString())
                            // The body must be a JSON array of strings: ["a","b"] yields a
                            // two-item list. Anything else throws here and is passed to onError by
                            // the catch below.
                            val users = Gson().fromJson<Array<String>>(success.data.asString(), Array<String>::class.java)
                            onSuccess(users.toList())
                        } catch (ex: Exception) {
                            onError(ex)
                        }
                    } else {
                        onError(Exception(success.code.toString()))
                    }
                },
                Consumer<ApiException> { fail ->
                    onError(fail)
                }
            )
        }

    }

}
