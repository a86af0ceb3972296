package app.events;

import android.widget.ImageView;

/**
 * Events of a {@link com.dravono.apps.core.ui.utils.SparkButton} toggle: the toggle itself, the
 * start and end of its animation, and its cancel; each one is optional.
 */
public interface ImageLoadListener {

    default void onEvent(ImageView imageView, boolean checked) {
    }

    default void onEventStart(ImageView imageView, boolean checked) {
    }

    default void onEventEnd(ImageView imageView, boolean checked) {
    }

    default void onEventCancel(ImageView imageView, boolean checked) {
    }
}
