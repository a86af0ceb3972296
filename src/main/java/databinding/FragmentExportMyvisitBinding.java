/*
 * Binds fragment_export_myvisit: the export sheet's close control and its download and share
 * buttons under a LinearLayout root. There is no separate bind method, and inflate builds the
 * layout and calls the private constructor directly, so inflate is the only way to get an
 * instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of fragment_export_myvisit: the export sheet's close, download and share buttons.
 */
public final class FragmentExportMyvisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed as a plain View, so any view class can serve as the close control.
   */
  @NonNull
  public final View exportVisitsCloseButton;
  @NonNull
  public final Button exportVisitsDownload;
  @NonNull
  public final Button exportVisitsShare;

  private FragmentExportMyvisitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.exportVisitsCloseButton = rootView.findViewById(R.id.exportVisitsCloseButton);
    this.exportVisitsDownload = rootView.findViewById(R.id.exportVisitsDownload);
    this.exportVisitsShare = rootView.findViewById(R.id.exportVisitsShare);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportMyvisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_export_myvisit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Casts the inflated root; a root that is not a LinearLayout throws ClassCastException here.
    return new FragmentExportMyvisitBinding((LinearLayout) root);
  }
}
