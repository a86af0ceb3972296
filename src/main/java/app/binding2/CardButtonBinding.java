/*
 * Gives typed access to the children of the card_button layout, whose root must be a
 * ConstraintLayout. A caller either calls inflate, which builds the view tree and then calls bind,
 * or calls bind on a root it already has. bind checks for seven required children in a fixed order
 * and throws at the first one it cannot find. Because of that check, a finished binding never
 * holds a null field, and its fields are fixed once construction is done.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Id;
import app.resources.Layout;

public final class CardButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  private CardButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CardView cardView, @NonNull TextView textView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull View divider, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.imageView = imageView;
    this.divider = divider;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up children in the order action_button, card, description, photo, content, label,
   * heading. ViewBindings.findChildViewById searches the root's descendants at any depth. id is
   * set before each lookup, so after a break it still names the view that was missing. For
   * example, a layout that lacks both photo and heading reports photo.
   */
  @NonNull
  public static CardButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.action_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Id.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Id.description;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed. A root that is not a
      // ConstraintLayout therefore raises ClassCastException only when those three children exist.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = Id.photo;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.content;
      // content is held as a plain View, so a view of any type with that id passes this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Id.label;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Id.heading;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CardButtonBinding((ConstraintLayout) rootView, button, cardView, textView,
          constraintLayout, imageView, divider, subtitleView, titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only the layout params and makes the layout root the
    // returned view. The root is then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(Layout.card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the view already attached to
    // parent.
    return bind(root);
  }
}
