/*
 * Wraps the expandable_layout layout, whose root is itself an ExpandableTextLayout with no
 * required children. bind therefore only checks the root for null and casts it, and inflate
 * creates the layout and binds its root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.Layout;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

public final class ExpandableLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableTextLayout rootView;

  private ExpandableLayoutBinding(@NonNull ExpandableTextLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExpandableTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableLayoutBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". A non-null root of another type passes this
    // check and throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExpandableLayoutBinding((ExpandableTextLayout) rootView);
  }

  @NonNull
  public static ExpandableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.expandable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
