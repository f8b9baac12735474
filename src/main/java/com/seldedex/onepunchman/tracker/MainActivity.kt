/*
 * Hosts the main screen: a toolbar, a bottom navigation bar tied to the navigation host, a
 * floating button that opens a sheet of workout, weight, level and cardio actions, and the device
 * step counter. onCreate sets up the view models, observers, the sheet and a Play review request.
 * onResume reads today's saved steps and registers the step sensor; onSensorChanged keeps the
 * latest reading; onPause unregisters the sensor and stores that reading. observeWeekPoints turns
 * this week's workouts into a point total, merges it into the user's stored weekly map, and writes
 * it to Firestore and the local profile.
 */
package com.seldedex.onepunchman.tracker

import android.app.Application
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import app.workout.model.DaySteps
import app.workout.model.UserProfile
import app.workout.model.WorkoutActivity
import app.bmi.repository.StepsRepository
import app.activity.ActivityLifecycleOwner
import app.activity.BottomNavListener
import app.activity.DevNoteRunnable
import app.activity.ListSizeObserver
import app.activity.ReviewFlowListener
import app.activity.StepsObserver
import app.activity.UserInfoObserver
import app.bmi.viewmodel.FriendViewModel
import app.bmi.viewmodel.HistoryViewModel
import app.bmi.viewmodel.StepsViewModel
import app.bmi.viewmodel.UserInfoViewModel
import app.bmi.viewmodel.WorkoutViewModel
import app.calories.steps.DayClock
import app.calories.steps.StepSummary
import app.home.AddWeightSheet
import app.home.AddWorkoutSheet
import app.home.LevelPickerSheet
import app.util.UiHelper
import app.util.AppUtils.convertJsonToMap
import app.util.AppUtils.currentWeekOfYear
import app.util.AppUtils.mapToJson
import com.seldedex.onepunchman.custom.views.Fab
import com.seldedex.onepunchman.data.db.OnePunchManDatabase
import com.seldedex.onepunchman.tracker.ui.billing.BillingActivity
import com.seldedex.onepunchman.tracker.ui.cardio.ReplaceCardioActivity
import com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.gordonwong.materialsheetfab.DimOverlayFrameLayout
import com.gordonwong.materialsheetfab.MaterialSheetFab
import app.activity.MainActivityLifecycleOwner
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

class MainActivity : AppCompatActivity(), View.OnClickListener, SensorEventListener {
    /**
     * Read by onClick when the workout sheet opens. These stay null until something outside this
     * class assigns them.
     */
    @JvmField var userOpmLevel: Int? = null
    @JvmField var userEmail: String? = null
    @JvmField var cardioType: String? = null
    /**
     * The last weekly total written out. It starts at 0, so a first total of exactly 0 matches it
     * and is not written.
     */
    @JvmField var currentWeekPoints = 0f
    private var todaySteps = 0
    /**
     * Int.MIN_VALUE means no step count is stored for today. onSensorChanged sets it to the
     * negated raw sensor reading when today's row is missing.
     */
    private var stepCounterBaseline = Int.MIN_VALUE
    private var stepGoal = 0
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var profileViewModel: UserInfoViewModel
    @JvmField var lastStepLogTime: Long = 0
    private lateinit var workoutFab: Fab
    private lateinit var friendsViewModel: FriendViewModel
    private lateinit var currentWeekViewModel: WorkoutViewModel
    /**
     * The week query is held here so observeWeekPoints can detach its observer before it starts a
     * new query.
     */
    private var weekWorkouts: LiveData<List<WorkoutActivity>>? = null
    private lateinit var stepsViewModel: StepsViewModel
    lateinit var reviewManager: ReviewManager
    private var firebaseUserId: String? = null
    @JvmField val logTag = MainActivity::class.java.simpleName
    lateinit var userInfo: UserProfile
    lateinit var materialSheetFab: MaterialSheetFab<Fab>
    private lateinit var toolbar: Toolbar

