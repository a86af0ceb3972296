/*
 * Holds a postal address and formats it for display. The address can come from GraphQL JSON, a
 * PersonFragment address, a free-text string or a Parcel, and the Gson annotations map the fields
 * to same-named JSON keys. getAddress joins all non-blank parts into one line. getCityWithZipcode
 * and getCountryWithState each join one pair and treat empty parts as missing.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.share.JsonUtils;
import app.ui.helpers.StringFormatter;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravono.apps.android.coreapi.fragment.PersonFragment;

import io.realm.RealmModel;

public class AddressGraphQL implements RealmModel, Parcelable {

	/**
	 * Defaults to "HOME". The JSON and PersonFragment constructors never set it, so addresses
	 * built that way keep this default.
	 */
	@Expose
	@SerializedName("type")
	public String type = "HOME";
	@Expose
	@SerializedName("street")
	public String street;
	@Expose
	@SerializedName("city")
	public String city;
	@Expose
	@SerializedName("zipCode")
	public String zipCode;
	@Expose
	@SerializedName("state")
	public String state;
	@Expose
	@SerializedName("country")
	public String country;
    @Expose
    @SerializedName("place")
    public String place;
	
	public AddressGraphQL() {
		super();
	}
	
	/**
	 * Puts the whole free-text address into street, through setAdress.
	 */
	public AddressGraphQL(String address) {
		super();
		setAdress( address );
	}

	/**
	 * Each present part is appended with its separator, then the text is trimmed and one trailing
	 * comma is dropped. Example: street "1 Main", zip "75001", city "Paris" and no state or
	 * country give "1 Main, 75001 Paris, ". Trimming turns this into "1 Main, 75001 Paris,", and
	 * the result is "1 Main, 75001 Paris". When every part is blank the result is the empty
	 * string.
	 */
	public String getAddress() {
		final StringBuilder builder = new StringBuilder();
		if ( !StringFormatter.isBlank(street) ) {
			builder.append(street ).append(", ");
		}
		if ( !StringFormatter.isBlank( zipCode) ) {
			builder.append( zipCode).append(" ");
		}
		if ( !StringFormatter.isBlank( city ) ) {
			builder.append( city ).append(", ");
		}
		if ( !StringFormatter.isBlank(state) ) {
			builder.append( state ).append( " ");
		}
		if( !StringFormatter.isBlank(country) ) {
			builder.append( country );
		}
		String result = builder.toString().trim();

		int length = result.length();
		int lastIndex = result.lastIndexOf(',');
		// The length > 0 check covers the empty result: there lastIndexOf returns -1 and length-1
		// is also -1, so without it substring(0, -1) would be called.
		if ( length > 0 && lastIndex == length-1 ) {
			result = result.substring(0, length-1);
		}

		return result;
	}

    /**
     * Null and empty both count as missing. Returns null when both parts are missing, a single
     * part when only one is present, and otherwise "zip, city", for example "75001, Paris".
     */
    public String getCityWithZipcode() {
        String zipCodeStr = this.zipCode;
        String cityStr = this.city;
        if(TextUtils.isEmpty(zipCodeStr)){
            zipCodeStr = null;
        }
        if(TextUtils.isEmpty(cityStr)){
            cityStr = null;
        }

        if(zipCodeStr == null){
            return cityStr;
        }
        else if(cityStr == null){
            return zipCode;
        }
        else{
            return zipCode + ", " + cityStr;
        }
    }

    /**
     * Follows the same rule as getCityWithZipcode. For example, state "CA" and country "US" give
     * "CA, US".
     */
    public String getCountryWithState(){
        String stateStr = this.state;
        String countryStr = this.country;
        if(TextUtils.isEmpty(stateStr)){
            stateStr = null;
        }
        if(TextUtils.isEmpty(countryStr)){
            countryStr = null;
        }

        if(stateStr == null){
            return countryStr;
        }
        else if(countryStr == null){
            return stateStr;
        }
        else{
            return stateStr + ", " + countryStr;
        }
    }

	public void setAdress(String stringAddress) {
		type = "HOME";
		street = stringAddress;
	}

	public AddressGraphQL( JsonObject o ) {
		super();
		street = JsonUtils.getString(o, "street");
		city = JsonUtils.getString(o, "city");
		zipCode = JsonUtils.getString(o, "zipCode");
		state = JsonUtils.getString(o, "state");
		country = JsonUtils.getString(o, "country");
        place = JsonUtils.getString(o, "place");
	}

    /**
     * PersonFragment names the postal code getPostCode. place is not set here.
     */
    public AddressGraphQL( PersonFragment.Address address ) {
        super();
        street = address.getStreet();
        city = address.getCity();
        zipCode = address.getPostCode();
        state = address.getState();
        country = address.getCountry();
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the private Parcel constructor, which reads the same seven strings in
		// turn.
		dest.writeString(type);
		dest.writeString(street);
		dest.writeString(city);
		dest.writeString(zipCode);
		dest.writeString(state);
		dest.writeString(country);
        dest.writeString(place);
	}
	
	private AddressGraphQL( Parcel in ) {
		type = in.readString();
		street = in.readString();
		city = in.readString();
		zipCode = in.readString();
		state = in.readString();
		country = in.readString();
        place = in.readString();
	}
	
	public static final Parcelable.Creator<AddressGraphQL> CREATOR = new Parcelable.Creator<AddressGraphQL>() {
        public AddressGraphQL createFromParcel(Parcel in) {
            return new AddressGraphQL(in);
        }

        public AddressGraphQL[] newArray(int size) {
            return new AddressGraphQL[size];
        }

    };
}
