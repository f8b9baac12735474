/*
 * Holds the Room database for user profiles and two prepared writers for tbl_user: an
 * insert-or-replace and an update matched by id. Both writers bind a UserProfile into twelve
 * columns in one fixed order; the update adds the id a second time for its WHERE clause.
 * UserQueryCallable reads through the __db field here, so writers and readers share one database.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.workout.model.UserProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  // Writes rows with INSERT OR REPLACE, so a conflicting existing row is replaced rather than
  // causing an error.
  public final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  // Rewrites every column of the row whose id matches the profile's id.
  public final EntityDeletionOrUpdateAdapter<UserProfile> __updateAdapterOfUserProfile;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new profile with id 0 is inserted without an
        // explicit id. Any other id replaces the row it conflicts with.
        return "INSERT OR REPLACE INTO `tbl_user` (`id`,`user_email`,`userName`,`userDob`,`userGender`,`userWeight`,`userHeight`,`userPicture`,`userSetLevel`,`userPoints`,`userWeekPoints`,`userCardioType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // Placeholder numbers must follow the column list in the query above. Moving a column in
        // one without the other would write values into the wrong fields.
        stmt.bindLong(1, value.id);
        // Each nullable string is bound as SQL NULL when absent, since bindString is not given
        // null here.
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.dob == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dob);
        }
        if (value.gender == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.gender);
        }
        if (value.weight == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.weight);
        }
        if (value.height == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.height);
        }
        if (value.picture == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.picture);
        }
        // level, points and cardioType are bound directly with no null check. points goes through
        // bindDouble.
        stmt.bindLong(9, value.level);
        stmt.bindDouble(10, value.points);
        if (value.weekPoints == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.weekPoints);
        }
        stmt.bindLong(12, value.cardioType);
      }
    };
    this.__updateAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint conflict instead of replacing rows.
        // Placeholders 1 to 12 set the columns and placeholder 13 picks the row.
        return "UPDATE OR ABORT `tbl_user` SET `id` = ?,`user_email` = ?,`userName` = ?,`userDob` = ?,`userGender` = ?,`userWeight` = ?,`userHeight` = ?,`userPicture` = ?,`userSetLevel` = ?,`userPoints` = ?,`userWeekPoints` = ?,`userCardioType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        stmt.bindLong(1, value.id);
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.dob == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dob);
        }
        if (value.gender == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.gender);
        }
        if (value.weight == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.weight);
        }
        if (value.height == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.height);
        }
        if (value.picture == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.picture);
        }
        stmt.bindLong(9, value.level);
        stmt.bindDouble(10, value.points);
        if (value.weekPoints == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.weekPoints);
        }
        stmt.bindLong(12, value.cardioType);
        // The 13th value fills the WHERE clause with the same id as placeholder 1, so the id
        // column is set to the value it already holds.
        stmt.bindLong(13, value.id);
      }
    };
  }
}
