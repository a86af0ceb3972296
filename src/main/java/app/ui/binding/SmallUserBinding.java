/*
 * Binds a ConstraintLayout row showing a user, exposing an avatar, a menu button, a badge image
 * and a user info view. It is built by inflate from a fixed layout or by bind from an existing
 * root. bind requires five children in order, starting with a Barrier that is checked but not
 * kept. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

public final class SmallUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final SmallUserInfoView userInfo;

  /**
   * imageEndBarrier is accepted but not stored; only its presence matters.
   */
  private SmallUserBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier imageEndBarrier,
      @NonNull ImageView avatar, @NonNull ImageButton menuButton, @NonNull ImageView badge,
      @NonNull SmallUserInfoView userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.menuButton = menuButton;
    this.badge = badge;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.smallUser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.imageEndBarrier;
      Barrier imageEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageEndBarrier == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The badge is looked up under ViewIds.image, the same id SmallExhibitorBinding uses for its
      // image, so the field name and the id differ.
      id = ViewIds.image;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // ViewIds.infoView is shared with SmallExhibitorBinding. Here the view must be a
      // SmallUserInfoView, or the generic assignment throws ClassCastException.
      id = ViewIds.infoView;
      SmallUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      return new SmallUserBinding((ConstraintLayout) rootView, imageEndBarrier, avatar, menuButton,
          badge, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
