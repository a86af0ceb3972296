/*
 * Binds a person row with a status icon. inflate builds the tree from LayoutIds.itemStatusPerson
 * and ends in bind. bind finds the user info view, the icon and the included separator's root, in
 * that order. It then binds the separator through DualViewBinding.bind and passes everything, with
 * the root cast to a ConstraintLayout, to the constructor. The first missing id makes bind throw
 * with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * Binding for a person row with a connection status icon and a separator below it.
 */
public final class ItemStatusPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallUserInfoView userData;

  @NonNull
  public final ImageView iconImage;

  /**
   * This holds a nested binding made from the included separator's root, not the view itself.
   */
  @NonNull
  public final DualViewBinding separatorIncluded;

  private ItemStatusPersonBinding(@NonNull ConstraintLayout rootView, @NonNull SmallUserInfoView userData, @NonNull ImageView iconImage, @NonNull DualViewBinding separatorIncluded) {
    this.rootView = rootView;
    this.userData = userData;
    this.iconImage = iconImage;
    this.separatorIncluded = separatorIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusPersonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here. The root is attached below, and only when asked,
    // in which case the parent must not be null.
    View root = inflater.inflate(LayoutIds.itemStatusPerson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.userData;
      SmallUserInfoView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = ViewIds.separatorIncluded;
      // Like the other lookups, this searches only the root's descendants; the view found here is
      // the root of the included separator layout.
      View separatorIncludedView = ViewBindings.findChildViewById(rootView, id);
      if (separatorIncludedView == null) {
        break missingId;
      }
      // The separator is bound only after all three lookups succeed. Any check
      // DualViewBinding.bind makes on that view happens there, after the missing-id checks here.
      DualViewBinding separatorIncluded = DualViewBinding.bind(separatorIncludedView);
      return new ItemStatusPersonBinding((ConstraintLayout) rootView, userData, iconImage, separatorIncluded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
