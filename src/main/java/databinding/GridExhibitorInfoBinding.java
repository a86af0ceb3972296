/*
 * Binds the detailed exhibitor row. inflate builds LayoutIds.gridExhibitorInfo detached, and bind
 * requires a GridExhibitorInfoView child with id ViewIds.exhibitorInfoView, wrapping the
 * FrameLayout root with it. When that child is absent, bind throws a NullPointerException carrying
 * its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.exhibitor.GridExhibitorInfoView;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * Binding for the detailed exhibitor row: one grid exhibitor info view.
 */
public final class GridExhibitorInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridExhibitorInfoView exhibitorInfoView;

  /**
   * Private, so an instance exists only after bind has found the child.
   */
  private GridExhibitorInfoBinding(@NonNull FrameLayout rootView, @NonNull GridExhibitorInfoView exhibitorInfoView) {
    this.rootView = rootView;
    this.exhibitorInfoView = exhibitorInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridExhibitorInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.gridExhibitorInfo, parent, false);
    if (attachToParent) {
      // Added by hand only when asked, since inflation ran with attach false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridExhibitorInfoBinding bind(@NonNull View rootView) {
    int id = ViewIds.exhibitorInfoView;
    GridExhibitorInfoView exhibitorInfoView = ViewBindings.findChildViewById(rootView, id);
    if (exhibitorInfoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new GridExhibitorInfoBinding((FrameLayout) rootView, exhibitorInfoView);
  }
}
