/*
 * Checks that a LinearLayout holds seven TextView rows, found by id, and exposes only the root.
 * bind searches for each row in turn and builds the binding once all seven are present. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.myvisits.MyVisitsIds;

public final class TextRowsBinding implements ViewBinding {
  private final LinearLayout rootView;

  private TextRowsBinding(LinearLayout rootView, LinearLayout root1, TextView row1,
      TextView row2, TextView row3, TextView row4, TextView row5, TextView row6, TextView row7) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextRowsBinding bind(View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any missing row is checked.
    LinearLayout root1 = (LinearLayout) rootView;

    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the row that was
    // not found.
    missingId: {
      // Rows are checked first to seventh; if the third and fifth are both missing, only the third
      // row's id is reported.
      id = MyVisitsIds.firstRow;
      TextView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = MyVisitsIds.secondRow;
      TextView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = MyVisitsIds.thirdRow;
      TextView row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = MyVisitsIds.fourthRow;
      TextView row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = MyVisitsIds.fifthRow;
      TextView row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = MyVisitsIds.sixthRow;
      TextView row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = MyVisitsIds.seventhRow;
      TextView row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new TextRowsBinding((LinearLayout) rootView, root1, row1, row2, row3, row4, row5, row6, row7);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
