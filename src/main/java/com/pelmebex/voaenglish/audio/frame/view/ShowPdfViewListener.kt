/*
 * Host callback run when a PDF is ready, to show sharing.
 */
package com.pelmebex.voaenglish.audio.frame.view

interface ShowPdfViewListener {
    fun showShareBtn()
}
