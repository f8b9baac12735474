package app.settings.browser;

import android.view.MotionEvent;
import android.view.View;

import com.seldedex.onepunchman.tracker.ui.settings.policy.BrowserActivity;

/**
 * Pins the horizontal position to where the finger went down, so the web view scrolls only
 * vertically.
 */
public class BrowserTouchListener implements View.OnTouchListener {

    public final BrowserActivity activity;

    // Keeps the web view from scrolling sideways
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // If there is more than one finger on screen at time
        // then return true to not let any movement
        if (event.getPointerCount() > 1) {
            return true;
        }

        // The action is not masked, but events with more than one pointer have already returned
        // above.
        int actionType = event.getAction();
        switch (actionType) {

            case MotionEvent.ACTION_DOWN:
                // If we've touched down on the screen, then we record
                // the x-coordinate.
                activity.progressValue = event.getX();
                break;

            // Example: after a down at x 120, a move to (180, 400) is passed on as (120, 400).
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                // Keep the recorded x-coordinate and let the y-coordinate
                // change, so the page only moves up and down.
                event.setLocation(activity.progressValue, event.getY());
                break;
        }

        // Let the web view handle the event as well
        return false;
    }

    public BrowserTouchListener(BrowserActivity activity) {
        this.activity = activity;
    }
}
