// Stand-in for the unserved CalendarView 1.x library (com.kizitonwose.calendarview), threetenbp
// flavour: only the members this app calls, enough for a small working month calendar.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * One page per month from the start to the end month given to [setup]: the header made from
 * `cv_monthHeaderResource`, then rows of seven day cells made from `cv_dayViewResource`.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource = 0
    var monthHeaderResource = 0

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }

    /** Told the first visible month whenever it changes. */
    var monthScrollListener: MonthScrollListener? = null

    var inDateStyle = InDateStyle.ALL_MONTHS
        set(value) { field = value; buildMonths() }

    var outDateStyle = OutDateStyle.END_OF_ROW
        set(value) { field = value; buildMonths() }

    var scrollMode = ScrollMode.CONTINUOUS
        set(value) {
            field = value
            snapHelper.attachToRecyclerView(if (value == ScrollMode.PAGED) this else null)
        }

    var orientation = VERTICAL
        set(value) { field = value; (layoutManager as LinearLayoutManager).orientation = value }

    var maxRowCount = 6
        set(value) { field = value; buildMonths() }

    /**
     * Never read in this stub; in the library, false lays the days out without breaks between
     * months.
     */
    var hasBoundaries = true

    private val snapHelper = PagerSnapHelper()
    private var months: List<CalendarMonth> = emptyList()
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var lastReportedMonth: CalendarMonth? = null

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                // Only these two attributes are read from XML; the library also reads attributes
                // such as cv_orientation, cv_scrollMode, cv_inDateStyle, cv_outDateStyle and
                // cv_maxRowCount, which stay at their defaults here.
                when (attrs.getAttributeName(i)) {
                    "cv_dayViewResource" -> dayViewResource = attrs.getAttributeResourceValue(i, 0)
                    "cv_monthHeaderResource" -> monthHeaderResource = attrs.getAttributeResourceValue(i, 0)
                }
            }
        }
        layoutManager = LinearLayoutManager(context, orientation, false)
        adapter = MonthAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visible = findFirstVisibleMonth() ?: return
                if (visible != lastReportedMonth) {
                    lastReportedMonth = visible
                    monthScrollListener?.invoke(visible)
                }
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        buildMonths()
    }

    private fun buildMonths() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val list = ArrayList<CalendarMonth>()
        var month = start
        while (!month.isAfter(end)) {
            val first = month.atDay(1)
            val days = ArrayList<CalendarDay>()
            val inDates = inDateStyle == InDateStyle.ALL_MONTHS ||
                (inDateStyle == InDateStyle.FIRST_MONTH && month == start)
            val offset = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            if (inDates) for (i in offset downTo 1) days.add(CalendarDay(first.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH))
            for (d in 1..month.lengthOfMonth()) days.add(CalendarDay(month.atDay(d), DayOwner.THIS_MONTH))
            val target = when (outDateStyle) {
                OutDateStyle.END_OF_ROW -> (days.size + 6) / 7 * 7
                // maxRowCount only pads the grid here and never caps a month; the library splits a
                // month with more rows than maxRowCount into several pages.
                OutDateStyle.END_OF_GRID -> maxOf(maxRowCount * 7, (days.size + 6) / 7 * 7)
                OutDateStyle.NONE -> days.size
            }
            val last = month.atEndOfMonth()
            var next = 1L
            while (days.size < target) days.add(CalendarDay(last.plusDays(next++), DayOwner.NEXT_MONTH))
            // Always one page per month, index 0 of 1, since months are never split in this stub.
            list.add(CalendarMonth(month, days.chunked(7), 0, 1))
            month = month.plusMonths(1)
        }
        months = list
        lastReportedMonth = null
        adapter?.notifyDataSetChanged()
    }

    private fun indexOf(month: YearMonth) = months.indexOfFirst { it.yearMonth == month }

    fun scrollToMonth(month: YearMonth) {
        val index = indexOf(month)
        if (index >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = indexOf(month)
        if (index >= 0) smoothScrollToPosition(index)
    }

    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

    /** Binds the cell of [date] again. */
    @JvmOverloads
    fun notifyDateChanged(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        val day = CalendarDay(date, owner)
        val index = months.indexOfFirst { m -> m.weekDays.any { day in it } }
        if (index < 0) return
        val holder = findViewHolderForAdapterPosition(index) as MonthHolder?
        if (holder != null) holder.bindDay(day) else adapter?.notifyItemChanged(index)
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private inner class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var headerView: View? = null
        var headerContainer: ViewContainer? = null
        val rows = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        val dayViews = HashMap<CalendarDay, View>()
        val dayContainers = HashMap<View, ViewContainer>()

        @Suppress("UNCHECKED_CAST")
        fun bind(month: CalendarMonth) {
            if (monthHeaderResource != 0 && headerView == null) {
                headerView = LayoutInflater.from(root.context).inflate(monthHeaderResource, root, false)
                root.addView(headerView, 0)
            }
            headerView?.let { view ->
                val binder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
                if (binder != null) {
                    val container = headerContainer ?: binder.create(view).also { headerContainer = it }
                    binder.bind(container, month)
                }
            }
            rows.removeAllViews()
            dayViews.clear()
            dayContainers.clear()
            if (dayViewResource == 0) return
            for (week in month.weekDays) {
                val row = LinearLayout(root.context)
                for (day in week) {
                    val cell = LayoutInflater.from(root.context).inflate(dayViewResource, row, false)
                    val params = LinearLayout.LayoutParams(0, cell.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    row.addView(cell, params)
                    dayViews[day] = cell
                    bindDay(day)
                }
                rows.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun bindDay(day: CalendarDay) {
            val view = dayViews[day] ?: return
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            val container = dayContainers.getOrPut(view) { binder.create(view) }
            binder.bind(container, day)
        }
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            root.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return MonthHolder(root).also { root.addView(it.rows) }
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position])

        override fun getItemCount() = months.size
    }
}
