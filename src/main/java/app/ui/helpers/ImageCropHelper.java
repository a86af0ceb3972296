/*
 * Drives an image pick-then-crop flow through the Crop library. onActivityResult receives each
 * activity result and starts a square crop after a pick, or after request code 1 when a file URI
 * is given. Once the crop returns, it hands the cropped image's URI to a CropCallback. Crop output
 * always goes to the same cache file, so each crop replaces the previous one.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

public class ImageCropHelper {

    public interface CropCallback {
        void onCropResult(Intent cropData);
    }

    /**
     * Crops to a square and caps the output at 1024 by 1024 pixels. The result comes back to the
     * activity's onActivityResult with Crop.REQUEST_CROP.
     */
    private static void startCrop(Activity activity, Uri source) {
        Crop.of(source, getCropOutputUri(activity)).asSquare()
                .withMaxSize(1024, 1024)
                .start(activity);
    }

    public static Uri getCropOutputUri(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "cropped.jpg"));
    }

    /**
     * Returns the output URI on success. On a crop error it shows the error message in a toast
     * and, as on cancel, returns null so no callback fires.
     */
    private static Uri handleCropResult(Context context, int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            return Crop.getOutput(result);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Crop failed: show the error message
            Toast.makeText(context, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, CropCallback callback, Uri fileUri) throws IOException {
        if (data != null) {
            if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
                startCrop(activity, data.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                Uri croppedUri = handleCropResult(activity, resultCode, data);
                if (croppedUri != null) {
                    Intent cropData = new Intent();
                    cropData.putExtra("output_crop", croppedUri.toString());
                    if (callback != null) callback.onCropResult(cropData);
                }
            }
        }

        // Checked even when data is null, so a request-1 result that comes with only fileUri set
        // still starts the crop.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && fileUri != null) {
            startCrop(activity, fileUri);
        }
    }
}
