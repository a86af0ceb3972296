/*
 * Holds typed references to the views of section_contact_info, resolved once in the constructor.
 * inflate builds the layout and passes it to bind, and bind runs the constructor. Every lookup
 * goes through find, so any missing id stops construction immediately instead of surfacing later
 * as a null view.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import databinding.DualViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/section_contact_info: the views that PersonDetailHolder binds. */
public final class SectionContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView qualificationHeader;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RatingBar ratingBar;
  @NonNull
  public final TextView tagsExplanation;
  @NonNull
  public final View notesClickableArea;
  @NonNull
  public final View tagsClickableArea;
  @NonNull
  public final Button editNotesButton;
  @NonNull
  public final TextView note;
  /**
   * The context separator is bound as its own DualViewBinding, not as a single view.
   */
  @NonNull
  public final DualViewBinding contextSeparator;
  @NonNull
  public final TextView contextHeader;
  @NonNull
  public final TextView contextInfo;
  @NonNull
  public final Button exportButton;
  @NonNull
  public final Button printButton;
  @NonNull
  public final Button deleteButton;
  @NonNull
  public final Button deleteContactButton;
  @NonNull
  public final Button cancelDeleteButton;

  private SectionContactInfoBinding(@NonNull View rootView) {
    // The root view has to be a LinearLayout; any other type throws ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    this.qualificationHeader = find(rootView, R.id.qualificationHeader);
    this.recyclerView = find(rootView, R.id.recyclerView);
    this.ratingBar = find(rootView, R.id.ratingBar);
    this.tagsExplanation = find(rootView, R.id.tagsExplanation);
    this.notesClickableArea = find(rootView, R.id.notesClickableArea);
    this.tagsClickableArea = find(rootView, R.id.tagsClickableArea);
    this.editNotesButton = find(rootView, R.id.editNotesButton);
    this.note = find(rootView, R.id.note);
    this.contextSeparator = DualViewBinding.bind(find(rootView, R.id.contextSeparator));
    this.contextHeader = find(rootView, R.id.contextHeader);
    this.contextInfo = find(rootView, R.id.contextInfo);
    this.exportButton = find(rootView, R.id.exportButton);
    this.printButton = find(rootView, R.id.printButton);
    this.deleteButton = find(rootView, R.id.deleteButton);
    this.deleteContactButton = find(rootView, R.id.deleteContactButton);
    this.cancelDeleteButton = find(rootView, R.id.cancelDeleteButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so parent still supplies the layout params,
    // then it is added explicitly when requested. A null parent with attachToParent true cannot be
    // added.
    View root = inflater.inflate(R.layout.section_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionContactInfoBinding bind(@NonNull View rootView) {
    return new SectionContactInfoBinding(rootView);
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