    /**
     * Each call fetches the view models again from this activity's ViewModelProvider, so repeated
     * calls get the same instances.
     */
    fun observeWeekPoints() {
        currentWeekViewModel = ViewModelProvider(this).get(WorkoutViewModel::class.java)
        friendsViewModel = ViewModelProvider(this).get(FriendViewModel::class.java)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // DayOfWeek.plus wraps around the week. With a Monday-first locale the last day is Sunday;
        // with a Sunday-first locale it is Saturday.
        val lastDayOfWeek = firstDayOfWeek.plus(6)
        val now = LocalDate.now()
        // The range runs from the first day of the current week, on or before today, to its last
        // day, on or after today. Both bounds are ISO yyyy-MM-dd strings, which the query receives
        // as text.
        val startWeekDate = now.with(
            TemporalAdjusters.previousOrSame(
                firstDayOfWeek
            )
        ).toString()
        val endWeekDate = now.with(
            TemporalAdjusters.nextOrSame(
                lastDayOfWeek
            )
        ).toString()
        // The observer on the previous query is removed, so one observer watches the week.
        weekWorkouts?.removeObservers(this)
        weekWorkouts = currentWeekViewModel.getWorkoutsBetween(startWeekDate, endWeekDate)
        // An empty or null list leaves currentWeekPoints and the stored profile as they are, so
        // nothing is written.
        weekWorkouts!!.observe(this, Observer { workoutActivities ->
                if (!workoutActivities.isNullOrEmpty()) {
                    var weekPoints = 0f
                    for (workoutActivity in workoutActivities) {
                        val pushUpsPoints = workoutActivity.pushupsCount.toFloat()
                        val squatPoints = workoutActivity.squatsCount.toFloat()
                        val situpsPoints = workoutActivity.situpsCount.toFloat()
                        val totalOpmPoints = pushUpsPoints + squatPoints + situpsPoints
                        val currentLevel = workoutActivity.opmCurrentLevel
                        // The level is cut to a whole number before it is used as the cap on the
                        // cardio distance.
                        val currentLevelFloat = currentLevel.toInt().toFloat()
                        var runningDistance = workoutActivity.runningDistance.toFloat()
                        val sideWorkout = workoutActivity.sideWorkout
                        // Side workout 111 keeps the distance; 112 divides it by 3, 113 by 100, any other code by 2.
                        if (!TextUtils.isEmpty(sideWorkout) && !TextUtils.equals(
                                sideWorkout,
                                111.toString()
                            )
                        ) {
                            var divisor = 2
                            if (TextUtils.equals(sideWorkout, 112.toString())) {
                                divisor = 3
                            } else if (TextUtils.equals(sideWorkout, 113.toString())) {
                                divisor = 100
                            }
                            runningDistance /= divisor.toFloat()
                        }
                        Log.i("Jordan", "Converted data = $runningDistance")
                        if (runningDistance > currentLevelFloat) {
                            runningDistance = currentLevelFloat
                            Log.d(
                                "getCardioPoint",
                                "runningDistance is more than current level,therefore it is floored to current level = $currentLevelFloat"
                            )
                        }
                        // Each cardio unit is worth 10 points and each repetition 1. Example: 50
                        // push-ups, 50 squats and 50 sit-ups with distance 6, side workout "112"
                        // and level 5 give 6/3 = 2 and 2*10 + 150 = 170. The same counts with
                        // distance 8, no side workout and level 5 cap the distance to 5 and give
                        // 50 + 150 = 200.
                        weekPoints += runningDistance * 10 + totalOpmPoints
                    }
                    // Every userInfo emission calls observeWeekPoints again, which replaces the
                    // observer on the week query. This check lets only a changed total reach
                    // Firestore and updateUserInfo.
                    if (currentWeekPoints != weekPoints) {
                        currentWeekPoints = weekPoints
                        // Here userInfo must already be set by its observer, because it is
                        // lateinit and is read without a check.
                        userInfo.points = currentWeekPoints
                        val userRankPoints = HashMap<String, Float?>()
                        var weekPointIsNullOrEmpty = true
                        // weekPoints is a JSON text that maps week numbers to totals. The totals
                        // of earlier weeks are kept, and only the current week's key is
                        // overwritten.
                        if (!userInfo.weekPoints.isNullOrEmpty()) {
                            weekPointIsNullOrEmpty = false
                        }
                        if (weekPointIsNullOrEmpty) {
                            userInfo.weekPoints = ""
                            Log.d(
                                logTag,
                                "userweekpoint is null"
                            )
                        } else {
                            userRankPoints.putAll(convertJsonToMap(userInfo.weekPoints))
                            Log.d(
                                logTag,
                                "userweekpoint is not null"
                            )
                        }
                        // The key is the current week of the year as a string, so the same week
                        // number in a later year writes to the same key.
                        userRankPoints[currentWeekOfYear().toString()] = currentWeekPoints
                        // Push the week points and the level to the user's Firestore document.
                        val userOpmLevel = userInfo.level
                        val friendsRepository = friendsViewModel.presenter
                        Log.d(friendsRepository.tag, "updatePointsOnFireStore called")
                        val currentUser = FirebaseAuth.getInstance().currentUser
                        // myUserId is refreshed from the signed-in user. When nobody is signed in,
                        // whatever value the repository already holds is used.
                        if (currentUser != null) {
                            friendsRepository.myUserId = currentUser.uid
                        } else {
                            Log.e(friendsRepository.tag, "uid is null")
                        }
                        val currentUserId = friendsRepository.myUserId
                        if (currentUserId != null) {
                            val myDocRef = friendsRepository.usersCollection.document(currentUserId)
                            // SetOptions.merge updates only these two fields and leaves the rest
                            // of the user document as it is. The whole rank map is sent, so
                            // earlier weeks are written again as well.
                            myDocRef.set(
                                mapOf(
                                    "user_rank_points" to userRankPoints,
                                    "user_opm_level" to userOpmLevel
                                ),
                                SetOptions.merge()
                            )
                        } else {
                            Log.e(friendsRepository.tag, "updatePointsOnFireStore uid is null2")
                        }
                        Log.d(friendsViewModel.tag, "updatePointsOnFireStore called = FVM")
                        // The merged map is stored on the profile, so the next computation starts
                        // from the weeks already recorded.
                        userInfo.weekPoints = mapToJson(userRankPoints)
                        profileViewModel.updateUserInfo(userInfo)
                    }
                }
            })
    }

