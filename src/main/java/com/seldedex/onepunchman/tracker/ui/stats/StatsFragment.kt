/*
 * Shows exercise statistics in a fragment: a seven-day bar chart for the selected exercise and
 * week, an all-time total, set count and average, and an active-days donut built from the whole
 * workout table. onCreateView binds the views and works out the current week from the locale's
 * first day. It also reads the active-days figures with three blocking queries. Each load method
 * builds a Room query for the week plus an all-time summary, turns them into LiveData through the
 * invalidation tracker, and passes the results to updateBarChart and updateTotals. Every stats
 * observer goes through observeStats, which records it so onWeekChanged can remove all of them
 * before loading the new week for selectedChipId.
 */
package com.seldedex.onepunchman.tracker.ui.stats

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.data.dao.AverageListCallable
import app.data.dao.WorkoutListCallable
import app.data.dao.WorkoutDaoImpl
import app.workout.model.Vector3
import app.workout.model.WeightEntry
import app.workout.model.WorkoutActivity
import app.bmi.viewmodel.WeightViewModel
import app.bmi.viewmodel.WorkoutViewModel
import app.stats.StatsChipListener
import app.stats.StatsObserver
import app.stats.WeightChartObserver
import app.util.AppUtils
import com.seldedex.onepunchman.custom.views.WeekSliderView
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import com.db.williamchart.view.BarChartView
import com.db.williamchart.view.DonutChartView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Shows the weekly progress, totals and active days of the selected exercise.
 */
class StatsFragment : Fragment(), WeekSliderView.WeekChangeListener {
    /**
     * Simple class name, used as the log tag and as the screen name passed to AppUtils.trackScreen
     * in onResume.
     */
    val TAG: String = StatsFragment::class.java.simpleName
    lateinit var mAverage: TextView
    lateinit var mTotal: TextView
    lateinit var mTotalSubtitle: TextView
    lateinit var mSetCount: TextView
    lateinit var mSetCountSubtitle: TextView
    lateinit var mStatsWorkoutIcon: AppCompatImageView
    lateinit var mWorkoutViewModel: WorkoutViewModel
    lateinit var weightViewModel: WeightViewModel
    /**
     * pushupEntries, situpEntries, squatEntries and cardioEntries hold the latest week result of
     * their load method. Each is assigned only inside its observer, so reading one before its
     * first result arrives throws.
     */
    lateinit var pushupEntries: List<WorkoutActivity>
    lateinit var weightEntries: List<WeightEntry>
    lateinit var situpEntries: List<WorkoutActivity>
    lateinit var squatEntries: List<WorkoutActivity>
    lateinit var cardioEntries: List<WorkoutActivity>
    lateinit var mChipGroup: ChipGroup
    lateinit var weightChart: LineChart
    lateinit var mBarChart: BarChartView
    /**
     * First and last day of the shown week; set in onCreateView and replaced on every
     * onWeekChanged.
     */
    lateinit var startOfWeek: LocalDate
    lateinit var endOfWeek: LocalDate
    lateinit var weightContainer: View
    lateinit var mFirstActiveDays: TextView
    val sideWorkoutCode = 111.toString()
    lateinit var mWeekSliderView: WeekSliderView
    lateinit var mLastActiveDays: TextView
    lateinit var mTotalActiveDays: TextView
    lateinit var mActiveDaysPercent: TextView
    lateinit var mActiveDaysDonutChart: DonutChartView
    @JvmField var selectedChipId = R.id.chip_pushup

