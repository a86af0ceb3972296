/*
 * Holds typed references to the views of section_details, resolved once when the binding is
 * constructed. inflate builds the layout and passes it to bind, and bind calls the private
 * constructor. Each lookup runs through find, so the binding either has every listed view or
 * construction throws.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import databinding.DualViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/section_details: the views that PersonContactsHolder binds. */
public final class SectionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView socialMediaHeader;
  /**
   * Both separators, this one and contactDetailsSeparator, are held as nested DualViewBinding
   * instances, not plain views.
   */
  @NonNull
  public final DualViewBinding socialMediaSeparator;
  @NonNull
  public final RecyclerView socialMediaRecyclerView;
  @NonNull
  public final TextView detailsHeader;
  @NonNull
  public final RecyclerView detailsRecyclerView;
  @NonNull
  public final DualViewBinding contactDetailsSeparator;
  @NonNull
  public final TextView businessCardHeader;
  @NonNull
  public final FrameLayout businessCardHolder;
  @NonNull
  public final ImageView businessCard;
  @NonNull
  public final Button editSocialMediaButton;
  @NonNull
  public final Button editContactButton;
  @NonNull
  public final TextView socialMediaExplanation;
  @NonNull
  public final TextView contactExplanation;

  private SectionDetailsBinding(@NonNull View rootView) {
    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    this.rootView = (LinearLayout) rootView;
    this.socialMediaHeader = find(rootView, R.id.socialMediaHeader);
    this.socialMediaSeparator = DualViewBinding.bind(find(rootView, R.id.socialMediaSeparator));
    this.socialMediaRecyclerView = find(rootView, R.id.socialMediaRecyclerView);
    this.detailsHeader = find(rootView, R.id.detailsHeader);
    this.detailsRecyclerView = find(rootView, R.id.detailsRecyclerView);
    this.contactDetailsSeparator = DualViewBinding.bind(find(rootView, R.id.contactDetailsSeparator));
    this.businessCardHeader = find(rootView, R.id.businessCardHeader);
    this.businessCardHolder = find(rootView, R.id.businessCardHolder);
    this.businessCard = find(rootView, R.id.businessCard);
    this.editSocialMediaButton = find(rootView, R.id.editSocialMediaButton);
    this.editContactButton = find(rootView, R.id.editContactButton);
    this.socialMediaExplanation = find(rootView, R.id.socialMediaExplanation);
    this.contactExplanation = find(rootView, R.id.contactExplanation);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so its layout params come from parent, then it is
    // added manually when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.section_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsBinding bind(@NonNull View rootView) {
    return new SectionDetailsBinding(rootView);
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
