package app.auth;

import android.text.TextUtils;
import android.util.Log;

import app.bmi.viewmodel.UserInfoViewModel;
import app.bmi.viewmodel.WeightViewModel;
import app.billing.AdManager;
import app.util.AppUtils;
import app.workout.model.UserProfile;
import app.workout.model.WeightEntry;

import com.seldedex.onepunchman.session.LoginActivity;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;

/**
 * Maps the user document loaded from Firestore
 * into a user profile and a weight entry.
 *
 * @param <TResult> Result type of the task.
 */
public final class ProfileLoadListener<TResult> implements OnSuccessListener {
    public final LoginActivity activity;

    /**
     * Constructor
     *
     * @param activity Activity that requested the profile.
     */
    public ProfileLoadListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
        // A null snapshot or a missing document only logs "No such document", and nothing is stored.
        if (documentSnapshot != null && documentSnapshot.exists()) {
            WeightEntry logEntry;
            HashMap dataMap;
            // String.valueOf turns a missing field into the text "null", never into a null
            // reference.
            String userEmail = String.valueOf(documentSnapshot.get("user_email"));
            String userName = String.valueOf(documentSnapshot.get("user_name"));
            String userDob = String.valueOf(documentSnapshot.get("user_dob"));
            String userGender = String.valueOf(documentSnapshot.get("user_gender"));
            // user_opm_level must hold an integer; a missing or non-numeric value throws
            // NumberFormatException.
            int userLevel = Integer.valueOf(String.valueOf(documentSnapshot.get("user_opm_level"))).intValue();
            String userWeight = String.valueOf(documentSnapshot.get("user_weight"));
            UserProfile userProfile = new UserProfile(userEmail, userName, userDob, userGender, userLevel, userWeight);
            // user_height is split into height and cardioType: "175cm" gives "175cm" and 111, "3"
            // gives "0" and 3, and anything else, including "null", gives "0" and 111.
            String hObj = String.valueOf(documentSnapshot.get("user_height"));
            if (hObj.length() > 0 && hObj.contains("cm")) {
                userProfile.height = hObj;
                userProfile.cardioType = 111;
                Log.d(activity.TAG, "mapDocumentToPojo 1. user height = " + userProfile.height + " , " + "cardio type = " + userProfile.cardioType);
            } else if (hObj.length() > 0 && TextUtils.isDigitsOnly(hObj)) {
                    userProfile.height = "0";
                    userProfile.cardioType = Integer.parseInt(hObj);
                    Log.d(activity.TAG, "mapDocumentToPojo 2. user height = " + userProfile.height + " ," + " cardio type = " + userProfile.cardioType);
                } else {
                    userProfile.height = "0";
                    userProfile.cardioType = 111;
                    Log.d(activity.TAG, "mapDocumentToPojo 3. user height = " + userProfile.height + " ," + " cardio type = " + userProfile.cardioType);
                }
            userProfile.picture = String.valueOf(documentSnapshot.get("user_picture"));
            userProfile.points = (float) 0.0;
            String weightUnitToSave = String.valueOf(documentSnapshot.get("user_weight_unit"));
            if (TextUtils.isEmpty(weightUnitToSave)) {
            }

            String email = userProfile.email;
            String weight = userProfile.weight;
            String weightLogDate = String.valueOf(documentSnapshot.get("user_weight_log_date"));
            WeightViewModel mWeightViewModel = new ViewModelProvider(activity).get(WeightViewModel.class);

            // The weight entry is stored before the profile, and always in kg.
            logEntry = new WeightEntry(email, weight, weightLogDate, "kg");
            mWeightViewModel.insertWeight(logEntry);

            // The rank points arrive from Firestore as a map and are kept as a JSON string.
            Object rankPointsValue = documentSnapshot.get("user_rank_points");
            // Anything other than a HashMap, including a missing field, counts as no rank points,
            // and weekPoints is left unset.
            if (!(rankPointsValue instanceof HashMap)) {
                rankPointsValue = null;
            }
            dataMap = (HashMap) rankPointsValue;

            Log.d(activity.TAG, "mapDocumentToPojo is " + dataMap);
            if (dataMap != null) {
                String weekPoints = AppUtils.mapToJson(dataMap);
                Log.d(activity.TAG, "mapDocumentToPojo mapJsonString " + dataMap);
                userProfile.weekPoints = weekPoints;
            }

            UserInfoViewModel userInfoViewModel = this.activity.mProfileViewModel;
            userInfoViewModel.insertUserInfo(userProfile);
            // Reached only after the profile insert is queued; the missing-document path skips it.
            AdManager.navigateToMain(activity);
            return;

        }
        Log.e(activity.TAG, "No such document");
    }
} //Listener
