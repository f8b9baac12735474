/*
 * Sets the manual screen's text-to-speech engine to the device's default locale once
 * initialization succeeds.
 */
package app.tracker.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.speech.tts.TextToSpeech;

import com.seldedex.onepunchman.tracker.ui.activetracking.ManualTrackingFragment;

import java.util.Locale;

public final class ManualTtsInitListener implements TextToSpeech.OnInitListener{
    public final ManualTrackingFragment fragment;

    public ManualTtsInitListener(ManualTrackingFragment fragment) {
        this.fragment = fragment;
    }

    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS, and any other status leaves the language as it is. The engine
        // must already be stored on the fragment, or UninitializedPropertyAccessException naming
        // mTextToSpeech is thrown.
        if (status == 0) {
            TextToSpeech mtts = fragment.textToSpeech;
            if (mtts != null) {
                mtts.setLanguage(Locale.getDefault());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTextToSpeech");
                throw null;
            }
        }
    }

}
