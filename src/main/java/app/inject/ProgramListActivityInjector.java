package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramListActivity;

public interface ProgramListActivityInjector extends mc.b_2<ProgramListActivity> {

    interface ProgramListActivityInjectorFactory extends mc.b_2.a_2<ProgramListActivity> {
    }
}
