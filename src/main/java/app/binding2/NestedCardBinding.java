/*
 * Binds the nested_card layout, a CardView root that includes a whole card_button layout and has a
 * bottom divider. bind finds the include and binds it with CardButtonBinding.bind, then requires
 * bottom_divider. The result exposes the nested binding and the divider alongside the root.
 * inflate builds the layout and goes through the same bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import app.resources.Id;
import app.resources.Layout;

public final class NestedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardButtonBinding includedLayout;

  @NonNull
  public final View divider;

  private NestedCardBinding(@NonNull CardView rootView,
      @NonNull CardButtonBinding includedLayout, @NonNull CardView cardView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The include's root must itself satisfy CardButtonBinding.bind: a ConstraintLayout with
      // that method's seven children. A failure there propagates with the nested layout's missing
      // id, before bottom_divider is checked.
      id = Id.card_content;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      CardButtonBinding includedLayout = CardButtonBinding.bind(include);

      id = Id.bottom_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same rootView cast to CardView is passed twice, once as the root and once as the card
      // argument.
      return new NestedCardBinding((CardView) rootView, includedLayout, (CardView) rootView, divider
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NestedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(Layout.nested_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
