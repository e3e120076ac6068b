package helper;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The press animation of the app's buttons: a short shrink and back.
 */
public class ButtonAnimation {
    public static Animation getClickAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The button shrinks to 90% around its centre over 100 ms, then one reversed repeat brings
        // it back: 200 ms in all.
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
