/*
 * Compound card view that inflates a layout holding an image, a title and a subtitle. When built
 * from XML, it fills them from the cardImage, cardTitle and cardSubtitle attributes. Code can
 * change them later through the three setters.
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

class CustomBusinessCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val titleTextView: TextView
    private val subtitleTextView: TextView

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout; this
        // must run before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_business_card, this, true)

        imageView = findViewById(R.id.imageView)
        titleTextView = findViewById(R.id.titleTextView)
        subtitleTextView = findViewById(R.id.subtitleTextView)

        // Load attributes
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CustomBusinessCardView)
            try {
                // 0 means no image was given, and the image view keeps its layout default.
                val imageResId = a.getResourceId(R.styleable.CustomBusinessCardView_cardImage, 0)
                // A missing title or subtitle becomes an empty string rather than null.
                val title = a.getString(R.styleable.CustomBusinessCardView_cardTitle) ?: ""
                val subtitle = a.getString(R.styleable.CustomBusinessCardView_cardSubtitle) ?: ""


                if (imageResId != 0) setImageResource(imageResId)

                setTitle(title)
                setSubtitle(subtitle)

            }finally {
                // The TypedArray is recycled even if a setter throws.
                a.recycle()
            }
        }
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setTitle(title: String) {
        titleTextView.text = title
        // Each call forces bold again, so the title stays bold whatever text is set.
        titleTextView.setTypeface(null, Typeface.BOLD)
    }

    fun setSubtitle(subtitle: String) {
        subtitleTextView.text = subtitle
    }
}
