/*
 * Inflates fragment_edit_social_media, whose root is a ScrollView. It keeps references to fourteen
 * PrefixEditText inputs, named firstInput to fourteenthInput, and to previous and next navigation
 * buttons. The constructor fetches each view through find, which throws naming the id if it is
 * absent, so a built binding has every field set. inflate and bind both end in that constructor.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.PrefixEditText;

/** Binding of layout/fragment_edit_social_media: the views its screen looks up. */
public final class FragmentEditSocialMediaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final PrefixEditText firstInput;
  @NonNull
  public final PrefixEditText secondInput;
  @NonNull
  public final PrefixEditText thirdInput;
  @NonNull
  public final PrefixEditText fourthInput;
  @NonNull
  public final PrefixEditText fifthInput;
  @NonNull
  public final PrefixEditText sixthInput;
  @NonNull
  public final PrefixEditText seventhInput;
  @NonNull
  public final PrefixEditText eighthInput;
  @NonNull
  public final PrefixEditText ninthInput;
  @NonNull
  public final PrefixEditText tenthInput;
  @NonNull
  public final PrefixEditText eleventhInput;
  @NonNull
  public final PrefixEditText twelfthInput;
  @NonNull
  public final PrefixEditText thirteenthInput;
  @NonNull
  public final PrefixEditText fourteenthInput;
  @NonNull
  public final ButtonUnderlined navPrev;
  @NonNull
  public final ButtonUnderlined navNext;

  private FragmentEditSocialMediaBinding(@NonNull View rootView) {
    // The root must be a ScrollView; the other bindings in this package cast to LinearLayout
    // instead.
    this.rootView = (ScrollView) rootView;
    // The inputs are looked up in order, first to fourteenth; the fields carry only ordinal names,
    // so what each input is for is set by the layout, not here.
    this.firstInput = find(rootView, R.id.firstInput);
    this.secondInput = find(rootView, R.id.secondInput);
    this.thirdInput = find(rootView, R.id.thirdInput);
    this.fourthInput = find(rootView, R.id.fourthInput);
    this.fifthInput = find(rootView, R.id.fifthInput);
    this.sixthInput = find(rootView, R.id.sixthInput);
    this.seventhInput = find(rootView, R.id.seventhInput);
    this.eighthInput = find(rootView, R.id.eighthInput);
    this.ninthInput = find(rootView, R.id.ninthInput);
    this.tenthInput = find(rootView, R.id.tenthInput);
    this.eleventhInput = find(rootView, R.id.eleventhInput);
    this.twelfthInput = find(rootView, R.id.twelfthInput);
    this.thirteenthInput = find(rootView, R.id.thirteenthInput);
    this.fourteenthInput = find(rootView, R.id.fourteenthInput);
    // The navigation buttons are looked up last, so an absent input id stops construction before
    // they are reached.
    this.navPrev = find(rootView, R.id.navPrev);
    this.navNext = find(rootView, R.id.navNext);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSocialMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the ScrollView root itself for bind,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_social_media, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSocialMediaBinding bind(@NonNull View rootView) {
    return new FragmentEditSocialMediaBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // Because T is erased, this cast checks nothing; a view that is not a PrefixEditText fails as
    // ClassCastException at the field assignment.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message names the id by its resource name rather than its number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
