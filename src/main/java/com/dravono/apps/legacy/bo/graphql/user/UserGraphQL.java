/*
 * Maps one user or contact record from a GraphQL JSON object into a Realm-storable model that can
 * also be passed between Android components as a Parcelable. The JSON constructors run
 * initContactJson. It first creates the empty lists, then fills the fields group by group in a
 * fixed order: connection metadata, basic profile data, phone numbers, social networks, matching
 * data, company and tokens. Phone numbers and social networks are each collected into a list and
 * also sorted into one dedicated field per known type. The private Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel carries values but
 * no field names.
 */
package com.dravono.apps.legacy.bo.graphql.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravono.apps.legacy.bo.graphql.company.CompanyGraphQL;
import com.dravono.apps.legacy.bo.graphql.matching.MatchingLabelGraphQL;
import com.dravono.apps.legacy.bo.realm.IdNameRealm;
import com.dravono.apps.legacy.bo.realm.StringRealm;
import com.dravono.apps.legacy.bo.realm.TagMetadataRealm;

import app.share.JsonUtils;

import app.ui.helpers.PictoHelper;
import app.ui.helpers.StringFormatter;

import app.errors.ColorRes;
import resources.StringIds;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RealmObject, so besides the two JSON constructors it keeps a public no-argument
 * constructor, which Realm needs to build instances itself.
 */
public class UserGraphQL extends RealmObject implements Parcelable {

    /**
     * Defaults to true on the JSON and no-argument paths; the Parcel path restores the written
     * value. It travels as an int, while the other boolean flags travel as single bytes.
     */
    public boolean isComplete = true;
    public String userID;
    public String note;
    public String kindContactAPI;
    /**
     * After JSON parsing, createdAt and updatedAt hold milliseconds: the JSON gives seconds, and
     * initConnectionJson multiplies them by 1000.
     */
    public long createdAt;
    public long updatedAt;
    public boolean isScanned;
    public boolean canViewConnections;
    public boolean attendeePlannings;
    public boolean speakerPlannings;
    public boolean inerteJustCreated;
    public boolean meetingFeatureAvailable;
    /**
     * Created in initConnectionJson rather than initList, so an instance built with the
     * no-argument constructor has tags null until something assigns it.
     */
    public RealmList<TagGraphQL> tags;
    /**
     * Created empty by initList, and none of the JSON steps here add to it; it only gains entries
     * from outside or from a Parcel.
     */
    public RealmList<IdNameRealm> teams;
    /**
     * Set to -1 on the JSON path, while a no-argument instance keeps the int default 0.
     */
    public int rowIndex;
    public int detailType;
    /**
     * Each initial is the upper-cased first character of its source field, or null when that field
     * is blank; only the JSON path and the Parcel constructor set them.
     */
    private String firstNameInitial;
    private String lastNameInitial;
    private String jobInitial;
    private String organizationInitial;

