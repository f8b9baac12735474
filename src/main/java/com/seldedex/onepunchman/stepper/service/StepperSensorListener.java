/*
 * Runs as a sticky service that cannot be bound; it registers for step-counter events on creation
 * and unregisters on destruction. Every accepted reading builds a fresh StepsRepository. If
 * StepSummary reports today's row missing, the service opens it first, then queues an insert of
 * the reading into the -1 row.
 */
package com.seldedex.onepunchman.stepper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import app.bmi.repository.StepsRepository;
import app.calories.steps.DayClock;
import app.calories.steps.StepSummary;
import app.workout.model.DaySteps;

/**
 * The step service DayClock starts and stops. It listens to the step-counter sensor and stores
 * each reading (steps since boot) in the logDate -1 row. The first reading of a day with no stored
 * row opens that day's row through StepsRepository.updateSteps, as MainActivity does, so today's
 * steps are the reading plus that row's negative count.
 */
public class StepperSensorListener extends Service implements SensorEventListener {

    @Override
    public void onCreate() {
        super.onCreate();
        SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor stepCounter = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // On a device without the sensor nothing is registered, and the service stays alive
        // without receiving readings.
        if (stepCounter != null) {
            // A maximum report latency of 0 asks for events to be delivered without batching.
            manager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_UI, 0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings of zero, and readings too large for int, are dropped.
        if (event.values[0] > Integer.MAX_VALUE || (int) event.values[0] == 0) {
            // The zero check runs on the truncated value, so any reading below 1 is dropped as
            // well.
            return;
        }
        int sinceBoot = (int) event.values[0];
        StepsRepository repository = new StepsRepository(getApplication());
        if (StepSummary.isTodayMissing(repository)) {
            // The day's row opens with the user's stored step goal, or 10000 when none is stored.
            int goal = getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                    .getInt("key_stepper_user_goal", 10000);
            // updateSteps stores the reading negated, so a first reading of 1500 gives -1500. A
            // later reading of 1800 then yields 1800 - 1500 = 300 steps today.
            repository.updateSteps(new DaySteps(DayClock.todayLogDate(), sinceBoot, goal));
        }
        new StepsRepository.InsertStepsTask(repository.stepsDao).execute(new DaySteps(-1L, sinceBoot, -1));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
