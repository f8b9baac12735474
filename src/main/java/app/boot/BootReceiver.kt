package app.boot

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.preference.PreferenceManager
import app.calories.steps.DayClock
import app.workout.model.DaySteps
import app.bmi.repository.StepsRepository
import com.seldedex.onepunchman.stepper.service.StepperSensorListener

/**
Restarts the Auto-Step-Counter service when an Intent broadcast is received
and records today's steps in the db.
 **/
class BootReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = BootReceiver::class.java.simpleName
    }

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent broadcast.
     * @param context context
     * @param intent  intent
     */
    override fun onReceive(context: Context, intent: Intent) {
        /** making sure if the stepper service is enabled or not **/
        val stepServiceEnabled= DayClock.isTrackingEnabled(context)
        // When tracking is disabled nothing happens at all: the service is not started, the
        // shutdown flag is not set and no steps are written.
        if(stepServiceEnabled) {
            /** restarting the step detector service **/
            context.startService(Intent(context, StepperSensorListener::class.java))
            PreferenceManager.getDefaultSharedPreferences(context)
            val sharedPreferences = context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
            // applicationContext on Android is the Application instance, so this cast holds for
            // the repository constructor.
            val app = context.applicationContext as Application
            val stepsRepository=StepsRepository(app)
            /**Corrected shutdown flag updated in shared preferences**/
            sharedPreferences.edit().putBoolean("key_device_correctShutdown", true).apply()
            // Today's count is read once and reused by both branches below, so both write the same
            // value.
            val todaySteps = stepsRepository.getTodaySteps()
            Log.d(Companion.TAG, "NewLogic since_boot = $todaySteps")
            /**Checks if an entry of today's steps is not existing in db then adds a fresh entry
            * for today's steps, else updates the last entry**/
            val totalStepsTakenInDb= stepsRepository.getStepsForDate(DayClock.todayLogDate())
            // Only the exact Int.MIN_VALUE result takes the fresh-entry path; any other value,
            // zero included, goes to addSteps.
            if(totalStepsTakenInDb==Int.MIN_VALUE){
                val date= DayClock.todayLogDate()
                // The goal falls back to 10000 when the user has never saved one.
                val dailyGoal = sharedPreferences.getInt("key_stepper_user_goal", 10000)
                stepsRepository.updateSteps(DaySteps(date, todaySteps, dailyGoal))
                Log.d(Companion.TAG, "NewLogic if fresh entry for today is added to db successfully")
                Log.d(Companion.TAG, "NewLogic if last entry is updated in db successfully")

            }else{
                stepsRepository.addSteps(todaySteps)
                Log.d(Companion.TAG, "NewLogic else last entry is updated in db successfully")

            }
        }
    }
}
