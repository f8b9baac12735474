/*
 * Runs a manual rep-counting workout and moves the user through pages of a ViewFlipper: countdown,
 * tracking, rest, complete and poster. onCreate reads the level and workout type from the
 * launching intent, splits the level's plain set pattern into per-set rep targets and loads the
 * shared sounds. onCreateView builds viewBinder, and every later step reaches the views through
 * it. A main-thread Handler reposts mCountRunnable every repDelay ms, and each run counts one rep.
 * When a set's target is reached, the run either starts a 30-second rest or, after the last set,
 * stops the chronometer, saves the totals through WorkoutViewModel and shows the complete page.
 * The listener objects created here are given the fragment itself, and its counters and helpers
 * are public fields and methods.
 */
package com.seldedex.onepunchman.tracker.ui.activetracking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.CursiveTahuTextView;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import app.workout.model.WorkoutActivity;
import app.bmi.viewmodel.WorkoutViewModel;
import app.billing.databinding.ActionBinding;
import app.billing.databinding.ChronometerBinding;
import app.billing.databinding.FabPairBinding;
import app.billing.databinding.AdBinding;
import app.billing.databinding.LoaderBinding;
import app.billing.databinding.LottieBinding;
import app.billing.databinding.LottieRowBinding;
import app.billing.databinding.RelativeRowBinding;
import app.billing.AdManager;
import app.tracker.listeners.ManualBannerAdListener;
import app.tracker.listeners.ManualCountdownTimer;
import app.tracker.listeners.ManualFlipToPosterListener;
import app.tracker.listeners.ManualFlipperAnimationListener;
import app.tracker.listeners.ManualInterstitialLoadCallback;
import app.tracker.listeners.ManualLastWorkoutObserver;
import app.tracker.listeners.ManualTtsInitListener;
import app.tracker.listeners.SoundLibrary;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import params.com.stepview.StatusView;
import params.com.stepview.StatusViewScroller;

import app.tracker.listeners.ManualTrackingClickListener;

/**
 * Members are public, which lets the listener classes in app.tracker.listeners, a different
 * package, reach them.
 */
public final class ManualTrackingFragment extends Fragment {
    public static final int ZERO = 0;

    /**
     * Serves as both the log tag and the screen name passed to AppUtils.trackScreen in onStart.
     */
    public final String TAG = ManualTrackingFragment.class.getSimpleName();

    // Arguments
    public String userEmailId;
    /**
     * 109 selects sit-ups and any other value selects squats; it defaults to 109 when the intent
     * has no extra.
     */
    public int workoutType;
    /**
     * When non-null, saveWorkout adds this session to this record instead of building a new one.
     */
    public WorkoutActivity workoutData;

    // Date
    public String workoutDate = AppUtils.todayDateString();

    // ViewBinder
    public AdBinding viewBinder;

    // Interstitial ad
    public InterstitialAd interstitialAd;

    // ViewModel
    public WorkoutViewModel workoutViewModel;

    // Workout counts
    public int setCount;
    /**
     * Starts at -1 because each run increments before displaying, so the first run shows 0 and
     * plays no tick. With setTarget 10 and repDelay 2000, 11 runs show 0 through 10, and the set
     * ends about 22 s after the first post.
     */
    public int setRepCount = -1;
    /**
     * Rep target of the current set, parsed from workoutSetDetailsList at currentSetIndex.
     */
    public int setTarget;
    /**
     * Set to level × 10 only when the level extra is present, otherwise it stays 0; the shown code
     * only logs it.
     */
    public int targetCount;
    /**
     * Sum of the reps of completed sets; a value of 0 at save time means the workout is treated as
     * cancelled.
     */
    public int totalReps;
    /**
     * Zero-based; the status view is given currentSetIndex + 1.
     */
    public int currentSetIndex;
    /**
     * Defaults to 1 and is the key into SoundLibrary.patternPlain and patternMarked.
     */
    public int workoutLevel = 1;

    // child index in flipper
    public final int startChild = 0;
    /**
     * These indexes must match the order of the children inside mt_flipper in the layout.
     */
    public final int countdownIndex = 1;
    public final int trackingIndex = 2;
    public final int restIndex = 3;
    public final int completeIndex = 4;
    public final int posterIndex = 5;

