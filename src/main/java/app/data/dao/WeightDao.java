package app.data.dao;

import androidx.lifecycle.LiveData;

import app.workout.model.WeightEntry;

/**
 * Implemented by WeightDaoImpl.
 */
public interface WeightDao {
  /** The entry with the latest loggedDate, or null when none is logged. */
  LiveData<WeightEntry> getLatestWeight();
}
