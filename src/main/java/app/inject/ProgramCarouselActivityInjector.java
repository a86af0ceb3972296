package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity;

public interface ProgramCarouselActivityInjector extends mc.b_2<ProgramCarouselActivity> {

    interface ProgramCarouselActivityInjectorFactory extends mc.b_2.a_2<ProgramCarouselActivity> {
    }
}
