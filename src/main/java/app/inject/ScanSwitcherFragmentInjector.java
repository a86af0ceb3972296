package app.inject;

import com.dravono.apps.feature.scan.base.ScanSwitcherFragment;

public interface ScanSwitcherFragmentInjector extends mc.b_2<ScanSwitcherFragment> {

    interface ScanSwitcherFragmentInjectorFactory extends mc.b_2.a_2<ScanSwitcherFragment> {
    }
}
