/*
 * Binds a ConstraintLayout row that exposes an image button, an image and an exhibitor info view.
 * It is built by inflate from a fixed layout or by bind from an existing root. All three children
 * are required and all are kept, looked up in the order button, image, info view. The first absent
 * one ends bind with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;

public final class SmallExhibitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SmallExhibitorInfoView exhibitorInfo;

  private SmallExhibitorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView image, @NonNull SmallExhibitorInfoView exhibitorInfo) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.exhibitorInfo = exhibitorInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallExhibitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when asked; parent must be non-null
    // in that case.
    View root = inflater.inflate(LayoutIds.smallExhibitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallExhibitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The button is found under ViewIds.menuButton, the same id that SmallUserBinding uses for
      // its menu button.
      id = ViewIds.menuButton;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.infoView;
      SmallExhibitorInfoView exhibitorInfo = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorInfo == null) {
        break missingId;
      }

      // For example, if only infoView is missing, button and image were found, id still holds
      // ViewIds.infoView, and the message ends with that id's resource name.
      return new SmallExhibitorBinding((ConstraintLayout) rootView, button, image, exhibitorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
