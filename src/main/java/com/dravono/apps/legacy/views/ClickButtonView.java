/*
 * A text button with a progress spinner inside a container whose background, padding and colours
 * the setters rework. Construction inflates the layout, loads defaults (theme button_color,
 * click_button_background, label "Click") and applies them. setColor switches to a stroked outline
 * in one colour, while setSolidColor switches to a filled, shadowed style with white text. The
 * colour setters tint the label and the spinner together.
 */
package com.dravono.apps.legacy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.share.AppUtils;
import app.share.ViewUtils;
import app.ui.helpers.ShapeDrawables;

import res.AttrIds;
import res.DimenRes;
import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;

import app.AppContext;

public class ClickButtonView extends RelativeLayout {
    private Context context;
    private RelativeLayout container;
    private TextView label;
    private ProgressBar loadingIndicator;

    private int backDrawableRes;
    private int color;
    private String labelText;
    /**
     * This is 0 until the first global layout, then the measured width from that pass; it is not
     * updated afterwards.
     */
    public int width;

    public ClickButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void applyColor(int color) {
        label.setTextColor(color);
        ViewUtils.tintIndeterminate(loadingIndicator, color);
    }

    private Typeface loadTypeface(String name) {
        return ((AppContext) context.getApplicationContext()).getTypeface(name);
    }

    private void initView() {
        inflate(getContext(), LayoutRes.view_click_button, this);

        container = findViewById(IdRes.click_button_container);
        loadingIndicator = findViewById(IdRes.click_button_progress);
        label = findViewById(IdRes.label);
        label.setTypeface(loadTypeface(""));

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = getMeasuredWidth();

                // The listener removes itself, so the width is captured once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Defaults must be loaded before they are applied; applyColor then tints the label and
        // spinner with the theme colour.
        loadDefaults();
        applyDefaults();
        applyColor(color);
    }

    private void loadDefaults() {
        color = AppUtils.getThemeColor(this.context, AttrIds.button_color);
        backDrawableRes = DrawableIds.click_button_background;
        labelText = "Click";
    }

    private void applyDefaults() {
        setBackDrawable(backDrawableRes);
        label.setText(labelText);
    }

    public void enableAllCaps() {
        label.setAllCaps(true);
    }

    public void applyBackgroundDrawable(Drawable drawable, int color) {
        // Setting a background can replace the container's padding with the drawable's own, so the
        // padding from dimens is set after it. getDimension returns pixels as a float, which the
        // cast truncates.
        container.setBackground(drawable);

        int paddingHorizontal = (int) context.getResources().getDimension(DimenRes.button_padding_horizontal);
        int paddingVertical = (int) context.getResources().getDimension(DimenRes.button_padding_vertical);
        container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        label.setTextColor(color);
        ViewUtils.tintIndeterminate(loadingIndicator, color);
    }

    public void setBackDrawable(int backDrawableRes) {
        this.backDrawableRes = backDrawableRes;
        ViewUtils.setBackgroundIfPresent(container, ContextCompat.getDrawable(this.context, backDrawableRes));
    }

    public void setColor(int color) {
        this.color = color;
        label.setTextColor(color);
        ViewUtils.tintIndeterminate(loadingIndicator, color);
        // Replaces the background with an outlined selector in the same colour as the text, with
        // the standard padding.
        applyBackgroundDrawable(ShapeDrawables.createStrokedSelector(context, color, 0), color);
    }

    public void setContainerListener(OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
        ViewUtils.tintIndeterminate(loadingIndicator, color);
    }

    public void setLabelLetterSpacing(float size) {
        label.setLetterSpacing(size);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        label.setText(labelText);
    }

    public void setLabelTypeFace(Typeface typeFace) {
        label.setTypeface(typeFace);
    }

    public void setSolidColor(int color) {
        // With an offset of 6px, the root gets 6px side and 12px bottom padding, the container a
        // 6px bottom margin and elevation 3 (integer division). clipToPadding false lets the
        // shadow draw into that padding.
        int offset = AppUtils.dpToPx(3.0F);
        ViewGroup viewGroup = findViewById(IdRes.click_button_root);
        viewGroup.setPadding(offset, 0, offset, 2 * offset);
        viewGroup.setClipToPadding(false);
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.bottomMargin = offset;
        container.setLayoutParams(lp);

        ViewCompat.setElevation(container, offset / 2);
        // The colour goes into the filled selector, while the label turns white, semi-bold, spaced
        // 0.1 em and upper-case.
        ViewUtils.setBackgroundIfPresent(container, ShapeDrawables.createSelector(context, color));

        label.setTextColor(Color.WHITE);
        setLabelTypeFace(loadTypeface("defaultSemiBold"));
        setLabelLetterSpacing(0.1f);
        enableAllCaps();
    }
}
