/*
 * Holds one parsed sign-in response: payload, status code and an optional message.
 */
package com.pelmebex.voaenglish

data class SignBean(val data: Data, val status:Int, val message:String="")
