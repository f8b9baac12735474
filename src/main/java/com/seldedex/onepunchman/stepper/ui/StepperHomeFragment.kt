/*
 * Runs the step tracker's home screen. onCreateView inflates ProgressBinding into mViewBinder,
 * starts an interstitial ad load, sets the pause/resume switch from the saved
 * "key_stepper_service_enable" flag and observes the user profile. onViewCreated then checks
 * activity-recognition permission, shows either the permission or the graph child of the card
 * flipper, and starts the step service through DayClock when allowed. It also wires the step view
 * model streams and the buttons. ClickHandler routes each button by an integer op.
 * updateStepCountUi turns a step count plus the height and weight fields into distance, calories
 * and active time.
 */
package com.seldedex.onepunchman.stepper.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager

import app.billing.databinding.ProgressBinding
import app.workout.model.DaySteps
import app.bmi.viewmodel.StepsViewModel
import app.bmi.viewmodel.UserInfoViewModel
import app.stepper.ads.InterstitialLoadCallback
import app.stepper.ads.StepCountObserver
import app.stepper.ads.StepperActionClickListener
import app.stepper.ads.StepperLifecycleOwner
import app.stepper.ads.SwitchLabelAnimationListener
import app.stepper.ads.UserProfileObserver
import app.calories.steps.ActiveTimeFormatter
import app.calories.steps.DayClock
import app.util.AppUtils

import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat

import app.stepper.StepperHomeLifecycleOwner
import app.stepper.StepperHomeObserver

class StepperHomeFragment : Fragment() {
    companion object {
        const val defaultIndex = 0

        /**
         * Static accessor for the binding. It throws UninitializedPropertyAccessException if
         * called before onCreateView has assigned mViewBinder.
         */
        @JvmStatic
        fun getViewBinder(fragment: StepperHomeFragment) = fragment.mViewBinder
    }

    /**
     * Matched against requestCode in onRequestPermissionsResult so only this fragment's
     * activity-recognition request is handled there.
     */
    val PERMISSION_ACTIVITY_REQ_CODE = 9892

    //Permission GRANTED index in Flipper
    val graphChildIndex = 1

    /**
     * Calories are shown only when this holds "cm". The text before "cm" is parsed as a double, so
     * "170cm" gives 170.0. The empty default keeps the calorie views invisible.
     */
    @JvmField var height = ""
    /**
     * Body weight in kilograms, fed into the calories-per-mile formula in updateStepCountUi.
     */
    @JvmField var weight = 0.0
    lateinit var userInfoViewModel: UserInfoViewModel
    @JvmField var shownStepCount = 0
    @JvmField var weekSteps: List<DaySteps>? = null

    @JvmField var stepCount = 0

    @JvmField var todayRowSteps = 0
    /**
     * Assigned in onCreateView. Every other member reads it, so nothing may touch the views before
     * that call.
     */
    lateinit var mViewBinder: ProgressBinding
    /**
     * Mirrors the persisted "key_stepper_service_enable" flag. ClickHandler op 3 flips it and
     * writes it back.
     */
    var serviceEnabled: Boolean = false
    /**
     * Both are set by sharePoster on each share: the view captured and the cache file it was
     * written to.
     */
    lateinit var mPosterView: View
    lateinit var mPosterImagePath: File

