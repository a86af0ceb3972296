package app.inject;

import com.dravono.apps.feature.myvisits.exhibitor.ExhibitorVisitsFragment;

public interface MyVisitsExhibitorInjector extends mc.b_2<ExhibitorVisitsFragment> {

    interface MyVisitsExhibitorInjectorFactory extends mc.b_2.a_2<ExhibitorVisitsFragment> {
    }
}
