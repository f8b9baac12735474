// Stand-in for the unserved StepView library (params.com.stepview): a small working view with only
// the members this app calls (setStepCount, setCurrentCount, setStatusList), drawing a row of
// numbered circles joined by lines, the ones up to the current count filled, each with its label.
package params.com.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StatusView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int stepCount;
    private int currentCount;
    private List<String> statusList = new ArrayList<>();

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        requestLayout();
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    /** Steps 1..currentCount are drawn as done. */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = new ArrayList<>(statusList);
        requestLayout();
        invalidate();
    }

    private float cellWidth() {
        return 64 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (cellWidth() * Math.max(1, stepCount)), widthMeasureSpec),
                resolveSize((int) (72 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth(), radius = 14 * density, cy = radius + 4 * density;
        for (int i = 0; i < stepCount; i++) {
            float cx = cell * i + cell / 2;
            if (i > 0) canvas.drawLine(cx - cell + radius, cy, cx - radius, cy, linePaint);
            circlePaint.setColor(i < currentCount ? Color.parseColor("#00FFA4") : Color.DKGRAY);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            if (i < statusList.size()) {
                String[] lines = statusList.get(i).split("\n");
                for (int l = 0; l < lines.length; l++) {
                    canvas.drawText(lines[l], cx, cy + radius + (l + 1) * textPaint.getTextSize() * 1.2f, textPaint);
                }
            }
        }
    }
}
