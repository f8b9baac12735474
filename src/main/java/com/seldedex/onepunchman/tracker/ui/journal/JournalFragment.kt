/*
 * Lists the journal: onCreateView hides the host's floating button, sets the toolbar title and
 * attaches a JournalAdapter to a RecyclerView with a vertical linear layout. The view model's
 * workouts are observed for the view's lifetime through a JournalListObserver, and item selection
 * is handled by a JournalDayNavigator. Both of those receive this fragment. Its public workouts
 * and adapter fields and applyVisibility are available to them.
 */
package com.seldedex.onepunchman.tracker.ui.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bmi.viewmodel.WorkoutViewModel
import app.journal.ui.JournalAdapter
import app.journal.ui.JournalDayNavigator
import app.journal.ui.JournalListObserver
import app.util.AppUtils
import app.workout.model.WorkoutActivity
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R

class JournalFragment : Fragment() {
    private val TAG = JournalFragment::class.java.simpleName
    private lateinit var mWorkoutViewModel: WorkoutViewModel
    @JvmField var workouts : List<WorkoutActivity>? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    /**
     * Null until onCreateView creates it.
     */
    @JvmField var adapter: JournalAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).setFabVisibility(View.GONE)
        (activity as MainActivity).setToolbarTitle("Journal")
        val view = inflater.inflate(R.layout.fragment_journal, container, false)
        // Scoped to this fragment rather than to the activity.
        mWorkoutViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        emptyView = view.findViewById(R.id.journal_empty_view)
        layoutManager = LinearLayoutManager(activity)
        adapter = JournalAdapter()
        // Tells the RecyclerView that its own size does not change with adapter content, so
        // content updates do not re-measure it.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        mWorkoutViewModel.workouts.observe(viewLifecycleOwner, JournalListObserver<Any>(this))
        // The assertion cannot fail, because adapter was assigned just above in this same call.
        adapter!!.selectionListener = JournalDayNavigator(this)
        return view
    }

    // Shows the empty view with the given visibility and the list with the opposite one
    fun applyVisibility(visibility: Int) {
        // For example, View.VISIBLE hides the list with GONE, while View.GONE or View.INVISIBLE
        // both make the list VISIBLE.
        emptyView?.visibility = visibility
        val reverseVisibility = if (visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        recyclerView?.visibility = reverseVisibility
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, using the class name as the screen name.
        AppUtils.trackScreen(requireActivity(), TAG)
    }

}
