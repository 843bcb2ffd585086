/*
 * Carries an isStart flag and a Float progress value.
 */
package com.pelmebex.voaenglish

class DownloadProgressEvent(val isStart: Boolean, val progress: Float)
