/*
 * Finds the title, the divider and the four buttons of the meeting feedback card. The card can be
 * used on its own through inflate. It can also be used through bind on a card root that is already
 * inflated, as FragmentUserBinding does. Both paths run the same six lookups in the constructor.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/layout_meeting_feedback: the meeting feedback card of the person screen. */
public final class LayoutMeetingFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView feedbackTitle;
  @NonNull
  public final View feedbackDivider;
  @NonNull
  public final Button goodButton;
  @NonNull
  public final Button badButton;
  @NonNull
  public final Button notHeldButton;
  @NonNull
  public final Button noteButton;

  private LayoutMeetingFeedbackBinding(@NonNull View rootView) {
    // The card's root must be a LinearLayout; when it comes from an enclosing layout, that
    // layout's view with the card's ID must be of this type.
    this.rootView = (LinearLayout) rootView;
    this.feedbackTitle = find(rootView, R.id.feedbackTitle);
    // The divider is typed as a plain View, so any view class under this ID is accepted.
    this.feedbackDivider = find(rootView, R.id.feedbackDivider);
    this.goodButton = find(rootView, R.id.goodButton);
    this.badButton = find(rootView, R.id.badButton);
    this.notHeldButton = find(rootView, R.id.notHeldButton);
    this.noteButton = find(rootView, R.id.noteButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_meeting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingFeedbackBinding bind(@NonNull View rootView) {
    return new LayoutMeetingFeedbackBinding(rootView);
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
