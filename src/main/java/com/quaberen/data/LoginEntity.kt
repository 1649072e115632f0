package com.quaberen.data

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class LoginEntity(
    val SessionId: String = "",
    val User: User = User()
)