    fun showWeightDialog() {
        // Returns quietly if the profile has not been emitted yet, so the sheet never gets an
        // uninitialised profile.
        if (!::userInfo.isInitialized) return
        val addWeightSheet = AddWeightSheet(userInfo)
        addWeightSheet.show(supportFragmentManager, addWeightSheet.tag)
    }

    override fun onBackPressed() {
        // Back first closes an open action sheet and leaves the activity only when the sheet is
        // hidden.
        if (materialSheetFab.isSheetVisible) {
            materialSheetFab.hideSheet()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only the four sheet items register this listener in onCreate, so a click always comes from
     * the open sheet and the sheet is hidden after every branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab_sheet_item_workout -> {
                val addWorkoutSheet = AddWorkoutSheet(userOpmLevel, userEmail, cardioType)
                addWorkoutSheet.show(supportFragmentManager, addWorkoutSheet.tag)
            }
            R.id.fab_sheet_item_weight -> showWeightDialog()
            // Like showWeightDialog, the level picker needs the profile and does nothing before
            // the first emission.
            R.id.fab_sheet_item_level -> if (::userInfo.isInitialized) {
                val fragment = LevelPickerSheet(userInfo)
                fragment.show(supportFragmentManager, fragment.tag)
            }
            R.id.fab_sheet_item_replace_running -> {
                val cardioIntent = Intent(this, ReplaceCardioActivity::class.java)
                startActivity(cardioIntent)
            }
        }
        materialSheetFab.hideSheet()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        UiHelper.applyNavigationBarColor(this, R.color.colorPrimary)
        toolbar = findViewById(R.id.toolbar_main)
        toolbar.inflateMenu(R.menu.menu_main)
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.title = resources.getString(R.string.title_home)
        profileViewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        // userInfo is assigned only here. Until the first emission, showWeightDialog and the level
        // sheet do not open.
        profileViewModel.userInfo.observe(ActivityLifecycleOwner(this), UserInfoObserver<UserProfile>(this))

        //        nav graph data
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
            .setupWithNavController(navController)

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // The bottom bar gets the navigation controller, and reselecting a tab goes to
        // BottomNavListener with that controller.
        bottomNavigationView.setupWithNavController(navController)
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
            .setOnNavigationItemReselectedListener(BottomNavListener(navController))

        historyViewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        // The integer passed to MainActivityLifecycleOwner is kept as it stands, with this
        // activity, for each observer.
        historyViewModel.history.observe(MainActivityLifecycleOwner(0, this), ListSizeObserver.INSTANCE)
        stepsViewModel = ViewModelProvider(this).get(StepsViewModel::class.java)
        // The steps for today are read once here. The MutableLiveData holds that single value and
        // is not updated when the repository changes later.
        MutableLiveData(
            stepsViewModel.repository.getStepsForDate(DayClock.todayLogDate()).toLong()
        ).observe(MainActivityLifecycleOwner(1, this), StepsObserver<Long>(this))

        workoutFab = findViewById(R.id.fab)
        val materialCardView = findViewById<MaterialCardView>(R.id.fab_sheet)
        val dimOverlayFrameLayout = findViewById<DimOverlayFrameLayout>(R.id.sheet_overlay)
        // Resources.getColor without a theme is used for the sheet background and the button
        // colours passed to MaterialSheetFab.
        val sheetFabColor = resources.getColor(R.color.color_card_background)
        val fabColor = resources.getColor(R.color.color_accent_alternative)
        // Create material sheet FAB
        materialSheetFab = MaterialSheetFab(
            workoutFab, materialCardView,
            dimOverlayFrameLayout, sheetFabColor, fabColor
        )
        // Set material sheet item click listeners
        findViewById<TextView>(R.id.fab_sheet_item_replace_running).setOnClickListener(this)
        findViewById<TextView>(R.id.fab_sheet_item_level).setOnClickListener(this)
        findViewById<TextView>(R.id.fab_sheet_item_weight).setOnClickListener(this)
        findViewById<TextView>(R.id.fab_sheet_item_workout).setOnClickListener(this)
        val anniversaryDate = LocalDate.parse("2021-06-16")
        val dateNow = LocalDate.now()
        val weekOfWeekBasedYearField = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear()
        // Only the week numbers are compared, so this matches during that calendar week in every
        // year, counted by the locale's week rules.
        if (dateNow[weekOfWeekBasedYearField] == anniversaryDate[weekOfWeekBasedYearField]) {
            // Loads the default preferences before the app's own preference file is read.
            PreferenceManager.getDefaultSharedPreferences(this)
            val devPrefs = getSharedPreferences("OnePunchManWorkoutTracker", 0)
            // The runnable is posted only while this flag is false. It is never set in this class.
            val devNoteShown = devPrefs.getBoolean("key_dev_note_shown", false)
            if (!devNoteShown) {
                // The note is posted 300 ms after onCreate on the main thread instead of being
                // shown at once.
                Handler(Looper.getMainLooper())
                    .postDelayed(DevNoteRunnable(this), 300)
            }
        }
        val firebaseAuth = FirebaseAuth.getInstance()
        // A missing user is only logged. The id stays null or empty and the activity keeps
        // running.
        firebaseUserId = firebaseAuth.currentUser?.uid
        if (firebaseUserId.isNullOrEmpty()) {
            Log.e(logTag, "getFirebaseUserId is null= $firebaseUserId")
        }

        reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        // On success the review dialog is launched, and Play decides whether it actually shows.
        // On failure the app counts its uses and may ask for a rating itself.
        request.addOnCompleteListener(ReviewFlowListener<ReviewInfo>(this))
    }

