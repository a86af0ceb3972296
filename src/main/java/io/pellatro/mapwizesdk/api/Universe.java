/*
 * A universe identified by its id and carrying a display name, which can be passed between Android
 * components as a Parcelable.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Universe implements Parcelable {
    private String id;
    private String name;

    Universe(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Equality and hashing use only the id. Two universes with the same id and different names are
     * therefore equal, and they count as the same entry in sets and map keys. The classes must
     * match exactly, so a subclass instance never equals a Universe.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Universe.class != o.getClass()) return false;
        Universe universe = (Universe) o;
        return Objects.equals(id, universe.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "Universe{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor: id first, then name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected Universe(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Universe> CREATOR = new Parcelable.Creator<Universe>() {
        @Override
        public Universe createFromParcel(Parcel source) {
            return new Universe(source);
        }

        @Override
        public Universe[] newArray(int size) {
            return new Universe[size];
        }
    };
}
