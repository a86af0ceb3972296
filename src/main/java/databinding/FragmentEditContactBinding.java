/*
 * Binds fragment_edit_contact, a ScrollView form with two phone inputs, seven text fields and
 * previous and next navigation buttons. The constructor looks each view up by id through find in
 * the order written, so the first missing id aborts with a NullPointerException naming it, and a
 * finished binding holds all eleven views. inflate creates the layout detached, optionally adds it
 * to the parent, and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.PhoneNumberInputView;

/** Binding of layout/fragment_edit_contact: the views its screen looks up. */
public final class FragmentEditContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final PhoneNumberInputView secondPhoneInput;
  @NonNull
  public final PhoneNumberInputView firstPhoneInput;
  @NonNull
  public final EditText thirdTextInput;
  @NonNull
  public final EditText seventhTextInput;
  @NonNull
  public final EditText sixthTextInput;
  @NonNull
  public final EditText firstTextInput;
  @NonNull
  public final EditText fifthTextInput;
  @NonNull
  public final EditText fourthTextInput;
  @NonNull
  public final EditText secondTextInput;
  @NonNull
  public final ButtonUnderlined navPrev;
  @NonNull
  public final ButtonUnderlined navNext;

  private FragmentEditContactBinding(@NonNull View rootView) {
    // The root must be a ScrollView; the cast runs before any child lookup.
    this.rootView = (ScrollView) rootView;
    // The lookups run second phone, first phone, then the text inputs out of numeric order. This
    // order only decides which missing id is reported first, not which field gets which view.
    this.secondPhoneInput = find(rootView, R.id.secondPhoneInput);
    this.firstPhoneInput = find(rootView, R.id.firstPhoneInput);
    this.thirdTextInput = find(rootView, R.id.thirdTextInput);
    this.seventhTextInput = find(rootView, R.id.seventhTextInput);
    this.sixthTextInput = find(rootView, R.id.sixthTextInput);
    this.firstTextInput = find(rootView, R.id.firstTextInput);
    this.fifthTextInput = find(rootView, R.id.fifthTextInput);
    this.fourthTextInput = find(rootView, R.id.fourthTextInput);
    this.secondTextInput = find(rootView, R.id.secondTextInput);
    this.navPrev = find(rootView, R.id.navPrev);
    this.navNext = find(rootView, R.id.navNext);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent may be null only when attachToParent is false, because addView is
    // then skipped.
    View root = inflater.inflate(R.layout.fragment_edit_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactBinding bind(@NonNull View rootView) {
    return new FragmentEditContactBinding(rootView);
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
