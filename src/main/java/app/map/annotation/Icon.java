package app.map.annotation;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

/**
 * Icon backed by a bitmap, with an optional name.
 * <p>
 * A bitmap without a density is treated as having {@link DisplayMetrics#DENSITY_DEFAULT}, which is 160.
 * </p>
 */
@Deprecated
public class Icon {

    private Bitmap image;
    private String name;

    /**
     * Get the bitmap of the Icon, converted to ARGB_8888 if needed.
     *
     * @return the bitmap associated to the Icon object
     */
    public Bitmap getImage() {
        // Converts lazily and stores the ARGB_8888 copy back into the field, so later calls return
        // that same converted bitmap.
        if (image != null && image.getConfig() != Bitmap.Config.ARGB_8888) {
            image = image.copy(Bitmap.Config.ARGB_8888, false);
        }

        return image;
    }

    /**
     * Get the name of the icon.
     *
     * @return icon name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the scale of the {@link Icon} compared to the default density of {@link DisplayMetrics#DENSITY_DEFAULT}.
     *
     * @return scale factor
     */
    public float getScale() {
        if (image == null) {
            throw new IllegalStateException("Required to set a Icon before calling getScale");
        }

        float density = image.getDensity();
        // A density of zero means the bitmap has none set, so it is treated as the 160 default.
        if (density == 0.0f) {
            density = DisplayMetrics.DENSITY_DEFAULT;
        }

        // Example: a bitmap at density 320 gives 320 / 160 = 2.0, and one at 160 gives 1.0.
        return density / (float) DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Copy the pixels of the bitmap into a byte array.
     *
     * @return the raw pixel bytes of the bitmap
     */
    public byte[] toBytes() {
        if (image == null) {
            throw new IllegalStateException("Required to set a Icon before calling toBytes");
        }

        // The buffer size is the row stride times the height, so any padding bytes at the end of
        // each row are copied too.
        ByteBuffer buffer = ByteBuffer.allocate(image.getRowBytes() * image.getHeight());
        image.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || Icon.class != o.getClass()) {
            return false;
        }

        Icon icon = (Icon) o;

        // Either field may be null, matching how hashCode tolerates
        // nulls.
        return (image != null ? image.equals(icon.image) : icon.image == null)
            && (name != null ? name.equals(icon.name) : icon.name == null);
    }

    @Override
    public int hashCode() {
        int result = image != null ? image.hashCode() : 0;
        result = name != null ? 31 * result + name.hashCode() : result;
        return result;
    }
}
