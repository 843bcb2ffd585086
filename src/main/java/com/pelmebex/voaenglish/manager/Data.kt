/*
 * Holds the two sign-in counters parsed from the server's sign-in response.
 */
package com.pelmebex.voaenglish.manager

data class Data(
    val keepSignInTimes: Int,
    val totalSignInTimes: Int
)
