// Stand-in for the unserved CalendarView 1.x library (com.kizitonwose.calendarview), threetenbp
// flavour: only the members this app calls, enough for a small working month calendar.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import java.io.Serializable

/** Whose month a day cell shows: the month itself, or the one before or after it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** Which months show the previous month's days before their first day. */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

/** Whether the next month's days fill the last row, the six-row grid, or nothing. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

/** Free scrolling, or one month per page. */
enum class ScrollMode { CONTINUOUS, PAGED }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Serializable {
    val day: Int get() = date.dayOfMonth
}

data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int
) : Serializable {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
