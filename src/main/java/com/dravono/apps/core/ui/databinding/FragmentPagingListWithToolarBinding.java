/*
 * Holds the root LinearLayout, the nested toolbar binding and the RecyclerView of the paging-list
 * layout. inflate builds the view and passes it to bind, whose constructor resolves every view at
 * once through find. A layout that lacks either id therefore fails when it is bound, not on first
 * use.
 */
package com.dravono.apps.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import databinding.IncludeToolbarLayoutBinding;

/** Binding of layout/fragment_paging_list_with_toolbar: the views its screen looks up. */
public final class FragmentPagingListWithToolarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeToolbarLayoutBinding toolbarLayout;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPagingListWithToolarBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The included toolbar is found by its include id, and that view is then handed to its own
    // binding's bind.
    this.toolbarLayout = IncludeToolbarLayoutBinding.bind(find(rootView, R.id.toolbarLayout));
    this.recyclerView = find(rootView, R.id.recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagingListWithToolarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paging_list_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagingListWithToolarBinding bind(@NonNull View rootView) {
    return new FragmentPagingListWithToolarBinding(rootView);
  }

  /**
   * The cast to T is unchecked, so the caller's declared type is trusted. A mismatch shows up as a
   * ClassCastException at the assignment, not here.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
