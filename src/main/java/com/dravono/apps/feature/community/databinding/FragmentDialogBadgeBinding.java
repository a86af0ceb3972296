/*
 * Binds the fragment_dialog_badge layout: a badge image and three text views under a LinearLayout
 * root. inflate creates the views and passes the root to bind, which resolves every field once in
 * the constructor. A view missing from the layout throws at that point.
 */
package com.dravono.apps.feature.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_dialog_badge: the views its screen looks up. */
public final class FragmentDialogBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView badge;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView captionView;

  private FragmentDialogBadgeBinding(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    this.rootView = (LinearLayout) rootView;
    this.badge = find(rootView, R.id.badge);
    this.titleView = find(rootView, R.id.titleView);
    this.subtitleView = find(rootView, R.id.subtitleView);
    this.captionView = find(rootView, R.id.captionView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without a parent attachment and added by hand only if attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBadgeBinding bind(@NonNull View rootView) {
    return new FragmentDialogBadgeBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    // Names the missing id's resource in the message, so the layout file that lacks it can be
    // found.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