    public String firstName;
    public String lastName;
    public String organization;
    public String job;
    public String jobBis;
    public String type;
    public String email;
    public String primaryEmail;
    public String mergeEmail;
    public String photo;
    public String photoThumbnail;
    public String logo;
    public String logoThumbnail;
    public String website;
    public String biography;
    public boolean isOrganizationVerified;
    public boolean haveTeam;
    private boolean isColleague;
    public AddressGraphQL address;
    public String invitationURL;
    public String swapcodeURL;
    public String vCardURL;
    public String imageURL;
    public String userStatus;
    public String eventID;
    public String syncID;
    public String diversID;
    public String cursor;
    public String eventName;
    public String accessToken;
    public String refreshToken;
    /**
     * Read only from the accessToken object, as a side effect of extractToken; it stays 0 when
     * that object is absent or not an object.
     */
    public int expiresIn;
    /**
     * Both counts come from pageInfo.totalEdges inside their connection objects and fall back to 0
     * when either level is missing.
     */
    public int connectionCount;
    public int commonConnectionCount;
    public RealmList<StringRealm> skills;
    public TagMetadataRealm crmMetaData;
    public PhoneNumberGraphQL mobilePhone;
    public PhoneNumberGraphQL landlinePhone;
    public PhoneNumberGraphQL faxPhone;
    public RealmList<PhoneNumberGraphQL> phoneNumbers;
    public SocialNetworkGraphQL linkedinSocial;
    public SocialNetworkGraphQL twitterSocial;
    public SocialNetworkGraphQL facebookSocial;
    public SocialNetworkGraphQL skypeSocial;
    public SocialNetworkGraphQL googlePlusSocial;
    public SocialNetworkGraphQL youtubeSocial;
    public SocialNetworkGraphQL vimeoSocial;
    public SocialNetworkGraphQL instagramSocial;
    public SocialNetworkGraphQL pinterestSocial;
    public SocialNetworkGraphQL tumblrSocial;
    public SocialNetworkGraphQL flickrSocial;
    public SocialNetworkGraphQL soundCloudSocial;
    public SocialNetworkGraphQL fourSquareSocial;
    public SocialNetworkGraphQL githubSocial;
    public SocialNetworkGraphQL dribbbleSocial;
    public RealmList<SocialNetworkGraphQL> socialNetworks;
    /**
     * Holds the recommendation score as a whole percentage, capped at 100 by initMatching; it
     * stays 0 when the JSON has no recommendation or a score of exactly 0.
     */
    public int recommendationScore;
    public MatchedValueGraphQL matchedJob;
    public MatchedValueGraphQL matchedJobBis;
    /**
     * Unlike the other collections this is a plain List, and the Parcel constructor rebuilds it as
     * an ArrayList.
     */
    public List<MatchedValueGraphQL> matchedLabels;
    public RealmList<MatchingLabelGraphQL> lookingFor;
    public CompanyGraphQL companyGraphQL;

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel hands the
     * Parcel to the private constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserGraphQL> CREATOR = new Creator<UserGraphQL>() {
        @Override
        public UserGraphQL createFromParcel(Parcel in) {
            return new UserGraphQL(in);
        }

        @Override
        public UserGraphQL[] newArray(int size) {
            return new UserGraphQL[size];
        }
    };

    // region LISTS

    private void initList() {
        // Creates the four lists that later steps append to, so initBasicsData can add skills and
        // the phone and social steps can add entries without null checks.
        skills = new RealmList<>();
        socialNetworks = new RealmList<>();
        phoneNumbers = new RealmList<>();
        teams = new RealmList<>();
    }

    // endregion

    // region CONSTRUCTORS

    public UserGraphQL(JsonObject json, String type) {
        // The type is assigned before parsing, so initBasicsData keeps it and reads the JSON
        // "type" key only when StringFormatter reports this value blank.
        this.type = type;
        initContactJson(json);
    }

    public UserGraphQL(JsonObject json) {
        initContactJson(json);
    }

    /**
     * Leaves every field except the four lists at its Java default, so tags stays null and
     * rowIndex stays 0 here.
     */
    public UserGraphQL() {
        initList();
    }

    // endregion

    // region INIT

    private void initContactJson(JsonObject json) {
        // initList must run first because initBasicsData, initPhoneNumbers and initSocialNetworks
        // append to the lists it creates. Apart from initBasicsData reading the constructor's
        // type, each step reads only the JSON object.
        initList();
        initConnectionJson(json);
        initBasicsData(json);
        initPhoneNumbers(json);
        initSocialNetworks(json);
        initMatching(json);
        initCompanyInfo(json);
        initToken(json);
    }

