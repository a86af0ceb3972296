/*
 * Binds a compact person row. inflate builds the tree from LayoutIds.itemPerson and hands it to
 * bind. bind finds the SmallUserInfoView under ViewIds.userData and wraps it with the root, cast
 * to a ConstraintLayout. A missing view makes bind throw with the id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.errors.LayoutIds;
import app.errors.ViewIds;

/**
 * Binding for a compact person row: the small user info view.
 */
public final class ItemPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallUserInfoView userData;

  private ItemPersonBinding(@NonNull ConstraintLayout rootView, @NonNull SmallUserInfoView userData) {
    this.rootView = rootView;
    this.userData = userData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemPerson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonBinding bind(@NonNull View rootView) {
    // id needs no starting value. It is assigned before the only break, and the block's other exit
    // is the return, so Java sees it as definitely assigned at the throw.
    int id;
    missingId: {
      id = ViewIds.userData;
      SmallUserInfoView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }
      return new ItemPersonBinding((ConstraintLayout) rootView, userData);
    }
    // The local named missingId does not clash with the label of the same name, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
