package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramListFragment;

public interface SessionsListInjector extends mc.b_2<ProgramListFragment> {

    interface SessionsListInjectorFactory extends mc.b_2.a_2<ProgramListFragment> {
    }
}
