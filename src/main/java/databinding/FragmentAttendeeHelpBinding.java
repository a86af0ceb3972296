/*
 * Binds fragment_attendee_help, whose one looked-up view is a LottieEmptyView under a FrameLayout
 * root. inflate creates the layout, and bind passes the root to the constructor, where the private
 * find helper resolves the view and throws if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;

/** Binding of layout/fragment_attendee_help: the views its screen looks up. */
public final class FragmentAttendeeHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LottieEmptyView emptyView;

  /**
   * Takes a plain View and casts it; a root that is not a FrameLayout throws ClassCastException
   * before the lookup runs.
   */
  private FragmentAttendeeHelpBinding(@NonNull View rootView) {
    this.rootView = (FrameLayout) rootView;
    this.emptyView = find(rootView, R.id.emptyView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attendee_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeHelpBinding bind(@NonNull View rootView) {
    return new FragmentAttendeeHelpBinding(rootView);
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
