/*
 * Holds one read-only string, diff, fixed at construction.
 */
package com.pelmebex.voaenglish

class JingTingSettingDiffEvent(val diff: String)
