/*
 * Wraps a layout whose root is a ShimmerFrameLayout and exposes only that root. bind still
 * requires eight children in a fixed order: two guidelines, an image, a card and four plain views.
 * It throws a NullPointerException naming the first one that is missing. TimerBinding looks up all
 * eight of these ids as well, so the two layouts share these id names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The eight child views are passed in only because bind found them; none of them is stored.
   */
  private ShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull Guideline endGuideline,
      @NonNull ImageView icon, @NonNull CardView layout, @NonNull View secondView,
      @NonNull Guideline startGuideline, @NonNull View third, @NonNull View two,
      @NonNull View view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, adds the root to parent only on request (parent must then be non-null),
    // and then runs bind's checks.
    View root = inflater.inflate(LayoutIds.shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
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

      id = ViewIds.card;
      CardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The views under titleText, timeProgress, labelText and footerText are typed as plain View,
      // so any view type under these ids passes.
      id = ViewIds.titleText;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.timeProgress;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      View two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShimmerFrameLayout, even when all eight
      // children were found.
      return new ShimmerBinding((ShimmerFrameLayout) rootView, endGuideline, icon, layout,
          secondView, startGuideline, third, two, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
