/*
 * Describes the type of a user card field by numeric code, name and type string, built from JSON,
 * from explicit values, or from a Parcel.
 */
package com.dravono.apps.legacy.bo.usercard;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Field_type
        implements Parcelable {
    private static final String FIELD_CODE = "field_code";

    private static final String NAME = "name";

    private static final String TYPE = "type";

    public int    field_code;
    public String name;
    public String type;

    public Field_type(JSONObject js) {
        if (js != null) {
            // optInt falls back to -1 when field_code is missing or not numeric, and optString
            // gives empty strings for missing keys; a null js leaves field_code 0 and both strings
            // null.
            this.field_code = js.optInt("field_code", -1);
            this.name = js.optString("name");
            this.type = js.optString("type");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, name, type, and the Parcel constructor reads them back in that same
        // order.
        dest.writeInt(this.field_code);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    public Field_type(int field_code, String name, String type) {
        this.field_code = field_code;
        this.name = name;
        this.type = type;
    }

    public Field_type(Parcel in) {
        this.field_code = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
    }

    public static final Creator<Field_type> CREATOR = new Creator<Field_type>() {
        @Override
        public Field_type createFromParcel(Parcel source) {
            return new Field_type(source);
        }

        @Override
        public Field_type[] newArray(int size) {
            return new Field_type[size];
        }
    };
}
