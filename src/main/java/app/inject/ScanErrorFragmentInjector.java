package app.inject;

import com.dravono.apps.feature.scan.dialog.ScanErrorFragment;

public interface ScanErrorFragmentInjector extends mc.b_2<ScanErrorFragment> {

    interface ScanErrorFragmentInjectorFactory extends mc.b_2.a_2<ScanErrorFragment> {
    }
}
