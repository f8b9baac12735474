/*
 * Shows a do and don't instruction panel before tracking, with its content chosen by the
 * workout-type extra. onCreateView inflates the layout and binds its views by hand into a
 * LinearPanelBinding, throwing if any required view is absent. onViewCreated then reads that
 * binding, so it relies on onCreateView having succeeded. The got-it button hands this fragment to
 * CountDownNavigateClickListener, and setInstructionTitle writes the matching hint into the host
 * activity's action bar.
 */
package com.seldedex.onepunchman.tracker.ui.activetracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.billing.databinding.LinearPanelBinding
import app.tracker.listeners.CountDownNavigateClickListener
import app.util.AppUtils
import com.seldedex.onepunchman.custom.views.TextCyberPunk
import com.seldedex.onepunchman.tracker.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class CountDownFragmentNew : Fragment() {
    private val tag = CountDownFragmentNew::class.java.simpleName
    private lateinit var viewBinder: LinearPanelBinding
    /**
     * Read from the activity intent in onCreate, defaulting to 109; 109 picks the situps panel and
     * any other value picks the two-container panel.
     */
    private var workoutType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workoutType = requireActivity().intent.getIntExtra(
            "key_active_tracking_workout_type",
            109
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // With a null parent, the root's layout attributes are not resolved against the container;
        // the root must be a ConstraintLayout for the cast below.
        val view: View = layoutInflater.inflate(R.layout.fragment_count_down_new, null, false)
        // id always holds the resource id of the view about to be looked up, so when a lookup
        // returns null the nested checks fall through with id naming the first missing view.
        var id: Int
        id = R.id.do_caption
        val doCaption: TextCyberPunk? = view.findViewById(R.id.do_caption)
        if (doCaption != null) {
            id = R.id.do_instruction
            val doInstruction: TextCyberPunk? = view.findViewById(R.id.do_instruction)
            if (doInstruction != null) {
                id = R.id.donts_caption
                val dontsCaption: TextCyberPunk? = view.findViewById(R.id.donts_caption)
                if (dontsCaption != null) {
                    id = R.id.donts_instruction
                    val dontsInstruction: TextCyberPunk? = view.findViewById(R.id.donts_instruction
                    )
                    if (dontsInstruction != null) {
                        id = R.id.efab_got_it
                        val gotIt: ExtendedFloatingActionButton? = view.findViewById(R.id.efab_got_it)
                        if (gotIt != null) {
                            id = R.id.guideline_for_head
                            val guidelineForHead: Guideline? = view.findViewById(R.id.guideline_for_head)
                            if (guidelineForHead != null) {
                                id = R.id.guideline_for_middle_screen
                                val guidelineForMiddleScreen: Guideline? = view.findViewById(
                                    R.id.guideline_for_middle_screen)
                                if (guidelineForMiddleScreen != null) {
                                    id = R.id.guideline_for_start_button
                                    val guidelineForStartButton: Guideline? = view.findViewById(
                                        R.id.guideline_for_start_button)
                                    if (guidelineForStartButton != null) {
                                        id = R.id.how_to_container_one
                                        val howToContainerOne: LinearLayout? = view.findViewById(
                                            R.id.how_to_container_one)
                                        if (howToContainerOne != null) {
                                            id = R.id.how_to_container_situps
                                            val howToContainerSitups: LinearLayout? =
                                                view.findViewById(R.id.how_to_container_situps)
                                            if (howToContainerSitups != null) {
                                                id = R.id.how_to_container_two
                                                val howToContainerTwo: LinearLayout? =
                                                    view.findViewById(R.id.how_to_container_two)
                                                if (howToContainerTwo != null) {
                                                    // This is reached only when all eleven views were
                                                    // found; the binding is stored so onViewCreated can
                                                    // reach efabGotIt and the how-to containers.
                                                    viewBinder = LinearPanelBinding(
                                                        (view as ConstraintLayout),
                                                        doCaption,
                                                        doInstruction,
                                                        dontsCaption,
                                                        dontsInstruction,
                                                        gotIt,
                                                        guidelineForHead,
                                                        guidelineForMiddleScreen,
                                                        guidelineForStartButton,
                                                        howToContainerOne,
                                                        howToContainerSitups,
                                                        howToContainerTwo
                                                    )

                                                    return viewBinder.rootView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if do_instruction is absent, id still equals R.id.do_instruction here and
        // the message names that resource.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")



    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        AppUtils.trackScreen(requireActivity(), tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This runs after onCreateView, so viewBinder is already set; a missing view would already
        // have thrown there.
        viewBinder.efabGotIt.setOnClickListener(CountDownNavigateClickListener(this))
        // Exactly one layout variant is visible: the situps container alone for 109, or both
        // numbered containers otherwise, each with its own action bar hint.
        if (workoutType == 109) {
            viewBinder.howToContainerOne.visibility = View.GONE
            viewBinder.howToContainerTwo.visibility = View.GONE
            viewBinder.howToContainerSitups.visibility = View.VISIBLE
            setInstructionTitle(R.string.situps_hint)
        } else {
            viewBinder.howToContainerOne.visibility = View.VISIBLE
            viewBinder.howToContainerTwo.visibility = View.VISIBLE
            viewBinder.howToContainerSitups.visibility = View.GONE
            setInstructionTitle(R.string.squats_hint)
        }

    }

    /**
     * value is a string resource id. The cast requires the host to be ActiveTrackingActivity,
     * whose onCreate installed the toolbar as the support action bar; a null action bar leaves the
     * title unset.
     */
    fun setInstructionTitle(value: Int) {
        (activity as ActiveTrackingActivity).supportActionBar?.title =
            resources.getString(value)

    }
}
