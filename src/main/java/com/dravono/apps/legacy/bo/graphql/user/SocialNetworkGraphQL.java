/*
 * Holds one social network profile: a type, a profile value, and a pictogram id and color for
 * display. Each way of building it sets the pictogram differently. The type-only constructor uses
 * no pictogram with the Android primary text color, the JSON constructor uses no pictogram with
 * the default color, and setSocialNetwork sets the default pictogram. The object can be stored in
 * Realm and passed through a Parcel.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;
import app.ui.helpers.StringFormatter;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.errors.ColorRes;
import resources.StringIds;

import io.realm.RealmModel;

public class SocialNetworkGraphQL implements RealmModel, Parcelable {

	@Expose
	@SerializedName("type")
	public String type;
	@Expose
	@SerializedName("profile")
	public String profile;

	public int pictoID;
	public int pictoColor;
	
	public SocialNetworkGraphQL() {
		super();
	}

    public SocialNetworkGraphQL(String type) {
        super();
        this.type = type;
        this.profile = null;
        addPictoData( StringIds.PICTO_NONE, android.R.color.primary_text_light );
    }

	public SocialNetworkGraphQL(String type, String value) {
		super();
		// A blank value becomes null before setSocialNetwork stores it, and that call also sets
		// the default pictogram.
		value = (StringFormatter.isBlank(value))?null:value;
        setSocialNetwork(type, value);
	}

    /**
     * Copies only profile from network, and pictoID and pictoColor stay 0. A null network leaves
     * profile null.
     */
    public SocialNetworkGraphQL( String type, SocialNetworkGraphQL network ) {
        super();
        if ( network != null ) {
            this.profile = network.profile;
        }
        this.type = type;
    }
    
    public SocialNetworkGraphQL(  JsonObject o ) {
        super();
        type = JsonUtils.getString(o, "type");
        // The profile is read from the JSON key "value", not "profile".
        profile = JsonUtils.getString(o, "value");
        addPictoData( StringIds.PICTO_NONE, ColorRes.PICTO_DEFAULT );
    }

    public void addPictoData( int id, int color ) {
        this.pictoID = id;
        this.pictoColor = color;
    }
    
    /**
     * Returns false when network is null, when its type is null, or when the given type is null.
     */
    public static boolean isCorrectSocialNetwork( SocialNetworkGraphQL network, String type ) {
        if ( network != null && network.type != null && network.type.equals( type )) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for a blank profile, so callers only need to test for one value.
     */
    public String extractSocialValue() {
        if ( ! StringFormatter.isBlank(profile) ) {
            return profile;
        }
        return null;
    }

    public void setSocialNetwork(String type, String value) {
        this.type = type;
        this.profile = value;
        this.addPictoData(StringIds.PICTO_DEFAULT, ColorRes.PICTO_DEFAULT );
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the private Parcel constructor: type, profile, pictoID, then
		// pictoColor.
		dest.writeString(type);
        dest.writeString(profile);
		dest.writeInt(pictoID);
		dest.writeInt(pictoColor);
	}

	private SocialNetworkGraphQL(Parcel in) {
		super();
		type = in.readString();
        profile = in.readString();
		pictoID = in.readInt();
		pictoColor = in.readInt();
	}

	public static final Parcelable.Creator<SocialNetworkGraphQL> CREATOR
	= new Parcelable.Creator<SocialNetworkGraphQL>() {
		public SocialNetworkGraphQL createFromParcel(Parcel in) {
			return new SocialNetworkGraphQL(in);
		}

		public SocialNetworkGraphQL[] newArray(int size) {
			return new SocialNetworkGraphQL[size];
		}
	};
}
