/*
 * Gson-mapped, Serializable question with its id, both held in mutable vars.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Question(
    @SerializedName("questionId") var questionId: String,
    @SerializedName("question") var question: String
) : Serializable
