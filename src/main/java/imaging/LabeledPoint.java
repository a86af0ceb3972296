package imaging;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Labeled 2D point with final fields that Android can send through a Parcel. writeToParcel writes
 * the label, then the horizontal value, then the vertical value, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order.
 */
public class LabeledPoint implements Parcelable {
    private final String label;
    private final float horizontal;
    private final float vertical;

    public LabeledPoint(String label, float horizontal, float vertical) {
        this.label = label;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public String getLabel() {
        return label;
    }

    public float getHorizontal() {
        return horizontal;
    }

    public float getVertical() {
        return vertical;
    }


    /**
     * Reads must follow the write order in writeToParcel exactly; swapping the two float reads
     * would silently exchange the coordinates.
     */
    protected LabeledPoint(Parcel in) {
        label = in.readString();
        horizontal = in.readFloat();
        vertical = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a string and two floats, with no file
        // descriptors.
        return 0;
    }

    public static final Creator<LabeledPoint> CREATOR = new Creator<LabeledPoint>() {
        @Override
        public LabeledPoint createFromParcel(Parcel in) {
            return new LabeledPoint(in);
        }

        @Override
        public LabeledPoint[] newArray(int size) {
            return new LabeledPoint[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeFloat(horizontal);
        dest.writeFloat(vertical);
    }
}
