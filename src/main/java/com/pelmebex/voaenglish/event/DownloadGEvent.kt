/*
 * Holds a single is4G boolean flag, which defaults to false.
 */
package com.pelmebex.voaenglish.event

class DownloadGEvent (val is4G: Boolean = false){

}
