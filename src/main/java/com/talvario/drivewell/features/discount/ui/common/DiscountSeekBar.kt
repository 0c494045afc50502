/*
 * Draws a horizontal discount bar with plain Canvas calls. Every public property redraws through
 * its setter, so callers only set values. onDraw reads them, maps mProgress to a filled length
 * through progressFraction and puts the two labels under the ends of the track. With mSeekerType 0
 * it draws noDataLabel alone.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talvario.drivewell.R

/**
 * The discount bar: a track from mMin to mMax with the part up to mProgress filled, and the two
 * end labels below it. With mSeekerType 0 it shows noDataLabel instead of a bar.
 */
class DiscountSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var mMin: Float = 0f
        set(value) { field = value; invalidate() }
    var mMax: Float = 100f
        set(value) { field = value; invalidate() }
    var mProgress: Float = 0f
        set(value) { field = value; invalidate() }
    var minLabel: String? = null
        set(value) { field = value; invalidate() }
    var maxLabel: String? = null
        set(value) { field = value; invalidate() }
    var noDataLabel: String? = null
        set(value) { field = value; invalidate() }

    /** 1: a bar; 0: the no-data label. */
    var mSeekerType: Int = 1
        set(value) { field = value; invalidate() }

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.seekbar_track, context.theme)
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(trackPaint).apply {
        color = resources.getColor(R.color.seekbar_progress, context.theme)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }

    /** The filled fraction of the track, 0..1. */
    fun progressFraction(): Float =
        if (mMax <= mMin) 0f else ((mProgress - mMin) / (mMax - mMin)).coerceIn(0f, 1f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is 40 dp unless the parent's spec rules otherwise; the width takes what the
        // parent offers.
        val height = (40 * density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by a full stroke width on each side, so the round caps, which reach half a stroke
        // past each end, stay inside the view.
        val left = paddingLeft + trackPaint.strokeWidth
        val right = width - paddingRight - trackPaint.strokeWidth
        // At density 2 the stroke is 12 px, so the track sits at y 24 and the labels' baseline at
        // 24 + 12 + 24 = 60, inside the 80 px height.
        val y = trackPaint.strokeWidth * 2
        if (mSeekerType == 0) {
            noDataLabel?.let { canvas.drawText(it, left, y + textPaint.textSize, textPaint) }
            return
        }
        canvas.drawLine(left, y, right, y, trackPaint)
        // E.g. mMin 0, mMax 20 and mProgress 5 fill a quarter of the track; progress beyond either
        // end is clamped, and an mMax not above mMin fills nothing.
        canvas.drawLine(left, y, left + (right - left) * progressFraction(), y, progressPaint)
        val labelY = y + trackPaint.strokeWidth + textPaint.textSize
        minLabel?.let { canvas.drawText(it, left, labelY, textPaint) }
        // Right-aligned by its measured width, so the label ends where the track ends.
        maxLabel?.let { canvas.drawText(it, right - textPaint.measureText(it), labelY, textPaint) }
    }
}
