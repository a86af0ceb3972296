/*
 * Holds a phone number of a given type, carried through a Parcel. It can be built from GraphQL
 * JSON, from a type and raw value, or from another number. Blank raw values are stored as null,
 * and extractPhoneValue prefers the formatted form for display.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;
import app.ui.helpers.StringFormatter;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

public class PhoneNumberGraphQL implements RealmModel, Parcelable {

	@SerializedName("countryCode")
	public int countryCode;
	@Expose
	@SerializedName("type")
	public String type;
	@Expose
	@SerializedName("number")
	public String number;
    /* Beautified version of the number; might be null */
    public String formattedNumber;

	/**
	 * Returns false when phone or its type is null, and also when the given type is null, since
	 * equals(null) is false.
	 */
	public static boolean isCorrectPhoneNumber( PhoneNumberGraphQL phone, String type ) {
		if ( phone != null && phone.type != null && phone.type.equals( type )) {
			return true;
		}
		return false;
	}

    /**
     * A blank value is stored as null, so extractPhoneValue then returns null unless a formatted
     * number is also present.
     */
    public PhoneNumberGraphQL(String type, String value) {
        value = (StringFormatter.isBlank(value))?null:value;
        this.type = type;
        this.number = value;
    }

    public PhoneNumberGraphQL(String type, String value, String formattedNumber) {
        value = (StringFormatter.isBlank(value))?null:value;
        this.type = type;
        this.number = value;
        this.formattedNumber = formattedNumber;
    }

	/**
	 * Copies only number from phone; countryCode and formattedNumber are not carried over. A null
	 * phone leaves number null.
	 */
	public PhoneNumberGraphQL(String type, PhoneNumberGraphQL phone) {
		if ( phone != null ) {
			this.number = phone.number;
		}
		this.type = type;
	}

	public PhoneNumberGraphQL() {
		super();
	}

	public PhoneNumberGraphQL(String type) {
		super();
		this.type = type;
	}
	
	public PhoneNumberGraphQL(JsonObject o) {
		super();
		countryCode = JsonUtils.getInt(o, "countryCode");
		type = JsonUtils.getString(o, "type");
		number = JsonUtils.getString(o, "number");
        formattedNumber = JsonUtils.getString(o, "formattedNumber");
	}

	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * Falls back to number when formattedNumber is null or blank, so the result may be null.
     */
    public String extractPhoneValue() {
        if ( !StringFormatter.isBlank(formattedNumber) ) {
            return formattedNumber;
        }
        return number;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the private Parcel constructor: countryCode, type, number, then
		// formattedNumber.
		dest.writeInt(countryCode);
		dest.writeString(type);
		dest.writeString(number);
        dest.writeString(formattedNumber);
	}

	private PhoneNumberGraphQL(Parcel in) {
		super();
		countryCode = in.readInt();
		type = in.readString();
		number = in.readString();
        formattedNumber = in.readString();
	}

	public static final Parcelable.Creator<PhoneNumberGraphQL> CREATOR
	= new Parcelable.Creator<PhoneNumberGraphQL>() {
		public PhoneNumberGraphQL createFromParcel(Parcel in) {
			return new PhoneNumberGraphQL(in);
		}

		public PhoneNumberGraphQL[] newArray(int size) {
			return new PhoneNumberGraphQL[size];
		}
	};
}
