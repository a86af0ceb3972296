/*
 * Binds the underlined_button layout, a ConstraintLayout root with a thumbnail image, an
 * underlined_button of type ButtonUnderlined and an info_text of type SwapTextView. bind resolves
 * these three in that order and throws, naming the first id it cannot find. All three are exposed
 * as fields. inflate builds the layout and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Id;
import app.resources.Layout;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.SwapTextView;

public final class UnderlinedButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwapTextView swapTextView;

  @NonNull
  public final ButtonUnderlined underlinedButton;

  /**
   * The constructor takes the button before the swap text, which differs from the order the fields
   * are declared in. bind passes its arguments in the constructor's order.
   */
  private UnderlinedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ButtonUnderlined underlinedButton,
      @NonNull SwapTextView swapTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.swapTextView = swapTextView;
    this.underlinedButton = underlinedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlinedButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.thumbnail;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.underlined_button;
      // The view with underlined_button must be a ButtonUnderlined; another type throws
      // ClassCastException on assignment.
      ButtonUnderlined button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // info_text must be a SwapTextView. A plain text view with this id fails with
      // ClassCastException rather than the missing-id error.
      id = Id.info_text;
      SwapTextView swapTextView = ViewBindings.findChildViewById(rootView, id);
      if (swapTextView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new UnderlinedButtonBinding((ConstraintLayout) rootView, imageView, button,
          swapTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnderlinedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, and the view is attached before bind
    // validates its children.
    View root = inflater.inflate(Layout.underlined_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
