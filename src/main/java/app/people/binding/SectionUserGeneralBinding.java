/*
 * Holds typed references to the views of section_user_general, looked up once when the binding is
 * built. inflate creates the layout and hands it to bind, which calls the private constructor. All
 * fields are plain views found through find, so the binding either has every one of them or
 * construction throws.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/section_user_general: the views that PersonViewHolder binds. */
public final class SectionUserGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button editButton;
  @NonNull
  public final ImageView statusIcon;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView placeholderText;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView jobPrimary;
  @NonNull
  public final TextView personType;
  @NonNull
  public final TextView company;
  @NonNull
  public final ImageButton smallButton;
  @NonNull
  public final Button bookMeetingButton;
  @NonNull
  public final Button connectButton;
  @NonNull
  public final Button messageButton;
  @NonNull
  public final Button videoCallButton;

  private SectionUserGeneralBinding(@NonNull View rootView) {
    // The root must be a LinearLayout; anything else throws ClassCastException on this cast.
    this.rootView = (LinearLayout) rootView;
    this.editButton = find(rootView, R.id.editButton);
    this.statusIcon = find(rootView, R.id.statusIcon);
    this.statusText = find(rootView, R.id.statusText);
    this.image = find(rootView, R.id.image);
    this.placeholderText = find(rootView, R.id.placeholderText);
    this.name = find(rootView, R.id.name);
    this.jobPrimary = find(rootView, R.id.jobPrimary);
    this.personType = find(rootView, R.id.personType);
    this.company = find(rootView, R.id.company);
    this.smallButton = find(rootView, R.id.smallButton);
    this.bookMeetingButton = find(rootView, R.id.bookMeetingButton);
    this.connectButton = find(rootView, R.id.connectButton);
    this.messageButton = find(rootView, R.id.messageButton);
    this.videoCallButton = find(rootView, R.id.videoCallButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUserGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent still provides layout params, and is added to
    // parent afterwards only on request. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_user_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUserGeneralBinding bind(@NonNull View rootView) {
    return new SectionUserGeneralBinding(rootView);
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
