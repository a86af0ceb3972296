/*
 * Binds the fragment_program_playlist layout, rooted in a CoordinatorLayout, to its loader frame,
 * retry button, bottom sheet and footer. inflate builds the tree and defers to bind, which finds
 * each view by ID in turn and throws at the first one that is missing. The bottom sheet and the
 * footer are included layouts, so bind wraps them in PlaylistSheetBinding and
 * PlaylistFooterBinding, whose fields then reach their inner views.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.Button;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of the session playlist (fragment_program_playlist).
 */
public final class FragmentProgramPlaylistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final PlaylistSheetBinding bottomSheet;

  @NonNull
  public final PlaylistFooterBinding includedFooter;

  private FragmentProgramPlaylistBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout loader, @NonNull Button retryButton, @NonNull PlaylistSheetBinding bottomSheet, @NonNull PlaylistFooterBinding includedFooter) {
    this.rootView = rootView;
    this.loader = loader;
    this.retryButton = retryButton;
    this.bottomSheet = bottomSheet;
    this.includedFooter = includedFooter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still gives the root
    // its layout parameters; the branch below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_program_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlaylistBinding bind(@NonNull View rootView) {
    FrameLayout loader = ViewBindings.findChildViewById(rootView, R.id.loader);
    if (loader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loader));
    }
    Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
    if (retryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retryButton));
    }
    // Found as a plain View, because it is handed to PlaylistSheetBinding.bind rather than kept as
    // it is.
    View bottomSheetView = ViewBindings.findChildViewById(rootView, R.id.bottomSheet);
    if (bottomSheetView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomSheet));
    }
    View includedFooterView = ViewBindings.findChildViewById(rootView, R.id.includedFooter);
    if (includedFooterView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.includedFooter));
    }
    // The cast holds only when the layout's root is a CoordinatorLayout, and the nested binds may
    // throw for views missing inside the included layouts.
    return new FragmentProgramPlaylistBinding((CoordinatorLayout) rootView, loader, retryButton, PlaylistSheetBinding.bind(bottomSheetView), PlaylistFooterBinding.bind(includedFooterView));
  }
}
