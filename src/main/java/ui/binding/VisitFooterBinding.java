/*
 * Binds a ConstraintLayout footer to an image, an included switch row, two text views and an
 * underlined action button. bind looks up each child in order, wrapping the included row with
 * DualViewBinding.bind as soon as it is found. It uses the same includedRow id as
 * IncludedButtonBinding. When any child is absent it throws a NullPointerException naming that
 * child's id.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.feature.myvisits.MyVisitsIds;

import databinding.DualViewBinding;

public final class VisitFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the row's own children are reached through it.
   */
  public final DualViewBinding switchRow;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final ButtonUnderlined actionButton;

  /**
   * The image is looked up and passed in so its absence fails bind, but the binding has no field
   * for it.
   */
  private VisitFooterBinding(ConstraintLayout rootView, ImageView image,
      DualViewBinding switchRow, TextView primaryText, TextView secondaryText,
      ButtonUnderlined actionButton) {
    this.rootView = rootView;
    this.switchRow = switchRow;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VisitFooterBinding bind(View rootView) {
    int id;
    missingId: {
      // The image is checked first, so when it and later children are both missing, the image's id
      // is the one reported.
      id = MyVisitsIds.footerImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = MyVisitsIds.includedRow;
      View switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }
      // Built right after the row is found, so a failure inside DualViewBinding.bind comes before
      // the text and button checks run.
      DualViewBinding switchRowBinding = DualViewBinding.bind(switchRow);

      id = MyVisitsIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = MyVisitsIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = MyVisitsIds.footerActionButton;
      ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after every
      // lookup has passed.
      return new VisitFooterBinding((ConstraintLayout) rootView, image, switchRowBinding,
          primaryText, secondaryText, actionButton);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
