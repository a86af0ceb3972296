/*
 * Binds the playlist bottom sheet, a ConstraintLayout, to its header title text, expand icon,
 * header button and RecyclerView. FragmentProgramPlaylistBinding calls bind on its bottomSheet
 * view after checking that the view exists. bind looks up each child by ID in the order the fields
 * are declared and throws at the first one absent, naming it by resource name.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of the playlist's bottom sheet (view_playlist_sheet).
 */
public final class PlaylistSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sessionDetailsHeaderTitleTxt;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final Button sessionDetailsHeaderTitleBtn;

  @NonNull
  public final RecyclerView sessionDetailsHeaderRecyclerview;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private PlaylistSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sessionDetailsHeaderTitleTxt, @NonNull ImageView expandIcon, @NonNull Button sessionDetailsHeaderTitleBtn, @NonNull RecyclerView sessionDetailsHeaderRecyclerview) {
    this.rootView = rootView;
    this.sessionDetailsHeaderTitleTxt = sessionDetailsHeaderTitleTxt;
    this.expandIcon = expandIcon;
    this.sessionDetailsHeaderTitleBtn = sessionDetailsHeaderTitleBtn;
    this.sessionDetailsHeaderRecyclerview = sessionDetailsHeaderRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSheetBinding bind(@NonNull View rootView) {
    // findChildViewById returns null rather than throwing, so each lookup is followed by its own
    // check.
    TextView sessionDetailsHeaderTitleTxt = ViewBindings.findChildViewById(rootView, R.id.sessionDetailsHeaderTitleTxt);
    if (sessionDetailsHeaderTitleTxt == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionDetailsHeaderTitleTxt));
    }
    ImageView expandIcon = ViewBindings.findChildViewById(rootView, R.id.expandIcon);
    if (expandIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandIcon));
    }
    Button sessionDetailsHeaderTitleBtn = ViewBindings.findChildViewById(rootView, R.id.sessionDetailsHeaderTitleBtn);
    if (sessionDetailsHeaderTitleBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionDetailsHeaderTitleBtn));
    }
    // This binding only finds the RecyclerView; it sets no adapter or layout manager on it.
    RecyclerView sessionDetailsHeaderRecyclerview = ViewBindings.findChildViewById(rootView, R.id.sessionDetailsHeaderRecyclerview);
    if (sessionDetailsHeaderRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionDetailsHeaderRecyclerview));
    }
    // The cast assumes the sheet's root is a ConstraintLayout; a different root type fails here
    // with a ClassCastException after all four children were found.
    return new PlaylistSheetBinding((ConstraintLayout) rootView, sessionDetailsHeaderTitleTxt, expandIcon, sessionDetailsHeaderTitleBtn, sessionDetailsHeaderRecyclerview);
  }
}
