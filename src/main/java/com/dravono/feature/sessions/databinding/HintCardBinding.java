/*
 * Binds the hint card's LinearLayout root to its icon, text and underlined button. It offers bind
 * but no inflate, since the card is reached as an included view, as FragmentProgramBinding does
 * with its hintCard.
 */
package com.dravono.feature.sessions.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/**
 * View binding of a session's hint card (view_hint_card).
 */
public final class HintCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ButtonUnderlined goButton;

  private HintCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView textView, @NonNull ButtonUnderlined goButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
    this.goButton = goButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintCardBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when a nested check fails the exception below names
    // that view; for example, it names R.id.goButton if only the button is absent.
    int id = R.id.iconView;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView != null) {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView != null) {
        id = R.id.goButton;
        ButtonUnderlined goButton = ViewBindings.findChildViewById(rootView, id);
        if (goButton != null) {
          // The cast needs the card's root to be a LinearLayout.
          return new HintCardBinding((LinearLayout) rootView, iconView, textView, goButton);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
