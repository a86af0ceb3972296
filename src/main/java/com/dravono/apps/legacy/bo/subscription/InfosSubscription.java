/*
 * Builds a parcelable summary of the user's subscription state: first name, whether a password
 * change is required, and the current event's id, name, ended flag and profile flag. It is built
 * from either a raw JSON Me() response or a MeQuery.Me result, and both constructors fill the same
 * public fields. Instances travel through a Parcel via writeToParcel and the private Parcel
 * constructor, which must read the fields in exactly the order they are written.
 */
package com.dravono.apps.legacy.bo.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.android.coreapi.MeQuery;

import app.share.JsonUtils;

public class InfosSubscription implements Parcelable{

    /**
     * FIRST_NAME and MUST_CHANGE_PASSWORD are read at the top level of the response, while ID,
     * NAME, IS_ENDED and HAS_PROFIL are read inside the registered_event object.
     */
    private static final String REGISTERED_EVENT = "registered_event";
    private static final String IS_ENDED = "is_ended";
    private static final String NAME = "name";
    private static final String ID = "graphql_id";
    private static final String FIRST_NAME = "first_name";
    private static final String MUST_CHANGE_PASSWORD = "must_change_password";
    private static final String HAS_PROFIL = "hasProfile";

    public String email;
    public String firstName;
    public boolean changePassword;
    public boolean eventISEnded;
    public String eventName;
    public String eventID;
    public boolean hasProfil;



    // Constructor from a JSON Me() response
    public InfosSubscription(JsonObject json) {
        this.firstName = JsonUtils.getString(json, FIRST_NAME);
        this.changePassword = JsonUtils.getBoolean(json, MUST_CHANGE_PASSWORD);
        this.email = "";
        // Defaults to ended, so a response whose registered_event is missing or not an object
        // counts as having no running event; eventID and eventName then stay null and hasProfil
        // stays false.
        this.eventISEnded = true;
        final JsonElement eventObj = json.get(REGISTERED_EVENT);

        if (eventObj != null && eventObj.isJsonObject()) {
            final JsonObject eObj = eventObj.getAsJsonObject();
            this.eventID = JsonUtils.getString(eObj, ID);
            this.eventName = JsonUtils.getString(eObj, NAME);
            this.eventISEnded = JsonUtils.getBoolean(eObj, IS_ENDED);
            this.hasProfil = JsonUtils.getBoolean(eObj, HAS_PROFIL);
        }
    }

    // Constructor from a MeQuery Me()
    public InfosSubscription(MeQuery.Me me) {
        // If me or its user is null nothing is assigned, so every string stays null and
        // eventISEnded stays false, unlike the JSON path, which defaults it to true.
        if (me != null && me.getUser() != null) {

            final MeQuery.AsCore_PublicPersonInterface user = me.getUser().getAsCore_PublicPersonInterface();
            if (user != null)
                if (user.getFragments().getPublicPersonFragment() != null)
                    this.firstName = user.getFragments().getPublicPersonFragment().getFirstName();

            this.email = "";
            // The flag is the inverse of hasPassword, e.g. an account with hasPassword false gets
            // changePassword true.
            this.changePassword = !me.getAccount().getHasPassword();
            this.eventISEnded = true;

            // The first listed event is taken as the current, not ended one
            if (me.getEvents().getNodes() != null && me.getEvents().getNodes().size() > 0) {
                this.eventISEnded = false;

                eventID = me.getEvents().getNodes().get(0).getId();
                eventName = me.getEvents().getNodes().get(0).getTitle();

                // hasProfil becomes true only when the first event carries a profile object;
                // otherwise it keeps its default false.
                if (me.getEvents().getNodes().get(0).getProfile() != null)
                    this.hasProfil = true;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is firstName, eventName, email, eventID, then the three flags as 1/0
        // bytes. The Parcel constructor reads in this same order, and changing one side without
        // the other would shift every later value.
        dest.writeString(this.firstName);
        dest.writeString(this.eventName);
        dest.writeString(this.email);
        dest.writeString(this.eventID);
        dest.writeByte((byte) (this.changePassword ? 1 : 0));
        dest.writeByte((byte) (this.eventISEnded ? 1 : 0));
        dest.writeByte((byte) (this.hasProfil ? 1 : 0));
    }

    /**
     * Create from Parcel Object with right order
     *
     * @param in parcel
     */
    private InfosSubscription(Parcel in) {
        this.firstName      = in.readString();
        this.eventName      = in.readString();
        this.email          = in.readString();
        this.eventID        = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 written by writeToParcel.
        this.changePassword = in.readByte() != 0;
        this.eventISEnded   = in.readByte() != 0;
        this.hasProfil      = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and newArray
     * lets it allocate typed arrays.
     */
    public static final Creator<InfosSubscription> CREATOR = new Creator<InfosSubscription>() {
        @Override
        public InfosSubscription createFromParcel(Parcel in) {
            return new InfosSubscription(in);
        }

        @Override
        public InfosSubscription[] newArray(int size) {
            return new InfosSubscription[size];
        }
    };
}
