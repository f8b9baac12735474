package com.seldedex.onepunchman.tracker.ui.home

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import app.opm.tracker.data.entity.Workout
import app.bmi.viewmodel.StepsViewModel
import app.opm.tracker.data.viewmodel.UserViewModel
import app.opm.tracker.data.viewmodel.WeightViewModel
import app.bmi.viewmodel.WorkoutViewModel
import app.opm.tracker.stepper.util.beginStepperService
import app.opm.tracker.stepper.util.checkForPermissions
import app.opm.tracker.stepper.util.isStepperSupported
import app.opm.tracker.stepper.util.stopStepService
import app.opm.tracker.ui.main.workout.saveUserWorkout
import app.opm.tracker.utils.bmiCalculator
import app.opm.tracker.utils.stringValues
import app.opm.tracker.utils.workingTimeSpent

import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.card.MaterialCardView

import devlight.io.library.ArcProgressStackView

import java.util.ArrayList

/**
 * Home dashboard: wires navigation for every card, loads a home interstitial, and feeds workout,
 * weight, user and step data from fragment-scoped ViewModels.
 */
class HomeFragment : Fragment() {

    private var interstitialAd: InterstitialAd? = null
    private lateinit var userOpmLevel: String

    private lateinit var pushupCount: TextView
    private lateinit var situpsCount: TextView

    private lateinit var squatsCount: TextView
    private lateinit var runningCount: TextView

    private lateinit var runningBadge: ImageView
    private lateinit var runningText: TextView

    private lateinit var reminderText: TextView
    private lateinit var classInfo: TextView
    private lateinit var arcProgressStack: ArcProgressStackView

    private lateinit var groupPushup: Group
    private lateinit var groupSitup: Group
    private lateinit var groupSquat: Group
    private lateinit var groupRunning: Group

    private var barColors = IntArray(4)
    private lateinit var models: ArrayList<ArcProgressStackView.Model>

    private lateinit var workoutViewModel: WorkoutViewModel
    private lateinit var weightViewModel: WeightViewModel
    private lateinit var stepperViewModel: StepsViewModel

    private lateinit var stepperCount: TextView
    private lateinit var weightInfo: TextView
    private lateinit var cardStepperHome: CardView
    private lateinit var cardWeightHome: CardView

    /**
     * Must equal the number of models built in updateArcProgress and the size of barColors.
     */
    private val MODEL_COUNT = 4
    private var extraInfo = ""
    private lateinit var statsList: List<Workout>

    private val logTag = HomeFragment::class.java.simpleName

