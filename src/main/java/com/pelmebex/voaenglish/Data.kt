/*
 * Holds two sign-in counts: keepSignInTimes and totalSignInTimes.
 */
package com.pelmebex.voaenglish

data class Data(val keepSignInTimes: Int, val totalSignInTimes: Int)