    // Delay variables
    public final long initialDelay = 2000;
    /**
     * Pause between counted reps: squats are counted every 2 s and sit-ups every 4 s.
     */
    public final long squatsDelay = 2000;
    public final long situpsDelay = 4000;
    /**
     * With tickIntervalMs, this gives ManualCountdownTimer a 30 s rest in 1 s ticks.
     */
    public final long restDurationMs = 30000;
    public final long tickIntervalMs = 1000;

    /**
     * Replaced in onViewCreated according to workoutType.
     */
    public long repDelay = situpsDelay;
    /**
     * Active time in ms, refreshed by each saveChronometerState call and stored as a string by
     * saveWorkout.
     */
    public long elapsedDuration;
    /**
     * Base minus now at the moment of the pause, so it holds minus the elapsed time; it starts at
     * 0.
     */
    public long chronometerOffset;

    // Workout details
    public List<String> workoutSetDetailsList;
    public String restFor30Secs;
    public String getReadyIn;
    public StatusViewScroller setStatusScrollerView;

    // Audio
    public TextToSpeech textToSpeech;
    /**
     * Kept in fields so onDestroyView can cancel them when they are non-null.
     */
    public CountDownTimer restTimer;
    public CountDownTimer finishTimer;

    /**
     * Adding the negative offset to now puts the base that far in the past, so the display carries
     * on. A pause at 45 s leaves -45000, so resuming sets base = now - 45000 and the timer shows
     * 00:45. An offset of 0 starts it from 00:00.
     */
    public static final void startChronometer(ManualTrackingFragment fragment) {
        fragment.viewBinder.flipperTracking.chronometerTimer.setBase(SystemClock.elapsedRealtime() + fragment.chronometerOffset);
        fragment.viewBinder.flipperTracking.chronometerTimer.start();
    }

    public static final AdBinding getViewBinder(ManualTrackingFragment fragment) {
        return fragment.viewBinder;
    }

    /**
     * The offset is read from the base before stop(), and elapsedDuration comes from the same
     * base, so elapsedDuration is about -chronometerOffset.
     */
    public final void saveChronometerState() {
        chronometerOffset = viewBinder.flipperTracking.chronometerTimer.getBase() - SystemClock.elapsedRealtime();
        viewBinder.flipperTracking.chronometerTimer.stop();
        elapsedDuration = SystemClock.elapsedRealtime() - viewBinder.flipperTracking.chronometerTimer.getBase();
    }

    /**
     * getActivity() is null once the fragment is detached, in which case nothing is finished.
     */
    public final void finishWorkout() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * previousTime is a millisecond count stored as a string, and an empty value or "00:00" counts
     * as no prior time. For example, "60000" plus 45000 elapsed returns "105000", while any other
     * non-numeric text makes Long.parseLong throw.
     */
    public final String addElapsedTime(final String previousTime) {
        long sumTime = elapsedDuration;
        if (!TextUtils.isEmpty(previousTime) && !kotlin.text.StringsKt.equals(previousTime, "00:00", false)) {
            sumTime = Long.parseLong(previousTime) + elapsedDuration;
        }
        return String.valueOf(sumTime);
    }

