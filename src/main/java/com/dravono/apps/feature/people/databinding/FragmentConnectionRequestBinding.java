/*
 * Inflates fragment_connection_request and keeps references to its message input and book-meeting
 * button. inflate passes the new root to bind, and bind runs the constructor. The constructor
 * casts the root to LinearLayout and fetches each view through find, which throws if an id is
 * absent.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_connection_request: the views its screen looks up. */
public final class FragmentConnectionRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText message;
  @NonNull
  public final Button bookMeetingButton;

  private FragmentConnectionRequestBinding(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout fails before any lookup.
    this.rootView = (LinearLayout) rootView;
    this.message = find(rootView, R.id.message);
    this.bookMeetingButton = find(rootView, R.id.bookMeetingButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's own root, which the constructor casts; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_connection_request, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionRequestBinding bind(@NonNull View rootView) {
    return new FragmentConnectionRequestBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // T is erased, so this cast checks nothing; a wrongly typed view fails with ClassCastException
    // at the field assignment instead.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The exception names the id by its resource name, so the absent view can be found in the
      // layout.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
