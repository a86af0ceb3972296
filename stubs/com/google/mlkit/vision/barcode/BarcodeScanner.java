// Stand-in for ML Kit's barcode scanner client (its decoder is Google Play services' native code):
// the members the app calls; BarcodeScanning makes the one that decodes with zxing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    Task<List<Barcode>> process(InputImage image);
}
