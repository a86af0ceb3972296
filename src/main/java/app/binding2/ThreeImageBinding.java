/*
 * Binds the three_image layout, a ConstraintLayout root with three image views and a label text.
 * bind resolves primary_image, icon, secondary_image and label in that order, and each must be
 * present or the method throws naming the first missing id. The binding exposes two image fields
 * and the text next to the root. inflate builds the layout and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Id;
import app.resources.Layout;

public final class ThreeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView textView;

  /**
   * Takes the four resolved children in bind's lookup order.
   */
  private ThreeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull ImageView secondImageView2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = secondImageView;
    this.secondImageView = secondImageView2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.primary_image;
      // Three ImageView lookups use three different ids. Each view must be an ImageView or a
      // subclass, or the assignment throws ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.icon;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = Id.secondary_image;
      ImageView secondImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView2 == null) {
        break missingId;
      }

      // label is looked up last, so it is reported only if all three images were found.
      id = Id.label;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new ThreeImageBinding((ConstraintLayout) rootView, imageView, secondImageView,
          secondImageView2, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, and bind runs after the attach.
    View root = inflater.inflate(Layout.three_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
