package app.inject;

import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment;

public interface ProgramSpeakersFragmentInjector extends mc.b_2<ProgramSpeakersFragment> {

    interface ProgramSpeakersFragmentInjectorFactory extends mc.b_2.a_2<ProgramSpeakersFragment> {
    }
}
