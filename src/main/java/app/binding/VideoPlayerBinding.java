package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.errors.LayoutIds;
import app.errors.ViewIds;

import com.dravono.apps.feature.videos.base.PlayerView;

/**
 * View binding for a layout hosting a {@link PlayerView}.
 *
 * @see ConstraintLayout
 * @see ViewBinding
 */
public final class VideoPlayerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView playerView;

    /**
     * The progress bar must exist for bind to succeed, but it is not stored in a field.
     */
    private VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout progressBar, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link VideoPlayerBinding} using the given {@link LayoutInflater}.
     *
     * @param inflater Inflater used to inflate the layout.
     * @param parent Parent view group.
     * @param attachToRoot Indicates if the layout has to be attached to the {@code parent}.
     * @return VideoPlayerBinding instance for the inflated view.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated with attachToRoot false so the parent's layout params still apply, then added
        // by hand only when asked; parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.LayoutVideoPlayer, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the given {@code view} to instantiate {@link VideoPlayerBinding}.
     *
     * @param view View to bind.
     * @return VideoPlayerBinding instance for the given view.
     */
    public static VideoPlayerBinding bind(View view) {
        // Lookups run in order and stop at the first miss, leaving id set to the missing view for
        // the error message.
        int id = ViewIds.progressBar;
        FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = ViewIds.playerView;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, id);
            if (playerView != null) {
                // The root must be a ConstraintLayout or the cast throws ClassCastException.
                return new VideoPlayerBinding((ConstraintLayout) view, progressBar, playerView);
            }
        }

        // Only reached after a failed lookup; the message names the id that was not found.
        var name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
