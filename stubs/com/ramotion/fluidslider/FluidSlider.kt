// Stand-in for the unserved FluidSlider library (com.ramotion.fluidslider): a small working slider
// with only the members this app calls (position, positionListener, bubbleText, startText, endText).
package com.ramotion.fluidslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class FluidSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#6168E7") }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; textSize = 12 * density; textAlign = Paint.Align.CENTER
    }
    private val bubbleTextPaint = Paint(textPaint).apply { color = Color.BLACK }

    /** Position of the bubble, from 0 to 1; setting it tells [positionListener]. */
    var position: Float = 0.5f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
            positionListener?.invoke(field)
        }

    var positionListener: ((Float) -> Unit)? = null

    /** Text inside the bubble; when null the bubble shows the position as a percentage. */
    var bubbleText: String? = null
        set(value) { field = value; invalidate() }

    var startText: String? = null
        set(value) { field = value; invalidate() }

    var endText: String? = null
        set(value) { field = value; invalidate() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((200 * density).toInt(), widthMeasureSpec),
            resolveSize((56 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val radius = h / 2 - 4 * density
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, barPaint)
        val textY = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        startText?.let { canvas.drawText(it, h / 2, textY, textPaint) }
        endText?.let { canvas.drawText(it, width - h / 2, textY, textPaint) }
        val cx = h / 2 + position * (width - h)
        // The bubble stays inside the bar as a plain circle in this stub, whereas the library
        // lifts it above the bar in its fluid drop animation while it is dragged.
        canvas.drawCircle(cx, h / 2, radius, bubblePaint)
        canvas.drawText(bubbleText ?: (position * 100).toInt().toString(), cx, textY, bubbleTextPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val h = height.toFloat()
                if (width > h) position = (event.x - h / 2) / (width - h)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
