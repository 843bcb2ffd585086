/*
 * Holds three read-only strings, diff, speed and circle, fixed at construction.
 */
package com.pelmebex.voaenglish

class JingTingSettingEvent(val diff:String,val speed:String,val circle:String)
