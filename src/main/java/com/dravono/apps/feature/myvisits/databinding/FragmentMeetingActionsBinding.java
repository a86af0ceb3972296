/*
 * Inflates fragment_meeting_actions and keeps references to its three buttons. inflate hands the
 * new root to bind, which casts it to LinearLayout. The constructor then looks up each button once
 * by id.
 */
package com.dravono.apps.feature.myvisits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of fragment_meeting_actions: the actions on a booked meeting: chat, chat and cancel, cancel
 */
public final class FragmentMeetingActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button chatButton;
  @NonNull
  public final Button chatAndCancelButton;
  @NonNull
  public final Button cancelButton;

  /**
   * The buttons are found by id from the root in field order; the references are kept for the
   * binding's lifetime.
   */
  private FragmentMeetingActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.chatButton = rootView.findViewById(R.id.chatButton);
    this.chatAndCancelButton = rootView.findViewById(R.id.chatAndCancelButton);
    this.cancelButton = rootView.findViewById(R.id.cancelButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's root itself, so bind receives the
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_meeting_actions, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingActionsBinding bind(@NonNull View root) {
    // Throws ClassCastException if root is not a LinearLayout.
    return new FragmentMeetingActionsBinding((LinearLayout) root);
  }
}
