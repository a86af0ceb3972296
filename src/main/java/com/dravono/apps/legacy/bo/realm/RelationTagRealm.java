/*
 * Stores one tag with its id, team id, value, type and a CRM name. It is built from either a Gson
 * JsonObject or an org.json JSONObject and parceled field by field. The TYPE_ constants give the
 * type strings user_tag, crm_tag and team_tag, and the other constants name JSON keys.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import io.realm.RealmModel;

import app.share.JsonUtils;

import org.json.JSONObject;

public class RelationTagRealm implements RealmModel, Parcelable
{
    public static final String TYPE_USER = "user_tag";
    public static final String VALUE = "value";
    private static final String TYPE = "type";
    public static final String TYPE_CRM = "crm_tag";
    public static final String CRM_NAME = "crm_name";
    public static final String TYPE_TEAM = "team_tag";
    //region Keys
    private final static String ID = "id";
    private final static String TEAM_ID = "team_id";
    private final static String OPERATION = "operation";
    //endregion
    //region Members
    public long id;
    public long teamID;
    public String value;
    public String type;
    public String crmName;

    //endregion
    //region Constructor
    public RelationTagRealm()
    {
        //Required for realm
    }

    /**
     * Reads the same five keys as the org.json constructor, through JsonUtils helpers that decide
     * what a missing key becomes.
     */
    public RelationTagRealm(JsonObject jsonObject)
    {
        id = JsonUtils.getLong(jsonObject, ID);
        teamID = JsonUtils.getLong(jsonObject, TEAM_ID);
        value = JsonUtils.getString(jsonObject, VALUE);
        type = JsonUtils.getString(jsonObject, TYPE);
        crmName = JsonUtils.getString(jsonObject, CRM_NAME);
    }


    public RelationTagRealm(JSONObject jsonObject)
    {
        // A null object leaves both ids at 0 and every string null; with an object, optLong gives
        // 0 and optString an empty string for each absent key.
        if (jsonObject != null)
        {
            id = jsonObject.optLong(ID);
            teamID = jsonObject.optLong(TEAM_ID);
            value = jsonObject.optString(VALUE);
            type = jsonObject.optString(TYPE);
            crmName = jsonObject.optString(CRM_NAME);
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
        // The parcel layout is two longs then three strings; the public Parcel constructor must
        // read them in this exact order.
        dest.writeLong(this.id);
        dest.writeLong(this.teamID);
        dest.writeString(this.value);
        dest.writeString(this.type);
        dest.writeString(this.crmName);
    }

    public RelationTagRealm(Parcel in)
    {
        this.id = in.readLong();
        this.teamID = in.readLong();
        this.value = in.readString();
        this.type = in.readString();
        this.crmName = in.readString();
    }

    public static final Creator<RelationTagRealm> CREATOR = new Creator<RelationTagRealm>()
    {
        @Override
        public RelationTagRealm createFromParcel(Parcel source)
        {
            return new RelationTagRealm(source);
        }

        @Override
        public RelationTagRealm[] newArray(int size)
        {
            return new RelationTagRealm[size];
        }
    };
    //endregion
}
