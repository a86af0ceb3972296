/*
 * Binds a view tree that already exists, with a ConstraintLayout root containing an icon image, an
 * expandable_text layout, a content view and a label text view. The class has no inflate, so bind
 * on a built root is its only entry point. bind looks the four children up in that order and
 * throws, naming the first id that is missing. Three of the found views are kept as public fields
 * alongside the root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Id;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

public final class ExpandableTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ExpandableTextLayout expandableText;

  @NonNull
  public final TextView textView;

  private ExpandableTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ExpandableTextLayout expandableText, @NonNull View view,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.expandableText = expandableText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = Id.icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.expandable_text;
      // The view with this id must be an ExpandableTextLayout; another type throws
      // ClassCastException on assignment.
      ExpandableTextLayout expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // content only needs to exist; a view of any type passes.
      id = Id.content;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = Id.label;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so it runs only after all four children are
      // found.
      return new ExpandableTextBinding((ConstraintLayout) rootView, imageView, expandableText, view,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
