package app.inject;

import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment;

public interface ProgramPlaylistFragmentInjector extends mc.b_2<ProgramPlaylistFragment> {

    interface ProgramPlaylistFragmentInjectorFactory extends mc.b_2.a_2<ProgramPlaylistFragment> {
    }
}
