/*
 * Shows a bottom sheet for logging a body weight. The view is built with two number pickers, one
 * for the whole part (1 to 450) and one for a single tenths digit (0 to 9). Both pickers start at
 * the profile's stored weight, and the date field starts at today's date. The close, save and date
 * clicks go to listener objects that hold this fragment, so they work with its fields such as
 * weightDate and dateText. onCreate applies the sheet theme, and a show listener expands the sheet
 * once it is displayed.
 */
package app.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.bmi.viewmodel.UserInfoViewModel
import app.bmi.viewmodel.WeightViewModel
import app.util.AppUtils
import app.workout.model.UserProfile
import com.seldedex.onepunchman.tracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

class AddWeightSheet(@JvmField val userInfo: UserProfile) : BottomSheetDialogFragment() {
    @JvmField var mUserViewModel: UserInfoViewModel? = null
    @JvmField var mWeightViewModel: WeightViewModel? = null
    @JvmField var weightDate: TextInputEditText? = null
    /**
     * Kotlin's split(String) treats this as a literal substring, not a regex, so the dot needs no
     * escaping.
     */
    @JvmField val decimalSeparator = "."
    @JvmField var dateText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.sheet_add_weight, container, false)
        // The dialog already exists here because a DialogFragment creates it before inflating the
        // view, so attaching the show listener at this point is early enough.
        dialog!!.setOnShowListener(SheetShowListener())
        // ViewModelProvider(this) scopes both view models to this sheet, so they live only as long
        // as the fragment does.
        mUserViewModel = ViewModelProvider(this)[UserInfoViewModel::class.java]
        mWeightViewModel = ViewModelProvider(this)[WeightViewModel::class.java]

        // initialize views
        val btnClose: ImageButton = view!!.findViewById(R.id.btn_close_sheet)
        val btSaveWeight: Button = view.findViewById<AppCompatButton>(R.id.btn_save_weight)
        val weightIntPicker: NumberPicker = view.findViewById(R.id.integer_picker)
        val weightFloatPicker: NumberPicker = view.findViewById(R.id.fraction_picker)
        weightIntPicker.minValue = 1
        weightIntPicker.maxValue = 450
        weightFloatPicker.minValue = 0
        weightFloatPicker.maxValue = 9
        weightDate = view.findViewById(R.id.weight_date_edit_text)


        btnClose.setOnClickListener(DelegatingClickListener(this))
        btSaveWeight.setOnClickListener(WeightLogClickListener(this, weightIntPicker, weightFloatPicker))
        weightDate!!.setText(AppUtils.todayDateString())
        // The date listener gets the root view along with the fragment, so it can reach views
        // other than the text field.
        weightDate!!.setOnClickListener(DatePickerClickListener(this, view))

        // For "72.5", split gives ["72", "5"], so the pickers show 72 and 5. The stored weight
        // must contain "." because index 1 is read without a check.
        val weightString = userInfo.weight
        val intPart = weightString!!.split(decimalSeparator)[0]
        val fractionPart = weightString.split(decimalSeparator)[1].trim()

        weightIntPicker.value = intPart.toInt()
        weightFloatPicker.value = fractionPart.toInt()

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the theme to take
        // effect on it.
        setStyle(STYLE_NORMAL, R.style.OpmSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
    }

    // opens the sheet fully expanded
    private class SheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            // A BottomSheetDialogFragment's dialog is a BottomSheetDialog, which is why this cast
            // holds.
            val sheet = dialog as BottomSheetDialog
            val bottomSheet =
                sheet.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // design_bottom_sheet is the Material container inside the dialog. Setting
            // STATE_EXPANDED on its behavior skips the collapsed peek height the sheet would
            // otherwise open at.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
