/*
 * Binds the details section layout by looking up its header, edit button, expandable description
 * and custom-fields list under the root. Callers then reach these views directly through final
 * fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

/**
 * View binding of the exhibitor's description and custom fields (section_details).
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ExpandableTextLayout description;

  @NonNull
  public final RecyclerView customFieldsRecyclerView;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull Button editButton, @NonNull ExpandableTextLayout description, @NonNull RecyclerView customFieldsRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.editButton = editButton;
    this.description = description;
    this.customFieldsRecyclerView = customFieldsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works as AdBinding does: each lookup sets id before searching, so when a view is missing the
   * break leaves id on that view and the thrown message names it.
   */
  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      // Order matters for the error: if header and editButton are both absent, only header is
      // reported.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.description;
      // The generic lookup types the result by this assignment, so a view of another type under
      // this id fails with ClassCastException here.
      ExpandableTextLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.customFieldsRecyclerView;
      RecyclerView customFieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsRecyclerView == null) {
        break missingId;
      }
      // The root is cast as well, so section_details must have a LinearLayout root.
      return new SectionBinding((LinearLayout) rootView, header, editButton, description, customFieldsRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
