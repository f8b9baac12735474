package app.data.dao;

import androidx.room.Dao;

/**
 * The workout table's DAO. WorkoutDaoImpl implements it; callers use the impl's adapters and queries.
 */
@Dao
public interface WorkoutDao {
}