    private void initConnectionJson(JsonObject json) {
        String maskId = JsonUtils.getString(json, "maskId");
        userID = JsonUtils.getString(json, "id");
        // When the id key yields null, the masked id is used instead, so userID can hold either
        // form; if maskId is missing too, userID stays null.
        if (userID == null) userID = maskId;
        note = JsonUtils.getString(json, "note");
        rowIndex = -1;
        JsonElement metAtEvent = json.get("metAtEvent");
        // The event id and name are read only when metAtEvent is a JSON object; an absent key or a
        // JSON null leaves both fields as they were.
        if (metAtEvent != null && metAtEvent.isJsonObject()) {
            JsonObject eventJson = metAtEvent.getAsJsonObject();
            eventID = JsonUtils.getString(eventJson, "id");
            eventName = JsonUtils.getString(eventJson, "eventName");
        }
        // Converts seconds to milliseconds with long arithmetic; for example, createdAtTs 5
        // becomes 5000.
        createdAt = JsonUtils.getLong(json, "createdAtTs") * 1000;
        updatedAt = JsonUtils.getLong(json, "updatedAtTs") * 1000;
        isScanned = JsonUtils.getBoolean(json, "isScanned");
        canViewConnections = JsonUtils.getBoolean(json, "canViewConnections");
        // Each of the three flags is read from the "available" key of its own nested object, and
        // extractRessourceAvailable returns false when that object is missing.
        attendeePlannings = extractRessourceAvailable("attendeePlannings", json);
        speakerPlannings = extractRessourceAvailable("speakerPlannings", json);
        meetingFeatureAvailable = extractRessourceAvailable("meetingFeatureAvailable", json);
        tags = new RealmList<>();
        JsonElement tagsArray = json.get("tags");
        // Each element is passed through getAsJsonObject, which in Gson throws for a non-object
        // element, so the tags array must hold only objects.
        if (tagsArray != null && tagsArray.isJsonArray()) {
            JsonArray elements = tagsArray.getAsJsonArray();
            for (int i = 0; i < elements.size(); i++)
                tags.add(new TagGraphQL(elements.get(i).getAsJsonObject()));
        }
    }

    private void initBasicsData(JsonObject json) {
        // On the two-argument constructor path, type is already set here and is only replaced when
        // blank.
        if (StringFormatter.isBlank(type))
            type = JsonUtils.getString(json, "type");
        firstName = JsonUtils.getString(json, "firstName");
        // For example, firstName "anna" gives firstNameInitial "A", and a blank or null firstName
        // gives null.
        firstNameInitial = populateInitial(firstName);
        lastName = JsonUtils.getString(json, "lastName");
        lastNameInitial = populateInitial(lastName);
        userStatus = JsonUtils.getString(json, "userStatus");
        email = JsonUtils.getString(json, "email");
        primaryEmail = JsonUtils.getString(json, "primaryEmail");
        // Taken from merge.with.email; getMergeEmail returns null unless both merge and with are
        // JSON objects.
        mergeEmail = getMergeEmail(json);
        job = JsonUtils.getString(json, "job");
        jobInitial = populateInitial(job);
        jobBis = JsonUtils.getString(json, "jobBis");
        photo = JsonUtils.getString(json, "photoUrl");
        photoThumbnail = JsonUtils.getString(json, "photoThumbnail");
        logo = JsonUtils.getString(json, "logoUrl");
        logoThumbnail = JsonUtils.getString(json, "logoThumbnail");
        website = JsonUtils.getString(json, "websiteUrl");
        organization = JsonUtils.getString(json, "organization");
        organizationInitial = populateInitial(organization);
        biography = JsonUtils.getString(json, "biography");
        isOrganizationVerified = JsonUtils.getBoolean(json, "isOrganizationVerified");
        invitationURL = JsonUtils.getString(json, "invitationUrl");
        swapcodeURL = JsonUtils.getString(json, "swapcodeUrl");
        vCardURL = JsonUtils.getString(json, "vcardUrl");
        JsonElement addresses = json.get("addresses");
        if (addresses != null && addresses.isJsonArray()) {
            JsonArray addressArray = addresses.getAsJsonArray();
            // Only the first entry of addresses is kept. An empty array or a non-array value
            // leaves address null on this path.
            if (addressArray.size() > 0)
                address = new AddressGraphQL(addressArray.get(0).getAsJsonObject());
        }
        JsonElement graphicCardJson = json.get("graphicCard");
        // The graphic card image takes precedence. cardUrl is read only when graphicCard is absent
        // or not an object, even if the graphic card has no imageUrl.
        if (graphicCardJson != null && graphicCardJson.isJsonObject())
            imageURL = JsonUtils.getString(graphicCardJson.getAsJsonObject(), "imageUrl");
        else
            imageURL = JsonUtils.getString(json, "cardUrl");
        JsonElement skillsArray = json.get("skills");
        if (skillsArray != null && skillsArray.isJsonArray()) {
            JsonArray elements = skillsArray.getAsJsonArray();
            for (int i = 0; i < elements.size(); i++) {
                JsonElement element = elements.get(i);
                // Entries are read with getAsString, so each must be a JSON primitive; Gson turns
                // a number such as 42 into the text "42".
                this.skills.add(new StringRealm(element.getAsString()));
            }
        }
        // Gson's getAsJsonObject casts, so only object values are passed on; an absent key, a null
        // or any other shape gives a count of 0.
        JsonElement userConnections = json.get("userConnections");
        connectionCount = extractCount(userConnections != null && userConnections.isJsonObject() ? userConnections.getAsJsonObject() : null);
        JsonElement commonConnections = json.get("commonConnections");
        commonConnectionCount = extractCount(commonConnections != null && commonConnections.isJsonObject() ? commonConnections.getAsJsonObject() : null);
    }

