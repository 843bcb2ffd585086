/*
 * Mirrors the sign-in response JSON that Gson maps into this class.
 */
package com.pelmebex.voaenglish.manager

data class SignBean(
   val data:Data,
   val status:Int,
   val message:String=""
)
