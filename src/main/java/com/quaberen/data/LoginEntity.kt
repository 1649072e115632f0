/*
 * Holds the session id and user returned by login, mapped by Gson.
 */
package com.quaberen.data

import com.google.gson.annotations.SerializedName

data class LoginEntity(
    @SerializedName("SessionId") val sessionId: String = "",
    @SerializedName("User") val user: User = User()
)
