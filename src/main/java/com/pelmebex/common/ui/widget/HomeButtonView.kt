/*
 * A vertical icon-and-label button that inflates its layout into itself and tints the label and
 * icon with the color_00B31E resource when selected and with gray when not. initView must run
 * before setText, setImg or setSelected, because those touch the lateinit tv and iv.
 */
package com.pelmebex.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.pelmebex.voaenglish.R

class HomeButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val selectColor = context.resources.getColor(R.color.color_00B31E)
    val unselectColor = Color.parseColor("#A2A2A2")

    lateinit var tv: TextView
    lateinit var iv: ImageView

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_home_button, this, true)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        tv = findViewById(R.id.home_txt_tv)
        iv = findViewById(R.id.home_icon_iv)
    }

    fun setText(txt: String) {
        tv.text = txt
    }

    fun setImg(@DrawableRes resId: Int) {
        iv.setImageResource(resId)
    }

    /**
     * super runs first so the view's own selected state updates; then the text color and the
     * icon's color filter switch together, so the icon is drawn flat in the label's color.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            tv.setTextColor(selectColor)
            iv.setColorFilter(selectColor)
        } else {
            tv.setTextColor(unselectColor)
            iv.setColorFilter(unselectColor)
        }
    }
}
