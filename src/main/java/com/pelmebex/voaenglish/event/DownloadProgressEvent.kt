/*
 * Carries a start flag and a Float progress value, both required.
 */
package com.pelmebex.voaenglish.event

class DownloadProgressEvent (val isStart: Boolean, val progress: Float){

}
