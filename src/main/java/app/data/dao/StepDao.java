package app.data.dao;

import androidx.lifecycle.LiveData;

import app.workout.model.DaySteps;

import java.util.List;

/**
 * StepDaoImpl implements it.
 */
public interface StepDao {
  LiveData<List<DaySteps>> getAllSteps();

  /** The running sensor count stored in the logDate -1 row, or 0. */
  int todaySteps();

  /** The stored count of the given day, or 0. */
  int getDaySteps(long logDate);
}
