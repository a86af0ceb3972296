/*
 * Binds the constraint_text layout, a ConstraintLayout root that holds a message text view and two
 * images. bind resolves message, thumbnail and extra_image in that order. Each lookup must
 * succeed, or the method throws naming the first missing id. inflate creates the layout,
 * optionally attaches it, and delegates to bind.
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

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.message;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast sits between the first and second lookups. A root of another type throws
      // ClassCastException only once message has been found, and before thumbnail is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = Id.thumbnail;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // extra_image is required: a layout without it fails bind even though no field exposes it.
      // The view found must be an ImageView, or the generic lookup's assignment throws
      // ClassCastException.
      id = Id.extra_image;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      return new ConstraintTextBinding((ConstraintLayout) rootView, textView, constraintLayout,
          imageView, secondImageView);
    }
    // Only reached by a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. If attachToParent is true, parent
    // must be non-null. bind still runs after the attach.
    View root = inflater.inflate(Layout.constraint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
