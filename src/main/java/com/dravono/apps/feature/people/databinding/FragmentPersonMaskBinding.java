/*
 * Wraps an inflated or supplied layout root and looks up its eighteen child views once, so the
 * screen reads them as fields instead of searching the view tree itself. inflate creates the root
 * and passes it to bind, and bind runs the constructor. The constructor looks up each view through
 * find, so a layout that lacks any of these IDs fails when the binding is built, not when the view
 * is first used. getRoot returns that same root for the caller to attach or display.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout/fragment_person_mask: the views its screen looks up. */
public final class FragmentPersonMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView outdatedPhoto;
  @NonNull
  public final TextView jobText;
  @NonNull
  public final TextView emailText;
  @NonNull
  public final TextView companyText;
  @NonNull
  public final TextView locationText;
  @NonNull
  public final CircleImageView updatedPhoto;
  @NonNull
  public final TextView updatedName;
  @NonNull
  public final TextView updatedPosition;
  @NonNull
  public final TextView updatedCompany;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final TextView biographyHeader;
  @NonNull
  public final TextView outdatedBiography;
  @NonNull
  public final ExpandableTextLayout updatedBiography;
  @NonNull
  public final TextView detailsHeader;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;

  private FragmentPersonMaskBinding(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here, before any child is looked up.
    this.rootView = (LinearLayout) rootView;
    // The lookups run in field order, so the first missing ID ends construction with that ID's
    // resource name in the message. A view of the wrong class fails with ClassCastException at its
    // assignment, because the generic cast in find is erased.
    this.toolbar = find(rootView, R.id.toolbar);
    this.outdatedPhoto = find(rootView, R.id.outdatedPhoto);
    this.jobText = find(rootView, R.id.jobText);
    this.emailText = find(rootView, R.id.emailText);
    this.companyText = find(rootView, R.id.companyText);
    this.locationText = find(rootView, R.id.locationText);
    this.updatedPhoto = find(rootView, R.id.updatedPhoto);
    this.updatedName = find(rootView, R.id.updatedName);
    this.updatedPosition = find(rootView, R.id.updatedPosition);
    this.updatedCompany = find(rootView, R.id.updatedCompany);
    this.footerText = find(rootView, R.id.footerText);
    this.biographyHeader = find(rootView, R.id.biographyHeader);
    this.outdatedBiography = find(rootView, R.id.outdatedBiography);
    this.updatedBiography = find(rootView, R.id.updatedBiography);
    this.detailsHeader = find(rootView, R.id.detailsHeader);
    this.listView = find(rootView, R.id.listView);
    this.primaryButton = find(rootView, R.id.primaryButton);
    this.secondaryButton = find(rootView, R.id.secondaryButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for the root
    // that match the parent's type; the step below attaches the root by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_person_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonMaskBinding bind(@NonNull View rootView) {
    return new FragmentPersonMaskBinding(rootView);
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
