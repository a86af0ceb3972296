/*
 * Holds the LinearLayout root of the fragment_live_discussion layout and its PlayerView, found
 * once by ID so callers need no lookups. inflate builds the layout and hands the root to bind,
 * which does the lookup and can also be used on a view inflated elsewhere.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.feature.videos.base.PlayerView;

/**
 * View binding of a session's live discussion (fragment_live_discussion): its stream above the
 * chat container.
 */
public final class FragmentLiveDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  private FragmentLiveDiscussionBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveDiscussionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; the view is attached
    // by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_live_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDiscussionBinding bind(@NonNull View rootView) {
    int id = R.id.playerView;
    PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
    if (playerView == null) {
      // A missing player view fails at once, naming the ID by its resource name, instead of
      // producing a binding with a null field.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentLiveDiscussionBinding((LinearLayout) rootView, playerView);
  }
}
