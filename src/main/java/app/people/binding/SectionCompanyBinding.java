/*
 * Holds typed references to the views of section_company, looked up once when the binding is
 * built. inflate creates the layout and hands it to bind, which runs the private constructor. Each
 * lookup goes through find, so a layout lacking any listed id fails at construction rather than at
 * first use.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;
import databinding.DualViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/section_company: the views that CompanyViewHolder binds. */
public final class SectionCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView imagePlaceholder;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView size;
  @NonNull
  public final TextView industry;
  /**
   * The separator is wrapped in its own DualViewBinding instead of being held as a plain view.
   */
  @NonNull
  public final DualViewBinding separator;
  @NonNull
  public final ExpandableTextLayout description;
  @NonNull
  public final Button editButton;
  @NonNull
  public final TextView explanation;
  @NonNull
  public final TextView website;
  @NonNull
  public final RecyclerView recyclerView;

  private SectionCompanyBinding(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    this.rootView = (LinearLayout) rootView;
    this.image = find(rootView, R.id.image);
    this.imagePlaceholder = find(rootView, R.id.imagePlaceholder);
    this.name = find(rootView, R.id.name);
    this.size = find(rootView, R.id.size);
    this.industry = find(rootView, R.id.industry);
    this.separator = DualViewBinding.bind(find(rootView, R.id.separator));
    this.description = find(rootView, R.id.description);
    this.editButton = find(rootView, R.id.editButton);
    this.explanation = find(rootView, R.id.explanation);
    this.website = find(rootView, R.id.website);
    this.recyclerView = find(rootView, R.id.recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so layout params still come from parent, and is then
    // added by hand when asked. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCompanyBinding bind(@NonNull View rootView) {
    return new SectionCompanyBinding(rootView);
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
