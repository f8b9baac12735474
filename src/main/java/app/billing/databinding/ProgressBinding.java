/*
 * Inflates a layout that contains three included sections. It keeps the layout's views, plus one
 * nested binding per section, as final fields. inflate inflates fragment_stepper_home, finds each
 * section's root by id, and builds a nested binding from that root's own children. It then calls
 * the constructor with everything in one argument list. Views no field would read are passed as
 * null, so they are never looked up.
 */
package app.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldedex.onepunchman.custom.views.ColorArcProgressBar;
import com.seldedex.onepunchman.custom.views.TextCyberPunk;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seldedex.onepunchman.tracker.R;

public final class ProgressBinding {
    public final RelativeLayout root;

    public final LottieAnimationView animationView;

    public final ColorArcProgressBar progressBar;

    public final ExtendedFloatingActionButton generateReport;

    public final FloatingActionButton setGoal;

    public final StepperCardGraphBinding stepperCardGraph;

    public final StepperCardInfoBinding stepperCardInfo;

    public final StepperOptBinding stepperOpt;

    public final LinearLayoutCompat stepprPosterContainer;

    public final LottieAnimationView steprSwitch;

    public final TextCyberPunk steprSwitchLabel;

    public final RelativeLayout steprSwitchView;

    /**
     * refreshButton and header are accepted but not stored. The second
     * ExtendedFloatingActionButton argument is the one kept as generateReport, so swapping the two
     * at the call site changes which button the field holds.
     */
    public ProgressBinding(RelativeLayout rootView,
                           LottieAnimationView animationOne,
                           ColorArcProgressBar progressBar,
                           ExtendedFloatingActionButton refreshButton,
                           ExtendedFloatingActionButton extendedButton,
                           FloatingActionButton fab,
                           StepperCardGraphBinding chartBinding,
                           StepperCardInfoBinding labelBinding,
                           RelativeLayout header,
                           StepperOptBinding headerBinding,
                           LinearLayoutCompat panel,
                           LottieAnimationView animationTwo,
                           TextCyberPunk label,
                           RelativeLayout footer) {
        this.root = rootView;
        // animationView and steprSwitch share a type. animationOne fills animationView and
        // animationTwo fills steprSwitch, so only argument order keeps them apart.
        this.animationView = animationOne;
        this.progressBar = progressBar;
        this.generateReport = extendedButton;
        this.setGoal = fab;
        // The section fields are named differently from their arguments. stepperCardGraph holds the
        // StepperCardGraphBinding, stepperCardInfo the StepperCardInfoBinding, and stepperOpt the
        // StepperOptBinding.
        this.stepperCardGraph = chartBinding;
        this.stepperCardInfo = labelBinding;
        this.stepperOpt = headerBinding;
        this.stepprPosterContainer = panel;
        this.steprSwitch = animationTwo;
        this.steprSwitchLabel = label;
        this.steprSwitchView = footer;
    }

    /** Inflates fragment_stepper_home and its three included cards; views nothing reads stay null. */
    public static ProgressBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false makes inflate return the layout's own root, which the
        // cast below assumes is a RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_stepper_home, null, false);
        // Each of the three section roots must be present. Its nested lookups call findViewById on
        // it, so a null section root throws NullPointerException before any binding is built.
        View graph = root.findViewById(R.id.stepper_card_graph);
        View info = root.findViewById(R.id.stepper_card_info);
        View opt = root.findViewById(R.id.stepper_opt);
        // Arguments are evaluated left to right, so the three nested bindings are built before the
        // outer constructor runs. The fourth slot, refreshButton, is null, and generate_report
        // fills the fifth, which becomes generateReport. The ninth slot, header, is null too. The
        // section roots are cast to CardView, ConstraintLayout and RelativeLayout, and a root of
        // another type throws ClassCastException. Many nested slots also get null, such as the
        // four after the info root.
        return new ProgressBinding((RelativeLayout) root, root.findViewById(R.id.animation_view),
                root.findViewById(R.id.arc_progress_steps), null, root.findViewById(R.id.generate_report),
                root.findViewById(R.id.set_goal),
                new StepperCardGraphBinding((CardView) graph, graph.findViewById(R.id.flipper_permission_graph),
                        graph.findViewById(R.id.permission_info_txt), graph.findViewById(R.id.seven_days_steps_count),
                        graph.findViewById(R.id.weekly_steps_chart), null),
                new StepperCardInfoBinding((ConstraintLayout) info, null, null, null, null, info.findViewById(R.id.icon_cal),
                        null, null, info.findViewById(R.id.text_calorie), info.findViewById(R.id.text_calorie_unit),
                        info.findViewById(R.id.text_dist), null, info.findViewById(R.id.text_steps_count),
                        info.findViewById(R.id.text_steps_in_distance), info.findViewById(R.id.text_time), null),
                null, new StepperOptBinding((RelativeLayout) opt, opt.findViewById(R.id.stepper_opt_container)),
                root.findViewById(R.id.steppr_poster_container), root.findViewById(R.id.stepr_switch),
                root.findViewById(R.id.stepr_switch_label), root.findViewById(R.id.stepr_switch_view));
    }
}
