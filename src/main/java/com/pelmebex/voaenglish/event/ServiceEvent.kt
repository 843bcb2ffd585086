/*
 * Carries an Int type and an optional String callback, null by default.
 */
package com.pelmebex.voaenglish.event

class ServiceEvent(val type:Int,val cb:((String)->Unit)?=null) {
}
