/*
 * Holds one matched value from a GraphQL response: a translated label, its translation key and
 * whether it matched. The static factories read either a single object or an array found under a
 * given key. The Parcel methods let the value cross Android components.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.RealmList;
import io.realm.RealmModel;

public class MatchedValueGraphQL implements Parcelable, RealmModel {

    public String type;
    public String translatedValue;
    public String normalizedValue;
    public boolean hasMatched;

    /**
     * Returns null when the key is missing or is not a JSON object, so callers such as
     * CompanyGraphQL may end up with a null matchedIndustry.
     */
    public static MatchedValueGraphQL getMatchedValue(JsonObject object, String tag) {
        JsonElement c = object.get(tag);
        if ( c != null && c.isJsonObject() ) {
            return new MatchedValueGraphQL(c.getAsJsonObject());
        }
        return null;
    }

    /**
     * A missing or non-array field gives an empty list. Every entry must be a JSON object.
     */
    public static RealmList<MatchedValueGraphQL> getMatchedValues(JsonObject object, String field) {
        RealmList<MatchedValueGraphQL> items = new RealmList<>();
        JsonElement c = object.get(field);
        if ( c != null && c.isJsonArray() ) {
            JsonArray array = c.getAsJsonArray();
            for ( int i = 0 ; i < array.size() ; i++ ) {
                items.add(new MatchedValueGraphQL(array.get(i).getAsJsonObject()));
            }
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three values in the order the private Parcel constructor reads them back; type is
        // not written.
        dest.writeString(translatedValue);
        dest.writeString(normalizedValue);
        dest.writeByte((byte) (hasMatched ? 1 : 0));
    }

    public MatchedValueGraphQL(JsonObject o) {
        this.translatedValue = JsonUtils.getString(o, "translatedValue");
        // normalizedValue holds the "translationKey" value. type is not read from the JSON.
        this.normalizedValue = JsonUtils.getString(o, "translationKey");
        this.hasMatched = JsonUtils.getBoolean(o, "hasMatched");
    }

    public MatchedValueGraphQL() {

    }

    private MatchedValueGraphQL(Parcel in) {
        this.translatedValue = in.readString();
        this.normalizedValue = in.readString();
        this.hasMatched = in.readByte() != 0;
    }

    public static final Creator<MatchedValueGraphQL> CREATOR = new Creator<MatchedValueGraphQL>() {
        @Override
        public MatchedValueGraphQL createFromParcel(Parcel source) {
            return new MatchedValueGraphQL(source);
        }

        @Override
        public MatchedValueGraphQL[] newArray(int size) {
            return new MatchedValueGraphQL[size];
        }
    };
}
