/*
 * Draws a round progress indicator: a grey full ring with a coloured arc over it that starts at
 * the top and runs clockwise for mPercentage out of 100. Each setter stores its value and asks for
 * a redraw. setHW also requests a new layout, because onMeasure uses that fixed size once both
 * parts are positive. onDraw recomputes the square bounds, stroke width and shader on every pass.
 */
package com.pelmebex.voaenglish.playlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a light ring with an arc drawn over it from the top, clockwise, for the
 * percentage (0 to 100) of the play, record or download progress.
 */
public class CirclePercentView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercentage;
    private int mStrokeWidth;
    private int mProgressColor = 0xFF00B31E;
    private boolean mGradient = true;
    // Size given through setHW; 0 means the size the layout gives the view.
    private int mHeight;
    private int mWidth;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default stroke is 4 dp converted to pixels and truncated: at density 2.75 that gives 11
        // px.
        mStrokeWidth = (int) (4 * context.getResources().getDisplayMetrics().density);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(0xFFE6E6E6);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        // The round cap gives the progress arc rounded ends.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPercentage(float percentage) {
        mPercentage = percentage;
        invalidate();
    }

    public void setGradient(boolean gradient) {
        mGradient = gradient;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    /**
     * Height comes first, then width; a 0 in either keeps the layout's own size.
     */
    public void setHW(int height, int width) {
        mHeight = height;
        mWidth = width;
        requestLayout();
        invalidate();
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both must be positive; the fixed size then ignores the parent's measure specs.
        if (mWidth > 0 && mHeight > 0) {
            setMeasuredDimension(mWidth, mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float size = Math.min(w, h);
        float half = mStrokeWidth / 2f;
        // Centres a square of the smaller side and insets it by half the stroke, so the stroke
        // stays inside the view: w=200, h=100 and stroke 8 give size 100 and the rectangle
        // (54,4)-(146,96).
        float left = (w - size) / 2f + half;
        float top = (h - size) / 2f + half;
        mRect.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        if (mGradient) {
            // The gradient runs from the progress colour at alpha 0x40 up to the full colour.
            int start = Color.argb(0x40, Color.red(mProgressColor), Color.green(mProgressColor), Color.blue(mProgressColor));
            SweepGradient shader = new SweepGradient(w / 2f, h / 2f, new int[]{start, mProgressColor}, null);
            Matrix matrix = new Matrix();
            // A SweepGradient starts at the 3 o'clock direction. Rotating it by -90 degrees moves
            // that start to the top, where the arc begins, so the faint end sits at the arc's
            // start.
            matrix.setRotate(-90f, w / 2f, h / 2f);
            shader.setLocalMatrix(matrix);
            mProgressPaint.setShader(shader);
        } else {
            mProgressPaint.setShader(null);
            mProgressPaint.setColor(mProgressColor);
        }
        canvas.drawArc(mRect, 0f, 360f, false, mBgPaint);
        // The sweep is 3.6 degrees per percent, so 25 gives 90 degrees. Values are not clamped,
        // and 100 or more closes the ring.
        canvas.drawArc(mRect, -90f, 360f * mPercentage / 100f, false, mProgressPaint);
    }
}
