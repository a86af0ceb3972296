/*
 * Groups four resource link strings (vcard, invitation, image and svg), with constructors from
 * explicit image and invitation values, from empty defaults, from JSON, or from a Parcel.
 */
package com.dravono.apps.legacy.bo.usercard;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RessourceURL implements Parcelable {
    private static final String IMAGE = "image";
    private static final String VCARD = "vcard";
    private static final String INVITATION = "invitation";
    private static final String SVG = "svg";


    public String vcard;
    public String invitation;
    public String image;
    public String svg;


    /**
     * Only image and invitation come from the arguments; vcard and svg are set to empty strings.
     */
    public RessourceURL(String urlImage, String invitation) {
        this.vcard = "";
        this.invitation = invitation;
        this.image = urlImage;
        this.svg = "";
    }

    public RessourceURL() {
        this.vcard = "";
        this.invitation = "";
        this.image = "";
        this.svg = "";
    }

    public RessourceURL(JSONObject json) {
        // optString returns an empty string for a missing key, so each of the four fields is
        // assigned, e.g. JSON with only an image key leaves vcard, svg and invitation as empty
        // strings.
        if (json.optString(VCARD) != null)
            this.vcard = json.optString(VCARD);

        if (json.optString(SVG) != null)
            this.svg = json.optString(SVG);

        if (json.optString(INVITATION) != null)
            this.invitation = json.optString(INVITATION);

        if (json.optString(IMAGE) != null)
            this.image = json.optString(IMAGE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is vcard, svg, invitation, image, which is not the declaration order;
        // the Parcel constructor must keep this same sequence.
        dest.writeString(this.vcard);
        dest.writeString(this.svg);
        dest.writeString(this.invitation);
        dest.writeString(this.image);
    }

    public RessourceURL(Parcel in) {
        this.vcard = in.readString();
        this.svg = in.readString();
        this.invitation = in.readString();
        this.image = in.readString();
    }

    public static final Creator<RessourceURL> CREATOR = new Creator<RessourceURL>() {
        @Override
        public RessourceURL createFromParcel(Parcel source) {
            return new RessourceURL(source);
        }

        @Override
        public RessourceURL[] newArray(int size) {
            return new RessourceURL[size];
        }
    };
}
