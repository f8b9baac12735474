package app.billing.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.seldedex.onepunchman.custom.views.TextCyberPunk;

/**
 * Keeps the icon and five of the nine text views. The header, guidelines, close and back buttons,
 * body and info text are not stored, so this binding cannot reach them.
 */
public final class GuidedTextBinding {
    public final AppCompatImageView icon;

    public final TextCyberPunk titleText;

    public final TextCyberPunk subtitleText;

    public final TextCyberPunk captionText;

    public final TextCyberPunk valueText;

    public final TextCyberPunk unitText;

    public final TextCyberPunk footerText;

    /**
     * Nine TextCyberPunk arguments follow one another and fill fields by position. Reordering them
     * here or at the call site silently swaps which text each field holds.
     */
    public GuidedTextBinding(ConstraintLayout rootView,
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
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footerText = footerText;
    }
}
