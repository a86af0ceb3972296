/*
 * Models a selectable matching label: a translated value with a type, a selection flag and a
 * color. A label can be parsed from GraphQL JSON, built by hand in several shapes, stored in Realm
 * and sent through a Parcel. getMatchedValues builds one label per JSON array entry, and
 * extractData then picks out the labels of one type.
 */
package com.dravono.apps.legacy.bo.graphql.matching;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class MatchingLabelGraphQL implements RealmModel, Parcelable {

    public String id;
    public String translatedValue;
    public int color;
    public String type;

    public boolean isSelected;

    /**
     * id is taken from the "translationKey" key. color is not read from the JSON and stays 0.
     */
    public MatchingLabelGraphQL(JsonObject o) {
        this.id = JsonUtils.getString(o, "translationKey");
        this.translatedValue = JsonUtils.getString(o, "translatedValue");
        this.type = JsonUtils.getString(o, "type");
        this.isSelected = JsonUtils.getBoolean(o, "isSelected");
    }

    public MatchingLabelGraphQL(String title, String id) {
        this.id = id;
        this.translatedValue = id;
        this.type = title;
    }

    /**
     * Builds a label from a display value only: id and translatedValue share it, and type is null.
     */
    public MatchingLabelGraphQL(boolean isSelected, String values, int color) {
        this.id = values;
        this.translatedValue = values;
        this.isSelected = isSelected;
        this.type = null;
        this.color = color;
    }

    /**
     * Defaults type to "JOB_TITLE" and leaves color at 0.
     */
    public MatchingLabelGraphQL(String id) {
        this.id = id;
        this.translatedValue = id;
        this.type = "JOB_TITLE";
        this.isSelected = false;
    }

    public MatchingLabelGraphQL() {

    }

    /**
     * Returns a new list holding the labels whose type equals the given one, in input order; data
     * itself is not changed. Each label in data needs a non-null type, since equals is called on
     * it.
     */
    public static List<MatchingLabelGraphQL> extractData(String type, List<MatchingLabelGraphQL> data) {
        List<MatchingLabelGraphQL> matchingLabelsList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            MatchingLabelGraphQL matchingLabelGraphQL = data.get(i);
            if (matchingLabelGraphQL.type.equals(type)) {
                matchingLabelsList.add(matchingLabelGraphQL);
            }
        }
        return matchingLabelsList;
    }

    /**
     * A missing or non-array field returns an empty list, never null. Each entry must be a JSON
     * object.
     */
    public static RealmList<MatchingLabelGraphQL> getMatchedValues(JsonObject object, String field) {
        RealmList<MatchingLabelGraphQL> items = new RealmList<>();
        JsonElement c = object.get(field);
        if ( c != null && c.isJsonArray() ) {
            JsonArray array = c.getAsJsonArray();
            for ( int i = 0 ; i < array.size() ; i++ ) {
                items.add(new MatchingLabelGraphQL(array.get(i).getAsJsonObject()));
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
        // Field order must match the private Parcel constructor: id, translatedValue, type,
        // isSelected as one byte, then color.
        dest.writeString(this.id);
        dest.writeString(this.translatedValue);
        dest.writeString(this.type);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeInt(this.color);
    }

    private MatchingLabelGraphQL(Parcel in) {
        this.id = in.readString();
        this.translatedValue = in.readString();
        this.type = in.readString();
        this.isSelected = in.readByte() != 0;
        this.color = in.readInt();
    }

    public static final Creator<MatchingLabelGraphQL> CREATOR = new Creator<MatchingLabelGraphQL>() {
        @Override
        public MatchingLabelGraphQL createFromParcel(Parcel source) {
            return new MatchingLabelGraphQL(source);
        }

        @Override
        public MatchingLabelGraphQL[] newArray(int size) {
            return new MatchingLabelGraphQL[size];
        }
    };
}
