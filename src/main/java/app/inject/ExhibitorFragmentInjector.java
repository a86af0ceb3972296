package app.inject;

import com.dravono.apps.feature.bravano.details.ExhibitorFragment;

public interface ExhibitorFragmentInjector extends mc.b_2<ExhibitorFragment> {

    interface ExhibitorFragmentInjectorFactory extends mc.b_2.a_2<ExhibitorFragment> {
    }
}
