package imaging;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Collects the settings for writing out an image: pixel size, compression format and quality,
 * target folder and file name, and a color, all set by the constructor. The input and output URIs
 * are not constructor arguments; they start null and are filled in later through their setters.
 */
public class ExportOptions {
    private int width;
    private int height;
    private Bitmap.CompressFormat format;
    private int quality;
    /**
     * Both URIs stay null until setOutputUri and setInputUri are called, so their getters return
     * null before then.
     */
    private Uri outputUri;
    private Uri inputUri;
    private ColorValue color;
    private String folder;
    private String fileName;

    public ExportOptions(int width,
                         int height,
                         Bitmap.CompressFormat format,
                         int quality,
                         String folder,
                         String fileName,
                         ColorValue color) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.folder = folder;
        this.fileName = fileName;
        this.color = color;
    }

    /**
     * Format, quality and size are stored exactly as given, with no range or null check.
     */
    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public Uri getInputUri() {
        return inputUri;
    }

    public ColorValue getColor() {
        return color;
    }

    public String getFolder() {
        return folder;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public void setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
    }
}
