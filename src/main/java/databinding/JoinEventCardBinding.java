/*
 * Binds join_event_card. The constructor looks up the title, label, input field, join button and
 * loader under a LinearLayout root, and both inflate and bind end in it. bind casts the given root
 * to LinearLayout, so any other root type throws ClassCastException.
 */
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

/**
 * Binding of join_event_card: the card of joining an event by a code or a link: its title, the field with its label, the join button and its loader
 */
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

  /**
   * The five lookups run in declaration order against the same root. findViewById can match the
   * root itself or any of its descendants.
   */
  private JoinEventCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.label = rootView.findViewById(R.id.label);
    this.input = rootView.findViewById(R.id.input);
    this.joinButton = rootView.findViewById(R.id.joinButton);
    this.loader = rootView.findViewById(R.id.loader);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinEventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching, so it takes the parent's layout params. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.join_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinEventCardBinding bind(@NonNull View root) {
    return new JoinEventCardBinding((LinearLayout) root);
  }
}
