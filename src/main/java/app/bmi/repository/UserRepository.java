/*
 * Exposes the user profile as LiveData and offers background tasks to insert or update a profile.
 * The constructor builds a select over every profile column, which Room reruns whenever tbl_user
 * changes, then runs two blocking reads on the calling thread. Each task casts its DAO to the
 * implementation and writes one profile inside a transaction on AsyncTask's background thread.
 */
package app.bmi.repository;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;
import app.data.dao.UserQueryCallable;
import app.workout.model.UserProfile;

import com.seldedex.onepunchman.data.db.OnePunchManDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * A repository class for UserProfile.
 */

public class UserRepository {
  /**
   * The DAO the two task classes take in their constructors.
   */
  public UserDao userDao;
  public LiveData<UserProfile> user;

  public UserRepository(Application application) {
    OnePunchManDatabase profileDb =
        OnePunchManDatabase.getInstance(application);

    userDao = profileDb.userDao();
    UserDaoImpl userDaoImpl = (UserDaoImpl) userDao;
    RoomSQLiteQuery userQuery = RoomSQLiteQuery.acquire("SELECT `tbl_user`.`id` AS `id`, `tbl_user`.`user_email` AS `user_email`, `tbl_user`.`userName` AS `userName`, `tbl_user`.`userDob` AS `userDob`, `tbl_user`.`userGender` AS `userGender`, `tbl_user`.`userWeight` AS `userWeight`, `tbl_user`.`userHeight` AS `userHeight`, `tbl_user`.`userPicture` AS `userPicture`, `tbl_user`.`userSetLevel` AS `userSetLevel`, `tbl_user`.`userPoints` AS `userPoints`, `tbl_user`.`userWeekPoints` AS `userWeekPoints`, `tbl_user`.`userCardioType` AS `userCardioType` FROM tbl_user",
            0);
    // The query is passed to the callable and not released here; Room runs it again after each
    // change to tbl_user.
    user = userDaoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"tbl_user"}, false,
            new UserQueryCallable(userDaoImpl, userQuery));

    // The picture and height are read, but their values are not used
    UserDaoImpl pictureDao = (UserDaoImpl) userDao;
    // Each read takes only the first row, then closes its cursor and releases its pooled query in
    // the finally, also when the read throws.
    RoomSQLiteQuery pictureQuery = RoomSQLiteQuery.acquire("SELECT userPicture FROM tbl_user", 0);
    pictureDao.__db.assertNotSuspendingTransaction();
    Cursor pictureCursor = DBUtil.query(pictureDao.__db, pictureQuery, false, null);
    try {
      if (pictureCursor.moveToFirst()) {
        pictureCursor.getString(0);
      }
    } finally {
      pictureCursor.close();
      pictureQuery.release();
    }

    UserDaoImpl heightDao = (UserDaoImpl) userDao;
    RoomSQLiteQuery heightQuery = RoomSQLiteQuery.acquire("SELECT userHeight FROM tbl_user", 0);
    heightDao.__db.assertNotSuspendingTransaction();
    Cursor heightCursor = DBUtil.query(heightDao.__db, heightQuery, false, null);
    try {
      if (heightCursor.moveToFirst()) {
        heightCursor.getString(0);
      }
    } finally {
      heightCursor.close();
      heightQuery.release();
    }
  }

  /**
   * Uses only userProfiles[0]; an empty call throws ArrayIndexOutOfBoundsException and a null
   * userDao throws NullPointerException at the first field access.
   */
  public static class InsertUserTask
          extends AsyncTask<UserProfile, Void, Void> {

    public UserDao userDao;

    public InsertUserTask(UserDao userDao) {
      this.userDao = userDao;
    }

    @Override
    public Void doInBackground(UserProfile... userProfiles) {
      UserDao dao = userDao;
      UserProfile userProfile = userProfiles[0];
      UserDaoImpl userDaoImpl = (UserDaoImpl) dao;
      userDaoImpl.__db.assertNotSuspendingTransaction();
      // The insert runs between begin and end; without setTransactionSuccessful, endTransaction
      // rolls the insert back.
      userDaoImpl.__db.beginTransaction();
      try {
        userDaoImpl.__insertionAdapterOfUserProfile.insert(userProfile);
        userDaoImpl.__db.setTransactionSuccessful();
      } finally {
        userDaoImpl.__db.endTransaction();
      }
      return null;
    }
  }

  /**
   * Updates through the update adapter, which matches rows by the entity's primary key; if nothing
   * matches, no row changes.
   */
  public static class UpdateUserTask
          extends AsyncTask<UserProfile, Void, Void> {
    public UserDao userDao;

    public UpdateUserTask(UserDao userDao) {
      this.userDao = userDao;
    }

    @Override
    public Void doInBackground(UserProfile... userProfiles) {
      UserDao dao = userDao;
      UserProfile userProfile = userProfiles[0];
      UserDaoImpl userDaoImpl = (UserDaoImpl) dao;
      userDaoImpl.__db.assertNotSuspendingTransaction();
      userDaoImpl.__db.beginTransaction();
      try {
        userDaoImpl.__updateAdapterOfUserProfile.handle(userProfile);
        userDaoImpl.__db.setTransactionSuccessful();
      } finally {
        userDaoImpl.__db.endTransaction();
      }
      return null;
    }
  }

}
