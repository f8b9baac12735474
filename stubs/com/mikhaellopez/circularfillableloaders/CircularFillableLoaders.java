// Stand-in for the unserved CircularFillableLoaders library (com.mikhaellopez.circularfillableloaders):
// a small working view with only the member this app calls (setProgress), drawing a circle filled to
// that level over its image.
package com.mikhaellopez.circularfillableloaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularFillableLoaders extends ImageView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int progress;

    public CircularFillableLoaders(Context context) {
        this(context, null);
    }

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#8000FFA4"));
        borderPaint.setColor(Color.parseColor("#00FFA4"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Fill level from 0 (empty) to 100 (full). */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        float top = cy + r - 2 * r * progress / 100f;
        // The fill's top is a straight edge in this stub, whereas the library draws a moving wave;
        // the fill and border colours and the border width are also fixed here rather than read
        // from the library's XML attributes.
        canvas.drawRect(cx - r, top, cx + r, cy + r, fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, borderPaint);
    }
}
