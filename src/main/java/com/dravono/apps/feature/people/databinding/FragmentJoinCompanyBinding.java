/*
 * Inflates fragment_join_company and keeps references to its search input, explanation text and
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_join_company: the views its screen looks up. */
public final class FragmentJoinCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText search;
  @NonNull
  public final TextView explanation;
  @NonNull
  public final Button button;

  private FragmentJoinCompanyBinding(@NonNull View rootView) {
    // The cast runs before the lookups, so a wrong root type fails first; then the first absent id
    // stops construction.
    this.rootView = (LinearLayout) rootView;
    this.search = find(rootView, R.id.search);
    this.explanation = find(rootView, R.id.explanation);
    this.button = find(rootView, R.id.button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's own root for the cast, and a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_join_company, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinCompanyBinding bind(@NonNull View rootView) {
    return new FragmentJoinCompanyBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // Because T is erased, this cast checks nothing; a wrongly typed view fails at the typed field
    // assignment.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The exception names the absent id by its resource name.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
