/*
 * Inflates fragment_book_meeting and keeps references to its views: the meeting's date-and-time
 * text and place text, the two buttons that change them, and the comment input. Both entry points
 * go through bind, which casts the root to LinearLayout. The constructor then fills each field
 * with one findViewById on that root.
 */
package com.dravono.apps.feature.myvisits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of fragment_book_meeting: the meeting's time and place, their change buttons and the comment
 */
public final class FragmentBookMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView dateTimeText;
  @NonNull
  public final TextView placeText;
  @NonNull
  public final Button changeSlotButton;
  @NonNull
  public final Button changePlaceButton;
  @NonNull
  public final EditText commentInput;

  /**
   * The lookups run once here; the fields keep these view references for the life of the binding.
   */
  private FragmentBookMeetingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.dateTimeText = rootView.findViewById(R.id.dateTimeText);
    this.placeText = rootView.findViewById(R.id.placeText);
    this.changeSlotButton = rootView.findViewById(R.id.changeSlotButton);
    this.changePlaceButton = rootView.findViewById(R.id.changePlaceButton);
    this.commentInput = rootView.findViewById(R.id.commentInput);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's own root and still takes layout params
    // from a non-null parent; adding to parent is a separate step.
    View root = inflater.inflate(R.layout.fragment_book_meeting, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookMeetingBinding bind(@NonNull View root) {
    // Throws ClassCastException if root is not a LinearLayout.
    return new FragmentBookMeetingBinding((LinearLayout) root);
  }
}
