package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramDetailsScreen;

public interface ProgramDetailsInjector extends mc.b_2<ProgramDetailsScreen> {

    interface ProgramDetailsInjectorFactory extends mc.b_2.a_2<ProgramDetailsScreen> {
    }
}
