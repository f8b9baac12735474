/*
 * Maps the user's level to a class badge on the home screen and copies level, name and email from
 * the profile onto the fragment. A null profile is only logged and leaves everything as it was.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.workout.model.UserProfile;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;

public final class UserClassBadgeObserver<T> implements Observer<UserProfile> {

  public final HomeFragment fragment;

  @Override
  public void onChanged(UserProfile entry) {
    if (entry != null) {

      int level = entry.level;

      String levelText;

      TextView levelClassText = fragment.classInfo;
      Context context = levelClassText.getContext();

      Resources resources = context.getResources();
      // Bands: 10 is S, 7 to 9 is A, 5 to 6 is B and 3 to 4 is C. Anything else (11 and up, 0 to 2
      // or negative) falls to new hero, and level 8 gives class_a.
      if (level == 10)
        levelText = resources.getString(R.string.class_s);
      else if (level < 10 && level >=  7)
        levelText = resources.getString(R.string.class_a);
      else if (level < 7 && level >= 5)
        levelText = resources.getString(R.string.class_b);
      else if (level < 5 && level >= 3)
        levelText = resources.getString(R.string.class_c);
      else
        levelText = resources.getString(R.string.class_new_hero);

      levelClassText.setText(levelText);
      fragment.userOpmLevel = String.valueOf(entry.level);
      // name must not be null, since toString() is called on it.
      fragment.userName = entry.name.toString();
      HomeFragment homeFragment = fragment;
      String userEmailId = entry.email;

      homeFragment.userEmail = userEmailId;
    } else {
      Log.e("initUserClassBadge", "UE is null");
    }
  }

  public UserClassBadgeObserver(HomeFragment homeFragment) {
    fragment = homeFragment;
  }
}
