/*
 * Puts an underline span on every case-insensitive occurrence of each of the chapter's words in a
 * TextView's current text, then sets the spanned copy back on the view.
 */
package com.pelmebex.voaenglish.audio.ui.widget

import android.text.SpannableString
import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView

import com.pelmebex.voaenglish.AudioEnglishChapterInfo

import kotlin.text.Regex
import kotlin.text.RegexOption

class UnderlineTextView{

    companion object{
        fun underlineWordsInTextView(textView: AppCompatTextView, chapterInfo:AudioEnglishChapterInfo){
            val text =textView.text
            val spannableString=SpannableString(text)
            for (itemWord in chapterInfo.words){
                // Escaping makes characters such as '.' or '+' in a word match literally.
                val pattern=Regex.escape(itemWord.word)
                val regex=Regex(pattern, RegexOption.IGNORE_CASE)
                val matchResults =regex.findAll(text)
                for (match in matchResults) {
                    // Each match needs its own span instance, because setting one instance again
                    // would move it.
                    spannableString.setSpan(
                        PreciseUnderlineSpan(8f,15f,textView),
                        match.range.first,        // Use IntRange 的 first
                        match.range.last + 1,   // Use IntRange 的 last (需要 +1 来作为 exclusive end)
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            textView.text=spannableString
        }
    }

}