    public final void saveWorkout() {
        // With no reps nothing is stored: the user gets the cancel toast and the activity closes.
        if (totalReps == 0) {
            Toast.makeText(getActivity(), R.string.workout_cancel, Toast.LENGTH_LONG).show();
            finishWorkout();
        } else {
            // New record with "0" for the other fields; it is built on both branches but only
            // inserted when there is no record for today.
            WorkoutActivity newWorkoutData = new WorkoutActivity(userEmailId, "0", "0", "0",
                    "0", workoutDate, String.valueOf(workoutLevel));
            if (workoutData != null) {
                // 109 is the sit-ups workout type
                if (workoutType == 109) {
                    // Integer.parseInt throws NumberFormatException if the stored count is not
                    // numeric.
                    int situps = Integer.parseInt(workoutData.situpsCount) + totalReps;
                    workoutData.situpsCount = String.valueOf(situps);
                    workoutData.situpsTime = addElapsedTime(workoutData.situpsTime);
                } else {
                    int squat = Integer.parseInt(workoutData.squatsCount) + totalReps;
                    workoutData.squatsCount = String.valueOf(squat);
                    workoutData.squatsTime = addElapsedTime(workoutData.squatsTime);
                }
                workoutViewModel.insertWorkout(workoutData);
            } else {
                if (workoutType == 109) {
                    newWorkoutData.situpsCount = String.valueOf(totalReps);
                    newWorkoutData.situpsTime = String.valueOf(elapsedDuration);
                } else {
                    newWorkoutData.squatsCount = String.valueOf(totalReps);
                    newWorkoutData.squatsTime = String.valueOf(elapsedDuration);
                }
                workoutViewModel.insertWorkout(newWorkoutData);
            }
            Toast.makeText(getActivity(), R.string.data_saved_toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * QUEUE_ADD appends to anything still being spoken instead of cutting it off; textToSpeech
     * must already exist, since it is created in onViewCreated.
     */
    public final void speak(final String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "tts1");
    }

    /**
     * The second call removes every callback and message on this handler, not only mCountRunnable.
     */
    public final void cancelCallbacks() {
        mTrackingHandler.removeCallbacks(mCountRunnable);
        mTrackingHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so mCountRunnable can update views directly.
     */
    public final Handler mTrackingHandler = new Handler(Looper.getMainLooper());
    public Runnable mCountRunnable = new Runnable() {
        @Override
        public void run() {
            // A run started by a timer or by onResume drops any other pending run: one loop counts.
            mTrackingHandler.removeCallbacks(mCountRunnable);
            // After a rest, the first run moves the flipper back to the counting page.
            if (viewBinder.mtFlipper.getDisplayedChild() == restIndex) {
                viewBinder.mtFlipper.setDisplayedChild(trackingIndex);
            }

            setRepCount++;
            viewBinder.flipperTracking.mtWorkoutCount.setText(String.valueOf(setRepCount));

            // The 0 shown on a set's first run is silent; each later rep beeps.
            if (setRepCount > ZERO) {
                if (SoundLibrary.soundPool != null) {
                    SoundLibrary.soundPool.play(SoundLibrary.tickSoundId, 1.0f, 1.0f, ZERO,
                            ZERO, 1.0f);
                }
            }

            if (setRepCount == setTarget) {
                cancelCallbacks();
                Log.d(TAG, "setDataForNextSet begin");

                // totalReps takes setRepCount before it is reset to -1; for example, sets of 10
                // and 12 leave totalReps at 22.
                currentSetIndex++;
                totalReps = totalReps + setRepCount;
                setRepCount = -1;

                // More sets remain: the next target is loaded, the chronometer is paused and the
                // rest begins.
                if (currentSetIndex < setCount) {

                    // Indexes the plain list while setCount comes from the marked list, so both
                    // patterns for a level must have the same number of '-' parts.
                    setTarget = Integer.parseInt(workoutSetDetailsList.get(currentSetIndex));

                    Log.d(TAG, "flipToRestBreak begin");
                    saveChronometerState();
                    speak(restFor30Secs);

                    viewBinder.mtFlipper.setDisplayedChild(restIndex);
                    // Nothing in this branch posts mCountRunnable again; counting resumes only
                    // when it is posted from elsewhere, and the check at the top then leaves the
                    // rest page.
                    restTimer = new ManualCountdownTimer(ManualTrackingFragment.this, restDurationMs, tickIntervalMs)
                            .start();

                    if (SoundLibrary.soundPool != null) {
                        // A loop value of -1 makes SoundPool repeat the ticking sound until that
                        // stream is stopped.
                        SoundLibrary.soundPool.play(SoundLibrary.stopSoundId, 1.0f, 1.0f, ZERO,
                                -1, 1.0f);
                    }
                    Log.d(TAG, "flipToRestBreak ends");
                } else if (currentSetIndex == setCount) {
                    cancelCallbacks();

                    Log.d(TAG, "flipToComplete begin");
                    saveChronometerState();
                    saveWorkout();
                    viewBinder.mtFlipper.setDisplayedChild(completeIndex);

                    String goalReachedText = getResources().getString(R.string.awt_goal_reached);
                    speak(goalReachedText);

                    // The poster step hangs off the congratulations animation through
                    // ManualFlipToPosterListener.
                    viewBinder.flipperDone.mtCongrats
                            .addAnimatorListener(new ManualFlipToPosterListener(
                                    ManualTrackingFragment.this));
                    Log.d(TAG, "flipToComplete ends");
                } else {
                    Log.d(TAG, "Unhandled else");
                }

                Log.d(TAG, "setDataForNextSet ends");
                // Shows the next set one-based; after the last set this is setCount + 1.
                setStatusScrollerView.getStatusView().setCurrentCount(currentSetIndex + 1);

            } else {
                // Target not reached yet, so the next rep is counted after repDelay.
                mTrackingHandler.postDelayed(mCountRunnable, repDelay);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read the launching intent extras
        userEmailId = String.valueOf(requireActivity().getIntent().getStringExtra("key_active_tracking_usr_email"));
        workoutType = requireActivity().getIntent().getIntExtra("key_active_tracking_workout_type", 109);

        String key_active_tracking_opm_lvl_key = requireActivity().getIntent().getStringExtra("key_active_tracking_opm_lvl");

        // Without the extra, the level stays 1 and targetCount stays 0. Level 3, for example,
        // gives a targetCount of 30; a non-numeric extra makes parseInt throw.
        if (key_active_tracking_opm_lvl_key != null) {
            workoutLevel = Integer.parseInt(key_active_tracking_opm_lvl_key);
            targetCount = workoutLevel * 10;
            Log.d(TAG, "Level for workout" + workoutLevel + " and target is " + targetCount);
        }

        // requireNonNull throws when the level has no pattern. A limit of -1 keeps trailing empty
        // parts, so a pattern such as "2-3" yields ["2", "3"], but "2-3-" adds an empty part that
        // parseInt would reject.
        String plainPattern = Objects.requireNonNull(SoundLibrary.patternPlain.get(workoutLevel));
        workoutSetDetailsList = new ArrayList<>(Arrays.asList(plainPattern.split("-", -1)));

        // Initialize sound pool
        Context context = requireActivity();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // SoundPool is shared through static fields, so the last fragment created owns it. It is
        // released in onDestroy.
        SoundLibrary.soundPool =
                new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .build();

        // The clock ticking sound is the looped rest sound and the short beep is the per-rep tick;
        // load is asynchronous, so a play issued before a sample finishes loading may be silent.
        SoundLibrary.stopSoundId = SoundLibrary.soundPool.load(context, R.raw.clock_ticking, 1);
        SoundLibrary.playSoundId = SoundLibrary.soundPool.load(context, R.raw.short_whistle, 1);
        SoundLibrary.tickSoundId = SoundLibrary.soundPool.load(context, R.raw.beep_short, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the display awake for the whole workout.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Bind the layout and each included flipper page
        View view = inflater.inflate(R.layout.fragment_manual_tracking, null, false);
        // requireChild throws with the resource name, so a layout that lacks a view fails here
        // instead of later.
        AdView adView = requireChild(view, R.id.adView);

        View flipperBreak = requireChild(view, R.id.flipper_break);
        CircularFillableLoaders restBreakTimer = requireChild(flipperBreak, R.id.rest_break_timer);
        TextCyberPunk restCountdown = requireChild(flipperBreak, R.id.rest_countdown);
        // Each flipper page's root is cast to a concrete layout type, and the cast fails if that
        // page's root element changes type.
        LoaderBinding breakBinding = new LoaderBinding((FrameLayout) flipperBreak, restBreakTimer, restCountdown);

        View flipperCountdown = requireChild(view, R.id.flipper_countdown);
        LottieAnimationView lottieCount = requireChild(flipperCountdown, R.id.lottie_count);
        LottieRowBinding countdownBinding = new LottieRowBinding((LinearLayoutCompat) flipperCountdown, lottieCount);

        View flipperDone = requireChild(view, R.id.flipper_done);
        LottieAnimationView mtCongrats = requireChild(flipperDone, R.id.mt_congrats);
        LottieBinding doneBinding = new LottieBinding((RelativeLayout) flipperDone, mtCongrats);

        View flipperPaused = requireChild(view, R.id.flipper_paused);
        ExtendedFloatingActionButton fabResume = requireChild(flipperPaused, R.id.fab_resume);
        ExtendedFloatingActionButton fabStopWorkout = requireChild(flipperPaused, R.id.fab_stop_workout);
        // The same id appears on the paused and tracking pages; each lookup is scoped to its own
        // page, so each finds its own animation.
        LottieAnimationView pausedLottie = requireChild(flipperPaused, R.id.lottie_tracking);
        FabPairBinding pausedBinding = new FabPairBinding((RelativeLayout) flipperPaused, fabResume,
                fabStopWorkout, pausedLottie);

        View flipperPoster = requireChild(view, R.id.flipper_poster);
        ExtendedFloatingActionButton fabClose = requireChild(flipperPoster, R.id.fab_close);
        ExtendedFloatingActionButton fabShareMtPoster = requireChild(flipperPoster, R.id.fab_share_mt_poster);
        RelativeLayout frame2 = requireChild(flipperPoster, R.id.frame2);
        CardView frameMtPoster = requireChild(flipperPoster, R.id.frame_mt_poster);
        TextCyberPunk mtCountdownTime = requireChild(flipperPoster, R.id.mt_countdown_time);
        LottieAnimationView mtPosterLottie = requireChild(flipperPoster, R.id.mt_poster_lottie);
        TextCyberPunk mtPosterWorkCount = requireChild(flipperPoster, R.id.mt_poster_work_count);
        TextCyberPunk mtPosterWorkLabel = requireChild(flipperPoster, R.id.mt_poster_work_label);
        View opmSign = requireChild(flipperPoster, R.id.opm_sign);
        RelativeLayout containerAppDevName = requireChild(opmSign, R.id.container_app_dev_name);
        ImageView ivLogoMan = requireChild(opmSign, R.id.iv_logo_man);
        ImageView ivLogoOne = requireChild(opmSign, R.id.iv_logo_one);
        ImageView ivLogoPunch = requireChild(opmSign, R.id.iv_logo_punch);
        RelativeLayout opmSignRoot = (RelativeLayout) opmSign;
        CursiveTahuTextView opmDevName = requireChild(opmSign, R.id.opm_dev_name);
        // opmSignRoot is passed both as the binding root and as a child argument.
        RelativeRowBinding signBinding = new RelativeRowBinding(opmSignRoot, containerAppDevName,
                ivLogoMan, ivLogoOne, ivLogoPunch, opmSignRoot, opmDevName);
        ActionBinding posterBinding = new ActionBinding((ConstraintLayout) flipperPoster, fabClose,
                fabShareMtPoster, frame2, frameMtPoster, mtCountdownTime, mtPosterLottie,
                mtPosterWorkCount, mtPosterWorkLabel, signBinding);

        View flipperTracking = requireChild(view, R.id.flipper_tracking);
        Chronometer chronometerTimer = requireChild(flipperTracking, R.id.chronometer_timer);
        ExtendedFloatingActionButton fabPause = requireChild(flipperTracking, R.id.fab_pause);
        LottieAnimationView trackingLottie = requireChild(flipperTracking, R.id.lottie_tracking);
        LinearLayout mtCounterContainer = requireChild(flipperTracking, R.id.mt_counter_container);
        TextCyberPunk mtWorkoutCount = requireChild(flipperTracking, R.id.mt_workout_count);
        TextCyberPunk mtWorkoutLabel = requireChild(flipperTracking, R.id.mt_workout_label);
        StatusViewScroller setStatusScroller = requireChild(flipperTracking, R.id.set_status_Scroller);
        ChronometerBinding trackingBinding = new ChronometerBinding((RelativeLayout) flipperTracking,
                chronometerTimer, fabPause, trackingLottie, mtCounterContainer,
                mtWorkoutCount, mtWorkoutLabel, setStatusScroller);

        ViewFlipper mtFlipper = requireChild(view, R.id.mt_flipper);

        // The argument order must match the AdBinding constructor, and the other methods of this
        // fragment reach every view through this object.
        viewBinder = new AdBinding((RelativeLayout) view, adView, breakBinding,
                countdownBinding, doneBinding, pausedBinding, posterBinding, trackingBinding, mtFlipper);
        return viewBinder.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rep loop, the rest countdown and the resume timer stop with the view, so they never
        // run on a detached fragment.
        cancelCallbacks();
        // Cancelling the rest countdown keeps it from ticking against a destroyed view.
        if (restTimer != null) {
            restTimer.cancel();
        }
        if (finishTimer != null) {
            finishTimer.cancel();
        }
        // Clearing the cache stops findCachedView from returning views from the destroyed
        // hierarchy after the view is recreated.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume stops the rep loop; a set that was being counted goes on from here, and
        // any other page waits for its own listener to post mCountRunnable again.
        cancelCallbacks();
        // Only the counting page restarts the loop, after a full repDelay, so the current set
        // continues from its last shown count.
        if (viewBinder.mtFlipper.getDisplayedChild() == trackingIndex) {
            mTrackingHandler.postDelayed(mCountRunnable, repDelay);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.trackScreen(requireActivity(), TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "called");

        // Released with the fragment, so a workout that went to the background keeps its sounds.
        textToSpeech.stop();
        textToSpeech.shutdown();

        SoundLibrary.soundPool.release();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The newline puts the reps label on its own line under each set's number in the status
        // view.
        String reps = "\n" + getResources().getString(R.string.reps);
        // Replace each '!' marker with the reps label
        String rawPattern = Objects.requireNonNull(SoundLibrary.patternMarked.get(workoutLevel)).replace("!", reps);
        // The marked pattern feeds the status labels and setCount; the plain list from onCreate
        // feeds the targets.
        List<String> setDetails = new ArrayList<>(Arrays.asList(rawPattern.split("-", -1)));

        Log.d(TAG, "Set details for Level " + workoutLevel + " is " + setDetails);

        // Ads are shown only to users without pro
        Context ctx = requireActivity();
        PreferenceManager.getDefaultSharedPreferences(ctx);
        // The pro flag is read from the private preferences file, and a missing key counts as not
        // pro, so ads are loaded.
        SharedPreferences fixedPref = ctx.getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE);

        final String TEST_DEVICE_ID1 = "YOUR_TEST_DEVICE_ID_1";
        final String TEST_DEVICE_ID2 = "YOUR_TEST_DEVICE_ID_2";

        boolean IS_PRO_USER = fixedPref.getBoolean("key_is_pro_user", false);

        if (!IS_PRO_USER) {
            // Register the test devices
            List<String> testDeviceIds = new ArrayList<>(Arrays.asList(TEST_DEVICE_ID1, TEST_DEVICE_ID2));
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(testDeviceIds).build();
            // Applies the test device list before any request is built.
            AdManager.setRequestConfiguration(configuration);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            viewBinder.adView.loadAd(adRequest);
            // Assigning the banner ad listener
            viewBinder.adView.setAdListener(new ManualBannerAdListener(this));

            AdRequest intAdRequest = new AdRequest.Builder().build();
            // Loads asynchronously, and the result goes to ManualInterstitialLoadCallback, which
            // is given this fragment.
            InterstitialAd.load(
                    requireActivity(),
                    getString(R.string.mt_admob_poster_unit_id),
                    intAdRequest,
                    new ManualInterstitialLoadCallback(this));
        } else {
            Log.d(TAG, "Pro user");
        }
        // Init workout view model
        workoutViewModel = new ViewModelProvider(this).get(WorkoutViewModel.class);

        // Get today workout data
        workoutViewModel.getWorkoutsByDate(workoutDate).observe(getViewLifecycleOwner(), new ManualLastWorkoutObserver<>(this));

        getReadyIn = getResources().getString(R.string.awt_get_ready_in);
        // 109 is the sit-ups workout type
        if (workoutType == 109) {
            String situpExplanation = getResources().getString(R.string.situps_hint);
            viewBinder.flipperPoster.mtPosterWorkLabel.setText(situpExplanation);
            // Set animation
            viewBinder.flipperPoster.mtPosterLottie.setAnimation(R.raw.situps_hands_up);
            // Set delay
            repDelay = situpsDelay;
            // Set label
            viewBinder.flipperTracking.mtWorkoutLabel.setText(situpExplanation);
            // Set animation
            viewBinder.flipperTracking.lottieTracking.setAnimation(R.raw.situps_hands_up);
        } else {
            String squatsExplanation = getResources().getString(R.string.squats_hint);
            viewBinder.flipperPoster.mtPosterWorkLabel.setText(squatsExplanation);
            // Set animation
            viewBinder.flipperPoster.mtPosterLottie.setAnimation(R.raw.air_squat);
            // Set delay
            repDelay = squatsDelay;
            // Set label
            viewBinder.flipperTracking.mtWorkoutLabel.setText(squatsExplanation);
            // Set animation
            viewBinder.flipperTracking.lottieTracking.setAnimation(R.raw.air_squats_ed);
        }

        // set onClick listeners
        viewBinder.flipperTracking.fabPause.setOnClickListener(new ManualTrackingClickListener(0, this));
        viewBinder.flipperPaused.fabResume.setOnClickListener(new ManualTrackingClickListener(1, this));
        viewBinder.flipperPaused.fabStopWorkout.setOnClickListener(new ManualTrackingClickListener(2, this));
        viewBinder.flipperPoster.fabShareMtPoster.setOnClickListener(new ManualTrackingClickListener(3, this));
        viewBinder.flipperPoster.fabClose.setOnClickListener(new ManualTrackingClickListener(4, this));

        // Set rep status scroller view
        setStatusScrollerView = (StatusViewScroller) findCachedView(R.id.set_status_Scroller);

        // setCount comes from the marked list and the first target from the plain list, starting
        // at set 0.
        setCount = setDetails.size();
        setTarget = Integer.parseInt(workoutSetDetailsList.get(currentSetIndex));

        StatusView statusView = setStatusScrollerView.getStatusView();
        // The step count, the one-based current step and the labels must all be set for the status
        // view to draw the sets.
        statusView.setStepCount(setDetails.size());
        statusView.setCurrentCount(currentSetIndex + 1);
        statusView.setStatusList(setDetails);

        // Load the animations
        Animation inAnimationSlideRightToLeft = AnimationUtils.loadAnimation(requireContext(),
                R.anim.enter_screen_from_right);

        // Load the animations
        Animation outAnimationSlideRightToLeft = AnimationUtils.loadAnimation(requireContext(),
                R.anim.exit_screen_from_left);

        // Set the animation on the flipper
        viewBinder.mtFlipper.setInAnimation(inAnimationSlideRightToLeft);
        // Every page change slides the new page in from the right and the old one out to the left.
        viewBinder.mtFlipper.setOutAnimation(outAnimationSlideRightToLeft);

        // When the countdown animation ends, ManualFlipperAnimationListener is expected to move on
        // to tracking.
        viewBinder.flipperCountdown.lottieCount.addAnimatorListener(
                new ManualFlipperAnimationListener(ManualTrackingFragment.this));
        // The countdown page opens the workout; its animation's end starts the first set.
        viewBinder.mtFlipper.setDisplayedChild(countdownIndex);

        // Engine setup is asynchronous and its result is delivered to ManualTtsInitListener.
        textToSpeech = new TextToSpeech(getActivity(), new ManualTtsInitListener(this));

        // Prepare rest message
        restFor30Secs = getResources().getString(R.string.rest_for_30_secs);
    }

    /**
     * The map is created lazily. A hit returns the stored view; a miss searches the current root
     * view and stores the result. The method returns null before a view exists; a null lookup
     * result is stored too, but a later call misses again and searches once more.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    // Looks up a child view that the layout must contain
    private static <T extends View> T requireChild(View parent, int id) {
        T child = parent.findViewById(id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    /**
     * Raw map keyed by boxed view ids; it is created by findCachedView and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;
}
