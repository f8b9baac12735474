/*
 * Inflates a layout into this vertical LinearLayout and offers setters that fill its bar, icon,
 * title and count children. The init block runs as part of the two-argument constructor, so the
 * four view fields are set before any setter can be called. Each setter dereferences its field
 * with !!, so the layout must contain every looked-up id.
 */
package com.seldedex.onepunchman.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.seldedex.onepunchman.tracker.R

class VerticalRoundBarView : LinearLayout {


    var iconView: ImageView? = null
    var titleView: TextView? = null
    var countView: TextView? = null
    var barView: View? = null


    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    init {
        val inflater = context
                .getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
        // With this as root and attachToRoot true, the inflated views become children of this
        // layout, so the lookups below search its own subtree.
        val view = inflater.inflate(R.layout.view_vertical_round_bar, this, true)

        barView = view.findViewById<View>(R.id.vrb_bar_view)
        titleView = view.findViewById(R.id.vrb_workout_title)
        countView = view.findViewById(R.id.vrb_workout_count)
        iconView = view.findViewById(R.id.vrb_workout_icon)
    }


    /**
     * The value is a color resource id, resolved through resources before tinting the bar's
     * background.
     */
    fun setVerticalBarColor(value: Int) {
        DrawableCompat.wrap(barView!!.background).setTint(resources.getColor(value))
    }

    /**
     * The value is a drawable resource id, not a drawable.
     */
    fun setWorkoutIcon(value: Int) {
        iconView!!.setImageDrawable(resources.getDrawable(value, null))
    }

    fun setWorkoutCount(value: String) {
        countView!!.text = value
    }

    fun setWorkoutTitle(value: String) {
        titleView!!.text = value
    }

}
