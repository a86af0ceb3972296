/*
 * Wraps the card_text layout, whose root is a CardView, with typed references to its message text,
 * thumbnail image and card_divider view. inflate builds the tree and hands the root to bind. bind
 * finds the three children in that order and throws, naming the first id it cannot find. The
 * fields are set once in the constructor and never change after that.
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
import androidx.cardview.widget.CardView;

import app.resources.Id;
import app.resources.Layout;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private CardTextBinding(@NonNull CardView rootView, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull View divider) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The CardView cast happens only after all three children are found. A missing child is
   * therefore reported before a wrong root type can raise ClassCastException.
   */
  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.message;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Id.thumbnail;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CardTextBinding((CardView) rootView, textView, imageView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It must be non-null when attachToParent is true, and the
    // addView happens before bind can throw.
    View root = inflater.inflate(Layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
