/*
 * Wraps an inflated empty-state layout whose root is a ConstraintLayout and exposes its
 * LottieEmptyView child. inflate builds the view hierarchy and hands it to bind. bind looks the
 * child up, stops with an exception when it is absent, and only then constructs the binding.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.core.ui.widget.LottieEmptyView;
import app.errors.LayoutIds;
import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final LottieEmptyView emptyView;

  private EmptyStateBinding(ConstraintLayout root, LottieEmptyView emptyView) {
    this.root = root;
    this.emptyView = emptyView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Throws with the resource name of the missing id instead of returning a binding with a null
   * field. The root cast runs after the lookup, so a root that is not a ConstraintLayout surfaces
   * as a ClassCastException.
   */
  public static EmptyStateBinding bind(View view) {
    int id = PeopleViewIds.emptyView;
    LottieEmptyView emptyView = ViewBindings.findChildViewById(view, id);
    if (emptyView == null) {
      throwMissingView(view, id);
    }
    return new EmptyStateBinding((ConstraintLayout) view, emptyView);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.layoutEmptyState, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
