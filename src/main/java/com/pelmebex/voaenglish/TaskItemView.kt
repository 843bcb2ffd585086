/*
 * A custom horizontal row view that shows an icon, a line of text and a check mark that can be
 * shown or hidden. The init block inflates the row's layout into this view, finds the three child
 * views, then applies any XML attributes through the property setters. After that, setting icon,
 * text or isChecked updates the matching child view at once. The property initializers assign the
 * backing fields directly without calling the setters, so no setter touches a child view before
 * init has found it.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmebex.voaenglish.main.base.R

class TaskItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val textView: TextView
    private val checkView: ImageView

    /**
     * Each assignment re-applies the check mark's visibility, so the view and the flag stay in
     * step.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            updateCheckState()
        }

    var icon: Drawable? = null
        get() {
            return field
        }

        set(value) {
            field = value
            iconView.setImageDrawable(icon)
        }

    var text: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
            textView.text = text
        }


    init {
        // Passing attachToRoot true makes the inflated children children of this LinearLayout, and
        // that must happen before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_task_item, this, true)
        iconView = findViewById(R.id.iconView)
        textView = findViewById(R.id.textView)
        checkView = findViewById(R.id.checkView)
        orientation = LinearLayout.HORIZONTAL

        // Attributes are read only when the view comes from XML; a view created in code keeps a
        // null icon, null text and false check.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.TaskItemView)
            icon = a.getDrawable(R.styleable.TaskItemView_taskIcon)
            text = a.getString(R.styleable.TaskItemView_taskText)
            isChecked = a.getBoolean(R.styleable.TaskItemView_taskChecked, false)
            // The TypedArray is recycled once all three values have been read.
            a.recycle()
        }

        // Needed when attrs is null, because then the isChecked setter never ran and the check
        // mark's visibility was never set.
        updateCheckState()
    }

    private fun updateCheckState() {
        // GONE rather than INVISIBLE, so an unchecked row leaves no empty space where the check
        // mark would be.
        checkView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