    private lateinit var userName: String
    private lateinit var userEmail: String

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        (activity as MainActivity).setFabVisibility(FrameLayout.VISIBLE)
        (activity as MainActivity).setToolbarTitle(getString(R.string.title_home))
        // ViewModelProvider(this) scopes these ViewModels to this fragment instance.
        workoutViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)
        weightViewModel = ViewModelProvider(this).get(WeightViewModel::class.java)
        stepperViewModel = ViewModelProvider(this).get(StepsViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val adPoster = AdRequest.Builder().build()
        // interstitialAd stays null until onAdLoaded runs, and stays null if loading fails. A new
        // load is requested every time the view is created.
        InterstitialAd.load(requireActivity(), getString(R.string.opm_admob_home_poster), adPoster,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Log.e("@APP", ">>> ${adError.message}")
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        Log.e("@APP", ">>> ${ad.responseInfo}")
                        interstitialAd = ad
                    }
                })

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

        root.findViewById<View>(R.id.level_info_container).setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_levelsInfoFragment)
        }
        root.findViewById<MaterialCardView>(R.id.card_home_poster).setOnClickListener {
            // Shows the ad once it has loaded. Until then, the poster click falls back to
            // navigating to posterFragment.
            if (interstitialAd != null) {
                interstitialAd?.show(requireActivity())
            } else {
                findNavController().navigate(R.id.posterFragment)
            }
        }

        root.findViewById<RelativeLayout>(R.id.reminder_info_container).setOnClickListener {
            // The reminder screen gets "fromHomeFragment" as a Boolean. The exercise icons below
            // reuse the same key with a String naming the exercise, and the leaderboard container
            // passes no bundle, so the receiver must handle all three cases.
            val b = Bundle().apply { putBoolean("fromHomeFragment", true) }
            findNavController().navigate(R.id.action_homeFragment_to_reminderFragment, b)
        }
        root.findViewById<RelativeLayout>(R.id.leaderboard_info_container).setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_leaderboardHomeFragment)
        }
        cardStepperHome = root.findViewById(R.id.card_stepper_home)
        cardWeightHome = root.findViewById(R.id.card_weight_home)
        cardStepperHome.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_stepperDashboardFragment)
        }
        cardWeightHome.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_weightFragment)
        }
        root.findViewById<MaterialCardView>(R.id.card_home_bmi).setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_bmiTrackerFragment)
        }
        root.findViewById<AppCompatImageView>(R.id.iv_home_active_pushup).setOnClickListener {
            val b = Bundle()
            b.putString("fromHomeFragment", "pushup")
            findNavController().navigate(R.id.action_homeFragment_to_leaderboardHomeFragment, b)
        }
        root.findViewById<AppCompatImageView>(R.id.iv_home_active_situps).setOnClickListener {
            val b = Bundle()
            b.putString("fromHomeFragment", "sit-up")
            findNavController().navigate(R.id.action_homeFragment_to_leaderboardHomeFragment, b)
        }
        root.findViewById<AppCompatImageView>(R.id.iv_home_active_squats).setOnClickListener {
            val b = Bundle()
            b.putString("fromHomeFragment", "squats")
            findNavController().navigate(R.id.action_homeFragment_to_leaderboardHomeFragment, b)
        }

        val timePeriod = stringValues
        // statsList is replaced with each emitted list and is uninitialized before the first
        // emission.
        workoutViewModel.getWorkouts(timePeriod).observe(viewLifecycleOwner, Observer { list ->
            statsList = list
        })
        weightViewModel.repository.weightDao.getLatestWeight().observe(viewLifecycleOwner, Observer { list ->
            weightInfo.setText("79 Kg")
        })
        val opmUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Reads only the first user, so an empty list throws. userOpmLevel, userEmail and userName
        // stay uninitialized until this first emission, and reading them earlier (for example in
        // saveWorkout) throws UninitializedPropertyAccessException.
        opmUserViewModel.users.observe(LifecycleOwner { lifecycle }, Observer { list ->
            userOpmLevel = list[0].opmLevel
            userEmail = list[0].userEmail
            userName = list[0].userName
        })

        // Card visibility depends only on device support. Permissions are checked separately
        // below.
        if (requireContext().isStepperSupported()) {
            cardStepperHome.visibility = View.VISIBLE
        } else {
            Log.d(logTag, "Stepper not supported here")
            cardStepperHome.visibility = View.GONE
        }

        val permissionsGranted = requireActivity().checkForPermissions()
        // The step service is started only with permissions. Otherwise it is stopped, so it does
        // not keep running after permissions are revoked.
        if (permissionsGranted) {
            requireContext().beginStepperService()
            stepperViewModel.getSteps().observe(LifecycleOwner { lifecycle }, Observer {
                stepperCount.text = it.toString()
            })
        } else {
            requireContext().stopStepService()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        if ((activity as MainActivity).mMaterialSheetFab.b()) {
            (activity as MainActivity).mMaterialSheetFab.a()
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().workingTimeSpent(logTag)
    }

    private fun saveWorkout(){
        requireActivity().saveUserWorkout(
            2709,
            pushupCount.text.toString(),
            situpsCount.text.toString(),
            squatsCount.text.toString(),
            runningCount.text.toString(),
            extraInfo,
            userOpmLevel
        )
    }

    /**
     * Each exercise value is a percentage of level * 10 reps. For example, level 3 gives repBase
     * 30, so 15 push-ups give 15 * 100 / 30 = 50.0. All count strings and userOpmLevel must parse
     * as Int, or toInt() throws NumberFormatException. Level 0 makes repBase 0, and the float
     * division then yields Infinity, or NaN for a zero count.
     */
    private fun updateArcProgress(pushupCount: String, situsCount: String, squatsCount: String, runningCount: String, userOpmLevel: String, userAge: String) {
        val colorsArr = resources.getStringArray(R.array.apsv_end_color)
        val colorsBg = resources.getStringArray(R.array.apsv_bg_color)
        // Both colour arrays need at least MODEL_COUNT entries, or the indexing here and below
        // throws.
        for (i in 0 until MODEL_COUNT) {
            barColors[i] = Color.parseColor(colorsArr[i])
        }
        val level = userOpmLevel.toInt()
        val repBase = level * 10
        val pushupValue = pushupCount.toInt() * 100.0f / repBase
        val situpValue = situsCount.toInt() * 100.0f / repBase
        val squatsValue = squatsCount.toInt() * 100.0f / repBase
        val bmiValue = bmiCalculator(level, userAge, runningCount.toInt())
        // Ring order is BMI, squats, sit-ups, push-ups. Each model takes the background and end
        // colour at its own index, so reordering the models also means reordering the two colour
        // arrays.
        val m =
            ArcProgressStackView.Model("", bmiValue, Color.parseColor(colorsBg[0]), barColors[0])
        val m1 = ArcProgressStackView.Model("", squatsValue, Color.parseColor(colorsBg[1]), barColors[1])
        val m2 = ArcProgressStackView.Model("", situpValue, Color.parseColor(colorsBg[2]), barColors[2])
        val m3 = ArcProgressStackView.Model("", pushupValue, Color.parseColor(colorsBg[3]), barColors[3])
        models = ArrayList()
        models.clear()
        models.add(m)
        models.add(m1)
        models.add(m2)
        models.add(m3)
        arcProgressStack.models.clear()
        arcProgressStack.setModels(models)
        arcProgressStack.requestLayout()
        arcProgressStack.postInvalidate()
        arcProgressStack.a()
    }

     private fun setWorkoutVisibility(visibility: Int) {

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
