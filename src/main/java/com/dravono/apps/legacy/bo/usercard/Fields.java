/*
 * Holds one user card field: an id, its Field_type, a single text value or a list of values, and
 * an image for photo or logo fields. It is built from a JSON object, from direct values for text
 * or array fields, or from a Parcel, and it nests Field_type and Image as parcelables.
 */
package com.dravono.apps.legacy.bo.usercard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fields implements Parcelable {

    private static final String ID = "id";
    private static final String FIELD_TYPE = "field_type";
    private static final String VALUE = "value";
    private static final String VALUES = "values";
    private static final String IMAGE = "image";

    public long id;
    public Field_type field_type;
    public String value;
    public List<String> values;
    public Image image;


    public Fields(JSONObject js) {
        // js must not be null here; a missing id gives -1.
        this.id = js.optLong("id", -1);

        JSONObject ft = js.optJSONObject(FIELD_TYPE);
        if (ft != null) {
            this.field_type = new Field_type(ft);
        }

        this.value = js.optString(VALUE);

        // On the JSON path values is never null. It is an empty list when the values array is
        // missing or empty, and each entry goes through optString, so non-string entries are
        // stored as text.
        this.values = new ArrayList<>();
        JSONArray valuesTAB = js.optJSONArray(VALUES);
        JSONObject imageOB = null;

        if ((valuesTAB != null) && (valuesTAB.length() > 0)) {
            for (int i = 0; i < valuesTAB.length(); i++) {
                this.values.add(valuesTAB.optString(i));
            }

        }

        // An image is parsed only when the field type is named photo or logo, e.g. a field_type
        // named "text" leaves image null even if an image object is present.
        if ((this.field_type != null) && ((this.field_type.name.equals("photo")) ||
                (this.field_type.name.equals("logo")))) {
            imageOB = js.optJSONObject(IMAGE);
            if (imageOB != null) {
                this.image = new Image(imageOB);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.field_type, 0);
        dest.writeString(this.value);
        // A null values list, as left by the text constructors, is written with a count of -1, and
        // readList then adds nothing, so after a round trip it comes back as an empty list rather
        // than null.
        dest.writeList(this.values);
        dest.writeParcelable(this.image, 0);
    }

    /**
     * The two text constructors differ only in argument order; both leave id 0 and values and
     * image null.
     */
    public Fields(String name, int field_code, String value) {
        this.field_type = new Field_type(field_code, name, "text");
        this.value = value;
    }

    public Fields(int field_code, String name, String value) {
        this.field_type = new Field_type(field_code, name, "text");
        this.value = value;
    }

    /**
     * Array fields keep the given list reference and leave value null.
     */
    public Fields(String name, int field_code, List<String> listSocial) {
        this.field_type = new Field_type(field_code, name, "array");
        this.values = listSocial;
    }

    public Fields(Parcel in) {
        this.id = in.readLong();
        this.field_type = in.readParcelable(Field_type.class.getClassLoader());
        this.value = in.readString();
        this.values = new ArrayList<>();
        in.readList(this.values, String.class.getClassLoader());
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Creator<Fields> CREATOR = new Creator<Fields>() {
        @Override
        public Fields createFromParcel(Parcel source) {
            return new Fields(source);
        }

        @Override
        public Fields[] newArray(int size) {
            return new Fields[size];
        }
    };
}
