/*
 * Holds one language's id, title, subtitle, details and language code as strings and carries them
 * across Android Parcels. Writing and reading use the same fixed field order.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The texts of a venue, place or list in one language.
 */
public class ObjectTranslation implements Parcelable {

    private String id;
    private String title;
    private String subtitle;
    private String details;
    private String language;

    /**
     * Stores each value as given, with no null checks, so any field may be null.
     */
    ObjectTranslation(String id, String title, String subtitle, String details, String language) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        // Only title and language are shown; id, subtitle and details are left out.
        return "Translation{" +
                "title='" + title + '\'' +
                ", language='" + language + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel carries no field names, so this order must match the Parcel constructor
        // exactly. Reordering one side shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.details);
        dest.writeString(this.language);
    }

    /**
     * Reads the five strings back in write order; a null written by writeString comes back as
     * null.
     */
    protected ObjectTranslation(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.details = in.readString();
        this.language = in.readString();
    }

    /**
     * Place rebuilds its translation list through this creator with createTypedArrayList.
     */
    public static final Parcelable.Creator<ObjectTranslation> CREATOR = new Parcelable.Creator<ObjectTranslation>() {
        @Override
        public ObjectTranslation createFromParcel(Parcel source) {
            return new ObjectTranslation(source);
        }

        @Override
        public ObjectTranslation[] newArray(int size) {
            // The array's slots all start as null.
            return new ObjectTranslation[size];
        }
    };
}
