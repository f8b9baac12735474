package app.data.dao;

import androidx.room.Dao;

/**
 * The level table's DAO. OpmLevelDaoImpl implements it; callers use the impl's adapter and query.
 */
@Dao
public interface LevelDao {
}
