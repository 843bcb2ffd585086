/*
 * Carries one is4G flag, false unless passed otherwise.
 */
package com.pelmebex.voaenglish

class DownloadGEvent(val is4G: Boolean = false)