    /**
     * Descends through merge and then with, checking at each level that the value is an object
     * before going deeper.
     */
    private String getMergeEmail(JsonObject json) {
        String mergeEmail = null;
        JsonElement merge = json.get("merge");
        if (merge != null && merge.isJsonObject()) {
            JsonElement mergeWith = merge.getAsJsonObject().get("with");
            if (mergeWith != null && mergeWith.isJsonObject())
                mergeEmail = JsonUtils.getString(mergeWith.getAsJsonObject(), "email");
        }
        return mergeEmail;
    }

    private void initPhoneNumbers(JsonObject json) {
        JsonElement phoneNumbersConnectionJson = json.get("phoneNumbers");
        // An absent key or a non-array value leaves the three phone fields null and phoneNumbers
        // empty; the size check only skips the loop for an empty array.
        if (phoneNumbersConnectionJson != null && phoneNumbersConnectionJson.isJsonArray()) {
            JsonArray elements = phoneNumbersConnectionJson.getAsJsonArray();
            if (elements.size() > 0) {
                for (int i = 0; i < elements.size(); i++) {
                    PhoneNumberGraphQL phoneNumber = new PhoneNumberGraphQL(elements.get(i).getAsJsonObject());
                    // The first matching type in the chain wins for an entry, and every entry is
                    // appended to phoneNumbers whatever its type. If two entries both match
                    // MOBILE, the later one overwrites mobilePhone, so the last one is kept.
                    if (PhoneNumberGraphQL.isCorrectPhoneNumber(phoneNumber, "MOBILE"))
                        mobilePhone = phoneNumber;
                    else if (PhoneNumberGraphQL.isCorrectPhoneNumber(phoneNumber, "LANDLINE"))
                        landlinePhone = phoneNumber;
                    else if (PhoneNumberGraphQL.isCorrectPhoneNumber(phoneNumber, "FAX"))
                        faxPhone = phoneNumber;
                    phoneNumbers.add(phoneNumber);
                }
            }
        }
    }

