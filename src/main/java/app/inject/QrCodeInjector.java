package app.inject;

import com.dravono.apps.feature.scan.qrcode.ScanQrCodeFragment;

public interface QrCodeInjector extends mc.b_2<ScanQrCodeFragment> {

    interface QrCodeInjectorFactory extends mc.b_2.a_2<ScanQrCodeFragment> {
    }
}
