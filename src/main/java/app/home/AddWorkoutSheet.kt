/*
 * A bottom sheet where the user records one day's push-ups, sit-ups, squats and one cardio
 * activity on four sliders, then saves them as a WorkoutActivity through WorkoutViewModel.
 * onCreateView binds the views and picks the cardio label and icon from workoutType. It sets the
 * slider ranges from goalCount and starts observing stored workouts, which prefill the sliders. A
 * banner ad loads only for users without the pro flag. Every click is routed through onClick,
 * which saves, closes the sheet or opens a date picker, and each edit of the date text re-runs
 * observeWorkouts.
 */
package app.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.bmi.viewmodel.WorkoutViewModel
import app.billing.AdManager
import app.util.AppUtils
import app.workout.model.WorkoutActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.datetime.datePicker
import com.seldedex.onepunchman.custom.views.TextMontserrat
import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.ramotion.fluidslider.FluidSlider

/**
 * goalCount scales the strength sliders and is stored with each saved workout. workoutType is a
 * numeric code kept as a string: it is parsed with toInt to pick the cardio label, and stored as
 * the workout's sideWorkout.
 */
class AddWorkoutSheet(val goalCount: Int?, private val userEmail: String?, private val workoutType: String?) :
        BottomSheetDialogFragment(), View.OnClickListener, TextWatcher {

    lateinit var pushupSlider: FluidSlider
    lateinit var situpSlider: FluidSlider
    lateinit var squatsSlider: FluidSlider
    lateinit var runningSlider: FluidSlider
    lateinit var mWorkoutViewModel: WorkoutViewModel
    lateinit var workoutDate: TextInputEditText
    lateinit var cardioLabel: TextMontserrat
    lateinit var mAdViewBanner : AdView

    private val tag: String = AddWorkoutSheet::class.java.simpleName

    /**
     * Date whose workouts are observed
     */
    @JvmField var today: String = AppUtils.todayDateString()
    /**
     * Holds the LiveData currently observed, so that observeWorkouts can detach it before it
     * queries again.
     */
    private var workoutsOfDay: LiveData<List<WorkoutActivity>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.OpmSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sheet_add_workout, container, false)
        // The dialog already exists when onCreateView runs, so the show listener can be attached
        // here to expand the sheet.
        dialog!!.setOnShowListener(BottomSheetShowListener)

        mWorkoutViewModel = ViewModelProvider(this).get(
                WorkoutViewModel::class.java)

        mAdViewBanner = view.findViewById(R.id.adView)
        pushupSlider = view.findViewById(R.id.fluidSliderPushups)
        situpSlider = view.findViewById(R.id.fluidSliderSitUps)
        squatsSlider = view.findViewById(R.id.fluidSliderSquats)
        runningSlider = view.findViewById(R.id.fluidSliderRunning)
        val closeButton = view.findViewById<ImageButton>(R.id.btn_close_sheet)
        val saveButton = view.findViewById<AppCompatButton>(R.id.btn_save_workout)
        workoutDate = view.findViewById(R.id.workout_date_edit_text)
        cardioLabel = view.findViewById(R.id.tv_cardio_slider_label)


        // An empty or null workoutType becomes code 111, which falls to the running branch below.
        // "112" gives cycling, and any other number also gives running.
        val cleanSideWorkout = if (!TextUtils.isEmpty(workoutType)) workoutType!!.toInt() else 111

        @DrawableRes val icon: Int = when(cleanSideWorkout) {
            112 -> {
                cardioLabel.setText(R.string.txt_cycling)
                R.drawable.ic_cyclist_color
            }
            113 -> {
                cardioLabel.setText(R.string.txt_skipping)
                R.drawable.ic_skipping_color
            }
            114 -> {
                cardioLabel.setText(R.string.txt_swimming)
                R.drawable.ic_swimmer_color
            }
            else -> {
                cardioLabel.setText(R.string.txt_running)
                R.drawable.ic_running
            }
        }

        // The chosen icon is drawn at the start of the cardio label at its intrinsic size.
        cardioLabel.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)

        closeButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        // The date field is filled before the text watcher is added, so that first setText does
        // not trigger observeWorkouts. It is called once explicitly further down instead.
        workoutDate.setOnClickListener(this)

        /** Add Today's Date */
        workoutDate.setText(AppUtils.todayDateString())

        /** Observe live changes in date field */
        workoutDate.addTextChangedListener(this)


        /** Slider end values */
        val sliderMax = goalCount?.times(10)

        pushupSlider.startText = "0"
        // Strength sliders span 0 to ten times the goal: goalCount 100 gives an end label of
        // "1000".
        pushupSlider.endText = sliderMax.toString()
        situpSlider.startText = "0"
        situpSlider.endText = sliderMax.toString()
        squatsSlider.startText = "0"
        squatsSlider.endText = sliderMax.toString()

        // The cardio slider uses its own upper bound from AppUtils.getThresholdFor, which depends
        // on the workout type as well as the goal.
        val threshold = AppUtils.getThresholdFor(workoutType, goalCount)
        runningSlider.startText = "0"
        runningSlider.endText = threshold.toString()


        /** Observer for workout changes for today's date */
        observeWorkouts()

        /** Ads are shown only to users who are not pro */
        val context: Context = requireActivity()
        PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
        // The flag is read from the app's named preferences file. A missing key counts as not pro,
        // so ads are shown.
        if (!sharedPreferences.getBoolean("key_is_pro_user", false)) {
            val testDevices = arrayOfNulls<String>(2)
            testDevices[0] = "B3EEABB8EE11C2BE770B684D95219ECB"
            testDevices[1] = "96B632D949E77E1EDFF098FED9D4BC7D"
            val testDeviceList = listOf<String?>(*testDevices)
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build()
                    .also { AdManager.setRequestConfiguration(it) }

            val adRequest = AdRequest.Builder().build()
            mAdViewBanner.loadAd(adRequest)
            // The listener is attached after loadAd is called, passing this sheet to
            // BannerAdListener.
            mAdViewBanner.adListener = BannerAdListener(this)
        }
        else {
            Log.d(tag, "Pro user")
        }
        return view
    }

    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.btn_save_workout -> {
                    val pushupsBubbleText: String? = pushupSlider.bubbleText
                    val situpsBubbleText: String? = situpSlider.bubbleText
                    val squatsBubbleText: String? = squatsSlider.bubbleText
                    val runningBubbleText: String? = runningSlider.bubbleText
                    val date: Editable? = workoutDate.text


                    // Saving needs at least one slider away from "0". The bubble texts are stored
                    // as strings exactly as displayed.
                    when {
                        (pushupsBubbleText!! == "0" && situpsBubbleText!! == "0" && squatsBubbleText!! == "0" && runningBubbleText!! == "0") -> {
                            Toast.makeText(requireContext(), R.string.please_add_workout, Toast.LENGTH_LONG).show()
                        }
                        else -> {
                            val workout: WorkoutActivity =
                                    WorkoutActivity(userEmail, runningBubbleText, pushupsBubbleText, situpsBubbleText, squatsBubbleText, date.toString(), goalCount.toString())

                            // Mirrors the fallback in onCreateView, so an unset type is saved as
                            // "111".
                            workout.sideWorkout = if (TextUtils.isEmpty(workoutType)) 111.toString() else workoutType
                            mWorkoutViewModel.insertWorkout(workout)
                            Toast.makeText(view.context, R.string.data_saved_toast, Toast.LENGTH_LONG).show()
                            // The sheet closes only after a successful insert request. The
                            // empty-workout branch leaves it open.
                            dismiss()
                        }
                    }


                }
                R.id.btn_close_sheet -> {
                    dismiss()
                }

                R.id.workout_date_edit_text -> {
                    MaterialDialog(view.context).show {
                        // maxDate set to the current calendar stops dates after today from being
                        // picked. The result is formatted by FormatDateAction, which gets this
                        // sheet and the clicked view.
                        datePicker(maxDate = AppUtils.currentCalendar()) { dialog, date ->
                            // Use the returned date
                            FormatDateAction(this@AddWorkoutSheet, view).invoke(dialog, date)
                        }
                        // Once the picker dialog is visible, ColorizeButtonsAction is applied to
                        // it.
                        onShow { ColorizeButtonsAction(this@AddWorkoutSheet, view).invoke(it) }
                    }
                }
            }
        }
    }


    /** Track screen */
    override fun onResume() {
        super.onResume()
        // The screen is reported under the class's simple name on every resume, not just on
        // creation.
        AppUtils.trackScreen(requireActivity(), tag)
    }

    /**
     * Queries the workouts for today and prefills the sliders from them. Only the first workout in
     * the list is used. With no workout, every slider resets to zero.
     */
    private fun observeWorkouts() {
        if (!TextUtils.isEmpty(today)) {
            // The previous date's observer is removed, so only the picked date fills the sliders.
            workoutsOfDay?.removeObservers(viewLifecycleOwner)
            workoutsOfDay = mWorkoutViewModel.getWorkoutsByDate(today)
            // Observing with viewLifecycleOwner ties the observer to the sheet's view, so it stops
            // when the view is destroyed.
            workoutsOfDay!!.observe(viewLifecycleOwner) {

                if (it.size > 0) {
                    val workout = it[0]

                    // Strength positions are fractions of ten times the goal. With goalCount 100,
                    // a stored pushupsCount of "250" gives position 250 / 1000 = 0.25.
                    val thresholdValue = goalCount?.times(10)?.toFloat()
                    val threshold = AppUtils.getThresholdFor(workoutType, goalCount).toFloat()
                    val noProgressCount = 0f
                    val endCount = thresholdValue?.minus(noProgressCount)


                    // With a null goalCount, none of the sliders is touched in this branch.
                    if (thresholdValue != null) {
                        pushupSlider.bubbleText = workout.pushupsCount
                        situpSlider.bubbleText = workout.situpsCount
                        squatsSlider.bubbleText = workout.squatsCount
                        runningSlider.bubbleText = workout.runningDistance

                        val currentPushups = workout.pushupsCount.toInt().div(thresholdValue)
                        val currentSitups = workout.situpsCount.toInt().div(thresholdValue)
                        val currentSquats = workout.squatsCount.toInt().div(thresholdValue)
                        // Cardio position divides by the type's threshold instead. A distance of
                        // "5" with a threshold of 10 gives 0.5. The stored counts must parse as
                        // whole numbers for toInt.
                        val currentRunning = workout.runningDistance.toInt().div(threshold)

                        pushupSlider.position = currentPushups
                        // Each strength slider gets its own first argument (0, 1 or 2) and the
                        // same end count. The listener replaces any earlier one, so the bubble
                        // follows later drags.
                        pushupSlider.positionListener = FloatCountBubbleUpdater(0, 0, this, endCount)
                        situpSlider.position = currentSitups
                        situpSlider.positionListener = FloatCountBubbleUpdater(1, 0, this, endCount)
                        squatsSlider.position = currentSquats
                        squatsSlider.positionListener = FloatCountBubbleUpdater(2, 0, this, endCount)
                        runningSlider.position = currentRunning
                        runningSlider.positionListener = FloatBubbleTextAction(this, 0, threshold - noProgressCount)
                    }
                } else {
                    // No workout stored for the date: all bubbles read "0" and all positions are
                    // 0, while the sliders keep the same ranges as in onCreateView.
                    val sliderMax = goalCount?.times(10)
                    val noProgressCount = 0
                    val endCount = sliderMax?.minus(noProgressCount)

                    pushupSlider.bubbleText = noProgressCount.toString()
                    situpSlider.bubbleText = noProgressCount.toString()
                    squatsSlider.bubbleText = noProgressCount.toString()
                    runningSlider.bubbleText = noProgressCount.toString()

                    pushupSlider.position = 0.0F
                    situpSlider.position = 0.0F
                    squatsSlider.position = 0.0F
                    runningSlider.position = 0.0F

                    // These use the Int variants because the counts here are integers, unlike the
                    // Float variants used when a workout exists.
                    pushupSlider.positionListener = IntCountBubbleUpdater(0, noProgressCount, this, endCount)
                    situpSlider.positionListener = IntCountBubbleUpdater(1, noProgressCount, this, endCount)
                    squatsSlider.positionListener = IntCountBubbleUpdater(2, noProgressCount, this, endCount)

                    val threshold = AppUtils.getThresholdFor(workoutType, goalCount)
                    runningSlider.positionListener =
                            IntBubbleTextAction(this, 0, threshold - 0)
                }
            }
        }
    }

    /**
     * TextWatcher requires this callback. Only onTextChanged does any work.
     */
    override fun afterTextChanged(view: Editable?) {}

    override fun beforeTextChanged(view: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * Runs on every change to the date text, including each typed character. Each run replaces the
     * previous observer.
     */
    override fun onTextChanged(view: CharSequence?, p1: Int, p2: Int, p3: Int) {
        observeWorkouts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless singleton shared by every sheet instance. It casts the shown dialog to
     * BottomSheetDialog and sets the sheet to STATE_EXPANDED, so it opens at full height.
     */
    object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheetInternal)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
