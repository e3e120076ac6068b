/*
 * Shows one progress spinner centred over an activity's content view until end() removes it. The
 * static indicator holds at most one spinner at a time.
 */
package progress;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a saving indicator over the screen from start() until end().
 */
public class SaveTracker {
    public static View indicator;

    public static void start(Activity activity) {
        // Removing any earlier indicator first means repeated start calls never stack spinners.
        end();
        indicator = new ProgressBar(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void end() {
        if (indicator != null) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            // Clearing the field makes a second end() do nothing.
            indicator = null;
        }
    }
}
