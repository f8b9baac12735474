/*
 * Responds to a selection change in the chip group shown by a ReplaceCardioFragment. It makes the
 * newly checked chip the only checked one and reveals the fragment's update button. It then writes
 * that chip's details text, icon and numeric cardioType into the fragment's fields, which the
 * fragment reads later.
 */
package app.cardio

import android.view.View
import com.seldedex.onepunchman.tracker.R
import com.seldedex.onepunchman.tracker.ui.cardio.ReplaceCardioFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class CardioChipListener(private val fragment: ReplaceCardioFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {

        // only the checked chip stays checked and can no longer be toggled off
        for (i in 0 until group.childCount) {
            val child = ReplaceCardioFragment.getChipGroup(fragment).getChildAt(i) as Chip
            // Only the checked chip has isCheckable set to false, which stops a second tap from
            // clearing it, while every other chip stays checkable so another one can still be
            // picked.
            child.isCheckable = child.id != ReplaceCardioFragment.getChipGroup(fragment).checkedChipId
            child.isChecked = child.id == ReplaceCardioFragment.getChipGroup(fragment).checkedChipId
        }

        // The button is shown before the when runs, so it also appears when the id falls to the
        // else branch.
        fragment.updateCardioButton.visibility = View.VISIBLE

        // Each known chip sets its own details text, icon and cardioType. Any other id leaves all
        // three as they were.
        when(checkedId) {
            R.id.chip_cycling -> {
                fragment.infoDetails.setText(R.string.txt_cycling_details)
                fragment.infoDetailsIcon.setImageResource(R.drawable.ic_cyclist_yellow)
                fragment.cardioType = 112
            }

            R.id.chip_skipping -> {
                fragment.infoDetails.setText(R.string.txt_skipping_details)
                fragment.infoDetailsIcon.setImageResource(R.drawable.ic_jumping_rope_yellow)
                fragment.cardioType = 113
            }

            R.id.chip_swimming -> {
                fragment.infoDetails.setText(R.string.txt_swimming_details)
                fragment.infoDetailsIcon.setImageResource(R.drawable.ic_swimming_yellow)
                fragment.cardioType = 114
            }

            else -> {
                // Nothing follows the when, so returning here only skips the field updates for an
                // unknown id.
                return
            }
        }
    }

}
