package app.inject;

import com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment;

public interface ExhibitorProgramFragmentInjector extends mc.b_2<ExhibitorProgramFragment> {

    interface ExhibitorProgramFragmentInjectorFactory extends mc.b_2.a_2<ExhibitorProgramFragment> {
    }
}
