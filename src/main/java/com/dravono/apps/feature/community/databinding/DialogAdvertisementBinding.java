/*
 * Binds the dialog_advertisement layout. inflate or bind looks up each view once by id and keeps
 * it in a final field, so the screen reaches its views through fields. If the layout lacks any of
 * them, binding fails at once rather than on first use.
 */
package com.dravono.apps.feature.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/dialog_advertisement: the views its screen looks up. */
public final class DialogAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final ImageView image;
  @NonNull
  public final Button learnMore;
  @NonNull
  public final Button skip;

  private DialogAdvertisementBinding(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a ConstraintLayout.
    this.rootView = (ConstraintLayout) rootView;
    this.layout = find(rootView, R.id.layout);
    this.image = find(rootView, R.id.image);
    this.learnMore = find(rootView, R.id.learnMore);
    this.skip = find(rootView, R.id.skip);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so the root still gets layout params from
    // parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisementBinding bind(@NonNull View rootView) {
    return new DialogAdvertisementBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    // The message carries the id's resource name, so the missing view can be traced to the layout
    // file.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
