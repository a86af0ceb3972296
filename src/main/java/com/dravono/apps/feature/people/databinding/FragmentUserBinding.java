/*
 * Binds the user profile layout, including two included cards that get binding objects of their
 * own. The constructor finds each card's root by its ID and passes it to that card's bind. A
 * missing view inside a card therefore fails while this binding is built, with that card's lookup
 * error. getRoot and inflate work as in the sibling bindings.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_user: the views that UserProfileFragment looks up. */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final LayoutRateHintBinding hintCard;
  @NonNull
  public final LayoutMeetingFeedbackBinding meetingFeedbackCard;
  @NonNull
  public final RecyclerView recyclerList;

  private FragmentUserBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The lookups run in field order, and the first missing ID aborts the whole binding.
    this.refreshLayout = find(rootView, R.id.refreshLayout);
    this.scrollView = find(rootView, R.id.scrollView);
    // Here find returns a plain View, and LayoutRateHintBinding.bind then requires it to be a
    // LinearLayout that holds every view of the hint card.
    this.hintCard = LayoutRateHintBinding.bind(find(rootView, R.id.hintCard));
    // The feedback card works the same way: its root, found under this ID, must pass
    // LayoutMeetingFeedbackBinding's own cast and lookups.
    this.meetingFeedbackCard = LayoutMeetingFeedbackBinding.bind(find(rootView, R.id.meetingFeedbackCard));
    this.recyclerList = find(rootView, R.id.recyclerList);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    return new FragmentUserBinding(rootView);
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
