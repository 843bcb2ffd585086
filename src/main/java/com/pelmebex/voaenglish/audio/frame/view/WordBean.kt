/*
 * A word with a visibility flag; easy mode shows only lengths under 5 or of 10 and more.
 */
package com.pelmebex.voaenglish.audio.frame.view

class WordBean(var word: String, var isShow: Boolean = true) {
    fun check(isEasy: Boolean) {
        isShow =
            if (isEasy) word.length < 5 || word.length >= 10
            else false

    }
}
