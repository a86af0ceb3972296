/*
 * Copies the empty view's styleable with its title, message, action text and image indices, and
 * the animation set view's styleable with its set index.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Attributes of the empty-state and animation widgets.
 */
public final class Styleables {

    public static final int[] EmptyView = R.styleable.EmptyView;
    /**
     * These short names drop the EmptyView_ prefix, but title here still indexes only an EmptyView
     * TypedArray.
     */
    public static final int title = R.styleable.EmptyView_title;
    public static final int message = R.styleable.EmptyView_message;
    public static final int actionText = R.styleable.EmptyView_actionText;
    public static final int image = R.styleable.EmptyView_image;
    public static final int[] LottieAnimationSetView = R.styleable.LottieAnimationSetView;
    public static final int set = R.styleable.LottieAnimationSetView_set;

    private Styleables() {
    }
}
