/*
 * Binds a place row. bind finds the Button under ViewIds.placeButton and pairs it with the root,
 * cast to a FrameLayout. There is no inflate, so the caller supplies an inflated view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.ViewIds;

/**
 * Binding for a place row: one button named after the place.
 */
public final class PlaceButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button placeButton;

  private PlaceButtonBinding(@NonNull FrameLayout rootView, @NonNull Button placeButton) {
    this.rootView = rootView;
    this.placeButton = placeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceButtonBinding bind(@NonNull View rootView) {
    int id = ViewIds.placeButton;
    // A single lookup needs no labelled block. A null result throws at once with the id's resource
    // name.
    Button placeButton = ViewBindings.findChildViewById(rootView, id);
    if (placeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PlaceButtonBinding((FrameLayout) rootView, placeButton);
  }
}
