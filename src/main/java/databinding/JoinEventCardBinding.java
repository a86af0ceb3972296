package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ValidableEditText;

/** Binding of layout/join_event_card: the views its screen looks up. */
public final class JoinEventCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView label;
  @NonNull
  public final ValidableEditText input;
  @NonNull
  public final Button joinButton;
  @NonNull
  public final ProgressBar loader;

  private JoinEventCardBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.title = find(rootView, R.id.title);
    this.label = find(rootView, R.id.label);
    this.input = find(rootView, R.id.input);
    this.joinButton = find(rootView, R.id.joinButton);
    this.loader = find(rootView, R.id.loader);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinEventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinEventCardBinding bind(@NonNull View rootView) {
    return new JoinEventCardBinding(rootView);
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
