/*
 * A bottom sheet built from two string resource ids given to the constructor. onCreateView fills
 * the title and detail from them and wires both buttons to BackActionClickListener, told apart by
 * 0 and 1. It also starts a banner ad unless the stored pro flag is true.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.seldedex.onepunchman.tracker.R;

/** Shows a title and a text; both buttons close it. Non-pro users get a banner. */
public final class InfoBottomSheet extends BottomSheetDialogFragment {
    public final String TAG = InfoBottomSheet.class.getSimpleName();
    public final int title;
    public final int message;
    public ViewGroup mAdViewBanner;

    /**
     * setText(int) resolves these ids, and an id with no matching string throws
     * Resources.NotFoundException.
     */
    public InfoBottomSheet(@StringRes int title, @StringRes int message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog exists, for the theme to reach
        // the sheet's dialog.
        setStyle(STYLE_NORMAL, R.style.OpmSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_info, container, false);
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_info_detail)).setText(message);
        view.findViewById(R.id.btn_close_sheet).setOnClickListener(new BackActionClickListener(0, this));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackActionClickListener(1, this));
        AdView adView = view.findViewById(R.id.adView);
        mAdViewBanner = adView;
        // A missing key reads as false, so users without the stored flag see the banner.
        if (!requireContext().getSharedPreferences("OnePunchManWorkoutTracker", Context.MODE_PRIVATE)
                .getBoolean("key_is_pro_user", false)) {
            adView.setAdListener(new AdLoadListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        }
        return view;
    }

    public void dismissSheet() {
        dismiss();
    }
}
