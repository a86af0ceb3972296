/*
 * Holds a user tag with a value, type, id and CRM name, built from JSON, from parts, by copying
 * another tag, or from a Parcel. The constructors that take a type, and the copy path, rewrite the
 * type "CUSTOM" to "USER" and set staticTag. After that rewrite, staticTag is the only record that
 * the tag was custom.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

public class TagGraphQL implements Parcelable, RealmModel {

	public boolean staticTag;
	@SerializedName("_id")
	public String id;
	@Expose
	@SerializedName("value")
	public String value;
	@SerializedName("crmName")
	public String crmName;
	@Expose
	@SerializedName("type")
	public String type;
	
	public TagGraphQL() {
		super();
	}
	
	/**
	 * Example: ("CUSTOM", "vip") gives type "USER", value "vip" and staticTag true. Any other type
	 * is kept as given, and staticTag stays false.
	 */
	public TagGraphQL( String type, String value ) {
		super();
		this.type = type;
		this.value = value;
		if ( type != null && type.equals( "CUSTOM" ) ) {
			staticTag = true;
			this.type = "USER";
		}
	}

    /**
     * type must not be null here, because equals is called on it directly.
     */
    public TagGraphQL(String id, String type, String value){
        super();
        this.id = id;
        this.type = type;
        this.value = value;
        if(type.equals("CUSTOM")){
            staticTag = true;
            this.type = "USER";
        }
    }

	public TagGraphQL(TagGraphQL tag) {
		super();
		initTag(tag);
	}

	public TagGraphQL( JsonObject o ) {
		super();
        // id is read from the JSON key "id", while the Gson annotation on the field names "_id".
        this.id = JsonUtils.getString(o, "id");
		this.value = JsonUtils.getString(o, "value");
		this.crmName = JsonUtils.getString(o, "crmName");
		this.type = JsonUtils.getString(o, "type");
		if ( type != null && type.equals( "CUSTOM" ) ) {
			staticTag = true;
			this.type = "USER";
		}
	}

	/**
	 * staticTag is copied from the source, and also set when the source type is still "CUSTOM".
	 * An already rewritten "USER" tag keeps the staticTag of its source.
	 */
	private void initTag( TagGraphQL tag ) {
		type = tag.type;
		value = tag.value;
		id = tag.id;
		crmName = tag.crmName;
		staticTag = tag.staticTag;
		if ( tag.type != null && tag.type.equals( "CUSTOM" ) ) {
			staticTag = true;
			this.type = "USER";
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// staticTag is written first, as one byte. The private Parcel constructor reads it back in
		// the same order, followed by id, value, crmName and type.
		dest.writeByte((byte) ( (staticTag)?1:0 ) );
		dest.writeString(id);
		dest.writeString(value);
		dest.writeString(crmName);
		dest.writeString(type);
	}
	
	private TagGraphQL(Parcel in) {
		super();
		staticTag = (in.readByte() == 0) ? false : true;
		id = in.readString();
		value = in.readString();
		crmName = in.readString();
		type = in.readString();
	}
	
	public static final Parcelable.Creator<TagGraphQL> CREATOR = new Parcelable.Creator<TagGraphQL>() {
		public TagGraphQL createFromParcel(Parcel in) {
			return new TagGraphQL(in);
		}

		public TagGraphQL[] newArray(int size) {
			return new TagGraphQL[size];
		}
	};
}
