/*
 * Binds the fragment_community layout: the root LinearLayout, the included app bar, the refresh
 * container, the list and two state views. Every view is looked up once, either when inflate
 * creates the layout or when bind receives an existing root. Any missing view makes construction
 * throw.
 */
package com.dravono.apps.feature.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.core.ui.widget.StateView;
import databinding.IncludeAppBarBinding;

/** Binding of layout/fragment_community: the views its screen looks up. */
public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeAppBarBinding appBarLayoutIncluded;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final StateView stateView;
  @NonNull
  public final LottieEmptyView emptyView;

  private FragmentCommunityBinding(@NonNull View rootView) {
    // Throws ClassCastException unless the root view is a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // The included app bar gets its own binding built from the include's root view, so its inner
    // views are reached as fields of appBarLayoutIncluded.
    this.appBarLayoutIncluded = IncludeAppBarBinding.bind(find(rootView, R.id.appBarLayoutIncluded));
    this.swipeRefresh = find(rootView, R.id.swipeRefresh);
    this.recyclerView = find(rootView, R.id.recyclerView);
    this.stateView = find(rootView, R.id.stateView);
    this.emptyView = find(rootView, R.id.emptyView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and only then adds the root to parent when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    return new FragmentCommunityBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // Raised during construction, so a layout edit that drops or renames one of these ids fails
      // as soon as the screen binds.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
