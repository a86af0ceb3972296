/*
 * Binds a LinearLayout root to two required children, failing fast when either is absent. bind
 * finds the included row, wraps it with DualViewBinding.bind, then finds the action button. Each
 * lookup sets id before searching, so leaving the labelled block reports the id that failed.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.DualViewBinding;

public final class IncludedButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  private IncludedButtonBinding(LinearLayout rootView, DualViewBinding binding, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedButtonBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw below with id still set to
    // the lookup that found nothing.
    missingId: {
      id = com.dravono.apps.feature.myvisits.MyVisitsIds.includedRow;
      View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }
      // The nested binding is built before the button lookup, so any failure inside
      // DualViewBinding.bind surfaces before a missing button is reported.
      DualViewBinding bindingBinding = DualViewBinding.bind(binding);

      id = com.dravono.apps.feature.myvisits.MyVisitsIds.includedActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type throws
      // ClassCastException.
      return new IncludedButtonBinding((LinearLayout) rootView, bindingBinding, actionButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
