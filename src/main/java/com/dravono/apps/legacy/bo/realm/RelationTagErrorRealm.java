/*
 * Holds an error code and a list of TagErrorRealm entries parsed from a Gson object, and can be
 * parceled with the list nested inside. The JSON constructor reads the code, then turns each
 * element of the array under the "link" key into a TagErrorRealm.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.RealmList;
import io.realm.RealmModel;

import app.share.JsonUtils;

public class RelationTagErrorRealm implements RealmModel, Parcelable
{
    private final static String CODE = "code";
    private final static String EXTRA = "link";
    //region Members
    public int code;
    public RealmList<TagErrorRealm> errors;
    //endregion
    //region Constructors
    public RelationTagErrorRealm()
    {
        //required for realm
    }

    public RelationTagErrorRealm(JsonObject jsonObject)
    {
        code = JsonUtils.getInt(jsonObject, CODE);
        errors = new RealmList<>();
        JsonElement jsonElement = jsonObject.get(EXTRA);
        // A missing key or a non-array value leaves errors as an empty list instead of null.
        if (jsonElement != null && jsonElement.isJsonArray())
        {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (int index = 0; index < jsonArray.size(); index++)
            {
                // The cast requires each array element to be a JSON object.
                errors.add(new TagErrorRealm((JsonObject) jsonArray.get(index)));
            }
        }
    }
    //endregion

    //region Parcelable
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.code);
        dest.writeList(this.errors);
    }

    private RelationTagErrorRealm(Parcel in)
    {
        this.code = in.readInt();
        // The list is created before readList, which adds the parceled entries into it using
        // TagErrorRealm's class loader.
        this.errors = new RealmList<>();
        in.readList(this.errors, TagErrorRealm.class.getClassLoader());
    }

    public static final Creator<RelationTagErrorRealm> CREATOR = new Creator<RelationTagErrorRealm>()
    {
        @Override
        public RelationTagErrorRealm createFromParcel(Parcel source)
        {
            return new RelationTagErrorRealm(source);
        }

        @Override
        public RelationTagErrorRealm[] newArray(int size)
        {
            return new RelationTagErrorRealm[size];
        }
    };
    //endregion
}