    private void initSocialNetworks(JsonObject json) {
        JsonElement socialNetworkConnectionJson = json.get("socialNetworks");
        if (socialNetworkConnectionJson != null && socialNetworkConnectionJson.isJsonArray()) {
            JsonArray elements = socialNetworkConnectionJson.getAsJsonArray();
            if (elements.size() > 0) {
                for (int i = 0; i < elements.size(); i++) {
                    // Follows the same pattern as phone numbers, with fifteen known network names;
                    // the last matching entry for a name is kept. The dedicated field gets
                    // whatever PictoHelper.addPicto returns for that network's string id and
                    // colour, while socialNetworks gets socialNtw as passed. An entry matching no
                    // name is only added to the list.
                    SocialNetworkGraphQL socialNtw = new SocialNetworkGraphQL(elements.get(i).getAsJsonObject());
                    if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "LINKEDIN"))
                        linkedinSocial = PictoHelper.addPicto(socialNtw, StringIds.linkedin, ColorRes.linkedin);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "TWITTER"))
                        twitterSocial = PictoHelper.addPicto(socialNtw, StringIds.twitter, ColorRes.twitter);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "FACEBOOK"))
                        facebookSocial = PictoHelper.addPicto(socialNtw, StringIds.facebook, ColorRes.facebook);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "SKYPE"))
                        skypeSocial = PictoHelper.addPicto(socialNtw, StringIds.skype, ColorRes.skype);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "GOOGLEPLUS"))
                        googlePlusSocial = PictoHelper.addPicto(socialNtw, StringIds.googlePlus, ColorRes.googlePlus);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "YOUTUBE"))
                        youtubeSocial = PictoHelper.addPicto(socialNtw, StringIds.youtube, ColorRes.youtube);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "VIMEO"))
                        vimeoSocial = PictoHelper.addPicto(socialNtw, StringIds.vimeo, ColorRes.vimeo);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "INSTAGRAM"))
                        instagramSocial = PictoHelper.addPicto(socialNtw, StringIds.instagram, ColorRes.instagram);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "PINTEREST"))
                        pinterestSocial = PictoHelper.addPicto(socialNtw, StringIds.pinterest, ColorRes.pinterest);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "TUMBLR"))
                        tumblrSocial = PictoHelper.addPicto(socialNtw, StringIds.tumblr, ColorRes.tumblr);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "FLICKR"))
                        flickrSocial = PictoHelper.addPicto(socialNtw, StringIds.flickr, ColorRes.flickr);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "SOUNDCLOUD"))
                        soundCloudSocial = PictoHelper.addPicto(socialNtw, StringIds.soundCloud, ColorRes.soundCloud);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "FOURSQUARE"))
                        fourSquareSocial = PictoHelper.addPicto(socialNtw, StringIds.fourSquare, ColorRes.fourSquare);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "GITHUB"))
                        githubSocial = PictoHelper.addPicto(socialNtw, StringIds.github, ColorRes.github);
                    else if (SocialNetworkGraphQL.isCorrectSocialNetwork(socialNtw, "DRIBBBLE"))
                        dribbbleSocial = PictoHelper.addPicto(socialNtw, StringIds.dribbble, ColorRes.dribbble);
                    socialNetworks.add(socialNtw);
                }
            }
        }
    }

    private void initMatching(JsonObject json) {
        JsonElement recommendation = json.get("recommendation");
        if (recommendation != null && recommendation.isJsonObject()) {
            JsonObject recommendationJson = recommendation.getAsJsonObject();
            float score = JsonUtils.getFloat(recommendationJson, "score");
            // A score of exactly 0 skips the block, leaving recommendationScore at its default 0.
            if (score != 0f) {
                // score is capped at 1 and stored as a percentage
                if (score > 1f)
                    score = 1f;
                // The int cast truncates: 0.736 gives about 73.6, stored as 73, and 1.4 is capped
                // to 1 and stored as 100. Only the upper end is capped, so -0.2 is stored as -20.
                recommendationScore = (int) (score * 100f);
            }
        }
        // These four fields come from static helpers keyed by JSON name; what they produce for a
        // missing key is decided inside those helpers.
        matchedJob = MatchedValueGraphQL.getMatchedValue(json, "matchedJobTitle");
        matchedJobBis = MatchedValueGraphQL.getMatchedValue(json, "matchedSecondJobTitle");
        matchedLabels = MatchedValueGraphQL.getMatchedValues(json, "matchedLabels");
        lookingFor = MatchingLabelGraphQL.getMatchedValues(json, "lookingFor");
    }

    private void initCompanyInfo(JsonObject json) {
        JsonElement companyJson = json.get("company");
        // companyGraphQL stays null unless "company" is a JSON object.
        if (companyJson != null && companyJson.isJsonObject())
            companyGraphQL = new CompanyGraphQL(companyJson.getAsJsonObject());
    }

    private void initToken(JsonObject json) {
        // Only the accessToken call also sets expiresIn, so the refreshToken call never changes
        // it.
        accessToken = extractToken(json, "accessToken");
        refreshToken = extractToken(json, "refreshToken");
    }

    // endregion

    // region HELPER

    private String populateInitial(String string) {
        // Takes the first UTF-16 character and upper-cases it with the default locale; for
        // example, "smith" gives "S".
        if (!StringFormatter.isBlank(string))
            return string.substring(0, 1).toUpperCase();
        else
            return null;
    }

    // endregion

    // region EXTRACT

    private int extractCount(JsonObject connection) {
        if (connection != null) {
            // Gson's getAsJsonObject returns null for an absent key, which leads to 0 here; for
            // example, a pageInfo of {"totalEdges": 12} yields 12.
            JsonObject pageInfo = connection.getAsJsonObject("pageInfo");
            if (pageInfo != null)
                return JsonUtils.getInt(pageInfo, "totalEdges");
        }
        return 0;
    }

    private boolean extractRessourceAvailable(String attribute, JsonObject json) {
        JsonElement ressourceJson = json.get(attribute);
        // Returns the nested "available" boolean. It returns false when the attribute is missing,
        // a JSON null or not an object.
        if (ressourceJson != null && ressourceJson.isJsonObject())
            return JsonUtils.getBoolean(ressourceJson.getAsJsonObject(), "available");
        return false;
    }

    private String extractToken(JsonObject json, String attribute) {
        JsonElement tokenJson = json.get(attribute);
        if (tokenJson != null && tokenJson.isJsonObject()) {
            JsonObject objectJson = tokenJson.getAsJsonObject();
            // Only the accessToken object sets expiresIn; for any other attribute only the nested
            // "token" string is returned.
            if (attribute.equals("accessToken"))
                expiresIn = JsonUtils.getInt(objectJson, "expiresIn");
            return JsonUtils.getString(objectJson, "token");
        }
        // Returns null when the attribute is absent or not an object, which leaves that token
        // field null.
        return null;
    }

    // endregion

    public String getUserID() {
        return userID;
    }

    // region GETTER

    public String getAddress() {
        // Formatting is delegated to AddressGraphQL; this returns null when no address was parsed
        // or assigned.
        return address != null ? address.getAddress() : null;
    }

    public String getDiversID() {
        return diversID;
    }

    // endregion

    // region VIRTUAL GETTER

    public boolean isNameFilled() {
        // Both names must be non-blank, so a contact with only a first name returns false.
        return !StringFormatter.isBlank(firstName) && !StringFormatter.isBlank(lastName);
    }
    // endregion

    // region PARCELABLE

    private UserGraphQL(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Any field added, removed or moved must
        // change in both places, or every later field reads another field's bytes. isComplete uses
        // readInt to match writeInt, while the other booleans are single bytes.
        isComplete = in.readInt() != 0;
        userID = in.readString();
        note = in.readString();
        kindContactAPI = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        isScanned = in.readByte() != 0;
        canViewConnections = in.readByte() != 0;
        attendeePlannings = in.readByte() != 0;
        speakerPlannings = in.readByte() != 0;
        inerteJustCreated = in.readByte() != 0;
        meetingFeatureAvailable = in.readByte() != 0;
        // Each list is created before readList, which appends into the list it is given and uses
        // the element class's loader to unparcel the entries.
        tags = new RealmList<>();
        in.readList(tags, TagGraphQL.class.getClassLoader());
        teams = new RealmList<>();
        in.readList(teams, IdNameRealm.class.getClassLoader());
        rowIndex = in.readInt();
        detailType = in.readInt();
        firstNameInitial = in.readString();
        lastNameInitial = in.readString();
        jobInitial = in.readString();
        organizationInitial = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        organization = in.readString();
        job = in.readString();
        jobBis = in.readString();
        type = in.readString();
        email = in.readString();
        primaryEmail = in.readString();
        mergeEmail = in.readString();
        photo = in.readString();
        photoThumbnail = in.readString();
        logo = in.readString();
        logoThumbnail = in.readString();
        website = in.readString();
        biography = in.readString();
        isOrganizationVerified = in.readByte() != 0;
        haveTeam = in.readByte() != 0;
        isColleague = in.readByte() != 0;
        // readParcelable returns null when writeParcelable was given a null field, so optional
        // objects such as address round-trip as null.
        address = in.readParcelable(AddressGraphQL.class.getClassLoader());
        invitationURL = in.readString();
        swapcodeURL = in.readString();
        vCardURL = in.readString();
        imageURL = in.readString();
        userStatus = in.readString();
        eventID = in.readString();
        syncID = in.readString();
        diversID = in.readString();
        cursor = in.readString();
        eventName = in.readString();
        accessToken = in.readString();
        refreshToken = in.readString();
        expiresIn = in.readInt();
        connectionCount = in.readInt();
        commonConnectionCount = in.readInt();
        skills = new RealmList<>();
        in.readList(skills, StringRealm.class.getClassLoader());
        crmMetaData = in.readParcelable(TagMetadataRealm.class.getClassLoader());
        mobilePhone = in.readParcelable(PhoneNumberGraphQL.class.getClassLoader());
        landlinePhone = in.readParcelable(PhoneNumberGraphQL.class.getClassLoader());
        faxPhone = in.readParcelable(PhoneNumberGraphQL.class.getClassLoader());
        phoneNumbers = new RealmList<>();
        in.readList(phoneNumbers, PhoneNumberGraphQL.class.getClassLoader());
        linkedinSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        twitterSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        facebookSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        skypeSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        googlePlusSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        youtubeSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        vimeoSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        instagramSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        pinterestSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        tumblrSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        flickrSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        soundCloudSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        fourSquareSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        githubSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        dribbbleSocial = in.readParcelable(SocialNetworkGraphQL.class.getClassLoader());
        socialNetworks = new RealmList<>();
        in.readList(socialNetworks, SocialNetworkGraphQL.class.getClassLoader());
        recommendationScore = in.readInt();
        matchedJob = in.readParcelable(MatchedValueGraphQL.class.getClassLoader());
        matchedJobBis = in.readParcelable(MatchedValueGraphQL.class.getClassLoader());
        // Rebuilt as an ArrayList, because the field is declared as a plain List rather than a
        // RealmList.
        matchedLabels = new ArrayList<>();
        in.readList(matchedLabels, MatchedValueGraphQL.class.getClassLoader());
        lookingFor = new RealmList<>();
        in.readList(lookingFor, MatchingLabelGraphQL.class.getClassLoader());
        companyGraphQL = in.readParcelable(CompanyGraphQL.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order from here to the end is the contract the private Parcel constructor
        // reads back, first field to last.
        dest.writeInt(this.isComplete ? 1 : 0);
        dest.writeString(this.userID);
        dest.writeString(this.note);
        dest.writeString(this.kindContactAPI);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeByte((byte) (this.isScanned ? 1 : 0));
        dest.writeByte((byte) (this.canViewConnections ? 1 : 0));
        dest.writeByte((byte) (this.attendeePlannings ? 1 : 0));
        dest.writeByte((byte) (this.speakerPlannings ? 1 : 0));
        dest.writeByte((byte) (this.inerteJustCreated ? 1 : 0));
        dest.writeByte((byte) (this.meetingFeatureAvailable ? 1 : 0));
        // writeList writes each element with Parcel.writeValue, so every list element must be of a
        // type Parcel can write, such as a Parcelable.
        dest.writeList(this.tags);
        dest.writeList(this.teams);
        dest.writeInt(this.rowIndex);
        dest.writeInt(this.detailType);
        dest.writeString(this.firstNameInitial);
        dest.writeString(this.lastNameInitial);
        dest.writeString(this.jobInitial);
        dest.writeString(this.organizationInitial);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.organization);
        dest.writeString(this.job);
        dest.writeString(this.jobBis);
        dest.writeString(this.type);
        dest.writeString(this.email);
        dest.writeString(this.primaryEmail);
        dest.writeString(this.mergeEmail);
        dest.writeString(this.photo);
        dest.writeString(this.photoThumbnail);
        dest.writeString(this.logo);
        dest.writeString(this.logoThumbnail);
        dest.writeString(this.website);
        dest.writeString(this.biography);
        dest.writeByte((byte) (this.isOrganizationVerified ? 1 : 0));
        dest.writeByte((byte) (this.haveTeam ? 1 : 0));
        dest.writeByte((byte) (this.isColleague ? 1 : 0));
        // The flags are passed on unchanged to each nested Parcelable.
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.invitationURL);
        dest.writeString(this.swapcodeURL);
        dest.writeString(this.vCardURL);
        dest.writeString(this.imageURL);
        dest.writeString(this.userStatus);
        dest.writeString(this.eventID);
        dest.writeString(this.syncID);
        dest.writeString(this.diversID);
        dest.writeString(this.cursor);
        dest.writeString(this.eventName);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeInt(this.expiresIn);
        dest.writeInt(this.connectionCount);
        dest.writeInt(this.commonConnectionCount);
        dest.writeList(this.skills);
        dest.writeParcelable(this.crmMetaData, flags);
        dest.writeParcelable(this.mobilePhone, flags);
        dest.writeParcelable(this.landlinePhone, flags);
        dest.writeParcelable(this.faxPhone, flags);
        dest.writeList(this.phoneNumbers);
        dest.writeParcelable(this.linkedinSocial, flags);
        dest.writeParcelable(this.twitterSocial, flags);
        dest.writeParcelable(this.facebookSocial, flags);
        dest.writeParcelable(this.skypeSocial, flags);
        dest.writeParcelable(this.googlePlusSocial, flags);
        dest.writeParcelable(this.youtubeSocial, flags);
        dest.writeParcelable(this.vimeoSocial, flags);
        dest.writeParcelable(this.instagramSocial, flags);
        dest.writeParcelable(this.pinterestSocial, flags);
        dest.writeParcelable(this.tumblrSocial, flags);
        dest.writeParcelable(this.flickrSocial, flags);
        dest.writeParcelable(this.soundCloudSocial, flags);
        dest.writeParcelable(this.fourSquareSocial, flags);
        dest.writeParcelable(this.githubSocial, flags);
        dest.writeParcelable(this.dribbbleSocial, flags);
        dest.writeList(this.socialNetworks);
        dest.writeInt(this.recommendationScore);
        dest.writeParcelable(this.matchedJob, flags);
        dest.writeParcelable(this.matchedJobBis, flags);
        dest.writeList(this.matchedLabels);
        dest.writeList(this.lookingFor);
        // The last value written must also be the last value read, in the same position, by the
        // Parcel constructor.
        dest.writeParcelable(this.companyGraphQL, flags);
    }

    // endregion
}
