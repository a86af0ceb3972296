/*
 * Scans camera frames for barcodes with ML Kit and reports each raw value through the callbacks.
 * analyze wraps the frame's media image with its rotation and processes it asynchronously. It
 * closes the frame proxy only when processing completes, on success or failure, so the camera can
 * deliver the next frame.
 */
package listeners

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import logging.Logger

class BarcodeAnalyzer(
    private val callbacks: ScanCallbacks,
) : ImageAnalysis.Analyzer {

    override fun analyze(imageProxy: ImageProxy) {
        // Frames with no image are dropped and their proxy closed.
        val mediaImage = imageProxy.image ?: return imageProxy.close()
        val scanner = BarcodeScanning.getClient()
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner
            .process(image)
            .addOnSuccessListener { codes ->
                codes.forEach {
                    // Barcodes without a raw value are skipped; the rest are reported in order.
                    callbacks.onBarcodeScanned(it.rawValue ?: return@forEach)
                }
            }
            .addOnFailureListener {
                Logger.error(it, "Error processing scanned barcode!")
                callbacks.onScanError()
            }
            .addOnCompleteListener {
                imageProxy.close()
            }
    }

    interface ScanCallbacks {
        fun onBarcodeScanned(value: String)
        fun onScanError()
    }
}
