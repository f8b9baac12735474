package com.seldedex.onepunchman.tracker.ui.activetracking

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import app.workout.model.WorkoutActivity
import app.bmi.viewmodel.WorkoutViewModel
import app.billing.AdManager
import app.tracker.showAlertDialog
import app.tracker.listeners.PushUpBannerAdListener
import app.tracker.listeners.PushUpInterstitialLoadCallback
import app.tracker.listeners.PushUpLastWorkoutObserver
import app.tracker.listeners.PushUpTtsInitListener
import app.util.AppUtils

import com.seldedex.onepunchman.tracker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.threeten.bp.DateTimeException
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.jdk8.Jdk8Methods
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit

class PushUpTrackingFragment : Fragment(), SensorEventListener {
    @JvmField val TAG: String = PushUpTrackingFragment::class.java.simpleName

    /**
     * Displays the workout counter and the other workout screens
     */
    lateinit var viewFlipper: ViewFlipper
    lateinit var adView: AdView
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var workoutViewModel: WorkoutViewModel

    /*Stores Workout data if already exists in database*/
    @JvmField var workoutData: WorkoutActivity? = null

    /*Decides whether sensorevent should work or not*/
    var isPaused = false

    /*Minimum required value from proximity sensor to count pushup*/
    var proximityThreshold = 0f

    /*Displays count to user and stores pushups count*/
    var pushUpCount = 0

    /*Stores average interval between push up count*/
    var averageInterval: Int = 0

    /*To calculate and store elapsed time */
    var elapsedOffset = 0L
    var elapsedTime = 0L

    /*To store session as Push Up type*/
    val sessionType = DEFAULT_FLAG + 1
    /**
     * The goal is ten push-ups per level, the same goal the home screen shows.
     */
    val goalCount get() = 10 * ((activity as? ActiveTrackingActivity)?.mOpmLevel?.toIntOrNull() ?: sessionType)
    @JvmField val workoutTimestamp = AppUtils.todayDateString()
    val userEmail get() = (activity as? ActiveTrackingActivity)?.mUserEmail

    /*Used to calculate average time interval between two pushups*/
    var lastPushUpTime: Instant? = null
    var currentPushUpTime: Instant? = null
    var intervalTrackingEnabled = true

    lateinit var actionButtonContainer: View
    lateinit var countDisplay: TextView

    var sensorManager: SensorManager? = null
    lateinit var proximitySensor: Sensor
    lateinit var textToSpeech: TextToSpeech
    lateinit var soundSwitch: SwitchCompat
    lateinit var chronometerTimer: Chronometer
    lateinit var pauseResumeButton: ExtendedFloatingActionButton
    lateinit var endWorkoutButton: ExtendedFloatingActionButton

    /**
     * checks if workout already exists in database
     * else checks for input and perform operation
     */
    fun saveWorkout() {
        /*Workout data is not saved if there is no input*/
        if (pushUpCount == 0) {
            Toast.makeText(activity, R.string.workout_cancel, Toast.LENGTH_LONG).show()
            finishActivity()
        } else {
            /*Entry used if no data exists for the current date*/
            val workoutEntry = WorkoutActivity(
                    userEmail,
                    "0", "0",
                    "0", "0",
                    workoutTimestamp, (activity as? ActiveTrackingActivity)?.mOpmLevel
            )

            /*Adds this session to the workout data already saved for the date*/
            if (workoutData != null) {
                val currentWorkout = workoutData!!

                /*To retrieve previously saved data, in case the event occured on same day*/
                val previousPushUpCount = currentWorkout.pushupsCount
                // The stored count must be a decimal integer string. This session's count is added
                // to it.
                val totalPushUpCount = (Integer.parseInt(previousPushUpCount) + pushUpCount)
                currentWorkout.pushupsCount = totalPushUpCount.toString()

                /*To retrieve previously saved time, in case the event occured on same day*/
                val previousPushUpTimeString = currentWorkout.pushupsTime
                var previousPushUpTime: Long = 0
                // Empty and "00:00" count as zero. Any other stored time must be a number of
                // milliseconds.
                if (!TextUtils.isEmpty(previousPushUpTimeString))
                    if (!previousPushUpTimeString.equals("00:00"))
                        previousPushUpTime = previousPushUpTimeString!!.toLong()
                // The day's total is kept in milliseconds, the same unit as elapsedTime.
                currentWorkout.pushupsTime = (previousPushUpTime + elapsedTime).toString()

                workoutViewModel.insertWorkout(currentWorkout)
            } else {
                workoutEntry.pushupsCount = pushUpCount.toString()
                workoutEntry.pushupsTime = elapsedTime.toString()

                workoutViewModel.insertWorkout(workoutEntry)
            }
            Toast.makeText(activity, R.string.data_saved_toast, Toast.LENGTH_LONG).show()
            // Once the session is saved, the flipper moves to child 2 and the action buttons are
            // hidden.
            viewFlipper.displayedChild = 2
            actionButtonContainer.visibility = View.GONE
            // The summary follows the interstitial when one is loaded, otherwise it comes at once.
            interstitialAd?.show(requireActivity()) ?: announceSummary()
        }
    }

