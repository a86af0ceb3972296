/*
 * Finds the title, divider, description, rating bar and note button of the rating hint card.
 * FragmentUserBinding reaches it through bind with the card's root. inflate is the standalone path
 * and ends in the same bind.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/layout_rate_hint: the rating hint card of the person screen. */
public final class LayoutRateHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView hintTitle;
  @NonNull
  public final View hintDivider;
  @NonNull
  public final TextView hintDescription;
  @NonNull
  public final RatingBar rating;
  @NonNull
  public final Button addNoteButton;

  private LayoutRateHintBinding(@NonNull View rootView) {
    // A root of any class other than LinearLayout throws ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    this.hintTitle = find(rootView, R.id.hintTitle);
    this.hintDivider = find(rootView, R.id.hintDivider);
    this.hintDescription = find(rootView, R.id.hintDescription);
    // Because the field is a RatingBar, the view under this ID must be a RatingBar or a subclass,
    // or the assignment throws.
    this.rating = find(rootView, R.id.rating);
    this.addNoteButton = find(rootView, R.id.addNoteButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rate_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateHintBinding bind(@NonNull View rootView) {
    return new LayoutRateHintBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