    /**
     * Profile goes to the profile destination and settings opens SettingsXActivity. Any other
     * item, home/up included, starts BillingActivity and then returns what super reports.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_profile) {
            val navController = findNavController(R.id.nav_host_fragment)
            navController.navigate(R.id.profileFragment)
            return true
        } else if (id == R.id.action_settings) {
            val settingsIntent = Intent(this, SettingsXActivity::class.java)
            startActivity(settingsIntent)
            return true
        }
        startActivity(Intent(this, BillingActivity::class.java))
        return super.onOptionsItemSelected(item)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Do something here if sensor accuracy changes.
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // A reading too large for an Int or one that casts to 0 is ignored, so neither reaches the
        // repository.
        if (event.values[0] > Int.MAX_VALUE || event.values[0].toInt() == 0) {
            return
        }

        // A new StepsRepository is built on each sensor event, with the application as context.
        val stepsRepository = StepsRepository(application)
        // When today has no stored row, the current raw reading is saved as today's first value
        // with the goal loaded in onResume.
        if (StepSummary.isTodayMissing(stepsRepository)) {
            stepCounterBaseline = -event.values[0].toInt()
            val stepData = DaySteps(DayClock.todayLogDate(), event.values[0].toInt(), stepGoal)
            stepsRepository.updateSteps(stepData)
        }
        // TYPE_STEP_COUNTER reports the total steps since the device booted, so todaySteps holds
        // that raw total, not a count per day.
        todaySteps = event.values[0].toInt()
    }

    /**
     * Needs onCreate to have run first, since workoutFab is lateinit.
     */
    fun setFabVisibility(visibility: Int) {
        workoutFab.visibility = visibility
    }

