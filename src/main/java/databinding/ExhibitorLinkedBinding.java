/*
 * Binds the linked-exhibitors section to its header text, its RecyclerView of linked entries and
 * its see-more button. There is only bind, so the caller supplies a view that is already inflated
 * and must contain all three children by R.id. Lookups run in the order header, list, button, and
 * the first that fails stops bind with a NullPointerException naming it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/**
 * View binding of the exhibitors linked to an exhibitor (section_linked_bravano).
 */
public final class ExhibitorLinkedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView linkedBravanoRecyclerView;

  @NonNull
  public final ButtonUnderlined seeMoreButton;

  private ExhibitorLinkedBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull RecyclerView linkedBravanoRecyclerView, @NonNull ButtonUnderlined seeMoreButton) {
    this.rootView = rootView;
    this.header = header;
    this.linkedBravanoRecyclerView = linkedBravanoRecyclerView;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorLinkedBinding bind(@NonNull View rootView) {
    // Starts at 0 but is overwritten before the first lookup, so the message always names a real
    // id.
    int id = 0;
    // Each failed lookup breaks out of this labeled block, leaving id set to the child that was
    // not found.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.linkedBravanoRecyclerView;
      RecyclerView linkedBravanoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linkedBravanoRecyclerView == null) {
        break missingId;
      }
      id = R.id.seeMoreButton;
      ButtonUnderlined seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }
      // All three views were found, so the root is cast to LinearLayout and wrapped with them.
      return new ExhibitorLinkedBinding((LinearLayout) rootView, header, linkedBravanoRecyclerView, seeMoreButton);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
