/*
 * Binds fragment_join_event, a LinearLayout holding two JoinEventCardView cards. inflate creates
 * the layout, bind hands the root to the constructor, and find resolves each card by id, throwing
 * a NullPointerException with the resource name when one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.feature.community.event.join.JoinEventCardView;

/** Binding of layout/fragment_join_event: the views its screen looks up. */
public final class FragmentJoinEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final JoinEventCardView firstEventCard;
  @NonNull
  public final JoinEventCardView secondEventCard;

  private FragmentJoinEventBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The first card is resolved before the second, so if both are missing the message names
    // firstEventCard.
    this.firstEventCard = find(rootView, R.id.firstEventCard);
    this.secondEventCard = find(rootView, R.id.secondEventCard);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_join_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinEventBinding bind(@NonNull View rootView) {
    return new FragmentJoinEventBinding(rootView);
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
