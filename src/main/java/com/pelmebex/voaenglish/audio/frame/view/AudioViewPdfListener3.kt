/*
 * Another ShowPdfViewListener that ignores showShareBtn by leaving it empty.
 */
package com.pelmebex.voaenglish.audio.frame.view

class AudioViewPdfListener3 : ShowPdfViewListener {
    override fun showShareBtn() {
    }
}
