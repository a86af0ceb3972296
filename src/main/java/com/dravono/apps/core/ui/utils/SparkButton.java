/*
 * A FrameLayout that stacks a circle view behind a centered image and keeps a checked flag.
 * updateImage picks the image and tint from that flag on each change. Taps go through toggle,
 * which flips the flag, notifies the listener, and then either plays the burst or ends the event
 * at once.
 */
package com.dravono.apps.core.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravono.apps.core.R;
import app.events.ImageLoadListener;

/**
 * Toggle button showing its active or inactive image (its layout attributes sparkbutton_activeImage
 * and sparkbutton_inActiveImage, or the setters); a tap flips it and, when it turns on, plays
 * a short burst: the image bounces over a circle in the two colours that grows and fades.
 */
public class SparkButton extends FrameLayout {

    private static final long ANIMATION_MS = 300L;

    private final View circleView;
    private final ImageView imageView;
    private final GradientDrawable circle = new GradientDrawable();

    private int activeImage;
    private int inactiveImage;
    private ColorStateList activeImageTint;
    private boolean checked;
    private ImageLoadListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circle.setShape(GradientDrawable.OVAL);
        circleView = new View(context);
        circleView.setBackground(circle);
        // The circle starts fully transparent, so it is seen only while playAnimation runs.
        circleView.setAlpha(0f);
        addView(circleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both image attributes default to 0 when absent, and updateImage treats 0 as no image to
        // set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SparkButton, defStyleAttr, 0);
        activeImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_activeImage, 0);
        inactiveImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_inActiveImage, 0);
        a.recycle();
        updateImage();
        setOnClickListener(v -> toggle());
    }

    public void setActiveImage(int resId) {
        activeImage = resId;
        updateImage();
    }

    public void setInactiveImage(int resId) {
        inactiveImage = resId;
        updateImage();
    }

    public void setActiveImageTint(int color) {
        activeImageTint = ColorStateList.valueOf(color);
        updateImage();
    }

    /** Colours of the burst: the circle's fill and its rim. */
    public void setColors(int primaryColor, int secondaryColor) {
        circle.setColor(primaryColor);
        // setStroke takes a width in raw pixels, so the rim is 4 pixels whatever the screen
        // density.
        circle.setStroke(4, secondaryColor);
    }

    public void setEventListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Neither animates nor notifies the listener, so a change made in code stays silent; only
        // a tap through toggle reports.
        this.checked = checked;
        updateImage();
    }

    public void playAnimation() {
        // Cancelling running animations first lets quick repeated taps restart the burst from its
        // start values.
        imageView.animate().cancel();
        circleView.animate().cancel();
        circleView.setScaleX(0f);
        circleView.setScaleY(0f);
        circleView.setAlpha(1f);
        // Over 300 ms the circle grows from 0 to 1.2 times its size while fading from opaque to
        // transparent.
        circleView.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(ANIMATION_MS);
        imageView.setScaleX(0.6f);
        imageView.setScaleY(0.6f);
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).withEndAction(() -> {
            if (listener != null) listener.onEventEnd(imageView, checked);
        });
    }

    private void toggle() {
        setChecked(!checked);
        if (listener != null) {
            // Both start callbacks get the new state. An unchecked toggle then gets onEventEnd
            // with false at once, while a checked one gets it from playAnimation's end action.
            listener.onEvent(imageView, checked);
            listener.onEventStart(imageView, checked);
        }
        if (checked) {
            playAnimation();
        } else if (listener != null) {
            listener.onEventEnd(imageView, false);
        }
    }

    private void updateImage() {
        int image = checked ? activeImage : inactiveImage;
        // A zero id keeps the image shown before, but the tint is still updated, and the unchecked
        // state clears it.
        if (image != 0) imageView.setImageResource(image);
        imageView.setImageTintList(checked ? activeImageTint : null);
    }
}
