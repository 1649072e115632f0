/*
 * Carries one integer Ttl, which, unlike the other records, has no default.
 */
package com.quaberen.data

data class VerifyCodeTimeEntity(
    val Ttl: Int
)
