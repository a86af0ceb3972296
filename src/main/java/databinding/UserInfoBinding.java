/*
 * Inflates or binds the user info item layout, exposing an image, a nested content binding and a
 * SmallUserInfoView. bind looks up three children by id under a ConstraintLayout root. It wraps
 * the content view in a DualViewBinding before continuing.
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

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Its getRoot and secondaryView both return the userContent view found by bind.
   */
  @NonNull
  public final DualViewBinding content;

  @NonNull
  public final SmallUserInfoView userInfo;

  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull DualViewBinding content, @NonNull SmallUserInfoView userInfo) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the new item root for bind; parent still provides its layout
    // params, and addView attaches the root only on request.
    View root = inflater.inflate(LayoutIds.userInfoItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.userImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ViewIds.userContent;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Wrapping happens before the smallUserInfo lookup. DualViewBinding.bind cannot throw for
      // this non-null view, so a later failure only discards the wrapper.
      DualViewBinding binding_content = DualViewBinding.bind(content);
      id = ViewIds.smallUserInfo;
      SmallUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      return new UserInfoBinding((ConstraintLayout) rootView, image, binding_content, userInfo);
    }
    // Example: if userContent is absent, the break leaves id set to userContent, so smallUserInfo
    // is never looked up and the message names userContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
