package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramFilterFragment;

public interface ProgramFilterFragmentInjector extends mc.b_2<ProgramFilterFragment> {

    interface ProgramFilterFragmentInjectorFactory extends mc.b_2.a_2<ProgramFilterFragment> {
    }
}
