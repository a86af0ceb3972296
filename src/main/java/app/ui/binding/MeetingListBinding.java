/*
 * Binds the meeting list view tree and exposes its header, empty view, mask overlay, bottom sheet,
 * list and pull-to-refresh container. It is built either by inflate from a fixed layout or by bind
 * from an existing root, and inflate ends in bind, so both paths run the same checks. bind finds
 * six children in order and passes the two included layouts to their own bindings. As a result,
 * ActionButtonsBinding's checks on the sheet run inside this bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.feature.meetings.MaskOverlayView;
import databinding.ToolbarBinding;

public final class MeetingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includedHeader;

  @NonNull
  public final LottieEmptyView emptyView;

  @NonNull
  public final MaskOverlayView maskOverlay;

  @NonNull
  public final ActionButtonsBinding includedSheet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MeetingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includedHeader, @NonNull LottieEmptyView emptyView,
      @NonNull MaskOverlayView maskOverlay, @NonNull ActionButtonsBinding includedSheet,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.emptyView = emptyView;
    this.maskOverlay = maskOverlay;
    this.includedSheet = includedSheet;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // unattached. The root is added below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.meetingList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The header view is wrapped by ToolbarBinding.bind as soon as it is found, before the
      // remaining lookups run.
      ToolbarBinding binding_includedHeader = ToolbarBinding.bind(includedHeader);

      id = ViewIds.emptyView;
      LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.maskOverlay;
      MaskOverlayView maskOverlay = ViewBindings.findChildViewById(rootView, id);
      if (maskOverlay == null) {
        break missingId;
      }

      id = ViewIds.actionSheet;
      View includedSheet = ViewBindings.findChildViewById(rootView, id);
      if (includedSheet == null) {
        break missingId;
      }
      // ActionButtonsBinding.bind needs the sheet to be a ConstraintLayout holding its four
      // children. If one of them is missing, the exception names that child's id, not actionSheet.
      ActionButtonsBinding binding_includedSheet = ActionButtonsBinding.bind(includedSheet);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Every field is non-null here because each lookup above either succeeded or broke out.
      // rootView must be a ConstraintLayout for the cast to succeed.
      return new MeetingListBinding((ConstraintLayout) rootView, binding_includedHeader, emptyView,
          maskOverlay, binding_includedSheet, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
