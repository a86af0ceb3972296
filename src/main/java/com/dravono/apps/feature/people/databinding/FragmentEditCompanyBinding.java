/*
 * Inflates fragment_edit_company and keeps references to its views. These are the toolbar, status
 * text, photo and its button, and the email, name and bio fields. They also include the role and
 * country spinners, tag input and tag list, the contact section, the explanation text, the
 * admin-permission and unlink buttons, and an overlay. The constructor fetches each view through
 * find, which throws if an id is absent, so every field of a built binding is set. The contact
 * section is the only field held as a nested binding rather than as a view.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding2.LinearContainerBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/fragment_edit_company: the views its screen looks up. */
public final class FragmentEditCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbarView;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final ImageView image;
  @NonNull
  public final Button addPhotoButton;
  @NonNull
  public final EditText emailField;
  @NonNull
  public final EditText nameField;
  @NonNull
  public final EditText bioField;
  @NonNull
  public final Spinner roleSpinner;
  @NonNull
  public final Spinner countrySpinner;
  @NonNull
  public final AutoCompleteTextView tags;
  @NonNull
  public final RecyclerView tagList;
  @NonNull
  public final LinearContainerBinding contactSection;
  @NonNull
  public final TextView explanation;
  @NonNull
  public final Button askAdminPermissionButton;
  @NonNull
  public final Button askUnlinkCompanyButton;
  @NonNull
  public final Button cancelUnlinkButton;
  @NonNull
  public final Button unlinkButton;
  @NonNull
  public final View overlay;

  private FragmentEditCompanyBinding(@NonNull View rootView) {
    // The root is cast before any lookup; the lookups then run in field order, and the first
    // absent id ends construction with an exception naming it.
    this.rootView = (LinearLayout) rootView;
    this.toolbarView = find(rootView, R.id.toolbarView);
    this.statusText = find(rootView, R.id.statusText);
    this.image = find(rootView, R.id.image);
    this.addPhotoButton = find(rootView, R.id.addPhotoButton);
    this.emailField = find(rootView, R.id.emailField);
    this.nameField = find(rootView, R.id.nameField);
    this.bioField = find(rootView, R.id.bioField);
    this.roleSpinner = find(rootView, R.id.roleSpinner);
    this.countrySpinner = find(rootView, R.id.countrySpinner);
    this.tags = find(rootView, R.id.tags);
    this.tagList = find(rootView, R.id.tagList);
    // The view with id contactSection is fetched through find, so it must exist, and is passed to
    // LinearContainerBinding.bind; the field keeps the resulting binding, not the raw view.
    this.contactSection = LinearContainerBinding.bind(find(rootView, R.id.contactSection));
    this.explanation = find(rootView, R.id.explanation);
    this.askAdminPermissionButton = find(rootView, R.id.askAdminPermissionButton);
    this.askUnlinkCompanyButton = find(rootView, R.id.askUnlinkCompanyButton);
    this.cancelUnlinkButton = find(rootView, R.id.cancelUnlinkButton);
    this.unlinkButton = find(rootView, R.id.unlinkButton);
    // overlay is typed as View, so any view type carrying this id passes the assignment.
    this.overlay = find(rootView, R.id.overlay);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's own root for bind to cast, and still
    // takes layout params from a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_company, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCompanyBinding bind(@NonNull View rootView) {
    return new FragmentEditCompanyBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // The unchecked cast relies on erasure: a view of the wrong type is only caught when the
    // result is assigned to a typed field in the constructor.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message includes the id's resource name, not its number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
