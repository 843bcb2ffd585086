/*
 * Carries a confirmed filter: the required source plus optional level and accent values.
 */
package com.pelmebex.voaenglish.foreignpress

data class ForeignPressFilterResult(
    val source: ForeignPressSource,
    val level: String?,
    val accent: String?
)
