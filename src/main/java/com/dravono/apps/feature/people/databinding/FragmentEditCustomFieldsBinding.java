/*
 * Inflates fragment_edit_custom_fields and keeps references to its title, recycler list and
 * previous/next page buttons. The constructor fetches each view through find, which throws if an
 * id is absent, so every field of a built binding is set. inflate and bind both end in that
 * constructor.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/** Binding of layout/fragment_edit_custom_fields: the views its screen looks up. */
public final class FragmentEditCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final ButtonUnderlined prevPageButton;
  @NonNull
  public final ButtonUnderlined nextPageButton;

  private FragmentEditCustomFieldsBinding(@NonNull View rootView) {
    // Casts the root to LinearLayout first, then looks up the views in field order; the first
    // absent id stops construction.
    this.rootView = (LinearLayout) rootView;
    this.titleView = find(rootView, R.id.titleView);
    this.recyclerList = find(rootView, R.id.recyclerList);
    this.prevPageButton = find(rootView, R.id.prevPageButton);
    this.nextPageButton = find(rootView, R.id.nextPageButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root, which the
    // constructor casts, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_custom_fields, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomFieldsBinding bind(@NonNull View rootView) {
    return new FragmentEditCustomFieldsBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // Because T is erased, this cast checks nothing; a view of the wrong type fails as
    // ClassCastException at the typed assignment in the constructor.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message gives the id's resource name so the absent view can be traced in the layout.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
