/*
 * Draws a round coloured picto (a text glyph on an oval background that darkens when pressed) with
 * a label and an optional count, laid out either stacked and centred or side by side. Construction
 * inflates the layout and sets typefaces. When XML attributes are present, it builds an
 * EventButton from them and binds it in centred mode. bindButton is the main entry: applyContent
 * sets the picto, colours and label, the count is shown or hidden, then adjustLayout rearranges
 * the layout params. An IllegalStateException in applyContent or bindButton is printed and
 * swallowed, so the steps after the failing one are left undone.
 */
package com.dravono.apps.legacy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.share.AppUtils;
import app.share.ViewUtils;
import app.ui.helpers.LabelLocalizer;
import com.dravono.apps.legacy.bo.events.EventButton;

import app.errors.ColorRes;
import res.IdRes;
import res.LayoutRes;
import resources.StringIds;
import res.StyleableRes;

import signup.onboarding.TypefaceRelativeLayout;

public class ButtonLabelView extends TypefaceRelativeLayout {
    private FrameLayout pictoContainer;
    private LinearLayout labelContainer;
    private ProgressBar loadingIndicator;
    private TextView picto;
    private TextView label;
    private TextView labelCount;

    private int colorValue;
    private int labelRes;
    private int pictoRes;

    public ButtonLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Rewrites RelativeLayout rules on the existing params. Centred mode stacks the label
     * container below the picto with a 10dp gap and centres both texts; side mode aligns the
     * picto's parent left and puts the label container right of the picto, vertically centred.
     */
    private void adjustLayout(boolean isAspectCENTRED) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) labelContainer.getLayoutParams();

        if (isAspectCENTRED) {
            rlp.addRule(RelativeLayout.BELOW, IdRes.picto_container);
            rlp.topMargin = AppUtils.dpToPx(10.0F);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            labelCount.setGravity(Gravity.CENTER_HORIZONTAL);

            RelativeLayout.LayoutParams pictoLp = (RelativeLayout.LayoutParams) pictoContainer.getLayoutParams();
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pictoContainer.setLayoutParams(pictoLp);

            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) labelCount.getLayoutParams();
            llp.gravity = Gravity.CENTER_HORIZONTAL;
            labelCount.setLayoutParams(llp);
        } else {
            RelativeLayout rl = (RelativeLayout) pictoContainer.getParent();

            RelativeLayout.LayoutParams rl_lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            RelativeLayout.LayoutParams rlp_lp = (RelativeLayout.LayoutParams) pictoContainer.getLayoutParams();

            rl_lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            rlp_lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            pictoContainer.setLayoutParams(rlp_lp);

            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) labelCount.getLayoutParams();
            llp.gravity = Gravity.START;
            labelCount.setLayoutParams(llp);

            rl_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rl.setLayoutParams(rl_lp);

            rlp.addRule(RelativeLayout.RIGHT_OF, IdRes.picto_container);
            // BELOW and the 10dp margin may remain from the centred layout that readAttributes
            // applies at construction, so they are cleared here.
            rlp.removeRule(RelativeLayout.BELOW);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            rlp.topMargin = 0;
        }

        // Both branches edit rlp, so the label container's params are applied once here.
        labelContainer.setLayoutParams(rlp);
    }

    /**
     * An oval filled with one colour, used for both states of the picto background.
     */
    private GradientDrawable createRoundDrawable(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color); // Changes this drawable to use a single color instead of a gradient
        gd.setShape(GradientDrawable.OVAL);

        return gd;
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, LayoutRes.view_button_label, this);

        pictoContainer = findViewById(IdRes.picto_container);
        labelContainer = findViewById(IdRes.label_container);
        label = findViewById(IdRes.label);
        label.setTypeface(getTypeface("defaultSemiBold"));
        labelCount = findViewById(IdRes.label_count);
        labelCount.setTypeface(getTypeface("defaultLight"));
        picto = findViewById(IdRes.picto);
        picto.setTypeface(getTypeface("defaultSwap"));
        loadingIndicator = findViewById(IdRes.button_label_progress);
        ViewUtils.tintIndeterminate(loadingIndicator, Color.WHITE);

        // With null attrs readAttributes is skipped, so nothing is bound until bindButton or the
        // setters run.
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void applyLabel(String labelValue, int color) {
        setLabelValue(labelValue);
        setLabelColor(color);
    }

    /*
        Get the default atributes from the Attributes File
     */
    private void readAttributes(Context context, AttributeSet attributes) {
        // No default style attribute or style resource is passed, so only the XML attributes and
        // the theme supply values; the TypedArray is recycled in finally even if a lookup throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributes,
                StyleableRes.ButtonLabelView,
                0, 0);

        try {
            // Gets picto, label and color from the attributes of the XML Layout
            pictoRes = a.getResourceId(StyleableRes.ButtonLabelView_picto, StringIds.default_picto);
            labelRes = a.getResourceId(StyleableRes.ButtonLabelView_label, StringIds.default_label);
            // The attribute holds a colour resource id, resolved here to an ARGB int; when it is
            // unset, default_button_color is used.
            colorValue = ContextCompat.getColor(context, a.getResourceId(StyleableRes.ButtonLabelView_color, ColorRes.default_button_color));
        } finally {
            a.recycle();
        }

        // The button is built with an empty type and the label read from XML (labelRes) for every
        // language, so bindButton shows that label.
        EventButton button = new EventButton("", getResources().getString(labelRes), pictoRes, colorValue, 0);
        // Hides the count whatever its value, and the true argument selects the centred layout.
        button.hideCount = true;
        bindButton(button, true);
    }

    private void hideLabelCount() {
        labelCount.setVisibility(GONE);
    }

    private void setLabelCountColor(int color) {
        labelCount.setTextColor(color);
    }

    private void setLabelCountValue(String count) {
        labelCount.setText(count);
        labelCount.setVisibility(VISIBLE);
    }

    private void setPictoBackColor(int color) {
        StateListDrawable drawable = new StateListDrawable();

        // StateListDrawable uses the first entry whose states match, and a pressed view is also
        // enabled, so the pressed entry must come first or it would never be chosen. A disabled
        // view matches neither entry.
        drawable.addState(new int[] {android.R.attr.state_pressed},
                createRoundDrawable(ViewUtils.darkenColor(color)));

        drawable.addState(new int[] {android.R.attr.state_enabled},
                createRoundDrawable(color));

        ViewUtils.setBackgroundIfPresent(pictoContainer, drawable);
    }

    /**
     * Sets only the picto glyph; no colour is applied.
     */
    private void setPictoValueColor(int value) {
        setPictoValue(value);
    }

    public void applyContent(int pictoRes, int color, String text) {
        // Order is glyph, then circle and label colour, then label text with the same colour
        // again.
        try {
            this.setPictoValueColor(pictoRes);
            this.setBackColor(color);
            this.applyLabel(text, color);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void bindButton(EventButton button, boolean isCentered) {
        try {
            applyContent(button.picto, button.color, LabelLocalizer.getLocalizedLabel(button.tradEvent, ""));

            // The count shows only when not hidden and positive: a count of 3 shows "3" in the
            // button colour, while a count of 0 or a set hideCount hides the row.
            if (!button.hideCount && button.count > 0) {
                setLabelCount(String.valueOf(button.count), button.color);
            } else {
                hideLabelCount();
            }

            adjustLayout(isCentered);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void setLabelCount(String labelCount, int color) {
        setLabelCountValue(labelCount);
        setLabelCountColor(color);
    }

    public void setBackColor(int color) {
        this.setPictoBackColor(color);
        this.setLabelColor(color);
    }

    public void setButtonElevation(int elevation) {
        // setElevation takes pixels, and equal margins on all four sides leave room for the shadow
        // around the circle; for example, 4 gives elevation 4px and 4px margins.
        pictoContainer.setElevation(elevation);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pictoContainer.getLayoutParams();
        lp.bottomMargin = elevation;
        lp.topMargin = elevation;
        lp.leftMargin = elevation;
        lp.rightMargin = elevation;
        pictoContainer.setLayoutParams(lp);
    }

    public void setButtonSize(int buttonSize) {
        // Width and height are set alike, keeping the oval background a circle.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pictoContainer.getLayoutParams();
        lp.height = buttonSize;
        lp.width = buttonSize;
        pictoContainer.setLayoutParams(lp);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    public void setLabelMaxlines(int maxLines) {
        label.setMaxLines(maxLines);
    }

    public void setLabelValue(String value) {
        label.setText(value);
        label.setVisibility(VISIBLE);
    }

    /**
     * Sets the picto and the label: the given text, or the label resource when the text is null.
     */
    public void setLabel(int pictoRes, int labelRes, String labelStr) {
        setPictoValue(pictoRes);
        setLabelValue(labelStr != null ? labelStr : getResources().getString(labelRes));
    }

    public void setListener(OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    /**
     * While loading, clicks are turned off and the spinner is shown; false restores both.
     */
    public void setLoadingMode(boolean loading) {
        if(loading) {
            setClickable(false);
            loadingIndicator.setVisibility(VISIBLE);
        } else {
            setClickable(true);
            loadingIndicator.setVisibility(GONE);
        }
    }

    public void setPictoSize(int size) {
        // The one-argument TextView.setTextSize uses scaled pixels (sp).
        picto.setTextSize(size);
    }

    public void setPictoValue(int value) {
        try {
            // The int is read as a string resource id; a failed lookup is printed, and the
            // previous glyph stays.
            picto.setText(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The label and the count get the same size, in sp.
     */
    public void setTexSize(int size) {
        label.setTextSize(size);
        labelCount.setTextSize(size);
    }
}
