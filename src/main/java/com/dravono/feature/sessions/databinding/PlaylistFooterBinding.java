/*
 * Binds the playlist footer, a FrameLayout holding one DravonoLoader, so the included footer's
 * progress view is reachable as a field. FragmentProgramPlaylistBinding calls bind on its
 * includedFooter view, and no inflate method is offered.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import com.dravono.apps.core.ui.widget.DravonoLoader;

import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of the playlist's loader (view_playlist_footer).
 */
public final class PlaylistFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DravonoLoader swapProgressBar;

  private PlaylistFooterBinding(@NonNull FrameLayout rootView, @NonNull DravonoLoader swapProgressBar) {
    this.rootView = rootView;
    this.swapProgressBar = swapProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistFooterBinding bind(@NonNull View rootView) {
    // Throws, naming swapProgressBar, when the loader is absent, so a bound footer always holds a
    // non-null progress view.
    DravonoLoader swapProgressBar = ViewBindings.findChildViewById(rootView, R.id.swapProgressBar);
    if (swapProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.swapProgressBar));
    }
    // The cast requires the footer's root to be a FrameLayout.
    return new PlaylistFooterBinding((FrameLayout) rootView, swapProgressBar);
  }
}
