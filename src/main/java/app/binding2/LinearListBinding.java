/*
 * Exposes the title, list, underlined button and divider of the linear_list layout under a
 * LinearLayout root. inflate builds the layout and delegates to bind, and bind may also wrap an
 * already inflated root. Each required view is looked up in turn, and the first absent one aborts
 * binding with an exception naming it, so every field of a returned binding is set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.Id;
import app.resources.Layout;

public final class LinearListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ButtonUnderlined underlinedButton;

  @NonNull
  public final View divider;

  private LinearListBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView list, @NonNull ButtonUnderlined underlinedButton,
      @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
    this.underlinedButton = underlinedButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens afterwards by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layout.linear_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id records the view being sought so that after a break it identifies the failure; if the
      // title is absent, the message names Id.listTitle.
      id = Id.listTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Id.underlinedButton;
      ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      id = Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LinearListBinding((LinearLayout) rootView, title, list, underlinedButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
