/*
 * Handles a broadcast by rescheduling the daily reminder when the user turned it on, then, on a
 * new day, reconciling the step table in the Room database. In that branch it reads the stepCount
 * of the row whose logDate is -1. Unless a correct shutdown was flagged, it adds that count to the
 * latest step row. It then runs the DAO's prepared negative-entry removal inside a transaction and
 * inserts a fresh placeholder row. Last, the shutdown flag is cleared and DayClock saves the
 * current day.
 */
package com.seldedex.onepunchman.receivers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Log
import androidx.preference.PreferenceManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.calories.steps.DayClock
import app.data.dao.StepDaoImpl
import app.data.dao.AllStepsLoader
import app.workout.model.DaySteps
import app.bmi.repository.StepsRepository
import com.seldedex.onepunchman.data.db.OnePunchManDatabase
import com.seldedex.onepunchman.tracker.R
import com.seldedex.onepunchman.tracker.ui.settings.SettingsXActivity

/**
 * Receiver that restores the daily reminder and the step log after a reboot
 *
 * */

class RebootReceiver : BroadcastReceiver() {
    companion object {

        private val TAG = RebootReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        var sharedPref = PreferenceManager.getDefaultSharedPreferences(context)

        //  check if daily reminder is enabled by user, if yes then restart on reboot
        var reminderTime =
                sharedPref.getString(context.getString(R.string.key_reminder_time), "06:00")

        // A missing switch preference counts as off, so no reminder is rescheduled.
        var isReminderToggled = sharedPref.getBoolean(
                context.getString(R.string.key_reminder_switch),
                false
        )
        if (isReminderToggled) {
            SettingsXActivity.scheduleDailyReminder(context, reminderTime!!)
            Log.e(TAG, "After reboot set Alarm reminderTime =" + reminderTime)
        }


        // All database work depends on DayClock reporting a new day; otherwise only the flag reset
        // and day save below run.
        if (DayClock.isNewDay(context))
        {
            PreferenceManager.getDefaultSharedPreferences(context)

            // check and restore last entry.
            val opmSharedPreferences =  context.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
             val application = context.applicationContext as Application

             val database = OnePunchManDatabase.getInstance(application)

        database.run {
            var tag = StepsRepository::class.java.simpleName
            var dao = stepsDao()
            // The cast reaches the generated class's __db field and prepared statements; any other
            // DAO implementation throws ClassCastException here.
            val daoImpl = dao as StepDaoImpl

            // LiveData over all step entries; it is created but not observed
            val allStepsQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
                    "SELECT `tbl_opm_steps`.`logDate` AS `logDate`, `tbl_opm_steps`.`stepCount` AS `stepCount`, `tbl_opm_steps`.`userGoal` AS `userGoal` FROM tbl_opm_steps",
                    0
            )
            daoImpl.__db.invalidationTracker.createLiveData(
                    arrayOf("tbl_opm_steps"),
                    false,
                    AllStepsLoader(daoImpl, allStepsQuery)
            )

            // A missing flag reads as false, so the carry-over runs unless a correct shutdown was
            // recorded as true.
            if (!opmSharedPreferences.getBoolean(
                            "key_device_correctShutdown",
                            false
                    )
            ) {
                var lastSteps: Int
                var sql: String
                var argCount = 0
                sql = "SELECT stepCount FROM tbl_opm_steps WHERE logDate = -1"
                val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
                val __db: RoomDatabase = daoImpl.__db
                __db.assertNotSuspendingTransaction()
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)

                // The finally block closes the cursor and releases the query even when reading
                // fails; no matching row yields 0.
                lastSteps = try {
                    if (_cursor.moveToFirst()) {
                        _cursor.getInt(0)
                    } else {
                        0
                    }
                } finally {
                    _cursor.close()
                    _statement.release()

                }
                // Negative counts are clamped: a stored -5 adds 0, a stored 120 adds 120 to the
                // latest row.
                var newSteps = Math.max(0, lastSteps)
                val lastDaySteps = daoImpl.getLatestStep()
                // With no latest row, the carried steps are dropped and nothing is updated.
                if (lastDaySteps != null) {
                    lastDaySteps.stepCount += newSteps
                    var saveTask = StepsRepository.UpdateStepsTask(dao)
                    saveTask.execute(lastDaySteps)
                    Log.d(tag, "NewLogic fresh entry for today is added to db successfully")
                }
                Log.d(TAG, "NewLogic !isCorrectShutdown last entry is updated in db successfully")
            }

            val removeStatement = daoImpl.__preparedStmtOfRemoveNegativeEntries
            daoImpl.__db.assertNotSuspendingTransaction()
            val _stmt = removeStatement.acquire()
            // setTransactionSuccessful runs only after the delete returns, so if
            // executeUpdateDelete throws, endTransaction rolls back and the statement is still
            // released.
            daoImpl.__db.beginTransaction()
            var removedCount = try {
                val updated = _stmt.executeUpdateDelete()
                daoImpl.__db.setTransactionSuccessful()
                updated
            } finally {
                daoImpl.__db.endTransaction()
                removeStatement.release(_stmt)
            }
            Log.d(tag, " removeNegativeEntriesquerySuccess = " + removedCount)

            Log.d(TAG, "NewLogic removeNegativeEntries in db successfully")
            // The placeholder is built from -1L, 0 and -1 and inserted through the repository
            // task, giving the next logDate -1 lookup a row to read.
            val resetSteps = DaySteps(-1L, 0, -1)
           var resetTask = StepsRepository.InsertStepsTask(dao)
            resetTask.execute(resetSteps)
            Log.d(TAG, "NewLogic .logCurrentStepsSinceBoot(0) in db successfully")
        }

        // The flag is set back to false on every call, so the next carry-over runs unless
        // something sets it true in between.
        opmSharedPreferences.edit().putBoolean("key_device_correctShutdown", false).apply()


        // Saved last, after isNewDay has been checked against the previously saved day.
        DayClock.saveCurrentDay(context)
    }

    }

}