    /*Shows the workout summary dialog, which closes the activity when dismissed*/
    fun announceSummary() {
        val countTimeFormat = resources.getString(R.string.pushup_count_time_info)
        val duration = Duration.ofMillis(elapsedTime)
        // ofNanoOfDay only accepts times under one day, so elapsedTime must be under 24 hours.
        // safeMultiply and safeAdd throw on overflow instead of wrapping.
        val formattedTime = LocalTime.ofNanoOfDay(
                Jdk8Methods.safeAdd(Jdk8Methods.safeMultiply(duration.seconds, 1000000000), duration.nano.toLong())
        )
        val hourText = resources.getString(R.string.hourText)
        val minsText = resources.getString(R.string.minsText)
        val secondsText = resources.getString(R.string.secondsText)
        val time: String
        // When hours show, minutes and seconds are always written, even when zero.
        if (formattedTime.hour != 0) {
            time = formattedTime.hour.toString() + " " + hourText + " " + formattedTime.minute.toString() + " " +
                    minsText + " " + formattedTime.second.toString() + " " + secondsText
        } else {
            /*Minutes are left out when they are zero*/
            val builder = StringBuilder()
            if (formattedTime.minute != 0) {
                builder.append(formattedTime.minute.toString()).append(' ').append(minsText).append(' ')
            }
            time = builder.append(formattedTime.second.toString()).append(' ').append(secondsText).toString()
        }
        val text = String.format(countTimeFormat, pushUpCount, time)
        showAlertDialog(requireActivity(), 2809, text, "", "", "", "", sessionType.toString())
    }

    /*Used when user pauses workout or the goal count is reached*/
    fun pauseTimer() {
        viewFlipper.displayedChild = 1
        // The offset is the chronometer base minus now, so it is zero or negative and its size is
        // the active time so far. startTimer adds it back to keep the display running on. For
        // example, base 1000 and pause at 6000 give -5000; resume at 9000 sets base 4000, which
        // shows 5 s.
        elapsedOffset = chronometerTimer.getBase() - SystemClock.elapsedRealtime()
        chronometerTimer.stop()
        // This is read after stop(), so it holds the active milliseconds up to this pause.
        elapsedTime = SystemClock.elapsedRealtime() - chronometerTimer.getBase()
    }

