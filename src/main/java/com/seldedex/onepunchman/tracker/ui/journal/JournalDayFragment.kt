/*
 * Shows one workout day: onCreate reads the date from the fragment arguments, and onCreateView
 * formats it for the host toolbar, binds the progress rings, labels and delete button, and starts
 * observing that day's workouts. The view model's data for the date goes to a
 * JournalDayStatsObserver that receives this fragment. A banner ad loads only when the stored pro
 * flag is false. The delete button opens a confirmation dialog whose positive click is handled by
 * DeleteDayDialogCallback.
 */
package com.seldedex.onepunchman.tracker.ui.journal

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.billing.AdManager
import app.bmi.viewmodel.WorkoutViewModel
import app.journal.ui.DeleteDayDialogCallback
import app.journal.ui.JournalDayAdListener
import app.journal.ui.JournalDayStatsObserver
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders
import java.text.SimpleDateFormat
import java.util.Date

class JournalDayFragment : Fragment(), View.OnClickListener {
    private val TAG = JournalDayFragment::class.java.simpleName
    /**
     * Must hold a yyyy-MM-dd date before onCreateView runs, because that method parses it with
     * this pattern.
     */
    @JvmField var workoutDate: String? = null
    lateinit var mWorkoutViewModel: WorkoutViewModel
    /**
     * Every lateinit field is assigned in onCreateView, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pushupLoader: CircularFillableLoaders
    lateinit var situpsLoader: CircularFillableLoaders
    lateinit var squatsLoader: CircularFillableLoaders
    lateinit var cardioLoader: CircularFillableLoaders
    lateinit var pushupText: TextView
    lateinit var situpsText: TextView
    lateinit var squatsText: TextView
    lateinit var cardioText: TextView
    lateinit var levelClassText: TextView
    lateinit var levelText: TextView
    lateinit var cardioIcon: AppCompatImageView
    private lateinit var deleteWorkoutButton: ExtendedFloatingActionButton
    lateinit var mAdViewBanner: AdView
    /**
     * Whoever creates this fragment must store the date in its arguments under this same key.
     */
    private val workoutDateArgKey = "paramWorkoutDate"
    @JvmField val maxProgress = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, workoutDate stays null.
        arguments?.let {
            workoutDate = it.getString(workoutDateArgKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_journal_day, container, false)
        // Scoped to this fragment, so each day screen gets its own view model instance instead of
        // sharing the activity's.
        mWorkoutViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)
        // The cast throws ClassCastException unless the fragment is hosted by MainActivity.
        val activity = this.activity as MainActivity
        val date = workoutDate.toString()
        // Converts the stored yyyy-MM-dd form into a short weekday, day and month label for the
        // toolbar. Both formatters use the default locale.
        val javaFormat = SimpleDateFormat("yyyy-MM-dd")
        val parsedDate: Date = javaFormat.parse(date)
        val stringDateTimeFormat = SimpleDateFormat("EEE, dd MMM")
        val stringDate = stringDateTimeFormat.format(parsedDate)
        activity.setToolbarTitle(stringDate)
        // The banner is bound for every user, pro or not, because onDestroyView calls destroy on
        // it without a check.
        mAdViewBanner = view.findViewById(R.id.adView)

        // Progress rings
        pushupLoader = view.findViewById<CircularFillableLoaders>(R.id.cfl_pushup)
        situpsLoader = view.findViewById<CircularFillableLoaders>(R.id.cfl_situps)
        squatsLoader = view.findViewById<CircularFillableLoaders>(R.id.cfl_squats)
        cardioLoader = view.findViewById<CircularFillableLoaders>(R.id.cfl_cardio)

        // TextViews
        pushupText = view.findViewById<TextView>(R.id.tv_pushup)
        situpsText = view.findViewById<TextView>(R.id.tv_situps)
        squatsText = view.findViewById<TextView>(R.id.tv_squats)
        cardioText = view.findViewById<TextView>(R.id.tv_cardio)
        cardioIcon = view.findViewById<AppCompatImageView>(R.id.iv_cardio_icon)
        levelText = view.findViewById<TextView>(R.id.tv_level)
        levelClassText = view.findViewById<TextView>(R.id.tv_level_class)
        deleteWorkoutButton = view.findViewById(R.id.btn_delete_workout)

        // The fragment is its own listener, and onClick tells the button apart by view id.
        deleteWorkoutButton.setOnClickListener(this)

        // Observe
        mWorkoutViewModel.getWorkoutsByDate(workoutDate).observe(viewLifecycleOwner, JournalDayStatsObserver<Any>(this))

        // The pro flag is read from this named preferences file, not from the default preferences
        // loaded just below.
        val prefKey = "OnePunchManWorkoutTracker"
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val pref = requireActivity().getSharedPreferences(prefKey, Context.MODE_PRIVATE)
        val isUserProKey = "key_is_pro_user"
        // A missing key counts as not pro, so ads are shown until the flag is stored as true.
        val isProUser = pref.getBoolean(isUserProKey, false)
        if (!isProUser) {
            // These ids are passed unchanged as test device ids in the request configuration.
            val testDevices: ArrayList<String> = ArrayList()
            testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            testDevices.add("96B632D949E77E1EDFF098FED9D4BC7D")
            val requestConfiguration = RequestConfiguration
                .Builder()
                .setTestDeviceIds(testDevices).build()
            // The configuration is handed to AdManager before loadAd so that the request is built
            // under it.
            AdManager.setRequestConfiguration(requestConfiguration)
            val adRequest = AdRequest.Builder().build()
            mAdViewBanner.loadAd(adRequest)
            mAdViewBanner.adListener = JournalDayAdListener(this)
        } else {
            Log.d(TAG, "Pro user")
        }

        return view
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Only the delete button is handled, and the dialog opens only while the fragment still has a
     * context.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_delete_workout) {
            context?.let {
                // The font tags color the button labels once Html.fromHtml turns them into styled
                // text. The raw strings are also passed to the callback.
                val positiveText = "<font color='#ff0800'>Yes, delete it</font>"
                val negativeText = "<font color='#03c03c'>Cancel</font>"
                MaterialDialog(it).show {
                    title(R.string.title_reset_workout_table)
                    message(R.string.summary_reset_workout_table)
                    // Confirmation is delegated to the callback, which receives this fragment. The
                    // negative button has no click handler of its own.
                    positiveButton(text = Html.fromHtml(positiveText), click = DeleteDayDialogCallback(this@JournalDayFragment, positiveText, negativeText))
                    negativeButton(text = Html.fromHtml(negativeText))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, using the class name as the screen name.
        AppUtils.trackScreen(requireActivity(), TAG)
    }

    override fun onDestroyView() {
        // The banner goes with the view, so its listener no longer holds this fragment.
        mAdViewBanner.destroy()
        super.onDestroyView()
    }

}
