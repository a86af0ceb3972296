/*
 * Binds a time progress bar and its start and end time labels. The root is either a view the
 * caller supplies or a parent the layout is inflated into. Unlike the other inflate-style
 * bindings, the root here is a plain View and, after inflate, is the parent itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.TimeProgressBar;

import app.errors.LayoutIds;
import app.errors.ViewIds;

public final class TimeProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TimeProgressBar progressBar;

  @NonNull
  public final TextView startTime;

  private TimeProgressBinding(@NonNull View rootView, @NonNull TimeProgressBar progressBar,
      @NonNull TextView startTime, @NonNull TextView endTime) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front with a NullPointerException naming parent, since the layout's children are
    // then searched for under parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(LayoutIds.timeProgress, parent);
    // bind therefore searches the whole parent, and getRoot returns the parent that was passed in.
    return bind(parent);
  }

  @NonNull
  public static TimeProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.timeProgressBar;
      TimeProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewIds.startTimeText;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }
      id = ViewIds.endTimeText;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }
      // No cast is needed because the root is kept as a plain View; any non-null View whose
      // descendants include the three ids will bind.
      return new TimeProgressBinding(rootView, progressBar, startTime, endTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