    /**
     * Week rows with a positive running_distance feed the bar chart, and an all-time summary feeds
     * the totals.
     */
    private fun loadCardioStats(startDate: String, endDate: String) {
        val weekDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        // The two placeholders take ISO yyyy-MM-dd text, so the string comparisons on workout_date
        // select the inclusive range in date order. opm_current_level != 'null' drops rows holding
        // that literal text, and under SQL rules it also drops rows where the column is NULL.
        val weekQuery = RoomSQLiteQuery.acquire(
            "SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' and running_distance > 0 and workout_date >= ? and workout_date <= ? ",
            2
        )
        // bindString indexes are 1-based: 1 is the first day of the week, 2 the last.
        weekQuery.bindString(1, startDate)
        weekQuery.bindString(2, endDate)
        // The query re-runs whenever tbl_workout_activity changes, until the next week or chip
        // change removes its observer.
        weekDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, WorkoutListCallable(weekDao, weekQuery)
        ).observeStats(Observer { cardioList: List<WorkoutActivity> ->
            cardioEntries = cardioList
            // startDate is the same ISO text bound above, from which updateBarChart counts its
            // seven days.
            updateBarChart(cardioList, startDate)
        })
        val statsDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        // There is no date filter, so the totals cover every row with a positive distance. The sum
        // scales side workouts by their code: a distance of 9 with side_workout '112' adds 3,
        // '113' divides by 100, '114' by 2, and any other code or NULL adds the raw distance.
        val statsQuery = RoomSQLiteQuery.acquire(
            "SELECT id, avg(running_distance) as average, count(running_distance)as setCount,sum(CASE When side_workout = '112' Then running_distance/3 When side_workout = '113' Then running_distance/100 When side_workout = '114' Then running_distance/2 Else running_distance END) as total FROM tbl_workout_activity where running_distance > 0",
            0
        )
        statsDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, AverageListCallable(statsDao, statsQuery)
        ).observeStats(Observer { entries: List<Vector3> ->
            updateTotals(entries)
        })
    }

    /**
     * Unlike the other loaders, the totals here come from the view model's workoutAverages rather
     * than from a query built in this method.
     */
    private fun loadPushupStats(startDate: String, endDate: String) {
        val weekDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        val weekQuery = RoomSQLiteQuery.acquire(
            "SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' and pushups_count > 0 and workout_date >= ? and workout_date <= ? ",
            2
        )
        weekQuery.bindString(1, startDate)
        weekQuery.bindString(2, endDate)
        weekDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, WorkoutListCallable(weekDao, weekQuery)
        ).observeStats(Observer { pushupList: List<WorkoutActivity> ->
            pushupEntries = pushupList
            updateBarChart(pushupList, startDate)
        })
        // Registered through observeStats, so it is dropped with the week observers; onCreateView
        // registers a second observer on the same LiveData.
        mWorkoutViewModel.workoutAverages.observeStats(Observer { entries: List<Vector3> ->
            updateTotals(entries)
        })
    }

    /**
     * Same week query filtered on situps_count; the totals are the all-time average, row count and
     * sum of situps_count.
     */
    private fun loadSitupStats(startDate: String, endDate: String) {
        val weekDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        val weekQuery = RoomSQLiteQuery.acquire(
            "SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' and situps_count > 0 and workout_date >= ? and workout_date <= ? ",
            2
        )
        weekQuery.bindString(1, startDate)
        weekQuery.bindString(2, endDate)
        weekDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, WorkoutListCallable(weekDao, weekQuery)
        ).observeStats(Observer { situpList: List<WorkoutActivity> ->
            situpEntries = situpList
            updateBarChart(situpList, startDate)
        })
        val statsDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        val statsQuery = RoomSQLiteQuery.acquire(
            "SELECT id, avg(situps_count) as average, count(situps_count)as setCount, sum(situps_count) as total FROM tbl_workout_activity where situps_count > 0",
            0
        )
        statsDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, AverageListCallable(statsDao, statsQuery)
        ).observeStats(Observer { entries: List<Vector3> ->
            updateTotals(entries)
        })
    }

    /**
     * Same shape as loadSitupStats, using squats_count for both the week filter and the totals.
     */
    private fun loadSquatStats(startDate: String, endDate: String) {
        val weekDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        val weekQuery = RoomSQLiteQuery.acquire(
            "SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity WHERE opm_current_level!= 'null' and squats_count > 0 and workout_date >= ? and workout_date <= ? ",
            2
        )
        weekQuery.bindString(1, startDate)
        weekQuery.bindString(2, endDate)
        weekDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, WorkoutListCallable(weekDao, weekQuery)
        ).observeStats(Observer { squatsList: List<WorkoutActivity> ->
            squatEntries = squatsList
            updateBarChart(squatsList, startDate)
        })
        val statsDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        val statsQuery = RoomSQLiteQuery.acquire(
            "SELECT id, avg(squats_count) as average, count(squats_count)as setCount, sum(squats_count) as total FROM tbl_workout_activity where squats_count > 0",
            0
        )
        statsDao.__db.invalidationTracker.createLiveData(
            arrayOf("tbl_workout_activity"), false, AverageListCallable(statsDao, statsQuery)
        ).observeStats(Observer { entries: List<Vector3> ->
            updateTotals(entries)
        })
    }

    /**
     * Builds the view and fills the active-days section synchronously; the week chart and totals
     * arrive later through the observers.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_stats, container, false)
        (activity as MainActivity).setFabVisibility(View.GONE)
        (activity as MainActivity).setToolbarTitle(getString(R.string.title_activity_opm_stats))
        if (TextUtils.isEmpty(sideWorkoutCode)) {
            111.toString()
        }

        mWorkoutViewModel =
            ViewModelProvider(this).get(WorkoutViewModel::class.java)
        weightViewModel =
            ViewModelProvider(this).get(WeightViewModel::class.java)

        // Example: with Monday as the locale's first day, lastDayOfWeek wraps to Sunday. On a
        // Thursday, startOfWeek is the previous Monday and endOfWeek the next Sunday; on a Monday,
        // startOfWeek is that same day.
        val weekFields: WeekFields = WeekFields.of(Locale.getDefault())
        val firstDayOfWeek: DayOfWeek = weekFields.firstDayOfWeek
        val lastDayOfWeek = firstDayOfWeek.plus(6)
        val now: LocalDate = LocalDate.now()
        startOfWeek = now.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        endOfWeek = now.with(TemporalAdjusters.nextOrSame(lastDayOfWeek))
        mTotal = rootView.findViewById(R.id.stats_total_count)
        mTotalSubtitle = rootView.findViewById(R.id.stats_total_count_unit)
        mSetCount = rootView.findViewById(R.id.stats_total_reps)
        mSetCountSubtitle = rootView.findViewById(R.id.stats_total_reps_label)
        mStatsWorkoutIcon = rootView.findViewById(R.id.stats_workout_icon)
        mAverage = rootView.findViewById(R.id.stats_avg)
        mWeekSliderView = rootView.findViewById(R.id.week_slider_view)
        mBarChart = rootView.findViewById(R.id.barChart)
        mChipGroup = rootView.findViewById(R.id.stats_chip_group)
        val pushupChip = rootView.findViewById<Chip>(R.id.chip_pushup)
        // Week changes from the slider arrive in onWeekChanged, which removes the old observers
        // and reloads the chart and totals.
        mWeekSliderView.setWeekChangeListener(this)
        // Bar animations run for 1000 ms.
        mBarChart.animation.duration = 1000L
        mActiveDaysDonutChart =
            rootView.findViewById(R.id.stats_donut_chart_active_days)
        mFirstActiveDays = rootView.findViewById(R.id.stats_first_active_day)
        mLastActiveDays = rootView.findViewById(R.id.stats_last_active_day)
        mTotalActiveDays = rootView.findViewById(R.id.stats_total_active_day)
        mActiveDaysPercent = rootView.findViewById(R.id.stats_active_days_cent)
        val allWorkoutsChart = rootView.findViewById<LineChart>(R.id.lineChartView_all_workouts)
        weightContainer = rootView.findViewById(R.id.ll_weight_container)
        // Opens OpmStatsActivity with the extra key_requested_stats set to 200.
        weightContainer.setOnClickListener { startActivity(Intent(activity, OpmStatsActivity::class.java).putExtra("key_requested_stats", 200)) }
        weightChart = rootView.findViewById(R.id.lineChartView_user_weight)
        // Attached before pushupChip is checked below, so that check happens with the listener
        // already in place.
        mChipGroup.setOnCheckedChangeListener(StatsChipListener(this))
        pushupChip.isChecked = true

        val fab =
            rootView.findViewById<ExtendedFloatingActionButton>(R.id.fab_share_stats_poster)
        mActiveDaysDonutChart.donutColors =
            intArrayOf(
                Color.parseColor("#ff033e"),
                Color.parseColor("#141a2a")
            )
        // Placeholder ring shown until the active-days branch below animates the computed values.
        mActiveDaysDonutChart.animate(listOf(0.0f, 31.0f))
        // Tracked by observeStats, so this observer is removed at the first week change along with
        // the load-method observers.
        mWorkoutViewModel.workoutAverages.observeStats(
            StatsObserver<Any>(this)
        )
        // Observed with plain observe, so it lasts for the whole view lifetime and onWeekChanged
        // never removes it.
        weightViewModel.weights.observe(viewLifecycleOwner, WeightChartObserver<Any>(this))
        val startDateDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        // Runs on the calling thread. The finally block closes the cursor and releases the query
        // even if reading fails; the same pattern repeats for the max and count queries.
        val startDateQuery = RoomSQLiteQuery.acquire("SELECT min(workout_date) FROM tbl_workout_activity", 0)
        startDateDao.__db.assertNotSuspendingTransaction()
        val startDateCursor = DBUtil.query(startDateDao.__db, startDateQuery, false, null)
        val startDate: String? = try {
            if (startDateCursor.moveToFirst()) startDateCursor.getString(0) else null
        } finally {
            startDateCursor.close()
            startDateQuery.release()
        }
        // min() over an empty table returns one row holding NULL, so an empty table lands here and
        // every active-days field shows XX.
        if (TextUtils.isEmpty(startDate)) {
            Log.e(TAG, "WorkoutStarting Date is null, Workout not yet started")
            mFirstActiveDays.text = "XX"
            mLastActiveDays.text = "XX"
            mTotalActiveDays.text = "XX"
            mActiveDaysPercent.text = "XX"
            mActiveDaysDonutChart.animate(listOf(0.0f, 30f))
        } else {
            // Expects the stored ISO yyyy-MM-dd text; LocalDate.parse throws on any other format.
            val dateStart = LocalDate.parse(startDate)
            val endDateDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
            val endDateQuery = RoomSQLiteQuery.acquire("SELECT max(workout_date) FROM tbl_workout_activity", 0)
            endDateDao.__db.assertNotSuspendingTransaction()
            val endDateCursor = DBUtil.query(endDateDao.__db, endDateQuery, false, null)
            val endDate: String? = try {
                if (endDateCursor.moveToFirst()) endDateCursor.getString(0) else null
            } finally {
                endDateCursor.close()
                endDateQuery.release()
            }
            // endDate is not NULL here, because a non-NULL min means the table has at least one
            // workout_date.
            val latestEndDate = LocalDate.parse(endDate)
            val countDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
            // Counts rows, not distinct dates, so two workouts on one day count twice.
            val countQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM tbl_workout_activity", 0)
            countDao.__db.assertNotSuspendingTransaction()
            val countCursor = DBUtil.query(countDao.__db, countQuery, false, null)
            val activeDaysCount: Int = try {
                if (countCursor.moveToFirst()) countCursor.getInt(0) else 0
            } finally {
                countCursor.close()
                countQuery.release()
            }
            val count = activeDaysCount.toFloat()
            var totalDays: Float
            // Inclusive span between the first and last workout: dates nine days apart give 9 + 1
            // = 10 days. Equal dates give 1, which the general formula would also give.
            totalDays = if (dateStart == latestEndDate) {
                1f
            } else {
                (dateStart.until(
                    latestEndDate,
                    ChronoUnit.DAYS
                ) + 1).toFloat()
            }
            mActiveDaysDonutChart.invalidate()
            mActiveDaysDonutChart.animate(listOf(count, totalDays))
            var formattedStartDate: String = resources.getString(R.string.first_active_day)
            formattedStartDate =
                String.format(formattedStartDate, AppUtils.formatShortDate(dateStart.toString()))
            mFirstActiveDays.text = formattedStartDate
            var formattedLastDate: String = resources.getString(R.string.last_active_days)
            formattedLastDate =
                String.format(formattedLastDate, AppUtils.formatShortDate(latestEndDate.toString()))
            mLastActiveDays.text = formattedLastDate
            var formattedTotalActiveDays: String =
                resources.getString(R.string.total_active_days)
            formattedTotalActiveDays =
                String.format(formattedTotalActiveDays, count.toString())
            mTotalActiveDays.text = formattedTotalActiveDays
            // Example: 4 rows over 10 days gives 4 / 10 * 100 = 40.0, which formatNumber shows as
            // "40", so the view reads "40%".
            mActiveDaysPercent.text = formatNumber((count / totalDays) * 100).toString() + "%"
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display.
        AppUtils.trackScreen(requireActivity(), TAG)
    }

    /**
     * All three arguments are resource ids: two strings for the subtitles and a drawable for the
     * icon. requireActivity throws if the fragment is not attached.
     */
    fun setStatsLabels(totalLabelRes: Int, setLabelRes: Int, iconRes: Int) {
        mTotalSubtitle.text = requireActivity().getString(totalLabelRes)
        mSetCountSubtitle.text = requireActivity().getString(setLabelRes)
        mStatsWorkoutIcon.setImageDrawable(requireActivity().getDrawable(iconRes))
    }

    /**
     * start must be ISO date text. The chart always gets seven bars, one per day from start, and
     * they stay in day order because LinkedHashMap keeps insertion order.
     */
    private fun updateBarChart(list: List<WorkoutActivity>, start: String) {
        val weekDays: LinkedHashMap<String, Float> = LinkedHashMap()
        var summation = 0f
        for (i in 0..6) {
            val day: LocalDate = LocalDate.parse(start).plusDays(i.toLong())
            val dayOfWeek: DayOfWeek = day.dayOfWeek
            val dayName: String =
                dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .uppercase(Locale.getDefault())
            // Each day starts at zero, so days without a workout still get a bar.
            weekDays[dayName] = 0f
            for (entry in list) {
                val workoutDate = entry.workoutDate
                val quantity: Float
                // The quantity comes from the column of the selected chip; any other id yields 0.
                when (selectedChipId) {
                    R.id.chip_cardio -> {
                        var distance = entry.runningDistance.toFloat()
                        // side workouts are stored in other units and are scaled down
                        if (!TextUtils.isEmpty(entry.sideWorkout) && !TextUtils.equals(entry.sideWorkout, 111.toString())) {
                            distance /= (if (TextUtils.equals(entry.sideWorkout, 112.toString())) 3
                            else if (TextUtils.equals(entry.sideWorkout, 113.toString())) 100 else 2).toFloat()
                        }
                        quantity = distance
                    }
                    R.id.chip_pushup -> quantity = entry.pushupsCount.toFloat()
                    R.id.chip_situp -> quantity = entry.situpsCount.toFloat()
                    R.id.chip_squats -> quantity = entry.squatsCount.toFloat()
                    else -> quantity = 0f
                }
                // When a day has several entries, its bar holds the last one's quantity while
                // summation adds them all.
                if (workoutDate == day.toString()) {
                    weekDays[dayName] = quantity
                    summation += quantity
                }
            }
        }
        mBarChart.animate(weekDays)
        // The week sum is passed as float text, for example "45.0".
        mWeekSliderView.setWorkoutCount(summation.toString())
    }

    /**
     * Only the first row is used: x goes to the total, y to the set count, and z, through
     * formatNumber, to the average. An empty list leaves the previous values in place and only
     * logs.
     */
    fun updateTotals(list: List<Vector3>) {
        if (list.isNotEmpty()) {
            val averageData: Vector3 = list[0]
            mTotal.text = averageData.x.toString()
            mSetCount.text = averageData.y.toString()
            mAverage.text = formatNumber(averageData.z)
        } else {
            Log.e(TAG, "StatsList is empty")
        }
    }

    /**
     * CEILING rounds up toward positive infinity at the second decimal, so 2.001f becomes "2.01".
     * The "#.##" pattern drops trailing zeros, so 3.0f shows "3" and 2.5f shows "2.5".
     */
    fun formatNumber(value: Float): CharSequence {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        // The float's own decimal text is formatted, so 12.1f shows as "12.1", not "12.11".
        return df.format(value.toString().toBigDecimal()).toString()
    }

    /**
     * color is a color resource id, resolved through the activity's resources.
     */
    fun setBarColor(color: Int) {
        mBarChart.barsColor = requireActivity().resources.getColor(color)
    }

    /** The stats observers of the shown week and chip, removed when either changes. */
    private val statsObservers = ArrayList<Pair<LiveData<*>, Observer<*>>>()

    /**
     * Binds the observer to the view lifecycle and records the pair so onWeekChanged can remove it
     * before the next week loads. Without the record, the previous week's queries would keep
     * redrawing the chart and totals.
     */
    private fun <T> LiveData<T>.observeStats(observer: Observer<in T>) {
        observe(viewLifecycleOwner, observer)
        statsObservers.add(Pair(this, observer))
    }

    /**
     * Removes every recorded observer, clears the record, then loads the new week for the selected
     * chip. An id other than the four chips loads nothing and leaves the chart and totals as they
     * were.
     */
    override fun onWeekChanged(startOfTheWeek: LocalDate, endOfTheWeek: LocalDate) {
        @Suppress("UNCHECKED_CAST")
        for ((data, observer) in statsObservers) (data as LiveData<Any>).removeObserver(observer as Observer<Any>)
        statsObservers.clear()
        startOfWeek = startOfTheWeek
        endOfWeek = endOfTheWeek
        when (selectedChipId) {
            R.id.chip_cardio -> loadCardioStats(startOfWeek.toString(), endOfWeek.toString())
            R.id.chip_pushup -> loadPushupStats(startOfWeek.toString(), endOfWeek.toString())
            R.id.chip_situp -> loadSitupStats(
                startOfWeek.toString(),
                endOfWeek.toString()
            )
            R.id.chip_squats -> loadSquatStats(startOfWeek.toString(), endOfWeek.toString())
        }
    }
}
