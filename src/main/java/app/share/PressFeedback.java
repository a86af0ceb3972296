/*
 * Builds a touch listener that gives a view press feedback. The view shrinks to 90% on touch down,
 * tracks whether the finger stays inside its bounds, and returns to full size when the gesture
 * ends. The callback runs on ACTION_UP only while the view is still pressed, so dragging off
 * before lifting skips it. Returning true consumes every event, so the view's own click handling
 * is never reached.
 */
package app.share;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.Callable;

public class PressFeedback {

    public static View.OnTouchListener createPressListener(final Callable<Void> callback) {

        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate()
                                .scaleX(0.9f)
                                .scaleY(0.9f)
                                .setDuration(150)
                                .setInterpolator(new LinearInterpolator());
                        view.setPressed(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // Coordinates are relative to the view and the bounds are exclusive, so a
                        // touch exactly on the left or top edge counts as outside.
                        boolean isInside = x > 0 && x < view.getWidth() && y > 0 && y < view.getHeight();
                        // Pressed state changes only when it flips, not on every move event.
                        if (view.isPressed() != isInside)
                            view.setPressed(isInside);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel restores size and clears pressed without running the callback.
                        view.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setInterpolator(new LinearInterpolator());
                        view.setPressed(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate()
                                .scaleX(1)
                                .scaleY(1).setInterpolator(new LinearInterpolator());

                        // A null callback is allowed, and exceptions from it are caught and logged
                        // so touch handling continues.
                        if (view.isPressed()) {
                            if (callback != null) {
                                try {
                                    callback.call();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            view.setPressed(false);
                        }
                }
                return true;
            }
        };
    }

}
