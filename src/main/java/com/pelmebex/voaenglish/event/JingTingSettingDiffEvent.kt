/*
 * Carries a single diff String, passed at construction.
 */
package com.pelmebex.voaenglish.event

class JingTingSettingDiffEvent(val diff:String) {
}
