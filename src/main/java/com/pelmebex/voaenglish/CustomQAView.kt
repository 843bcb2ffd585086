/*
 * Question-and-answer view that inflates its layout and takes questionText and answerText from XML
 * attributes when they are present. Both setters can also be called from code. The question is
 * always shown bold; the answer keeps the layout's style.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmebex.voaenglish.main.base.R

class CustomQAView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconQ: ImageView
    private val iconA: ImageView
    private val questionTextView: TextView
    private val answerTextView: TextView

    init {
        // Inflates into this view, which must happen before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_custom_qa, this, true)

        iconQ = findViewById(R.id.iconQ)
        iconA = findViewById(R.id.iconA)
        questionTextView = findViewById(R.id.questionTextView)
        answerTextView = findViewById(R.id.answerTextView)

        // Only views inflated from XML have attrs; a view built in code starts with the layout's
        // own text.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CustomQAView)
            try {
                // A missing attribute becomes "", which clears any text the layout had.
                val question = a.getString(R.styleable.CustomQAView_questionText) ?: ""
                val answer = a.getString(R.styleable.CustomQAView_answerText) ?: ""

                setQuestionText(question)
                setAnswerText(answer)

            } finally {
                // Recycling in finally frees the TypedArray on every path.
                a.recycle()
            }
        }
    }

    fun setQuestionText(text: String) {
        questionTextView.text = text
        questionTextView.setTypeface(null, Typeface.BOLD)
    }

    fun setAnswerText(text: String) {
        answerTextView.text = text
    }
}
