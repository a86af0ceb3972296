/*
 * Binds the fragment_session_rate layout to its counter text, rating bar and feedback field under
 * a LinearLayout root. inflate creates the views and hands the root to bind, which is also the
 * entry point for a view that is already inflated. bind checks each required child in order, so a
 * layout edit that drops or renames an ID surfaces as an exception naming that ID.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravono.apps.android.ecomondo.R;

/**
 * View binding of the session rating screen (fragment_session_rate).
 */
public final class FragmentSessionRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText feedbackText;

  private FragmentSessionRateBinding(@NonNull LinearLayout rootView, @NonNull TextView counterText, @NonNull RatingBar ratingBar, @NonNull EditText feedbackText) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.ratingBar = ratingBar;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent afterwards, and
    // it is bound the same way in either case.
    View root = inflater.inflate(R.layout.fragment_session_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionRateBinding bind(@NonNull View rootView) {
    // Lookups go counter, then rating bar, then feedback, and the first null throws, so a layout
    // missing two of them reports only the earlier one.
    TextView counterText = ViewBindings.findChildViewById(rootView, R.id.counterText);
    if (counterText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.counterText));
    }
    RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
    if (ratingBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratingBar));
    }
    EditText feedbackText = ViewBindings.findChildViewById(rootView, R.id.feedbackText);
    if (feedbackText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedbackText));
    }
    // rootView must be the LinearLayout root of this layout, or the cast fails.
    return new FragmentSessionRateBinding((LinearLayout) rootView, counterText, ratingBar, feedbackText);
  }
}
