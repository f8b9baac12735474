/*
 * Checks the BMI screen against a seeded local profile and the Firebase emulated services under
 * Robolectric. `launchWithProfile` writes one user row with the given weight and height strings,
 * then starts `BmiActivity`. The tests poll the form's text views until the profile has loaded,
 * press calculate, and read the result screen, a toast, or the Firestore document. The last test
 * calls `RepositoryViewModel.calculate` directly and reads the `Result.Success` it publishes.
 */
package com.seldedex.onepunchman.bmi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import app.bmi.model.BmiResult;
import app.bmi.model.Person;
import app.bmi.repository.BmiRepository;
import app.bmi.viewmodel.RepositoryViewModel;
import app.util.result.Result;

import com.google.android.material.slider.Slider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seldedex.onepunchman.data.db.OnePunchManDatabase;
import com.seldedex.onepunchman.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BmiActivityTest {

    /**
     * Each round advances the main looper clock by 100 ms and sleeps 20 ms, for up to 100 rounds.
     * Delayed posts and background loads therefore both get to run before the final assert.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(true, done.getAsBoolean());
    }

    /**
     * Returns an empty string when the view is missing. This lets `await` poll a screen whose
     * layout has not yet swapped in without throwing.
     */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static Activity launchWithProfile(String weight, String height) {
        // The birth date is 30 years and 2 more days back, so the birthday has clearly passed and
        // the age shown is 30 rather than 29.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        born.add(Calendar.DAY_OF_YEAR, -2);
        SupportSQLiteDatabase db = OnePunchManDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM tbl_user");
        // The date is written with English month names, as in "May 01, 1995", so the German-locale
        // test can check that it is still parsed.
        db.execSQL("INSERT INTO tbl_user (user_email, userName, userDob, userGender,"
                        + " userWeight, userHeight, userSetLevel, userPoints, userCardioType) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[] {"bmi@mail.example", "Saitama", new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(born.getTime()),
                        "Male", weight, height, 3, 0, 111});
        return Robolectric.buildActivity(BmiActivity.class).setup().get();
    }

    @Test
    public void formFromProfileThenResultAndHeightStored() throws Exception {
        // An account and a matching user document must exist, because calculating is expected to
        // copy the height into the document's `user_height` field.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bmi@mail.example", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        DocumentReference doc = FirebaseFirestore.getInstance().collection("collection_users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        doc.set(Collections.singletonMap("user_email", "bmi@mail.example"));
        Activity activity = launchWithProfile("70.0", "175cm");
        // The stored "175cm" and "70.0" appear on the form as "175" and "70". The age is derived
        // from the stored birth date.
        await(() -> text(activity, R.id.text_height).equals("175"));
        assertEquals("70", text(activity, R.id.text_weight));
        assertEquals("30", text(activity, R.id.text_age));

        activity.findViewById(R.id.efab_calculate).performClick();
        // 70 / 1.75² = 22.86, shown rounded to one decimal as "22.9" and classed "Normal".
        await(() -> text(activity, R.id.text_bmi_result).equals("22.9"));
        assertEquals("Normal", text(activity, R.id.text_bmi_table));
        assertEquals("175cm", doc.get().getResult().get("user_height"));

        // Going back from the result must show the form again with the profile height still set.
        // Moving the slider then updates the height label immediately, before any polling.
        activity.onBackPressed();
        await(() -> text(activity, R.id.text_height).equals("175"));
        ((Slider) activity.findViewById(R.id.slider_height)).setValue(150f);
        assertEquals("150", text(activity, R.id.text_height));
        activity.findViewById(R.id.efab_calculate).performClick();
        // 70 / 1.50² = 31.11, shown as "31.1" and classed "Obese".
        await(() -> text(activity, R.id.text_bmi_result).equals("31.1"));
        assertEquals("Obese", text(activity, R.id.text_bmi_table));
    }

    @Test
    public void profileWithoutHeightGivesTheErrorMessage() throws Exception {
        // An empty height string makes calculate show the profile-incomplete toast instead of a
        // result.
        Activity activity = launchWithProfile("70.0", "");
        await(() -> text(activity, R.id.text_weight).equals("70"));
        activity.findViewById(R.id.efab_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please add your height, weight and date of birth to your profile", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formReadsAnEnglishBirthDateOnAGermanDeviceAndAProfileWithoutWeight() throws Exception {
        Locale device = Locale.getDefault();
        // The default locale is restored in `finally` so later tests in the same JVM are not run
        // under German formatting.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity activity = launchWithProfile("", "175cm");
            await(() -> text(activity, R.id.text_height).equals("175"));
            assertEquals("30", text(activity, R.id.text_age));
            // An empty stored weight shows as "0" rather than failing the form load.
            assertEquals("0", text(activity, R.id.text_weight));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void bodyFatFollowsSexAndCategoryBands() {
        RepositoryViewModel viewModel = new RepositoryViewModel(new BmiRepository());
        // The Person arguments here are read as sex flag, height in cm, weight and age. 45 / 1.6²
        // = 17.58 gives "17.6", classed underweight. 90 / 1.8² = 27.78 gives "27.8", classed
        // overweight. Both body-fat figures fit 1.2·BMI + 0.23·age − 10.8·sex − 5.4: 21.09 + 5.75
        // − 5.4 = 21.4 and 33.33 + 9.2 − 10.8 − 5.4 = 26.3.
        viewModel.calculate(new Person(0, 160f, 45, 25));
        BmiResult female = (BmiResult) ((Result.Success) viewModel.state.getValue()).data;
        assertEquals("17.6", female.bmi);
        assertEquals("21.4%", female.bfp);
        assertEquals(R.string.bmi_underweight, female.bmiTable);
        viewModel.calculate(new Person(1, 180f, 90, 40));
        BmiResult male = (BmiResult) ((Result.Success) viewModel.state.getValue()).data;
        assertEquals("27.8", male.bmi);
        assertEquals("26.3%", male.bfp);
        assertEquals(R.string.bmi_overweight, male.bmiTable);
    }
}
