/*
 * Bundles three String settings: diff, speed and circle.
 */
package com.pelmebex.voaenglish.event

class JingTingSettingEvent(val diff:String,val speed:String,val circle:String) {

}
