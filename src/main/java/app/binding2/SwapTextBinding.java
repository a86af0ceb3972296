/*
 * Binds the swap_text layout, a ConstraintLayout root with an image button, a thumbnail image and
 * a SwapTextView. bind resolves image_button, thumbnail and swap_text in that order and throws,
 * naming the first id it cannot find. inflate builds the layout and delegates to bind. All three
 * children are kept as public fields next to the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Id;
import app.resources.Layout;

import com.dravono.apps.core.ui.widget.SwapTextView;

public final class SwapTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwapTextView swapTextView;

  /**
   * Parameters arrive in bind's lookup order and are stored in the fields of the same name.
   */
  private SwapTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton,
      @NonNull ImageView imageView, @NonNull SwapTextView swapTextView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.swapTextView = swapTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwapTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.image_button;
      // The view with image_button must be an ImageButton; another type throws ClassCastException
      // on assignment instead of the missing-id error.
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = Id.thumbnail;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.swap_text;
      // swap_text must resolve to a SwapTextView for the generic lookup's assignment to succeed.
      SwapTextView swapTextView = ViewBindings.findChildViewById(rootView, id);
      if (swapTextView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // first.
      return new SwapTextBinding((ConstraintLayout) rootView, imageButton, imageView, swapTextView
          );
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwapTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It must be non-null when attachToParent is true.
    View root = inflater.inflate(Layout.swap_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
