// Stand-in for the unserved ArcProgressStackView library (devlight.io.library): a small working view
// with only the members this app calls (Model, getModels, setModels, animateProgress), drawing one
// ring per model, the outermost first.
package devlight.io.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private final List<Model> models = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float animatedFraction = 1f;

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        invalidate();
    }

    /** Grows every ring from zero to its progress. */
    public void animateProgress() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            animatedFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = models.size();
        if (count == 0) return;
        float size = Math.min(getWidth(), getHeight());
        float ring = size / 2f / (count * 1.5f + 0.5f);
        paint.setStrokeWidth(ring);
        for (int i = 0; i < count; i++) {
            // Each model's title is never drawn in this stub, whereas the library writes it along
            // its ring.
            Model model = models.get(i);
            float inset = ring * (0.5f + 1.5f * i) + ring / 2f;
            float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
            oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(model.color);
            float sweep = Math.max(0f, Math.min(100f, model.progress)) * 3.6f * animatedFraction;
            canvas.drawArc(oval, 270, sweep, false, paint);
        }
    }

    /** One ring: a title, its progress in percent, its background colour and its progress colour. */
    public static class Model {
        private final String title;
        private final float progress;
        private final int bgColor;
        private final int color;

        public Model(String title, float progress, int bgColor, int color) {
            this.title = title;
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public float getProgress() {
            return progress;
        }
    }
}
