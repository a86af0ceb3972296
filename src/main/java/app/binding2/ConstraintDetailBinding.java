/*
 * Gives typed access to the views of the constraint_detail layout: a title, a loader, a list and
 * three buttons. inflate builds the layout and passes its root to bind, while bind alone serves a
 * root inflated elsewhere. bind looks up each required child in a fixed order and throws on the
 * first absent one, so a returned binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.DravonoLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.Id;
import app.resources.Layout;

public final class ConstraintDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final DravonoLoader loader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ButtonUnderlined underlinedButton;

  @NonNull
  public final Button secondaryButton;

  private ConstraintDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull DravonoLoader loader, @NonNull RecyclerView list, @NonNull Button primaryButton,
      @NonNull ButtonUnderlined underlinedButton, @NonNull TextView title2,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.title = title;
    this.loader = loader;
    this.list = list;
    this.primaryButton = primaryButton;
    this.underlinedButton = underlinedButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from parent. Attaching
    // is then done by hand, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(Layout.constraint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; if the
      // list is absent, id equals Id.list and the message names that resource.
      id = Id.detailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Id.loader;
      DravonoLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = Id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Id.underlinedButton;
      ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      // Binding also fails when the Id.secondaryTitle view is absent.
      id = Id.secondaryTitle;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = Id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, else ClassCastException follows even
      // when every child was found.
      return new ConstraintDetailBinding((ConstraintLayout) rootView, title, loader, list,
          primaryButton, underlinedButton, title2, secondaryButton);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
