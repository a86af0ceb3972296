/*
 * Binds the input-form layout: a ConstraintLayout root holding a submit button, an edit field and
 * a warning text. bind resolves the three children in a fixed order and stops at the first missing
 * one. inflate creates the hierarchy and then delegates to bind, so both entry points enforce the
 * same required views.
 */
package app.people.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.errors.LayoutIds;
import com.dravono.apps.feature.people.PeopleViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button submitButton;

  public final EditText inputField;

  private InputFormBinding(ConstraintLayout root, Button submitButton, EditText inputField,
      TextView warningView) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputField = inputField;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static InputFormBinding bind(View view) {
    int id = PeopleViewIds.submitButton;
    Button submitButton = ViewBindings.findChildViewById(view, id);
    if (submitButton == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.inputText;
    EditText inputField = ViewBindings.findChildViewById(view, id);
    if (inputField == null) {
      throwMissingView(view, id);
    }
    id = PeopleViewIds.warningText;
    TextView warningView = ViewBindings.findChildViewById(view, id);
    if (warningView == null) {
      throwMissingView(view, id);
    }
    return new InputFormBinding((ConstraintLayout) view, submitButton, inputField, warningView);
  }

  public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. Attaching is then done explicitly below, and a true flag with a
    // null parent makes addView throw.
    View view = inflater.inflate(LayoutIds.layoutInputForm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Always throws: either getResourceName fails for an unknown id or the NullPointerException
   * below is raised, so callers never continue past a failed lookup.
   */
  private static void throwMissingView(View view, int id) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
