/*
 * Shows the thirty latest workouts, newest first by workout_date, in a three-column grid.
 * onCreateView builds a DaysAdapter and runs a hand-written Room query through the database's
 * invalidation tracker. The resulting LiveData re-runs that query whenever tbl_workout_activity
 * changes, and ReportObserver receives each result along with this fragment. The workouts and
 * adapter fields are public so that helpers like that observer can reach them. Item clicks go to
 * DayClickHandler, which gets the fragment and its root view.
 */
package com.seldedex.onepunchman.tracker.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import app.data.dao.WorkoutDaoImpl
import app.data.dao.WorkoutListCallable
import app.workout.model.WorkoutActivity
import app.bmi.viewmodel.WorkoutViewModel
import app.report.days.DayClickHandler
import app.report.days.DaysAdapter
import app.report.days.ReportObserver
import app.util.AppUtils
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R

class ThirtyDaysReportFragment : Fragment() {

    private lateinit var mWorkoutViewModel: WorkoutViewModel

    @JvmField var workouts: List<WorkoutActivity>? = null
    private var recyclerView: RecyclerView? = null
    @JvmField var adapter: DaysAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val TAG = ThirtyDaysReportFragment::class.java.simpleName

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).setFabVisibility(View.GONE)
        (activity as MainActivity).setToolbarTitle(resources.getString(R.string.title_report))
        val rootView = inflater.inflate(R.layout.fragment_report_thirty_days, container, false)
        mWorkoutViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // With three columns, thirty rows fill at most ten grid rows.
        layoutManager = GridLayoutManager(activity, 3)
        adapter = DaysAdapter(activity)
        // setHasFixedSize tells the RecyclerView that adapter changes never resize the
        // RecyclerView itself.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
        // Live list of the 30 most recent workouts, refreshed whenever the table changes.
        val workoutDao = mWorkoutViewModel.repository.workoutDao as WorkoutDaoImpl
        // The cast throws unless the repository's DAO is a WorkoutDaoImpl. The 0 passed to acquire
        // is the number of bind arguments, since the SQL has no placeholders.
        val query = RoomSQLiteQuery.acquire(
                "SELECT `tbl_workout_activity`.`id` AS `id`, `tbl_workout_activity`.`userEmailId` AS `userEmailId`, `tbl_workout_activity`.`running_distance` AS `running_distance`, `tbl_workout_activity`.`running_time` AS `running_time`, `tbl_workout_activity`.`pushups_count` AS `pushups_count`, `tbl_workout_activity`.`pushups_time` AS `pushups_time`, `tbl_workout_activity`.`situps_count` AS `situps_count`, `tbl_workout_activity`.`situps_time` AS `situps_time`, `tbl_workout_activity`.`squats_count` AS `squats_count`, `tbl_workout_activity`.`squats_time` AS `squats_time`, `tbl_workout_activity`.`workout_date` AS `workout_date`, `tbl_workout_activity`.`opm_current_level` AS `opm_current_level`, `tbl_workout_activity`.`side_workout` AS `side_workout`, `tbl_workout_activity`.`calories_burnt` AS `calories_burnt` FROM tbl_workout_activity ORDER BY workout_date DESC LIMIT 30",
                0
        )
        // false means the callable runs outside a transaction; it is re-run whenever the listed
        // table is invalidated while the LiveData has an active observer.
        workoutDao.__db.invalidationTracker
                .createLiveData(arrayOf("tbl_workout_activity"), false, WorkoutListCallable(workoutDao, query))
                .observe(viewLifecycleOwner, ReportObserver<Any>(this))
        // adapter was assigned above, so !! cannot fail here. Attaching after observe is fine
        // because results arrive only once the view lifecycle is started.
        adapter!!.clickListener = DayClickHandler(this, rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked under this class's simple name.
        AppUtils.trackScreen(requireActivity(), TAG)
    }
}
