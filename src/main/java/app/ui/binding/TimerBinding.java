/*
 * Binds the timer layout: a ConstraintLayout with a countdown view, a progress row, two buttons, a
 * time progress view and several text views. It is built by inflate from a fixed layout or by bind
 * from an existing root. bind runs fifteen lookups in a fixed order and stops at the first missing
 * child, throwing a NullPointerException named after it. Ten of those views become public fields.
 * The two guidelines, the icon, the card and the view under ViewIds.statusText are only required
 * to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import com.dravono.apps.core.ui.widget.TimeProgressView;
import com.dravono.apps.core.ui.widget.TimerCountDown;

public final class TimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimerCountDown timer;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TimeProgressView timeProgress;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Holds the view found under ViewIds.secondStatusText, not the one found under
   * ViewIds.statusText.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  /**
   * Receives all fifteen views in lookup order. endGuideline, icon, layout, startGuideline and the
   * parameter named statusText are not stored, while statusText2 fills the statusText field.
   */
  private TimerBinding(@NonNull ConstraintLayout rootView, @NonNull TimerCountDown timer,
      @NonNull LinearLayout progressLayout, @NonNull Button primaryButton,
      @NonNull Guideline endGuideline, @NonNull ImageView icon, @NonNull CardView layout,
      @NonNull Button secondaryButton, @NonNull TextView titleText,
      @NonNull Guideline startGuideline, @NonNull TextView statusText,
      @NonNull TimeProgressView timeProgress, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView statusText2, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.timer = timer;
    this.progressLayout = progressLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.timeProgress = timeProgress;
    this.labelText = labelText;
    this.valueText = valueText;
    this.statusText = statusText2;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, adds the root to parent only when attachToParent is true (parent must
    // then be non-null), and then binds.
    View root = inflater.inflate(LayoutIds.timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in constructor-parameter order. For example, if only valueText is absent, the
    // first twelve lookups succeed and id becomes ViewIds.valueText. The thirteenth lookup then
    // returns null, and the break skips statusText2 and footerText.
    missingId: {
      id = ViewIds.timer;
      TimerCountDown timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = ViewIds.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The card is required under ViewIds.card, but it is passed as layout and not stored.
      id = ViewIds.card;
      CardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.timeProgress;
      TimeProgressView timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.secondStatusText;
      TextView statusText2 = ViewBindings.findChildViewById(rootView, id);
      if (statusText2 == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all fifteen
      // children were found.
      return new TimerBinding((ConstraintLayout) rootView, timer, progressLayout, primaryButton,
          endGuideline, icon, layout, secondaryButton, titleText, startGuideline, statusText,
          timeProgress, labelText, valueText, statusText2, footerText);
    }
    // getResourceName returns the package:type/entry form of id, so the message shows which of the
    // fifteen ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
