/*
 * Carries an integer type, a position that defaults to 0, and an optional callback taking a string
 * and an int.
 */
package com.pelmebex.voaenglish

class ServiceEvent(val type: Int, val position: Int = 0, val cb: ((String?, Int) -> Unit)? = null)
