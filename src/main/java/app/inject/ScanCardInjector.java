package app.inject;

import com.dravono.apps.feature.scan.card.CardScanFragment;

public interface ScanCardInjector extends mc.b_2<CardScanFragment> {

    interface ScanCardInjectorFactory extends mc.b_2.a_2<CardScanFragment> {
    }
}
