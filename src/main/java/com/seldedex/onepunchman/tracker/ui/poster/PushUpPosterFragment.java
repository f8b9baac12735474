/*
 * Shows a poster with push-up completion text taken from the host activity's launch intent. It
 * also hands the poster's root container to the host's share listener. The lifecycle order
 * matters: onAttach stores the listener, onCreate reads the text, and onViewCreated uses both once
 * the layout is inflated.
 */
package com.seldedex.onepunchman.tracker.ui.poster;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldedex.onepunchman.tracker.R;

public final class PushUpPosterFragment extends Fragment {

  public String pushUpsText = "";
  public PosterFragment.ShareListener shareListener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra becomes the literal text "null", since String.valueOf maps a null reference
    // to that string.
    pushUpsText = String.valueOf(requireActivity().getIntent()
        .getStringExtra("key_opm_poster_push_ups"));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_push_up_poster, container, false);
  }

  @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
    View rootContainer = rootView.findViewById(R.id.root_container_poster);
    shareListener.onShareFabClicked(rootContainer);
    TextView completionInfo = rootView.findViewById(R.id.tv_pushups_completion_info);
    completionInfo.setText(pushUpsText);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host that does not implement ShareListener fails at once with a
    // ClassCastException.
    if (context instanceof PosterFragment.ShareListener) {
      shareListener = (PosterFragment.ShareListener) context;
    } else {
      throw new ClassCastException(context + " must implement OnDogSelected.");
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }
}