    /**
     * Needs onCreate to have run first, since toolbar is lateinit.
     */
    fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed even when onResume never registered it. Any exception from that
        // is ignored.
        try {
            val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            sensorManager.unregisterListener(this)
        } catch (e: Exception) {
            //ToDo handle exception
        }
        val application: Application = application
        val stepsDao = OnePunchManDatabase.getInstance(application).stepsDao()
        // The returned LiveData is not observed here.
        stepsDao.allSteps
        // The local copy is the latest raw sensor value, or the value loaded in onResume if no
        // event arrived in between.
        val todaySteps = todaySteps
        // The -1 values are passed as they stand. Only the step count comes from the sensor.
        val currentSteps = DaySteps(-1L, todaySteps, -1)
        val insertStepsTask = StepsRepository.InsertStepsTask(
            stepsDao
        )
        // Each pause stores another row through InsertStepsTask with the stepsDao of the database
        // singleton.
        insertStepsTask.execute(currentSteps)
    }

    override fun onResume() {
        super.onResume()
        // When the step counter is turned off, no goal, no stored steps and no sensor are loaded,
        // and todaySteps keeps its previous value.
        if (DayClock.isStepCounterEnabled(this)) {
            // Loads the default preferences before the app's own preference file is read.
            PreferenceManager.getDefaultSharedPreferences(this)
            val sharedPref = getSharedPreferences(
                "OnePunchManWorkoutTracker", MODE_PRIVATE
            )
            // If the user has not stored a goal, it defaults to 10000 steps.
            stepGoal = sharedPref.getInt("key_stepper_user_goal", 10000)
            val application: Application = application
            val stepsDao = OnePunchManDatabase.getInstance(application).stepsDao()
            // The returned LiveData is not observed here.
            stepsDao.allSteps
            // These DAO reads run on the main thread during onResume.
            todaySteps = stepsDao.todaySteps()
            val prevNumberOfSteps = stepsDao.getDaySteps(DayClock.todayLogDate())
            // A stored count of 0 is treated like no count and resets the baseline to the
            // Int.MIN_VALUE sentinel.
            stepCounterBaseline = if (prevNumberOfSteps == 0) Int.MIN_VALUE else prevNumberOfSteps
            Log.d(logTag, "Step Counter for today = $stepCounterBaseline")
            val manager = getSystemService(SENSOR_SERVICE) as SensorManager
            // Devices without a step counter sensor only get a log line, and onSensorChanged is
            // never called.
            if (manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
                Log.d(logTag, "Step Counter sensor now found!!")
            } else {
                // A maximum report latency of 0 asks the system not to batch events, so each
                // reading is delivered at the UI sampling rate.
                manager.registerListener(
                    this,
                    manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                    SensorManager.SENSOR_DELAY_UI,
                    0
                )
            }
        }
    }
}