    /**
     * Op 1 shows this ad when it is non-null. Otherwise it shares the poster straight away.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    val TAG: String = StepperHomeFragment::class.java.simpleName
    @JvmField val tag = TAG

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container. The root is returned at the end of this method
        // for the framework to attach.
        mViewBinder = ProgressBinding.inflate(layoutInflater)

        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous. The outcome goes to InterstitialLoadCallback, which receives
        // this fragment.
        InterstitialAd.load(
            requireActivity(),
            getString(R.string.stepr_admob_poster_unit_id),
            adRequest,
            InterstitialLoadCallback(this)
        )

        val context = requireContext()
        PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPref =
            context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
        // Defaults to true, so a first launch shows the tracker as running.
        serviceEnabled = sharedPref.getBoolean("key_stepper_service_enable", true)
        if (serviceEnabled) {
            // These switch frames match the segments op 3 plays: 0 to 0.5 when enabling, 0.5 to 1
            // when disabling. So 0.5 is the resting "enabled" frame and 1.0 the resting "disabled"
            // frame.
            mViewBinder.steprSwitch.progress = 0.5f
            mViewBinder.steprSwitchLabel.text = resources.getString(R.string.pause_workout)
        } else {
            mViewBinder.steprSwitch.progress = 1.0f
            mViewBinder.steprSwitchLabel.text = resources.getString(R.string.resume_workout)
        }

        // ViewModelProvider(this) scopes the view model to this fragment rather than the activity.
        userInfoViewModel = ViewModelProvider(this)[UserInfoViewModel::class.java]
        userInfoViewModel.userInfo.observe(StepperLifecycleOwner(this), UserProfileObserver(this))
        return mViewBinder.root
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen under TAG on every resume, not only on first creation.
        AppUtils.trackScreen(requireActivity(), TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without permission, the system dialog is requested and flipper child 0 is shown. The
        // answer arrives later in onRequestPermissionsResult, which switches the child and starts
        // or stops the service.
        if (!DayClock.hasActivityPermission(requireActivity())) {
            requestPermissions(
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                PERMISSION_ACTIVITY_REQ_CODE
            )
            showPermissionView(0)
        } else {
            showPermissionView(graphChildIndex)
            // Even with permission granted, the service starts only if DayClock.canStartService
            // allows it.
            if (DayClock.canStartService(requireContext())) {
                DayClock.startStepService(requireContext())
            }
        }

        //If app is battery optimized display enable button else hide it
        val powerManager = requireContext().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val packageName = requireContext().applicationContext.packageName
        // Before API 23 (M) there is no battery optimization to exempt from, so the enable button
        // is hidden there as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(
                packageName
            )
        ) {
            Log.d(TAG, "app ignored from battery optimization")
            mViewBinder.stepperOpt.root.visibility = View.GONE
        } else {
            Log.d(TAG, "app is battery optimized")

            mViewBinder.stepperOpt.root.visibility = View.VISIBLE
            mViewBinder.stepperOpt.root.setOnClickListener(StepperActionClickListener(this))
        }

        // These two values are passed to stepsLog in the order todayStart, then weekStart.
        val weekStart = DayClock.dayStartMillis(0)

        val todayStart = DayClock.dayStartMillis(6)

        val stepsViewModel = ViewModelProvider(this)[StepsViewModel::class.java]
        // Each owner and observer pair shares an index from 0 to 3, so the helper classes are
        // constructed per stream.
        stepsViewModel.todaySteps.observe(StepperHomeLifecycleOwner(0, this), StepperHomeObserver(0, this))
        stepsViewModel.stepsLog(todayStart, weekStart)
            .observe(StepperHomeLifecycleOwner(1, this), StepperHomeObserver(1, this))
        stepsViewModel.stepsLog.observe(StepperHomeLifecycleOwner(2, this), StepperHomeObserver(2, this))
        stepsViewModel.todayStepCount.observe(StepperHomeLifecycleOwner(3, this), StepCountObserver(this))

        val context = requireContext()
        PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPref =
            context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
        val value: String? = sharedPref.getString("key_opm_un", null)

        // Op codes are 0 to open the goal screen, 1 to share the report poster, 2 to open app
        // settings, and 3 to toggle the step service.
        mViewBinder.generateReport.setOnClickListener(ClickHandler(1, this))
        mViewBinder.setGoal.setOnClickListener(ClickHandler(0, this))
        mViewBinder.stepperCardGraph.permissionInfoTxt.setOnClickListener(ClickHandler(2, this))
        mViewBinder.steprSwitchView.setOnClickListener(ClickHandler(3, this))

    }

    /**
     * Ops 1 and 3 cast fragment to StepperHomeFragment, so they throw ClassCastException for any
     * other Fragment. An op outside 0 to 3 does nothing.
     */
    class ClickHandler(private val op: Int, private val fragment: Fragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (op) {
                0 -> {
                    // Uses the navigation action from this fragment to the goal fragment, with no
                    // arguments.
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.action_stepperHomeFragment_to_stepperGoalFragment,
                        null
                    )
                }
                1 -> {
                    val stepperHomeFragment = fragment as StepperHomeFragment
                    // Post events to Share Screen
                    val id = defaultIndex
                    // Logs the share event with the current epoch milliseconds, as a string, for
                    // its parameter.
                    val bundle = Bundle()
                    bundle.putString(
                        "opm_stepr_poster_share_event",
                        System.currentTimeMillis().toString()
                    )
                    FirebaseAnalytics.getInstance(stepperHomeFragment.requireContext())
                        .logEvent("opm_stepr_poster_share_event", bundle)

                    val ad: InterstitialAd? = stepperHomeFragment.interstitialAd
                    // When the ad is loaded, only the ad is shown here. When it is not, the
                    // animation view is stopped and the poster is shared immediately.
                    if (ad != null) {
                        ad.show(fragment.requireActivity())
                        // the curent activity
                    } else {
                        Log.e(stepperHomeFragment.TAG, "The interstitial wasn't loaded yet.")
                        stepperHomeFragment.mViewBinder.animationView.clearAnimation()
                        stepperHomeFragment.sharePoster(stepperHomeFragment.mViewBinder.stepprPosterContainer)
                    }
                }

                2 -> {
                    // Opens this app's system details page, where a permission denied earlier can
                    // still be granted. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of
                    // the back stack and the recents list.
                    val settingsIntent = Intent()
                    val packageName = fragment.requireContext().packageName
                    settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    settingsIntent.data = Uri.parse("package:$packageName")
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    fragment.requireContext().startActivity(settingsIntent)
                }
                3 -> {
                    val stepperHomeFragment = fragment as StepperHomeFragment
                    // The flag is flipped first, so enabled below already holds the new state.
                    stepperHomeFragment.serviceEnabled = !stepperHomeFragment.serviceEnabled

                    // Fades the label from 1 to 0 over 500 ms and then reverses once, about one
                    // second in total. The listener gets the new state.
                    val animation = AlphaAnimation(1f, 0f)
                    animation.duration = 500
                    animation.repeatCount = 1
                    animation.repeatMode = Animation.REVERSE
                    val enabled = stepperHomeFragment.serviceEnabled
                    animation.setAnimationListener(SwitchLabelAnimationListener(stepperHomeFragment,enabled))
                    stepperHomeFragment.mViewBinder.steprSwitchLabel.startAnimation(animation)

                    if (enabled) {
                        stepperHomeFragment.mViewBinder.steprSwitch.setMinAndMaxProgress(0f, 0.5f)
                    } else {
                        stepperHomeFragment.mViewBinder.steprSwitch.setMinAndMaxProgress(0.5f, 1f)
                    }

                    stepperHomeFragment.mViewBinder.steprSwitch.playAnimation()

                    val context = stepperHomeFragment.requireContext()
                    val defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(context)

                    val sharedPref =
                        context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                    // apply writes asynchronously. The next onCreateView reads this value to pick
                    // the switch frame.
                    sharedPref.edit().putBoolean("key_stepper_service_enable", enabled).apply()
                    // When the service was just enabled but canStartService refuses, the else
                    // branch stops the service.
                    if (enabled && (DayClock.canStartService(context))) {
                        DayClock.startStepService(context)
                    } else {
                        DayClock.stopStepService(context)
                    }
                }
            }
        }
    }

    /**
     * Captures the view's drawing cache as a bitmap and writes it as PNG to
     * cacheDir/opm_poster.png, overwriting any earlier poster. It then wraps the file in a
     * FileProvider content URI and opens a share chooser.
     */
    fun sharePoster(view: View) {
        mPosterView = view
        mPosterView.isDrawingCacheEnabled = true
        val bitmap = mPosterView.drawingCache
        val cachePath: File = File(requireContext().cacheDir, "opm_poster.png")
        mPosterImagePath = cachePath
        // The stream is closed on every path; a poster that could not be written is not shared.
        try {
            FileOutputStream(mPosterImagePath).use { fOut ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                    throw IOException("The poster could not be written to $mPosterImagePath")
                }
                fOut.flush()
            }
        } catch (e: FileNotFoundException) {
            Log.e(TAG, e.message.toString())
            return
        } catch (e: IOException) {
            Log.e(TAG, e.message.toString())
            return
        }
        val shareBody = getString(R.string.share_poster_body)
        // The authority string must match the FileProvider declared for this app, or getUriForFile
        // throws IllegalArgumentException.
        val uri: Uri =
            FileProvider.getUriForFile(
                requireContext(),
                "com.seldedex.onepunchman.tracker.fileprovider",
                mPosterImagePath
            )
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, shareBody)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        val resInfoList: List<ResolveInfo> = requireContext().packageManager
            .queryIntentActivities(
                sharingIntent, PackageManager.MATCH_DEFAULT_ONLY
            )

        // The chooser target is not known in advance, so every activity that can handle the send
        // intent is granted read and write access to the URI.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            requireActivity().grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_with)))
    }

    /**
     * Child 0 is the permission prompt and graphChildIndex (1) is the step graph.
     */
    fun showPermissionView(child: Int) {
        mViewBinder.stepperCardGraph.flipperPermissionGraph.displayedChild = child
    }

    /**
     * Distance is steps × 0.000762 km, formatted "#.##" with CEILING rounding. For example, 1000
     * steps gives 0.762, which is shown as "0.77".
     */
    fun updateStepCountUi(stepsCount: Int) {

        Log.d(TAG,"updateStepCountUi")
        mViewBinder.stepperCardInfo.textStepsCount.text =
            String.format(
                resources.getString(R.string.steps_walked_by_you),
                stepsCount
            )

        // To get distance in KM multiply steps count by 0.000762
        val kmPerStep = 0.000762

        mViewBinder.stepperCardInfo.textStepsInDistance.text =
            String.format(
                resources.getString(R.string.dist_covered_by_you),
                DecimalFormat("#.##").also { it.roundingMode = RoundingMode.CEILING }
                    .format(stepsCount * kmPerStep))

        if (height.isNotEmpty() && height.contains("cm")) {
            setCalorieVisibility(View.VISIBLE)
            // Worked example: height "170cm" and weight 70 give 2.2×70×0.57 = 87.78 cal per mile.
            // The stride is 0.415×170 = 70.55 cm, giving 160934.4/70.55 ≈ 2281 steps per mile and
            // ≈ 0.0385 cal per step. So 1000 steps is about 38.5 cal.
            val heightRaw = height.split("cm")[0].toDouble()
            val weightRaw = weight

            val activeTime = ActiveTimeFormatter()
            activeTime.stepsCount = stepsCount
            activeTime.weightKg = weightRaw
            activeTime.heightCm = heightRaw

            println("Calories burned: stepsCount = ${activeTime.stepsCount}, weight = ${activeTime.weightKg}, height = ${activeTime.heightCm}")

            // 2.2 × kg converts the weight to pounds, and 0.57 is applied per pound per mile.
            activeTime.caloriesBurnedPerMile = 2.2 * activeTime.weightKg  * 0.57

            activeTime.strideLength = 0.415 * (activeTime.heightCm)

            // Centimetres in a mile divided by the stride length
            activeTime.stepsPerMile = 160934.4 / activeTime.strideLength

            activeTime.caloriesPerStep = activeTime.caloriesBurnedPerMile / activeTime.stepsPerMile

            activeTime.caloriesBurned = activeTime.stepsCount * activeTime.caloriesPerStep

            println("Calories burned: ${activeTime.decimalFormat.format(activeTime.caloriesBurned)} cal")

            // The stride is in centimetres, so dividing by 100000 gives kilometres. In the
            // example, 1000 × 70.55 / 100000 = 0.7055 km. This replaces the fixed 0.000762
            // estimate when height is known.
            activeTime.distanceKm = (activeTime.stepsCount * activeTime.strideLength) /100000

            println("Calories Distance: ${activeTime.decimalFormat.format(activeTime.distanceKm)} km")

            val stepCalories = activeTime.stepsCount / 38

            activeTime.logDuration()

            mViewBinder.stepperCardInfo.textDist.text =
                activeTime.decimalFormat.format(activeTime.distanceKm) // KM
            mViewBinder.stepperCardInfo.textCalorie.text =
                activeTime.decimalFormat.format(activeTime.caloriesBurned) //Calories
            mViewBinder.stepperCardInfo.textTime.text = activeTime.readableActiveTime

        } else {
            // INVISIBLE rather than GONE keeps the calorie views' layout space. Distance falls
            // back to the fixed per-step estimate.
            setCalorieVisibility(View.INVISIBLE)
            val activeTime = ActiveTimeFormatter()
            activeTime.stepsCount = stepsCount
            activeTime.logDuration()
            mViewBinder.stepperCardInfo.textDist.text =
                DecimalFormat("#.##").also { it.roundingMode = RoundingMode.CEILING }
                    .format(stepsCount * kmPerStep) // KM
            mViewBinder.stepperCardInfo.textTime.text = activeTime.readableActiveTime

        }
    }

    /**
     * Shows or hides the calorie value, its unit label and its icon together, so they never
     * disagree.
     */
    fun setCalorieVisibility(visible: Int) {
        mViewBinder.stepperCardInfo.textCalorie.visibility = visible
        mViewBinder.stepperCardInfo.textCalorieUnit.visibility = visible
        mViewBinder.stepperCardInfo.iconCal.visibility = visible

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_ACTIVITY_REQ_CODE) {
            // Only one permission is requested, so grantResults[0] is its answer. An empty array,
            // which Android returns when the request is interrupted, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DayClock.startStepService(requireContext())
                Toast.makeText(requireContext(), "Granted", Toast.LENGTH_SHORT).show()
                showPermissionView(graphChildIndex)
            } else {
                Toast.makeText(requireContext(), "Not Granted", Toast.LENGTH_SHORT).show()
                showPermissionView(0)
                // On denial the service is stopped as well as the view being switched back to the
                // permission prompt.
                DayClock.stopStepService(requireContext())
            }
        }
    }
}
