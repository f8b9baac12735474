/*
 * Builds the home dashboard: it inflates the layout, keeps its widgets in fields, attaches click
 * listeners built from an index and the fragment, and subscribes observers to LiveData for today's
 * workouts, the latest weight, user info and today's step count. Each observer, listener and the
 * ad load callback receives the fragment itself, so they can use its public fields and its methods
 * updateArcProgress, setWorkoutVisibility, openPoster and startTracking. The step card is shown
 * only when DayClock.canStartService allows it. The step service is started and its count observed
 * only when activity permission is granted; otherwise the service is stopped.
 */
package com.seldedex.onepunchman.tracker.ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.workout.model.WorkoutActivity
import app.bmi.viewmodel.StepsViewModel
import app.bmi.viewmodel.UserInfoViewModel
import app.bmi.viewmodel.WeightViewModel
import app.bmi.viewmodel.WorkoutViewModel
import app.calories.steps.DayClock
import app.home.HomeLifecycleOwner
import app.home.HomeLifecycleOwnerBinder
import app.home.HomeTodayWorkoutObserver
import app.home.HomeWeightObserver
import app.home.InterstitialLoadCallback
import app.home.StepCountObserver
import app.home.UserClassBadgeObserver
import app.ui.poster.openWorkoutPoster
import app.util.AppUtils

import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import devlight.io.library.ArcProgressStackView

import java.util.ArrayList
import app.home.HomeClickListener
import app.home.HomeTrackingClickListener

class HomeFragment : Fragment() {

    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var userOpmLevel: String

    /**
     * These four counters are read back as text by openPoster, so whatever they display is what
     * the poster shows.
     */
    lateinit var pushupCount: TextView
    lateinit var situpsCount: TextView

    lateinit var squatsCount: TextView
    lateinit var runningCount: TextView

    lateinit var runningBadge: ImageView
    lateinit var runningText: TextView

    private lateinit var reminderText: TextView
    lateinit var classInfo: TextView
    private lateinit var arcProgressStack: ArcProgressStackView

    private lateinit var groupPushup: Group
    private lateinit var groupSitup: Group
    private lateinit var groupSquat: Group
    private lateinit var groupRunning: Group

    /**
     * Refilled from R.array.apsv_end_color on every updateArcProgress call; its size matches
     * MODEL_COUNT.
     */
    private var barColors = IntArray(4)
    private lateinit var models: ArrayList<ArcProgressStackView.Model>

    private lateinit var workoutViewModel: WorkoutViewModel
    private lateinit var weightViewModel: WeightViewModel
    private lateinit var stepperViewModel: StepsViewModel

    lateinit var stepperCount: TextView
    lateinit var weightInfo: TextView
    private lateinit var cardStepperHome: CardView
    private lateinit var cardWeightHome: CardView

    /**
     * Number of rings. Both colour arrays need at least this many entries, or the colour lookups
     * in updateArcProgress throw.
     */
    private val MODEL_COUNT = 4
    /**
     * Starts as an empty string and is passed unchanged to the poster; nothing in this class
     * changes it.
     */
    @JvmField var cardioType = ""
    /**
     * Nothing in this class assigns it, so reading it before an outside assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statsList: List<WorkoutActivity>

    /**
     * Used as both the log tag and the screen name reported in onResume.
     */
    @JvmField val logTag = HomeFragment::class.java.simpleName

    lateinit var userName: String
    lateinit var userEmail: String

    /**
     * Static accessors for Java callers. Each reads a lateinit field, so each throws until user
     * info has been delivered.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic fun getUserName(fragment: HomeFragment) = fragment.userName
        @JvmStatic fun getUserOpmLevel(fragment: HomeFragment) = fragment.userOpmLevel
        @JvmStatic fun getUserEmail(fragment: HomeFragment) = fragment.userEmail
    }

    /**
     * Lets listeners that hold only the fragment launch activities.
     */
    fun startTracking(intent: Intent) = startActivity(intent)

