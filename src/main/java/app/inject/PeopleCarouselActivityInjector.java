package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselActivity;

public interface PeopleCarouselActivityInjector extends mc.b_2<PeopleCarouselActivity> {

    interface PeopleCarouselActivityInjectorFactory extends mc.b_2.a_2<PeopleCarouselActivity> {
    }
}
