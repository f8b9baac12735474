/*
 * Collects the BMI inputs and sends them to a view model built over a new BmiRepository. The
 * model's state is observed for the whole fragment life, while the profile is observed only for
 * the view's life. The three buttons share one listener type, and handleClick tells them apart by
 * view id. It either sets gender or, for Calculate, builds a Person from gender, slider height,
 * weight and age. Screen tracking runs on every resume.
 */
package com.seldedex.onepunchman.bmi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.billing.databinding.ButtonSliderBinding;
import app.bmi.callback.BmiResultObserver;
import app.bmi.callback.FragmentLifecycleOwner;
import app.bmi.callback.HeightSliderListener;
import app.bmi.callback.UserProfileObserver;
import app.bmi.model.Person;
import app.bmi.repository.BmiRepository;
import app.bmi.viewmodel.RepositoryViewModel;
import app.bmi.viewmodel.UserInfoViewModel;
import app.util.AppUtils;
import app.workout.model.UserProfile;

import com.seldedex.onepunchman.tracker.R;

import app.bmi.callback.BmiClickListener;

/** The BMI form: gender, age, weight and height from the profile; Calculate opens the result. */
public final class BmiFragment extends Fragment {
    public final String tag = BmiFragment.class.getSimpleName();
    public UserProfile userProfile;
    /** 0 = female, 1 = male. */
    public int gender = 1;
    public int age;
    public int weight;
    public String mHeight;
    public int cardioType = 111;
    public ButtonSliderBinding mViewBinding;
    public RepositoryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new RepositoryViewModel.Factory(new BmiRepository()))
                .get(RepositoryViewModel.class);
        // Observed once for the fragment, so a result already shown is not delivered again when
        // the form comes back from the result screen.
        viewModel.state.observe(new FragmentLifecycleOwner(this), new BmiResultObserver<>(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = ButtonSliderBinding.inflate(inflater, container, false);
        mViewBinding.efabCalculate.setOnClickListener(new BmiClickListener(0, this));
        mViewBinding.btnFemale.setOnClickListener(new BmiClickListener(1, this));
        mViewBinding.btnMale.setOnClickListener(new BmiClickListener(2, this));
        mViewBinding.sliderHeight.addOnChangeListener(new HeightSliderListener(mViewBinding));
        // The UserInfoViewModel is scoped to the fragment but observed with the view's lifecycle
        // owner. Updates stop when the view is destroyed, and each new view adds its own observer.
        new ViewModelProvider(this).get(UserInfoViewModel.class).userInfo
                .observe(getViewLifecycleOwner(), new UserProfileObserver<>(this));
        return mViewBinding.getRoot();
    }

    /**
     * Truncates the slider's float value, so 175.9 becomes 175. It reads the binding, so it only
     * works once onCreateView has set it.
     */
    public int getSliderHeight() {
        return (int) mViewBinding.sliderHeight.getValue();
    }

    public static void handleClick(BmiFragment fragment, View view) {
        int id = view.getId();
        if (id == R.id.btn_female) {
            fragment.gender = 0;
        } else if (id == R.id.btn_male) {
            fragment.gender = 1;
        } else if (id == R.id.efab_calculate) {
            // Weight and age are read as they stand at the moment of the click. Both start at 0
            // until something assigns them.
            fragment.viewModel.calculate(
                    new Person(fragment.gender, fragment.getSliderHeight(), fragment.weight, fragment.age));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreen(requireActivity(), tag);
    }
}
