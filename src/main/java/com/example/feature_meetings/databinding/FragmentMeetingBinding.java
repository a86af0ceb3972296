/*
 * Binds fragment_meeting's LinearLayout root to its app bar toolbar, swipe refresh, list, error
 * view, no-access view and mask overlay. The constructor does all lookups with findViewById on the
 * inflated root. The nested AppBar, ToolbarBinding and NoAccess classes each find their own
 * children under the view passed to them, so included layouts are reached through those objects.
 * inflate is the only way to get an instance.
 */
package com.example.feature_meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.feature.meetings.MaskOverlayView;

/**
 * Binding of fragment_meeting: the meeting's toolbar, its list, the error and no-access views and
 * the highlight mask over the list.
 */
public final class FragmentMeetingBinding implements ViewBinding {
  /** The app bar, holding the toolbar. */
  public static final class AppBar {
    @NonNull
    public final ToolbarBinding toolbarIncluded;

    AppBar(View root) {
      // The toolbar is looked up under the app bar view, not the whole layout, and wrapped in
      // ToolbarBinding.
      toolbarIncluded = new ToolbarBinding(root.findViewById(R.id.toolbarView));
    }
  }

  /** The toolbar of the app bar. */
  public static final class ToolbarBinding {
    @NonNull
    public final Toolbar toolbarView;

    ToolbarBinding(Toolbar toolbarView) {
      this.toolbarView = toolbarView;
    }
  }

  /** The view shown when the user may not see the meeting, with its close button. */
  public static final class NoAccess {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Button actionButton;

    NoAccess(LinearLayout root) {
      this.root = root;
      // The button is searched only within the no-access root, so an actionButton elsewhere in the
      // layout is not picked up.
      this.actionButton = root.findViewById(R.id.actionButton);
    }

    @NonNull
    public LinearLayout getRoot() {
      return root;
    }
  }

  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppBar appBarLayoutIncluded;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LottieEmptyView errorView;
  @NonNull
  public final NoAccess noAccessIncluded;
  @NonNull
  public final MaskOverlayView maskOverlay;

  private FragmentMeetingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The app bar is found by R.id.appBarLayout, and AppBar then resolves the toolbar inside it.
    this.appBarLayoutIncluded = new AppBar(rootView.findViewById(R.id.appBarLayout));
    this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.errorView = rootView.findViewById(R.id.errorView);
    // The noAccess view is passed to NoAccess, whose constructor takes a LinearLayout, so the
    // layout's noAccess view must be one.
    this.noAccessIncluded = new NoAccess(rootView.findViewById(R.id.noAccess));
    this.maskOverlay = rootView.findViewById(R.id.maskOverlay);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentMeetingBinding((LinearLayout) root);
  }
}
