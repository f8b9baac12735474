/*
 * Monthly workout report screen: a horizontally paged calendar spanning the current month and the
 * eleven before it, plus two donut charts and counters. onCreateView first asks WorkoutViewModel
 * for the current month's workouts and passes them to ReportStatsObserver. It then finds the views
 * and configures the calendar. Day cells, month headers, scrolling and the arrow buttons are
 * handed to helper classes, and each helper receives this fragment itself. Those helpers reach the
 * fragment through its public fields and getCalendarView, so every lateinit view must be assigned
 * in onCreateView before they run. The report button opens the thirty-day grid report.
 */
package com.seldedex.onepunchman.tracker.ui.report

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.workout.model.WorkoutActivity
import app.bmi.viewmodel.WorkoutViewModel
import app.report.days.DayBinder
import app.report.days.MonthHeaderBinder
import app.report.days.MonthTitleUpdater
import app.report.days.ReportStatsObserver
import app.util.AppUtils
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import com.db.williamchart.view.DonutChartView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.WeekFields
import app.calendar.CalendarMonthClickListener
import java.util.HashMap
import java.util.Locale

class CalendarFragment : Fragment(), View.OnClickListener {

    lateinit var reportViewModel: WorkoutViewModel
    lateinit var mPrevMonthButton: ImageView
    lateinit var mNextMonthButton: ImageView
    @JvmField var selectedDate: LocalDate? = null

    /**
     * The "MMMM" pattern gives the full month name in the default locale.
     */
    @JvmField val monthFormatter = DateTimeFormatter.ofPattern("MMMM")

    @JvmField val dataByDate = HashMap<String, WorkoutActivity>()

    @JvmField var workouts: List<WorkoutActivity>? = null
    private lateinit var mStreakReportCard: MaterialCardView
    private lateinit var mOldStyleReport: MaterialButton
    lateinit var mActiveDaysDonutChart: DonutChartView
    lateinit var activeDaysCountText: TextView
    lateinit var streakCountText: TextView
    lateinit var mStreakDonutChart: DonutChartView
    private lateinit var mCalendarView: CalendarView
    lateinit var daysOfWeek: Array<DayOfWeek>
    lateinit var monthReportLabel: TextView

    private val TAG = CalendarFragment::class.java.simpleName

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_calendar, container, false)
        // ViewModelProvider(this) scopes the model to this fragment, so it is not shared with the
        // activity or the thirty-day report.
        reportViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)

        // toString gives ISO yyyy-MM-dd strings; the range is fixed to the current month and does
        // not follow calendar paging.
        val firstDayOfCurrentMonth: String = YearMonth.now().atDay(1).toString()
        val lastDayOfCurrentMonth: String = YearMonth.now().atEndOfMonth().toString()
        // The observer is registered before the views are looked up, which works because LiveData
        // delivers only once the view lifecycle is started, after onCreateView returns;
        // viewLifecycleOwner drops it when the view is destroyed.
        reportViewModel.getWorkoutsBetween(firstDayOfCurrentMonth, lastDayOfCurrentMonth)
                .observe(viewLifecycleOwner, ReportStatsObserver<Any>(this))

        (activity as MainActivity).setFabVisibility(View.GONE)
        (activity as MainActivity).setToolbarTitle(resources.getString(R.string.title_report))

        mCalendarView = rootView.findViewById(R.id.opmCalendarView)
        mNextMonthButton = rootView.findViewById(R.id.exFiveNextMonthImage)
        mPrevMonthButton = rootView.findViewById(R.id.exFivePreviousMonthImage)
        monthReportLabel = rootView.findViewById(R.id.cal_month_report_label)
        mActiveDaysDonutChart = rootView.findViewById(R.id.cal_month_donut_chart_active_days)
        mStreakReportCard = rootView.findViewById(R.id.card_streak_report)
        mOldStyleReport = rootView.findViewById(R.id.cal_old_style_report)
        activeDaysCountText = rootView.findViewById(R.id.cal_month_active_days_count)
        streakCountText = rootView.findViewById(R.id.cal_month_streak_count)
        mStreakDonutChart = rootView.findViewById(R.id.cal_month_donut_chart_streak)

        mOldStyleReport.setOnClickListener(this)

        mStreakReportCard.setOnClickListener(this)


        mActiveDaysDonutChart.donutColors =
                intArrayOf(Color.parseColor("#00ffa4"), Color.parseColor("#141a2a"))
        mStreakDonutChart.donutColors =
                intArrayOf(Color.parseColor("#00ffa4"), Color.parseColor("#141a2a"))

        mActiveDaysDonutChart.animate(listOf(0f, 31f))
        mStreakDonutChart.animate(listOf(0f, 31f))


        val currentMonth = YearMonth.now()
        // This depends on the locale: for example SUNDAY in a US locale and MONDAY in most
        // European ones.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that the first day is the first day of the week.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // Example: SUNDAY has ordinal 6, so rhs is [SUNDAY] and lhs is MONDAY..SATURDAY,
            // giving SUNDAY..SATURDAY; MONDAY needs no rotation because values() already starts
            // there.
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        // ALL_MONTHS pads the first row of every month with leading days, and END_OF_ROW fills
        // only the last row; with boundaries on, each month is its own page of at most six rows.
        mCalendarView.inDateStyle = InDateStyle.ALL_MONTHS
        mCalendarView.outDateStyle = OutDateStyle.END_OF_ROW
        mCalendarView.scrollMode = ScrollMode.PAGED
        mCalendarView.orientation = RecyclerView.HORIZONTAL
        mCalendarView.maxRowCount = 6
        mCalendarView.hasBoundaries = true

        // That makes twelve months in all, so the calendar cannot page into future months.
        val startMonth = currentMonth.minusMonths(11)  // Adjust as needed
        val endMonth = currentMonth.plusMonths(0)  // Adjust as needed

        mCalendarView.setup(startMonth, endMonth, firstDayOfWeek)
        // This must follow setup; it opens on endMonth, the last page.
        mCalendarView.scrollToMonth(currentMonth)

        mCalendarView.dayBinder = DayBinder(this)
        mCalendarView.monthHeaderBinder = MonthHeaderBinder(this)
        mCalendarView.monthScrollListener = MonthTitleUpdater(this)


        // Both arrow buttons use the same listener class, told apart only by the 0 or 1 passed
        // with the fragment.
        mNextMonthButton.setOnClickListener(
                CalendarMonthClickListener(
                        0,
                        this
                )
        )

        mPrevMonthButton.setOnClickListener(
                CalendarMonthClickListener(
                        1,
                        this
                )
        )

        return rootView
    }


    override fun onClick(v: View) {
        // Only a click on cal_old_style_report does anything; it navigates with no arguments or
        // options.
        if (v.id == R.id.cal_old_style_report) {
            Navigation.findNavController(v)
                    .navigate(
                            R.id.action_calendarFragment_to_thirtyDaysReportFragment,
                            null,
                            null
                    )
        }
    }

    override fun onResume() {
        super.onResume()
        // TAG is the class's simple name, so the screen is tracked as "CalendarFragment".
        AppUtils.trackScreen(requireActivity(), TAG)
    }

    companion object {
        /**
         * This exposes the private calendar view to helper code; it throws
         * UninitializedPropertyAccessException if called before onCreateView assigns it.
         */
        @JvmStatic
        fun getCalendarView(fragment: CalendarFragment): CalendarView = fragment.mCalendarView
    }
}
