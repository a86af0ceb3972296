/*
 * Binds the fragment_event layout: a CoordinatorLayout root holding a refresh container, the list,
 * a join card with its button, and a floating scan button. The constructor finds each view once by
 * id, whether the root came from inflate or was passed to bind. Any view absent from the layout
 * makes binding throw.
 */
package com.dravono.apps.feature.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of layout/fragment_event: the views its screen looks up. */
public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final CardView joinEventCard;
  @NonNull
  public final Button joinEventButton;
  @NonNull
  public final FloatingActionButton scanButton;

  private FragmentEventBinding(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a CoordinatorLayout.
    this.rootView = (CoordinatorLayout) rootView;
    this.swipeRefresh = find(rootView, R.id.swipeRefresh);
    this.recyclerView = find(rootView, R.id.recyclerView);
    this.joinEventCard = find(rootView, R.id.joinEventCard);
    this.joinEventButton = find(rootView, R.id.joinEventButton);
    this.scanButton = find(rootView, R.id.scanButton);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent only when attachToParent is set, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    return new FragmentEventBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    // Thrown while binding and carrying the resource name of the missing id, so a removed or
    // renamed view shows up when the screen opens.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
