/*
 * Base fragment for a rounded white card that plays an animated SVG, with an optional title and
 * subtitle. onViewCreated stores the inner container and binds the views, and the other methods
 * rely on that having run. Subclasses fill the container, feed glyph data through
 * setSvgFromResources and then call startSvgAnimation. fadeOutThen swaps content while it is out
 * of sight: it fades out, runs the callback, fades back in and restarts the animation.
 */
package app.ui.svgdialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jaredrummler.android.widget.AnimatedSvgView;

import app.share.AppUtils;
import app.share.ViewUtils;
import res.IdRes;
import res.LayoutRes;
import ui.AppFragment;

import java.util.concurrent.Callable;

public abstract class AnimatedSvgDialog extends AppFragment {
    private View contentView;
    /**
     * The view inside the inflated layout where subclasses add their own views; it is null until
     * onViewCreated runs.
     */
    private ViewGroup container;
    private AnimatedSvgView svgView;
    private TextView title;
    private TextView subtitle;

    private void bindViews(View view) {
        view.findViewById(IdRes.dismissButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (AnimatedSvgDialog.this).dismiss();
            }
        });
        this.contentView = view.findViewById(IdRes.content);
        GradientDrawable background = new GradientDrawable();
        background.mutate();
        // -1 is 0xFFFFFFFF, opaque white, and the 5dp corner radius is converted to pixels for the
        // screen's density.
        background.setColor(-1);
        background.setCornerRadius((float) AppUtils.dpToPx(5.0f));
        ViewUtils.setBackgroundIfPresent(this.contentView, background);
        this.svgView = (AnimatedSvgView) view.findViewById(IdRes.animatedSvgView);
        Typeface typeface = getTypeface("");
        this.title = (TextView) view.findViewById(IdRes.title);
        this.title.setTypeface(typeface);
        this.subtitle = (TextView) view.findViewById(IdRes.subtitle);
        this.subtitle.setTypeface(typeface);
    }

    /**
     * Every glyph path needs a matching color, so a missing array or arrays of different lengths
     * are rejected.
     */
    private boolean areGlyphsValid(String[] glyphStrings, int[] fillColors) {
        return glyphStrings != null && fillColors != null && glyphStrings.length == fillColors.length;
    }

    private void applySvgData(String[] glyphStrings, int[] fillColors) {
        // reset runs first, so invalid data leaves the view cleared instead of still showing the
        // earlier glyphs.
        this.svgView.reset();
        if (areGlyphsValid(glyphStrings, fillColors)) {
            this.svgView.setGlyphStrings(glyphStrings);
            this.svgView.setFillColors(fillColors);
            // The fill colors are also used as the trace and residue colors, so each glyph is
            // drawn in a single color.
            this.svgView.setTraceColors(fillColors);
            this.svgView.setTraceResidueColors(fillColors);
        }
    }

    public void startSvgAnimation() {
        // Glyph data is rebuilt before starting so that glyphs set since the last run are laid out
        // again.
        this.svgView.rebuildGlyphData();
        this.svgView.start();
    }

    /**
     * Each fade lasts 500 ms on contentView, and the callback runs between the two fades while the
     * content is hidden. If the callback throws, the exception is printed and the fade-in still
     * runs, so the card does not stay hidden.
     */
    public void fadeOutThen(final Callable<Void> fun) {
        YoYo.with(Techniques.FadeOut).duration(500).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    fun.call();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                YoYo.with(Techniques.FadeIn).duration(500).withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        (AnimatedSvgDialog.this).startSvgAnimation();
                    }
                }).playOn((AnimatedSvgDialog.this).contentView);
            }
        }).playOn(this.contentView);
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    public void setSvgFromResources(int glyphStringsRes, int fillColorsRes) {
        Resources res = getResources();
        applySvgData(res.getStringArray(glyphStringsRes), res.getIntArray(fillColorsRes));
    }

    public void setTitle(String text) {
        this.title.setText(text);
        this.title.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.animatedSvgDialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.container = (ViewGroup) view.findViewById(IdRes.container);
        bindViews(view);
    }
}
