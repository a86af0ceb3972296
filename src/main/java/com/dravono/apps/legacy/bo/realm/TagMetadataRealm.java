/*
 * Holds a tag's update time, a state string, a remote object URL and a list of
 * RelationTagErrorRealm errors. One constructor starts a fresh entry in the in-queue state.
 * Another parses the response keys listed below, nesting each error object. The Parcel constructor
 * restores all four members.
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

public class TagMetadataRealm implements RealmModel, Parcelable
{
    public static final String STATE_INQUEUE = "inqueue";
    public static final String STATE_ERROR = "error";
    public static final String STATE_SYNC = "sync";
    private static final String ERRORS = "salesforce_errors";
    private static final String OBJECT_URL = "salesforce_object_url";
    private static final String STATE = "salesforce_state";
    private static final String UPDATED_AT = "salesforce_updated_at";

    //region members
    public long updatedAT;
    public String state;
    public String redirectionURL;
    public RealmList<RelationTagErrorRealm> errors;
    //endregion

    //region constructors
    public TagMetadataRealm()
    {
        //required for realm
    }

    /**
     * Starts an entry in STATE_INQUEUE with no redirection URL; errors is not created here and
     * stays null until set.
     */
    public TagMetadataRealm(long updatedAT)
    {
        this.updatedAT = updatedAT;
        state = STATE_INQUEUE;
        redirectionURL = null;
    }

    public TagMetadataRealm(JsonObject jsonObject)
    {
        // The raw number is multiplied by 1000 as a long, so 1700 becomes 1700000; a missing key
        // gives whatever JsonUtils.getLong returns, times 1000.
        updatedAT = JsonUtils.getLong(jsonObject, UPDATED_AT) * 1000L;
        state = JsonUtils.getString(jsonObject, STATE);
        redirectionURL = JsonUtils.getString(jsonObject, OBJECT_URL);
        errors = new RealmList<>();
        JsonElement jsonElement = jsonObject.get(ERRORS);
        // Only an array under the errors key is parsed; anything else leaves an empty list, and
        // each element must be a JSON object for the cast below.
        if (jsonElement != null && jsonElement.isJsonArray())
        {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (int index = 0; index < jsonArray.size(); index++)
            {
                errors.add(new RelationTagErrorRealm((JsonObject) jsonArray.get(index)));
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
        dest.writeLong(this.updatedAT);
        dest.writeString(this.state);
        dest.writeString(this.redirectionURL);
        dest.writeList(this.errors);
    }

    protected TagMetadataRealm(Parcel in)
    {
        this.updatedAT = in.readLong();
        this.state = in.readString();
        this.redirectionURL = in.readString();
        // The list is created before readList, which adds the nested errors rebuilt with
        // RelationTagErrorRealm's class loader.
        this.errors = new RealmList<>();
        in.readList(this.errors, RelationTagErrorRealm.class.getClassLoader());
    }

    public static final Parcelable.Creator<TagMetadataRealm> CREATOR = new Parcelable.Creator<TagMetadataRealm>()
    {
        @Override
        public TagMetadataRealm createFromParcel(Parcel source)
        {
            return new TagMetadataRealm(source);
        }

        @Override
        public TagMetadataRealm[] newArray(int size)
        {
            return new TagMetadataRealm[size];
        }
    };
    //endregion
}
