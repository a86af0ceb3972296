/*
 * Dagger Android injector declaration for ProgramPlaylistFragment, paired with a nested factory
 * interface that creates an injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment;

public interface ProgramPlaylistFragmentInjector extends dagger.android.AndroidInjector<ProgramPlaylistFragment> {

    interface ProgramPlaylistFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramPlaylistFragment> {
    }
}
