/*
 * Binds the profile form, a LinearLayout root with an app bar, toolbar, floating action button,
 * several buttons, text and auto-complete fields, two spinners, an avatar card, a tag
 * RecyclerView, a bio field with a counter and a nested contact section. bind resolves
 * twenty-seven children in order and fails on the first absent one. It wraps the contact section
 * in its own DualViewBinding before building the binding. inflate inflates the profile layout,
 * attaches it if asked and delegates to bind, so inflation and binding enforce the same set of
 * required views.
 */
package app.people.binding;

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

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravono.apps.core.ui.widget.SwapEditText;
import app.errors.LayoutIds;
import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.DualViewBinding;

public final class ProfileFormBinding implements ViewBinding {
  private final LinearLayout root;

  public final FloatingActionButton fab;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final EditText nameField;

  public final TextView statusView;

  public final Spinner countrySpinner;

  public final ImageView avatarView;

  /**
   * Holds the nested DualViewBinding built from the contact-section child, not the child view
   * itself.
   */
  public final DualViewBinding contactSection;

  public final Spinner roleSpinner;

  public final EditText emailField;

  public final View separator;

  public final TextView errorView;

  public final AutoCompleteTextView companyField;

  public final RecyclerView tagList;

  public final Toolbar toolbar;

  public final Button saveButton;

  public final SwapEditText bioField;

