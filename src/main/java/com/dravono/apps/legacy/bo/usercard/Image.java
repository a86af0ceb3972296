/*
 * Holds a thumbnail string and a full url string for an image field, created from explicit
 * strings, as empty strings, from JSON, or from a Parcel.
 */
package com.dravono.apps.legacy.bo.usercard;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Image implements Parcelable {
    private static final String THUMBNAIL = "thumbnail";
    private static final String URL = "url";

    public String thumbnail;
    public String url;

    public Image(String thumbnail, String url) {
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public Image() {
        this.thumbnail = "";
        this.url = "";
    }

    public Image(JSONObject js) {
        // js must not be null; a missing key gives an empty string from optString.
        this.thumbnail = js.optString(THUMBNAIL);
        this.url = js.optString(URL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // thumbnail is written before url, and the Parcel constructor reads them in that order.
        dest.writeString(this.thumbnail);
        dest.writeString(this.url);
    }

    public Image(Parcel in) {
        this.thumbnail = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
