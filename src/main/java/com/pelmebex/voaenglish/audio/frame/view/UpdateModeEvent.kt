/*
 * Immutable value that carries a new mode as a plain string.
 */
package com.pelmebex.voaenglish.audio.frame.view

data class UpdateModeEvent(val newMode: String)