    /**
     * The casts assume the host is MainActivity; any other host throws ClassCastException here and
     * in onPause.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        (activity as MainActivity).setFabVisibility(FrameLayout.VISIBLE)
        (activity as MainActivity).setToolbarTitle(getString(R.string.title_home))
        // Providers scoped to this fragment, so these view models are kept across configuration
        // changes rather than shared with the activity.
        workoutViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)
        weightViewModel = ViewModelProvider(this).get(WeightViewModel::class.java)
        stepperViewModel = ViewModelProvider(this).get(StepsViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val adPoster = AdRequest.Builder().build()
        // The load is asynchronous; its result reaches the fragment only through the callback,
        // after onCreateView has returned.
        InterstitialAd.load(requireActivity(), getString(R.string.opm_admob_home_poster), adPoster,
                InterstitialLoadCallback(this))

        // initialize views
        arcProgressStack = root.findViewById(R.id.apsv)
        pushupCount = root.findViewById(R.id.tv_pushup_count)
        situpsCount = root.findViewById(R.id.tv_situps_count)
        squatsCount = root.findViewById(R.id.tv_squats_count)
        runningCount = root.findViewById(R.id.tv_running_count)
        runningBadge = root.findViewById(R.id.iv_running_badge)
        runningText = root.findViewById(R.id.tv_running)

        groupPushup = root.findViewById(R.id.group_pushup)
        groupSitup = root.findViewById(R.id.group_situp)
        groupSquat = root.findViewById(R.id.group_squats)
        groupRunning = root.findViewById(R.id.group_running)

        reminderText = root.findViewById(R.id.tv_reminder)
        weightInfo = root.findViewById(R.id.weight_info_home)
        stepperCount = root.findViewById(R.id.stepper_count_home)
        classInfo = root.findViewById(R.id.tv_class_info)

        // The integer picks the action inside HomeClickListener; the same index must not be reused
        // for two different targets.
        root.findViewById<View>(R.id.level_info_container).setOnClickListener(HomeClickListener(0, this))
        // Shows the ad once it has loaded; until then, or once it is dismissed, the poster opens.
        root.findViewById<View>(R.id.card_home_poster).setOnClickListener(HomeClickListener(1, this))
        root.findViewById<View>(R.id.reminder_info_container).setOnClickListener(HomeClickListener(2, this))
        root.findViewById<View>(R.id.leaderboard_info_container).setOnClickListener(HomeClickListener(3, this))
        cardStepperHome = root.findViewById(R.id.card_stepper_home)
        cardWeightHome = root.findViewById(R.id.card_weight_home)
        cardStepperHome.setOnClickListener(HomeClickListener(4, this))
        cardWeightHome.setOnClickListener(HomeClickListener(5, this))
        root.findViewById<View>(R.id.card_home_bmi).setOnClickListener(HomeClickListener(6, this))
        // Tracking listeners take their own index set, starting again at 0 and separate from the
        // home listener indices.
        root.findViewById<View>(R.id.iv_home_active_pushup).setOnClickListener(HomeTrackingClickListener(0, this))
        root.findViewById<View>(R.id.iv_home_active_situps).setOnClickListener(HomeTrackingClickListener(1, this))
        root.findViewById<View>(R.id.iv_home_active_squats).setOnClickListener(HomeTrackingClickListener(2, this))

        // Today's date string is computed once per view creation, so a view that stays open past
        // midnight keeps querying the earlier day.
        val timePeriod = AppUtils.todayDateString()
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // added again on the next onCreateView.
        workoutViewModel.getWorkoutsByDate(timePeriod).observe(viewLifecycleOwner, HomeTodayWorkoutObserver<List<WorkoutActivity>>(this))
        weightViewModel.repository.weightDao.getLatestWeight().observe(viewLifecycleOwner, HomeWeightObserver<Any>(this))
        val opmUserViewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        // userOpmLevel, userEmail and userName stay uninitialized until the first emission, and
        // reading them earlier (for example in openPoster) throws UninitializedPropertyAccessException.
        opmUserViewModel.userInfo.observe(HomeLifecycleOwner(this), UserClassBadgeObserver<Any>(this))

        if (DayClock.canStartService(requireContext())) {
            cardStepperHome.visibility = View.VISIBLE
        } else {
            Log.d(logTag, "Stepper not supported here")
            cardStepperHome.visibility = View.GONE
        }

        // Permission is checked on every view creation, so revoking it stops the service the next
        // time this view is built.
        val permissionsGranted = DayClock.hasActivityPermission(requireActivity())
        if (permissionsGranted) {
            DayClock.startStepService(requireContext())
            stepperViewModel.getTodayStepCount().observe(HomeLifecycleOwnerBinder(this), StepCountObserver<Int>(this))
        } else {
            DayClock.stopStepService(requireContext())
        }

        return root
    }

    /**
     * Only calls super.
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * Hides the activity's sheet if it is open, so it does not stay shown after the user leaves
     * this screen.
     */
    override fun onPause() {
        super.onPause()
        if ((activity as MainActivity).materialSheetFab.isSheetVisible) {
            (activity as MainActivity).materialSheetFab.hideSheet()
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.trackScreen(requireActivity(), logTag)
    }

    /**
     * Reads the counters as currently displayed. The first argument is a fixed number passed
     * through to openWorkoutPoster.
     */
    fun openPoster(){
        requireActivity().openWorkoutPoster(
            2709,
            pushupCount.text.toString(),
            situpsCount.text.toString(),
            squatsCount.text.toString(),
            runningCount.text.toString(),
            cardioType,
            userOpmLevel
        )
    }

    /**
     * The parameters shadow the fields of the same names, so this method uses only the values
     * passed in and never the TextViews. Each strength ring shows count × 100 / (level × 10). For
     * example, level 5 and 25 push-ups give 25 × 100 / 50 = 50.0.
     */
    fun updateArcProgress(pushupCount: String, situpsCount: String, squatsCount: String, runningCount: String, userOpmLevel: String, cardioType: String) {
        val endColors = resources.getStringArray(R.array.apsv_end_color)
        val bgColors = resources.getStringArray(R.array.apsv_bg_color)
        for (i in 0 until MODEL_COUNT) {
            barColors[i] = Color.parseColor(endColors[i])
        }
        // Every count and the level must be numeric text, or toInt throws NumberFormatException. A
        // level of 0 makes repBase 0, so the float divisions yield Infinity or NaN instead of
        // throwing.
        val level = userOpmLevel.toInt()
        val repBase = level * 10
        val pushupValue = pushupCount.toInt() * 100.0f / repBase
        val situpValue = situpsCount.toInt() * 100.0f / repBase
        val squatsValue = squatsCount.toInt() * 100.0f / repBase
        // Cardio progress comes from AppUtils.computeRatio using the level and cardioType, not
        // from the repBase formula.
        val cardioValue = AppUtils.computeRatio(level, cardioType, runningCount.toInt())
        // Ring order is cardio, squats, sit-ups, push-ups. Each model takes the background and end
        // colour at its own index, so reordering the models also means reordering the two colour
        // arrays.
        val cardioModel =
            ArcProgressStackView.Model("", cardioValue, Color.parseColor(bgColors[0]), barColors[0])
        val squatsModel = ArcProgressStackView.Model("", squatsValue, Color.parseColor(bgColors[1]), barColors[1])
        val situpsModel = ArcProgressStackView.Model("", situpValue, Color.parseColor(bgColors[2]), barColors[2])
        val pushupModel = ArcProgressStackView.Model("", pushupValue, Color.parseColor(bgColors[3]), barColors[3])
        // A new list is built on each call, so the field always holds only the latest four models.
        models = ArrayList()
        models.clear()
        models.add(cardioModel)
        models.add(squatsModel)
        models.add(situpsModel)
        models.add(pushupModel)
        // Clears the view's current models before setting the new ones, so repeated calls replace
        // the rings instead of adding more.
        arcProgressStack.models.clear()
        arcProgressStack.setModels(models)
        // Re-lays out and redraws the view, then animates the rings toward their new values.
        arcProgressStack.requestLayout()
        arcProgressStack.postInvalidate()
        arcProgressStack.animateProgress()
    }

     /**
      * All four workout groups always share one visibility, and the reminder always takes the
      * opposite state.
      */
     fun setWorkoutVisibility(visibility: Int) {

        groupPushup.visibility = visibility
        groupSitup.visibility = visibility
        groupSquat.visibility = visibility
        groupRunning.visibility = visibility

        // the reminder is shown only while the workout groups are hidden
        if (visibility == View.VISIBLE){
            reminderText.visibility = View.GONE
        }else{
            reminderText.visibility = View.VISIBLE
        }
    }
}
