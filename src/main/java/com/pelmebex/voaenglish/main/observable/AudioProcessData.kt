/*
 * Pairs an integer type code with a string payload for audio-processing notifications.
 */
package com.pelmebex.voaenglish.main.observable

class AudioProcessData(var type: Int, var data: String)
