/*
 * Gson-mapped geographic point whose constructor takes longitude before latitude.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

data class Coordinate(@SerializedName("longitude") val longitude: Double, @SerializedName("latitude") val latitude: Double)
