/*
 * Dagger Android injector type for ScanQrCodeFragment, with a nested factory interface that
 * creates it.
 */
package app.inject;

import com.dravono.apps.feature.scan.qrcode.ScanQrCodeFragment;

public interface QrCodeInjector extends dagger.android.AndroidInjector<ScanQrCodeFragment> {

    interface QrCodeInjectorFactory extends dagger.android.AndroidInjector.Factory<ScanQrCodeFragment> {
    }
}