  private ProfileFormBinding(LinearLayout root, FloatingActionButton fab,
      AppBarLayout appBarLayout, Button firstButton, Button secondButton, Button thirdButton,
      EditText nameField, TextView avatarLabel, TextView statusView,
      Spinner countrySpinner, TextView hintView, ImageView avatarView, CardView cardView,
      TextView languageLabel, DualViewBinding contactSection, Spinner roleSpinner,
      TextView emailLabel, EditText emailField, TextView successView, View separator,
      TextView errorView, AutoCompleteTextView companyField, TextView headerView,
      RecyclerView tagList, Toolbar toolbar, Button saveButton, SwapEditText bioField,
      TextView counterView) {
    this.root = root;
    this.fab = fab;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.nameField = nameField;
    this.statusView = statusView;
    this.countrySpinner = countrySpinner;
    this.avatarView = avatarView;
    this.contactSection = contactSection;
    this.roleSpinner = roleSpinner;
    this.emailField = emailField;
    this.separator = separator;
    this.errorView = errorView;
    this.companyField = companyField;
    this.tagList = tagList;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.bioField = bioField;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The fixed lookup order decides which id an exception names: if both the FAB and the save
   * button are missing, the message carries only the FAB's resource name.
   */
  public static ProfileFormBinding bind(View view) {
    // The same pattern repeats for every child: id is reassigned before each lookup, so the throw
    // helper always reports the id that just failed.
    int id = PeopleViewIds.fab;
    FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
    if (fab == null) {
      throwMissingView(view, id);
    }
    // The same appBarLayout id is required by PeopleTabsBinding, so the constant cannot be changed
    // for one layout alone.
    id = PeopleViewIds.appBarLayout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
    if (appBarLayout == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.firstButton;
    Button firstButton = ViewBindings.findChildViewById(view, id);
    if (firstButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.secondButton;
    Button secondButton = ViewBindings.findChildViewById(view, id);
    if (secondButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.thirdButton;
    Button thirdButton = ViewBindings.findChildViewById(view, id);
    if (thirdButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.nameField;
    EditText nameField = ViewBindings.findChildViewById(view, id);
    if (nameField == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.avatarLabel;
    TextView avatarLabel = ViewBindings.findChildViewById(view, id);
    if (avatarLabel == null) {
      throwMissingView(view, id);
    }
    // statusView comes from the shared labelText id, the same id PeopleListBinding resolves as its
    // filter label.
    id = PeopleViewIds.labelText;
    TextView statusView = ViewBindings.findChildViewById(view, id);
    if (statusView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.countrySpinner;
    Spinner countrySpinner = ViewBindings.findChildViewById(view, id);
    if (countrySpinner == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.hintText;
    TextView hintView = ViewBindings.findChildViewById(view, id);
    if (hintView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.avatarImage;
    ImageView avatarView = ViewBindings.findChildViewById(view, id);
    if (avatarView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.avatarCard;
    CardView cardView = ViewBindings.findChildViewById(view, id);
    if (cardView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.languageLabel;
    TextView languageLabel = ViewBindings.findChildViewById(view, id);
    if (languageLabel == null) {
      throwMissingView(view, id);
    }
    // The contact section is first looked up as a plain View, so a missing section is reported
    // with this binding's message before DualViewBinding.bind is called.
    id = PeopleViewIds.contactSection;
    View contactSectionView = ViewBindings.findChildViewById(view, id);
    if (contactSectionView == null) {
      throwMissingView(view, id);
    }
    // Delegates the section's own children to DualViewBinding.bind. Whatever that call throws
    // propagates out of this bind unchanged, and the remaining lookups are skipped.
    DualViewBinding contactSection = DualViewBinding.bind(contactSectionView);
    id = PeopleViewIds.roleSpinner;
    Spinner roleSpinner = ViewBindings.findChildViewById(view, id);
    if (roleSpinner == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.emailLabel;
    TextView emailLabel = ViewBindings.findChildViewById(view, id);
    if (emailLabel == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.emailField;
    EditText emailField = ViewBindings.findChildViewById(view, id);
    if (emailField == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.successText;
    TextView successView = ViewBindings.findChildViewById(view, id);
    if (successView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.separator;
    View separator = ViewBindings.findChildViewById(view, id);
    if (separator == null) {
      throwMissingView(view, id);
    }
    // errorView is resolved through the titleText id, the id PeopleTabsBinding uses for its title.
    id = PeopleViewIds.titleText;
    TextView errorView = ViewBindings.findChildViewById(view, id);
    if (errorView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.companyField;
    AutoCompleteTextView companyField = ViewBindings.findChildViewById(view, id);
    if (companyField == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.tagHeader;
    TextView headerView = ViewBindings.findChildViewById(view, id);
    if (headerView == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.tagList;
    RecyclerView tagList = ViewBindings.findChildViewById(view, id);
    if (tagList == null) {
      throwMissingView(view, id);
    }
    // The toolbar id is shared with PeopleTabsBinding, so both layouts must define a Toolbar under
    // it for their bindings to succeed.
    id = PeopleViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
    if (toolbar == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.saveButton;
    Button saveButton = ViewBindings.findChildViewById(view, id);
    if (saveButton == null) {
      throwMissingView(view, id);
    }
    // bioField must be a SwapEditText. findChildViewById is generic, so a plain EditText at this
    // id compiles but fails with ClassCastException on this assignment.
    id = PeopleViewIds.bioField;
    SwapEditText bioField = ViewBindings.findChildViewById(view, id);
    if (bioField == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.bioCounter;
    TextView counterView = ViewBindings.findChildViewById(view, id);
    if (counterView == null) {
      throwMissingView(view, id);
    }
    // The LinearLayout cast happens after all twenty-seven lookups and the nested bind, so a wrong
    // root type surfaces only once every child was found.
    return new ProfileFormBinding((LinearLayout) view, fab, appBarLayout, firstButton, secondButton, thirdButton, nameField, avatarLabel, statusView, countrySpinner, hintView, avatarView, cardView, languageLabel, contactSection, roleSpinner, emailLabel, emailField, successView, separator, errorView, companyField, headerView, tagList, toolbar, saveButton, bioField, counterView);
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation while the false flag defers attachment to
    // the check below; attachToParent true with a null parent fails in addView.
    View view = inflater.inflate(LayoutIds.layoutProfileForm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Always throws, which is why each null check above can fall straight through to the next lookup
   * without an else branch or return.
   */
  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
