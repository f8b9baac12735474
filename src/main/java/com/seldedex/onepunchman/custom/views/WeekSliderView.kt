/*
 * Inflates its own layout and keeps the start of the shown week as its only date state; the end is
 * always six days later. The previous and next clicks shift that start by one week, redraw the
 * label, and then call the listener with the new start and end. Nothing is reported for the week
 * shown at creation.
 */
package com.seldedex.onepunchman.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.seldedex.onepunchman.tracker.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/**
 * Shows one week (locale's first day to last day) with the workout count of that week, and moves
 * a week back or forward, up to the current week, telling the listener the new bounds.
 */
class WeekSliderView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    interface WeekChangeListener {
        fun onWeekChanged(startOfTheWeek: LocalDate, endOfTheWeek: LocalDate)
    }

    private var weekChangeListener: WeekChangeListener? = null
    /**
     * Goes back to the locale's first day of the week, or stays on today if today is that day.
     */
    private var startOfWeek: LocalDate =
        LocalDate.now().with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
    private val weekText: TextView
    private val countText: TextView
    private val nextWeekButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_week_slider, this, true)
        weekText = findViewById(R.id.week_slider_label)
        countText = findViewById(R.id.week_slider_count)
        nextWeekButton = findViewById(R.id.week_slider_next)
        findViewById<View>(R.id.week_slider_prev).setOnClickListener { moveWeek(-1) }
        nextWeekButton.setOnClickListener { moveWeek(1) }
        showWeek()
    }

    fun setWeekChangeListener(listener: WeekChangeListener) {
        weekChangeListener = listener
    }

    fun setWorkoutCount(count: String) {
        countText.text = count
    }

    /**
     * Only the next button is ever disabled, so going back has no limit. Its disabled state is
     * what keeps moveWeek(1) from passing the current week.
     */
    private fun moveWeek(weeks: Long) {
        startOfWeek = startOfWeek.plusWeeks(weeks)
        showWeek()
        weekChangeListener?.onWeekChanged(startOfWeek, startOfWeek.plusDays(6))
    }

    private fun showWeek() {
        val formatter = DateTimeFormatter.ofPattern("dd MMM")
        // When today is the week's last day, the end equals today and isBefore returns false, so
        // next stays disabled.
        val endOfWeek = startOfWeek.plusDays(6)
        // The label is two "dd MMM" dates joined by a dash, with month names in the default
        // locale.
        weekText.text = formatter.format(startOfWeek) + " - " + formatter.format(endOfWeek)
        // No week after the current one.
        nextWeekButton.isEnabled = endOfWeek.isBefore(LocalDate.now())
    }
}
