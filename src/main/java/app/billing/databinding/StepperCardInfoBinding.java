/*
 * Holds the step info card's icon and text views for callers that fill in values. It looks nothing
 * up and only copies what the constructor receives, in a fixed order of arguments to fields.
 */
package app.billing.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;

/**
 * Keeps the icon and five of the nine text views. The header, guidelines, close and back buttons,
 * body and info text are not stored, so this binding cannot reach them.
 */
public final class StepperCardInfoBinding {
    public final AppCompatImageView iconCal;

    public final TextCyberPunk textCalorie;

    public final TextCyberPunk textCalorieUnit;

    public final TextCyberPunk textDist;

    public final TextCyberPunk textStepsCount;

    public final TextCyberPunk textStepsInDistance;

    public final TextCyberPunk textTime;

    /**
     * Nine TextCyberPunk arguments follow one another and fill fields by position. Reordering them
     * here or at the call site silently swaps which text each field holds.
     */
    public StepperCardInfoBinding(ConstraintLayout rootView,
                             ConstraintLayout header,
                             Guideline titleGuideline,
                             Guideline captionGuideline,
                             Guideline iconGuideline,
                             AppCompatImageView icon,
                             AppCompatImageView closeBtn,
                             AppCompatImageView backBtn,
                             TextCyberPunk titleText,
                             TextCyberPunk subtitleText,
                             TextCyberPunk captionText,
                             TextCyberPunk body,
                             TextCyberPunk valueText,
                             TextCyberPunk unitText,
                             TextCyberPunk footerText,
                             TextCyberPunk infoText) {
        // Of the three image views, only icon is kept.
        this.iconCal = icon;
        // Parameter and field names do not line up: titleText fills textCalorie, subtitleText
        // fills textCalorieUnit, and captionText fills textDist.
        this.textCalorie = titleText;
        this.textCalorieUnit = subtitleText;
        this.textDist = captionText;
        // body is skipped between captionText and valueText. valueText, unitText and footerText
        // therefore fill textStepsCount, textStepsInDistance and textTime, and infoText, the last
        // argument, is never stored.
        this.textStepsCount = valueText;
        this.textStepsInDistance = unitText;
        this.textTime = footerText;
    }
}
