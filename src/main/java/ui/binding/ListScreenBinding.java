/*
 * Binds a ConstraintLayout screen to its title, list, underlined action button and footer. bind
 * looks up each child in a fixed order and builds the binding only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.feature.myvisits.MyVisitsIds;

public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final RecyclerView list;

  public final ButtonUnderlined actionButton;

  public final TextView footer;

  private ListScreenBinding(ConstraintLayout rootView, TextView title, RecyclerView list,
      ButtonUnderlined actionButton, TextView footer) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
    this.actionButton = actionButton;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order title, list, action button, footer; if the list and the footer are
   * both absent, only the list's id is reported.
   */
  public static ListScreenBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break here leaves id holding the child that
    // was not found.
    missingId: {
      id = MyVisitsIds.listTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = MyVisitsIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = MyVisitsIds.listActionButton;
      ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MyVisitsIds.listFooter;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ListScreenBinding((ConstraintLayout) rootView, title, list, actionButton, footer);
    }
    // Reached only through a break, so id is always the id of a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
