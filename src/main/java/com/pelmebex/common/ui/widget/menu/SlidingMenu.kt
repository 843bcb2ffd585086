package com.pelmebex.common.ui.widget.menu

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * Side menu behind an activity's content: attachToActivity puts the content above the menu set
 * with setMenu, and showMenu slides the content right, leaving behindOffset of it in view. A tap
 * on the visible content slides it back.
 */
class SlidingMenu(activity: Activity) : ViewGroup(activity) {

    companion object {
        /** The menu is on the left of the content. */
        const val LEFT = 0

        /** Swiping the content does not open the menu; only showMenu and toggle do. */
        const val TOUCHMODE_NONE = 2

        /** The activity's content view slides; the window decor stays. */
        const val SLIDING_CONTENT = 1
    }

    var mode = LEFT
    var touchModeAbove = TOUCHMODE_NONE

    private val behind = FrameLayout(activity)
    private var above: View? = null
    private var behindOffset = 0
    private var shadowWidth = 0
    private var shadowDrawable: Drawable? = null
    private var fadeDegree = 0f
    private val fadePaint = Paint()

    /** 0 with the menu hidden, 1 with it fully shown. */
    private var openFraction = 0f
    private var animator: ValueAnimator? = null

    init {
        // Hidden while closed, so the menu neither draws nor receives touches.
        behind.visibility = View.INVISIBLE
        // Added first, so the content added later draws above it.
        addView(behind)
        setWillNotDraw(false)
    }

    fun setShadowWidthRes(@DimenRes resId: Int) {
        shadowWidth = resources.getDimensionPixelSize(resId)
        invalidate()
    }

    fun setShadowDrawable(@DrawableRes resId: Int) {
        shadowDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    /**
     * How much of the content stays in view while the menu is shown.
     */
    fun setBehindOffsetRes(@DimenRes resId: Int) {
        behindOffset = resources.getDimensionPixelSize(resId)
        requestLayout()
    }

    /**
     * How dark the menu starts when it begins to slide in (0 not at all, 1 black).
     */
    fun setFadeDegree(degree: Float) {
        fadeDegree = degree
    }

    /**
     * Moves the activity's content view into this menu and this menu into its place.
     */
    fun attachToActivity(activity: Activity, slideStyle: Int) {
        val contentParent = activity.findViewById<ViewGroup>(android.R.id.content)
        val content = contentParent.getChildAt(0)
        // A view can have only one parent, so the content must leave its old one first.
        // setContentView must have run already, or content is null and addView throws.
        contentParent.removeView(content)
        contentParent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        above = content
        addView(content)
    }

    fun setMenu(@LayoutRes layoutRes: Int) {
        behind.removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, behind, true)
    }

    /**
     * The menu is open (or opening), so back closes it.
     */
    val isMenuShowing: Boolean
        get() = openFraction > 0f

    fun showMenu() {
        slideTo(1f)
    }

    fun toggle() {
        // Mid-slide, any opening counts as open, so toggle closes.
        slideTo(if (openFraction > 0f) 0f else 1f)
    }

    private fun slideTo(target: Float) {
        animator?.cancel()
        // Starts from the current fraction, so a reversal mid-slide does not jump.
        animator = ValueAnimator.ofFloat(openFraction, target).apply {
            duration = 250
            addUpdateListener {
                openFraction = it.animatedValue as Float
                applyOpenFraction()
            }
            start()
        }
    }

    private fun applyOpenFraction() {
        behind.visibility = if (openFraction > 0f) View.VISIBLE else View.INVISIBLE
        // The content slides by the menu's width, width - behindOffset. For example, 1080 px wide
        // with a 200 px offset slides 880 px when fully open, leaving 200 px in view.
        above?.translationX = openFraction * behind.measuredWidth
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        // Math.max keeps the menu width at 0 when behindOffset exceeds the width.
        behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightSpec)
        above?.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        behind.layout(0, 0, behind.measuredWidth, b - t)
        above?.layout(0, 0, r - l, b - t)
        // Reapplies the shift, since the menu width may have changed.
        applyOpenFraction()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val contentLeft = openFraction * behind.measuredWidth
        if (openFraction > 0f && fadeDegree > 0f) {
            // The dimming over the menu fades as it opens. fadeDegree 0.6 at fraction 0.5 gives
            // alpha 0.6 * 0.5 * 255 = 76.
            fadePaint.color = Color.argb((fadeDegree * (1 - openFraction) * 255).toInt(), 0, 0, 0)
            canvas.drawRect(0f, 0f, contentLeft, height.toFloat(), fadePaint)
        }
        shadowDrawable?.let {
            if (openFraction > 0f) {
                // The shadow sits just left of the content's edge and is shadowWidth wide.
                it.setBounds((contentLeft - shadowWidth).toInt(), 0, contentLeft.toInt(), height)
                it.draw(canvas)
            }
        }
    }

    /**
     * While the menu shows, touches on the content are taken here to close the menu.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only touches on the visible strip of content are taken; the menu gets the rest.
        return openFraction > 0f && ev.x >= openFraction * behind.measuredWidth
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Closes on the up event. Returning true while open consumes the whole gesture, so the
        // content gets none of it.
        if (openFraction > 0f && event.action == MotionEvent.ACTION_UP) {
            slideTo(0f)
        }
        return openFraction > 0f
    }
}
