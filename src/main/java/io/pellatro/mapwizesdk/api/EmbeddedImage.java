/*
 * Pairs an icon name with a data URI and decodes the URI's base64 payload into a Bitmap on demand.
 */
package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class EmbeddedImage {

    private String name;
    private String dataUri;

    EmbeddedImage(String name, String dataUri) {
        this.name = name;
        this.dataUri = dataUri;
    }

    public Bitmap decodeBitmap() {
        if (dataUri == null) {
            return null;
        }

        // For "data:image/png;base64,AAAA" indexOf gives 15, and adding 7 moves to 22, where the
        // payload starts.
        int base64Index = dataUri.indexOf("base64,") + 7;
        String encodedImage = dataUri.substring(base64Index);

        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        return bitmap;
    }

    public String getName() {
        return name;
    }
}
