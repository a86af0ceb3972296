/*
 * Holds a company profile built from one of two inputs: a Gson JsonObject from a GraphQL response,
 * or a generated CompanyFragment. Both fill the same public fields, which can then be stored as a
 * Realm model and passed between Android components as a Parcelable. Only the JSON path fills
 * matchedIndustry and matchedLabels; the fragment path leaves them null. writeToParcel and the
 * private Parcel constructor must keep the same field order, since a parcel carries no field
 * names.
 */
package com.dravono.apps.legacy.bo.graphql.company;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.android.coreapi.fragment.CompanyFragment;
import com.dravono.apps.legacy.bo.graphql.user.MatchedValueGraphQL;
import com.dravono.apps.legacy.bo.realm.StringRealm;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyGraphQL implements RealmModel, Parcelable {
	public String name;
	public String description;
	public String logo;
	public MatchedValueGraphQL matchedIndustry;
    public List<MatchedValueGraphQL> matchedLabels;
	public String industry;
	public String size;
	public String website;
	public RealmList<StringRealm> skills;

	public CompanyGraphQL() {
		super();
	}
	
	/**
	 * JSON keys differ from field names here: logo comes from "logoUrl" and website from
	 * "websiteUrl". matchedLabels and skills always start as empty lists, so a missing or
	 * non-array value yields an empty list rather than null. Each label entry must be a JSON
	 * object, or Gson's getAsJsonObject throws; each skill is read with getAsString.
	 */
	public CompanyGraphQL(JsonObject object) {
		super();
		name = JsonUtils.getString(object, "name");
		description = JsonUtils.getString(object, "description");
		logo = JsonUtils.getString(object, "logoUrl");
		industry = JsonUtils.getString(object, "industry");
		size = JsonUtils.getString(object, "size");
		website = JsonUtils.getString(object, "websiteUrl");
		matchedIndustry = MatchedValueGraphQL.getMatchedValue(object, "matchedIndustry");

        matchedLabels = new ArrayList<>();
        JsonElement labelsElement = object.get("matchedLabels");
        if ( labelsElement != null && labelsElement.isJsonArray() ) {
            JsonArray labelsArray = labelsElement.getAsJsonArray();
            for( int i = 0 ; i < labelsArray.size() ; i++ ) {
                matchedLabels.add( new MatchedValueGraphQL(labelsArray.get( i ).getAsJsonObject()) );
            }
        }

		skills = new RealmList<>();
        JsonElement skillsElement = object.get("skills");
        if ( skillsElement != null && skillsElement.isJsonArray() ) {
            JsonArray skillsArray = skillsElement.getAsJsonArray();
            for( int i = 0 ; i < skillsArray.size() ; i++ ) {
                skills.add( new StringRealm(skillsArray.get( i ).getAsString()) );
            }
        }
	}

	public CompanyGraphQL(CompanyFragment company) {
		super();
		name = company.getName();
		description = company.getDescription();
		logo = company.getLogoUrl();
		industry = company.getIndustry();
		size = company.getSize();
		website = company.getWebsiteUrl();
		skills = new RealmList<>();
		// A null or empty skill list from the fragment leaves skills as an empty RealmList, never
		// null.
		if ( company.getSkills() != null && company.getSkills().size() > 0 ) {
			for( int i = 0 ; i < company.getSkills().size() ; i++ ) {
				skills.add( new StringRealm(company.getSkills().get( i )) );
			}
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(logo);
		dest.writeString(industry);
		dest.writeString(size);
		dest.writeString(website);
		// The private constructor reads in this exact order: six strings, then skills, then
		// matchedIndustry, then matchedLabels. matchedIndustry may be null, which writeParcelable
		// records.
		dest.writeList(skills);
		dest.writeParcelable(matchedIndustry, flags);
        dest.writeList(matchedLabels);
	}

	private CompanyGraphQL(Parcel in) {
		super();
		name = in.readString();
		description = in.readString();
		logo = in.readString();
		industry = in.readString();
		size = in.readString();
		website = in.readString();
		// Each list is created before readList, which adds the read entries into it; the class
		// loaders let the StringRealm and MatchedValueGraphQL entries be rebuilt.
		skills = new RealmList<>();
		in.readList(skills, StringRealm.class.getClassLoader());
		matchedIndustry = in.readParcelable(MatchedValueGraphQL.class.getClassLoader());
        matchedLabels = new ArrayList<>();
        in.readList(matchedLabels, MatchedValueGraphQL.class.getClassLoader());
	}

	public static final Parcelable.Creator<CompanyGraphQL> CREATOR
	= new Parcelable.Creator<CompanyGraphQL>() {
		public CompanyGraphQL createFromParcel(Parcel in) {
			return new CompanyGraphQL(in);
		}

		public CompanyGraphQL[] newArray(int size) {
			return new CompanyGraphQL[size];
		}
	};
}