    /**
     * Records the interval between current and previous PushUps
     * @updates : Elapsed time since previous pushup
     */
    fun recordInterval() {
        if (intervalTrackingEnabled) {
            /* Initialize on the first push up */
            if (lastPushUpTime == null)
                // The first push-up measures against itself, so its interval is about 0 ms and
                // becomes the starting average.
                lastPushUpTime = Instant.now()
            currentPushUpTime = Instant.now()
            var period = lastPushUpTime!!.until(currentPushUpTime!!, ChronoUnit.SECONDS)
            var nanoseconds = 0L
            /*Nanoseconds stay 0 if they can't be read*/
            try {
                if (lastPushUpTime!!.isSupported(ChronoField.NANO_OF_SECOND) && currentPushUpTime!!.isSupported(ChronoField.NANO_OF_SECOND)) {
                    val lastNano = lastPushUpTime!!.getLong(ChronoField.NANO_OF_SECOND)
                    val currentNano = currentPushUpTime!!.getLong(ChronoField.NANO_OF_SECOND)
                    nanoseconds = currentNano - lastNano
                    // This evens out the whole-second period and the signed nanosecond difference
                    // so that together they give the real gap. For example, 1.8 s to 3.2 s gives
                    // period 1 and nanoseconds -600000000, which becomes 400000000, so 1.4 s in
                    // total.
                    if ((period > 0) && (nanoseconds < 0)) nanoseconds += 1000000000 else if ((period < 0) && (nanoseconds > 0)) nanoseconds -= 1000000000 else if ((period == 0L) && (nanoseconds != 0L)) {
                        /*Period stays unchanged if the adjusted time can't be computed*/
                        try {
                            // If the two times are less than a second apart, period is measured
                            // again with both at the same nanosecond. For 1.8 s to 2.2 s this
                            // gives period 1 and nanoseconds -600000000, so 400 ms.
                            val newTime = currentPushUpTime!!.with(ChronoField.NANO_OF_SECOND, lastNano)
                            period = lastPushUpTime!!.until(newTime, ChronoUnit.SECONDS)
                        } catch (ex: DateTimeException) {
                        } catch (ex: ArithmeticException) {
                        }
                    }
                }
            } catch (ce: DateTimeException) {
                nanoseconds = 0
            } catch (ae: ArithmeticException) {
                nanoseconds = 0
            }
            val duration = Duration.ofSeconds(period, nanoseconds)
            val totalMillis = Jdk8Methods.safeAdd(
                    Jdk8Methods.safeMultiply(duration.seconds, 1000),
                    (duration.nano / 1000000).toLong()
            )
            // Milliseconds are narrowed to Int for the average.
            val interval = totalMillis.toInt()
            if (pushUpCount == 1) {
                averageInterval = interval
            } else {
                // This is not a true mean, because each new interval weighs half. An average of
                // 1000 and an interval of 2000 give 1500.
                averageInterval = (averageInterval + interval) / 2
                Log.d(TAG, "Average interval is $averageInterval")
            }
            Log.d(TAG, "interval was $totalMillis")

            // The warning starts from the fourth push-up. The average already includes this
            // interval. For example, an old average of 1000 and an interval of 2400 give an
            // average of 1700, and 2400 >= 2300 speaks.
            if (pushUpCount > 3 && totalMillis >= averageInterval + 600 && soundSwitch.isChecked) {
                speak("You are Slowing down, keep it up")
            }
        } else {
            /* without this, on pause button, the pause is less than the
            previous interval hence negative interval */
            intervalTrackingEnabled = true
        }
        // This is set after every count, tracked or not, so the next interval is measured from
        // this push-up.
        lastPushUpTime = Instant.now()
    }

    override fun onStop() {
        super.onStop()
        // onStart registers the proximity listener again, so nothing is counted in the background.
        sensorManager?.unregisterListener(this)
    }

