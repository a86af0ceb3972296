/*
 * Binds the item_join_button layout, a FrameLayout root holding one join-event button. inflate
 * creates the view tree, optionally adds it to the parent, and hands the root to bind, which finds
 * the button and wraps both or throws when the button is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.ecomondo.R;

public final class JoinButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button joinEventButton;

  private JoinButtonBinding(@NonNull FrameLayout rootView, @NonNull Button joinEventButton) {
    this.rootView = rootView;
    this.joinEventButton = joinEventButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; the parent
    // still supplies layout params. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_join_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinButtonBinding bind(@NonNull View rootView) {
    Button joinEventButton = ViewBindings.findChildViewById(rootView, R.id.join_event_button);
    if (joinEventButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.join_event_button));
    }
    // The cast fails with ClassCastException if the layout root is not a FrameLayout.
    return new JoinButtonBinding((FrameLayout) rootView, joinEventButton);
  }
}