    /* pause timer should also pause pushup counting*/
    override fun onSensorChanged(event: SensorEvent?) {
        Log.i(TAG, "SensorEvent : Sensor.TYPE_PROXIMITY")

        val sensor = event!!.sensor
        // Readings are ignored while paused, so pausing also stops counting.
        if (sensor.type == Sensor.TYPE_PROXIMITY && !isPaused) {
            Log.d(TAG, "SensorEvent : " + event.values[0])
            // Each event at or below the threshold counts as one push-up. With the starting
            // threshold of 0f, only a reading of 0 counts.
            if (event.values[0] <= proximityThreshold) {
                pushUpCount++
                val currentCount = pushUpCount.toString()
                if (soundSwitch.isChecked) speak(currentCount)
                countDisplay.text = currentCount
                recordInterval()
                /*Goal is reached by the user*/
                if (pushUpCount == goalCount) {
                    if (soundSwitch.isChecked) {
                        val goalReachedText = resources.getString(R.string.awt_goal_reached)
                        speak(goalReachedText)
                    }
                    // The timer is paused first so that saveWorkout stores the final
                    // elapsedTime, and counting stops with it.
                    pauseTimer()
                    isPaused = true
                    saveWorkout()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.trackScreen(requireActivity(), TAG)
    }

    override fun onStart() {
        super.onStart()
        sensorManager = (requireActivity().getSystemService(Context.SENSOR_SERVICE)) as SensorManager
        sensorManager?.let {
            proximitySensor = it.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            it.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("onDestroy", "called")
        // This removes this listener from every sensor it was registered for in onStart.
        sensorManager!!.unregisterListener(this)
        textToSpeech.stop()
        textToSpeech.shutdown()
    }

    /**
     * All UI initialize
     * listeners
     * Ads
     * WorkoutViewModel to interact with database
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is scoped to this fragment, so it is shared across its view recreations.
        workoutViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)

        /*Sets data to workoutData if already exists in the database and update it if needed*/
        workoutViewModel.getWorkoutsByDate(workoutTimestamp)
                .observe(viewLifecycleOwner, PushUpLastWorkoutObserver(this))

        adView = view.findViewById(R.id.adView)
        viewFlipper = view.findViewById(R.id.tracking_pushups_flipper)
        actionButtonContainer = view.findViewById(R.id.constraint_actions)

        textToSpeech = TextToSpeech(activity, PushUpTtsInitListener(this))

        val vibrateSwitch: SwitchCompat = view.findViewById(R.id.vibrateSwitch)
        soundSwitch = view.findViewById(R.id.soundSwitch)

        countDisplay = view.findViewById(R.id.countDisplay)
        chronometerTimer = view.findViewById(R.id.chronometer_timer)
        pauseResumeButton = view.findViewById(R.id.eaf_pause_resume)

        endWorkoutButton = view.findViewById(R.id.eaf_end_workout)

        val btnDecreaseCount = view.findViewById<FloatingActionButton>(R.id.fab_decrease)
        val btnResetCount = view.findViewById<FloatingActionButton>(R.id.fab_reset)

        btnDecreaseCount.setOnClickListener {
            if (pushUpCount > 0) {
                pushUpCount--
                countDisplay.text = pushUpCount.toString()
            }
        }

        btnResetCount.setOnClickListener {
            // A reset also overwrites the day's stored push-up count and time with "0".
            pushUpCount = 0
            countDisplay.text = pushUpCount.toString()

            /*Reset pushups from workoutData if exists*/
            if (workoutData != null) {
                val currentData = workoutData!!
                currentData.pushupsCount = "0"
                currentData.pushupsTime = "0"
                workoutViewModel.insertWorkout(currentData)
                Toast.makeText(activity, R.string.data_deleted, Toast.LENGTH_LONG).show()
            }
            // The timer starts again from zero and counting resumes; startTimer also brings the
            // counter screen back.
            elapsedOffset = 0L
            isPaused = false
            pauseResumeButton.text = getString(R.string.workout_pause)
            startTimer()
        }

        pauseResumeButton.setOnClickListener {
            if (!isPaused) {
                isPaused = true
                pauseTimer()
                pauseResumeButton.text = getString(R.string.workout_resume)
            } else {
                isPaused = false
                pauseResumeButton.text = getString(R.string.workout_pause)
                startTimer()
            }
        }

        val closeButton = view.findViewById<ExtendedFloatingActionButton>(R.id.close_active_workout)
        closeButton.setOnClickListener {
            // Pausing before the dialog keeps elapsedTime current whichever choice is made. A
            // paused timer is not paused again, which would add the paused span.
            if (!isPaused) pauseTimer()
            isPaused = true
            pauseResumeButton.text = getString(R.string.workout_resume)
            val closeTitle = resources.getString(R.string.closeDialogue)
            val saveResume = resources.getString(R.string.saveResumeDialogue)
            val pauseResume = resources.getString(R.string.pauseResumeDialogue)
            showAlertDialog(requireActivity(), 3774, "", "", closeTitle, saveResume, pauseResume, sessionType.toString())
        }

        val posterButton = view.findViewById<ExtendedFloatingActionButton>(R.id.create_workout_poster)
        posterButton.setOnClickListener {
            // This is guarded for the same reason as the end button, so that paused time is not
            // added twice.
            if (!isPaused) {
                pauseTimer()
                isPaused = true
                pauseResumeButton.text = getString(R.string.workout_resume)
            }
            /*Shows the workout poster screen*/
            viewFlipper.displayedChild = 3
            actionButtonContainer.visibility = View.GONE
        }

        endWorkoutButton.setOnClickListener {
            // pauseTimer only runs if the timer is running. On a stopped chronometer the base
            // stays put while now moves on, so a second call would add the paused span to
            // elapsedOffset and elapsedTime.
            if (!isPaused) {
                pauseTimer()
                isPaused = true
            }
            saveWorkout()
        }

        /*Lets user to clear irrelevant or wrong count*/
        countDisplay.setOnClickListener {
            val workoutActions = view.findViewById<HorizontalScrollView>(R.id.workout_actions)
            // The action row can only be toggled on the counter screen, child 0. On any other
            // screen it is hidden.
            if (viewFlipper.displayedChild == 0) {
                if (workoutActions.visibility == View.VISIBLE) {
                    workoutActions.visibility = View.GONE
                } else {
                    workoutActions.visibility = View.VISIBLE
                }
            } else {
                workoutActions.visibility = View.GONE
            }
        }

        startTimer()

        val actionBar = (activity as ActiveTrackingActivity).supportActionBar
        actionBar?.setTitle(resources.getString(R.string.pushups_hint))

        val context: Context = requireActivity()
        PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
        // Ads are only requested when the pro flag is false or missing.
        val isProUser = sharedPreferences.getBoolean("key_is_pro_user", false)
        if (isProUser.not()) {
            val spravatoTestDevices: MutableList<String> = ArrayList()
            spravatoTestDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            spravatoTestDevices.add("964C6E6B6F0CD5B46A82C9CBD6930E9F")
            val testDeviceIds: MutableList<String> = ArrayList()
            testDeviceIds.clear()
            testDeviceIds.addAll(spravatoTestDevices)
            AdManager.setRequestConfiguration(
                    RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            )


            val request = AdRequest.Builder().build()
            adView.loadAd(request)
            adView.setAdListener(PushUpBannerAdListener(this))


            val interstitialRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                    requireActivity(),
                    getString(R.string.opm_admob_home_poster),
                    interstitialRequest,
                    PushUpInterstitialLoadCallback(this)
            )
        } else {
            Log.d(TAG, "Pro user")
        }
    }

    fun finishActivity() {
        val activity: Activity? = activity
        // activity is null once the fragment is detached, and then nothing is finished.
        activity?.finish()
    }

    /**
     * Function to communicate with user with text to speech
     * @param text:Text to speak
     */
    fun speak(text: String) {
        // QUEUE_ADD plays utterances in order, so the count is spoken before the goal message.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "tts1")
    }

    /**
     * Used to start the timer, either by starting fresh or by resuming
     */
    fun startTimer() {
        viewFlipper.displayedChild = 0

        // On the first start elapsedOffset is 0, so the chronometer counts from now.
        chronometerTimer.base = SystemClock.elapsedRealtime() + elapsedOffset
        chronometerTimer.start()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Keeps the screen on during the workout and inflates the layout
        val activity: Activity = requireActivity()
        // The flag is set on the activity window and is not cleared here, so it lasts as long as
        // that window.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val layoutID = R.layout.fragment_tracking_pushups
        return inflater.inflate(layoutID, container, false)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (sensor != null && Sensor.TYPE_PROXIMITY == sensor.type && proximityThreshold != 0f) {
            proximityThreshold = sensor.maximumRange
            Log.d("proximitySensorEvent", "Sensor maximumRange : " + sensor.maximumRange)
            Log.d("proximitySensorEvent", "Sensor accuracy : $accuracy")
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
