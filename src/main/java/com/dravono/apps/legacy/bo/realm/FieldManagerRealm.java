/*
 * Keeps one record's fields as a Realm model: a named FieldRealm slot for each known attribute,
 * plus fieldList, the ordered list of every field built from a JSON array or a list of Fields. The
 * building constructors turn each input entry into a FieldRealm, pass it with this object to
 * FieldMapper.applyField, then append it to fieldList. The String and RealmList setters create a
 * slot's FieldRealm the first time through configureTextField or configureArrayField, and after
 * that only replace its value. The reading helpers build a filtered field list, an address line
 * and a display name from the slots. The Parcelable code writes and reads every slot and fieldList
 * in one fixed order.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravono.apps.legacy.bo.usercard.Fields;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.ui.helpers.FieldMapper;
import app.ui.helpers.StringFormatter;

/**
 * Each slot stays null until a setter, a constructor path or parcel reading assigns it. The
 * reading helpers below treat a null slot as absent rather than failing on it.
 */
public class FieldManagerRealm implements RealmModel, Parcelable {
    private FieldRealm firstName;
    private FieldRealm lastName;
    private FieldRealm job;
    private FieldRealm jobBis;
    private FieldRealm company;
    private FieldRealm name;
    private FieldRealm email;
    private FieldRealm website;
    private FieldRealm streetAdress;
    private FieldRealm postCode;
    private FieldRealm city;
    private FieldRealm country;
    private FieldRealm state;
    private FieldRealm summary;
    private FieldRealm industry;
    private FieldRealm keywords;
    private FieldRealm description;
    private FieldRealm category;
    private FieldRealm tags;
    private FieldRealm interests;
    private FieldRealm skills;
    private FieldRealm countEmployees;

    private FieldRealm mobilePhone;
    private FieldRealm landlinePhone;
    private FieldRealm faxNumber;
    private FieldRealm linkedin;
    private FieldRealm twitter;
    private FieldRealm facebook;
    private FieldRealm skype;

    private FieldRealm googleplus;
    private FieldRealm youtube;
    private FieldRealm vimeo;
    private FieldRealm vine;
    private FieldRealm instagram;
    private FieldRealm pinterest;
    private FieldRealm tumblr;
    private FieldRealm flickr;
    private FieldRealm viadeo;
    private FieldRealm soundcloud;
    private FieldRealm foursquare;
    private FieldRealm github;
    private FieldRealm dribbble;

    /**
     * logo and photo have no String or RealmList setters and are left out of getNonNullField, but
     * they are still written to and read from the parcel like every other slot.
     */
    private FieldRealm logo;
    private FieldRealm photo;
    private FieldRealm pitch;
    private FieldRealm lookingFor;
    private FieldRealm colors;
    /**
     * Holds the fields in the order the building constructors received them, and is the only
     * source getFieldID searches. The String and RealmList setters never add to it, so a slot
     * created through them cannot be found by getFieldID.
     */
    private RealmList<FieldRealm> fieldList;

    /**
     * Every String setter below follows this pattern. The ID and name are used only when the slot
     * is still null and a new text field has to be created. An existing slot keeps its own ID and
     * name, and only its value changes. This setFirstname(String) differs only in case from
     * setFirstName(FieldRealm) further down, which replaces the whole slot object instead.
     */
    public void setFirstname(String firstNameValue) {
        this.firstName = configureTextField(this.firstName, 0, "firstName", firstNameValue);
    }

    public void setLastName(String lastNameValue) {
        this.lastName = configureTextField(this.lastName, 1, "lastName", lastNameValue);
    }

    public void setJob(String jobValue) {
        this.job = configureTextField(this.job, 3, "job", jobValue);
    }

    public void setJobBis(String jobBisValue) {
        this.jobBis = configureTextField(this.jobBis, 4, "jobBis", jobBisValue);
    }

    public void setCompany(String companyValue) {
        this.company = configureTextField(this.company, 5, "company", companyValue);
    }

    public void setName(String nameValue) {
        this.name = configureTextField(this.name, 6, "name", nameValue);
    }

    public void setEmail(String emailValue) {
        this.email = configureTextField(this.email, 100, "email", emailValue);
    }

    public void setWebsite(String websiteValue) {
        this.website = configureTextField(this.website, 101, "website", websiteValue);
    }

    public void setStreetAdress(String streetAdressValue) {
        // The name stored on a newly created field is "streetAddress", which differs from the
        // slot's spelling streetAdress. Any name-based lookup has to use the stored string.
        this.streetAdress = configureTextField(this.streetAdress, 102, "streetAddress", streetAdressValue);
    }

    public void setPostCode(String postCodeValue) {
        this.postCode = configureTextField(this.postCode, 103, "postCode", postCodeValue);
    }

    public void setCity(String cityValue) {
        this.city = configureTextField(this.city, 104, "city", cityValue);
    }

    public void setCountry(String countryValue) {
        this.country = configureTextField(this.country, 105, "country", countryValue);
    }

    public void setState(String stateValue) {
        this.state = configureTextField(this.state, 106, "state", stateValue);
    }

    public void setSummary(String summaryValue) {
        this.summary = configureTextField(this.summary, 107, "summary", summaryValue);
    }

    public void setIndustry(String industryValue) {
        this.industry = configureTextField(this.industry, 108, "industry", industryValue);
    }

    public void setDescription(String descriptionValue) {
        this.description = configureTextField(this.description, 110, "description", descriptionValue);
    }

    public void setCategory(String categoryValue) {
        this.category = configureTextField(this.category, 111, "category", categoryValue);
    }

    public void setMobilePhone(String mobilePhoneValue) {
        this.mobilePhone = configureTextField(this.mobilePhone, 200, "mobilePhone", mobilePhoneValue);
    }

    public void setLandLinePhone(String landLinePhoneValue) {
        this.landlinePhone = configureTextField(this.landlinePhone, 201, "landlinePhone", landLinePhoneValue);
    }

    public void setFaxNumber(String faxNumberValue) {
        this.faxNumber = configureTextField(this.faxNumber, 202, "faxNumber", faxNumberValue);
    }

    public void setLinkedin(String linkedinValue) {
        this.linkedin = configureTextField(this.linkedin, 300, "linkedin", linkedinValue);
    }

    public void setTwitter(String twitterValue) {
        this.twitter = configureTextField(this.twitter, 301, "twitter", twitterValue);
    }

    public void setFacebook(String facebookValue) {
        this.facebook = configureTextField(this.facebook, 302, "facebook", facebookValue);
    }

    public void setSkype(String skypeValue) {
        this.skype = configureTextField(this.skype, 303, "skype", skypeValue);
    }

    public void setGooglePlus(String googlePlusValue) {
        this.googleplus = configureTextField(this.googleplus, 304, "googleplus", googlePlusValue);
    }

    public void setYoutube(String youtubeValue) {
        this.youtube = configureTextField(this.youtube, 305, "youtube", youtubeValue);
    }

    public void setVimeo(String vimeoValue) {
        this.vimeo = configureTextField(this.vimeo, 306, "vimeo", vimeoValue);
    }

    public void setVine(String vineValue) {
        this.vine = configureTextField(this.vine, 307, "vine", vineValue);
    }

    public void setInstagram(String instagramValue) {
        this.instagram = configureTextField(this.instagram, 308, "instagram", instagramValue);
    }

    public void setPinterest(String pinterestValue) {
        this.pinterest = configureTextField(this.pinterest, 309, "pinterest", pinterestValue);
    }

    public void setTumblr(String tumblrValue) {
        this.tumblr = configureTextField(this.tumblr, 310, "tumblr", tumblrValue);
    }

    public void setFlickr(String flickrValue) {
        this.flickr = configureTextField(this.flickr, 311, "flickr", flickrValue);
    }

    public void setViadeo(String viadeoValue) {
        this.viadeo = configureTextField(this.viadeo, 312, "viadeo", viadeoValue);
    }

    public void setSouncloud(String soundcloudValue) {
        this.soundcloud = configureTextField(this.soundcloud, 313, "soundcloud", soundcloudValue);
    }

    public void setFoursquare(String foursquareValue) {
        this.foursquare = configureTextField(this.foursquare, 314, "foursquare", foursquareValue);
    }

    public void setGithub(String githubValue) {
        this.github = configureTextField(this.github, 315, "github", githubValue);
    }

    public void setDribbble(String dribbbleValue) {
        this.dribbble = configureTextField(this.dribbble, 316, "dribbble", dribbbleValue);
    }

    public void setCountEmployee(String countEmployeeValue) {
        this.countEmployees = configureTextField(this.countEmployees, 115, "countEmployees", countEmployeeValue);
    }

    public void setPitch(String pitchValue) {
        this.pitch = configureTextField(this.pitch, 500, "pitch", pitchValue);
    }

    public void setLookingFor(String lookingForValue) {
        this.lookingFor = configureTextField(this.lookingFor, 501, "lookingFor", lookingForValue);
    }

    /**
     * The array setters follow the same pattern through configureArrayField. On an existing slot,
     * the whole list reference is replaced with the one passed in rather than merged with it.
     */
    public void setTags(RealmList<StringRealm> tagsValue) {
        this.tags = configureArrayField(this.tags, 112, "tags", tagsValue);
    }

    public void setSkills(RealmList<StringRealm> skillsValue) {
        this.skills = configureArrayField(this.skills, 114, "skills", skillsValue);
    }

    public void setInterests(RealmList<StringRealm> interestsValue) {
        this.interests = configureArrayField(this.interests, 113, "interests", interestsValue);
    }

    public void setKeywords(RealmList<StringRealm> keywordsValue) {
        this.keywords = configureArrayField(this.keywords, 109, "keywords", keywordsValue);
    }

    public void setColors(RealmList<StringRealm> colorsValue) {
        this.colors = configureArrayField(this.colors, 600, "colors", colorsValue);
    }

    /**
     * Filters out fields that hold no data
     * @param field @FieldRealm
     * @return Null if the field is an empty text field or an empty array field, otherwise the field itself
     */
    private FieldRealm getDataField(FieldRealm field) {
        // Since && binds tighter than ||, the test reads: non-null AND ((blank value AND type
        // "text") OR (null or empty values AND type "array")). Example: a text field with value "
        // " gives null if StringFormatter.isBlank counts whitespace as blank. An array field with
        // zero values also gives null. A field of any other type is always returned unchanged, and
        // a null field falls through to the else branch and comes back as null.
        if (field != null && ((StringFormatter.isBlank(field.getValue()) && field.getFieldType().equals("text")
                || (field.getValues() == null || field.getValues().size() == 0) && field.getFieldType().equals("array"))))
            return null;
        else
            return field;
    }

    /**
     * Returning a list of the fields, except logo and photo
     * @return The list of the fields, with null in place of each field that holds no data
     */
    public List<FieldRealm> getNonNullField() {
        // Despite the method name, the list keeps a null entry for every empty or missing slot. It
        // always has exactly 45 entries, so each slot sits at a fixed index, and callers must skip
        // the nulls themselves.
        List<FieldRealm> fieldFilter = new ArrayList<>();
        fieldFilter.add(getDataField(this.firstName));
        fieldFilter.add(getDataField(this.lastName));
        fieldFilter.add(getDataField(this.job));
        fieldFilter.add(getDataField(this.jobBis));
        fieldFilter.add(getDataField(this.company));
        fieldFilter.add(getDataField(this.name));
        fieldFilter.add(getDataField(this.email));
        fieldFilter.add(getDataField(this.website));
        fieldFilter.add(getDataField(this.streetAdress));
        fieldFilter.add(getDataField(this.postCode));
        fieldFilter.add(getDataField(this.city));
        fieldFilter.add(getDataField(this.country));
        fieldFilter.add(getDataField(this.state));
        fieldFilter.add(getDataField(this.summary));
        fieldFilter.add(getDataField(this.industry));
        fieldFilter.add(getDataField(this.keywords));
        // interests comes before description here, unlike the declaration and parcel order. The
        // order of these calls, not the field order, decides each slot's index in the returned
        // list.
        fieldFilter.add(getDataField(this.interests));
        fieldFilter.add(getDataField(this.description));
        fieldFilter.add(getDataField(this.category));
        fieldFilter.add(getDataField(this.tags));
        fieldFilter.add(getDataField(this.skills));
        fieldFilter.add(getDataField(this.countEmployees));
        fieldFilter.add(getDataField(this.mobilePhone));
        fieldFilter.add(getDataField(this.landlinePhone));
        fieldFilter.add(getDataField(this.faxNumber));
        fieldFilter.add(getDataField(this.linkedin));
        fieldFilter.add(getDataField(this.twitter));
        fieldFilter.add(getDataField(this.facebook));
        fieldFilter.add(getDataField(this.skype));
        fieldFilter.add(getDataField(this.googleplus));
        fieldFilter.add(getDataField(this.youtube));
        fieldFilter.add(getDataField(this.vimeo));
        fieldFilter.add(getDataField(this.vine));
        fieldFilter.add(getDataField(this.instagram));
        fieldFilter.add(getDataField(this.pinterest));
        fieldFilter.add(getDataField(this.tumblr));
        fieldFilter.add(getDataField(this.flickr));
        fieldFilter.add(getDataField(this.viadeo));
        fieldFilter.add(getDataField(this.soundcloud));
        fieldFilter.add(getDataField(this.foursquare));
        fieldFilter.add(getDataField(this.github));
        fieldFilter.add(getDataField(this.dribbble));
        fieldFilter.add(getDataField(this.pitch));
        fieldFilter.add(getDataField(this.lookingFor));
        fieldFilter.add(getDataField(this.colors));
        return fieldFilter;
    }

    /**
     * Return an address that contains the following data : streetAddress, postCode, city and country, skipping the empty ones
     * @return The address corresponding to the streetAddress, postCode, city and country of the field
     */
    public String getAddress() {
        // Joins up to four parts in the pattern "street, postCode city, country". Example: "1 Main
        // St", "75001", "Paris", "France" gives "1 Main St, 75001 Paris, France". With city empty,
        // the same data gives "1 Main St, 75001, France".
        StringBuilder stringBuilder = new StringBuilder();

        String streetAddressValue = FieldMapper.getValueOrEmpty(streetAdress);
        // TextUtils.isEmpty is true for both null and "", so either case skips the part together
        // with its separator.
        if(!TextUtils.isEmpty(streetAddressValue))
            stringBuilder.append(streetAddressValue);

        String postCodeValue = FieldMapper.getValueOrEmpty(postCode);
        // Each separator is written just before its own part. A part that is missing therefore
        // leaves no stray separator behind it, but the separator of the next present part is still
        // written.
        if(!TextUtils.isEmpty(postCodeValue))
            stringBuilder.append(", ").append(postCodeValue);

        String cityValue = FieldMapper.getValueOrEmpty(city);
        if(!TextUtils.isEmpty(cityValue))
            stringBuilder.append(" ").append(cityValue);

        String countryValue = FieldMapper.getValueOrEmpty(country);
        if(!TextUtils.isEmpty(countryValue))
            stringBuilder.append(", ").append(countryValue);
        return stringBuilder.toString();
    }

    /**
     * Joins the first name and the last name with a space
     * @return The display name
     */
    public String getDisplayName() {
        StringBuilder stringBuilder = new StringBuilder();
        // Appending "" leaves the builder empty. The length check below therefore only sees text
        // that came from the first name.
        stringBuilder.append("");
        FieldRealm firstName = this.firstName;
        if (firstName != null)
            stringBuilder.append(firstName.getValue());
        // Example: first name "Ada" and last name "Lovelace" give "Ada Lovelace". With no
        // first-name slot, or a first name whose value is empty, no space is added and the result
        // is "Lovelace". With neither slot set, the result is "".
        if (lastName != null) {
            if (stringBuilder.length() > 0)
                stringBuilder.append(" ");
            stringBuilder.append(lastName.getValue());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns either the existing instance, after updating its value, or a newly created text
     * field. The caller must assign the result back to the slot, as every String setter does, or a
     * newly created field would be lost.
     */
    private FieldRealm configureTextField(FieldRealm field, int fieldID, String fieldName, String value) {
        if (field == null) {
            field = FieldMapper.createTextField(fieldID, fieldName, value);
        } else {
            field.setValue(value);
        }
        return field;
    }

    /**
     * Array counterpart of configureTextField. When the field already exists, setValues replaces
     * its list reference with value, and fieldID and fieldName are ignored.
     */
    private FieldRealm configureArrayField(FieldRealm field, int fieldID, String fieldName, RealmList<StringRealm> value){
        if (field == null) {
            field = FieldMapper.createArrayField(fieldID, fieldName, value);
        } else {
            field.setValues(value);
        }
        return field;
    }

//Basic getter setter
    public FieldRealm getFirstName() {
        return firstName;
    }
    /**
     * Unlike setFirstname(String), this replaces the slot object outright. Passing null clears the
     * slot, and fieldList is left untouched.
     */
    public void setFirstName(FieldRealm firstName) {
        this.firstName = firstName;
    }

    public FieldRealm getLastName() {
        return lastName;
    }
    public void setLastName(FieldRealm lastName) {
        this.lastName = lastName;
    }

    public FieldRealm getJob() {
        return job;
    }
    public void setJob(FieldRealm job) {
        this.job = job;
    }

    public FieldRealm getJobBis() {
        return jobBis;
    }
    public void setJobBis(FieldRealm jobBis) {
        this.jobBis = jobBis;
    }

    public FieldRealm getCompany() {
        return company;
    }
    public void setCompany(FieldRealm company) {
        this.company = company;
    }

    public FieldRealm getName() {
        return name;
    }
    public void setName(FieldRealm name) {
        this.name = name;
    }

    public FieldRealm getEmail() {
        return email;
    }
    public void setEmail(FieldRealm email) {
        this.email = email;
    }

    public FieldRealm getWebsite() {
        return website;
    }
    public void setWebsite(FieldRealm website) {
        this.website = website;
    }

    public FieldRealm getStreetAdress() {
        return streetAdress;
    }
    public void setStreetAdress(FieldRealm streetAdress) {
        this.streetAdress = streetAdress;
    }

    public FieldRealm getPostCode() {
        return postCode;
    }
    public void setPostCode(FieldRealm postCode) {
        this.postCode = postCode;
    }

    public FieldRealm getCity() {
        return city;
    }
    public void setCity(FieldRealm city) {
        this.city = city;
    }

    public FieldRealm getCountry() {
        return country;
    }
    public void setCountry(FieldRealm country) {
        this.country = country;
    }

    public FieldRealm getState() {
        return state;
    }
    public void setState(FieldRealm state) {
        this.state = state;
    }

    public FieldRealm getSummary() {
        return summary;
    }
    public void setSummary(FieldRealm summary) {
        this.summary = summary;
    }

    public FieldRealm getIndustry() {
        return industry;
    }
    public void setIndustry(FieldRealm industry) {
        this.industry = industry;
    }

    public FieldRealm getKeywords() {
        return keywords;
    }
    public void setKeywords(FieldRealm keywords) {
        this.keywords = keywords;
    }

    public FieldRealm getDescription() {
        return description;
    }
    public void setDescription(FieldRealm description) {
        this.description = description;
    }

    public FieldRealm getCategory() {
        return category;
    }
    public void setCategory(FieldRealm category) {
        this.category = category;
    }

    public FieldRealm getTags() {
        return tags;
    }
    public void setTags(FieldRealm tags) {
        this.tags = tags;
    }

    public FieldRealm getInterests() {
        return interests;
    }
    public void setInterests(FieldRealm interests) {
        this.interests = interests;
    }

    public FieldRealm getSkills() {
        return skills;
    }
    public void setSkills(FieldRealm skills) {
        this.skills = skills;
    }

    public FieldRealm getCountEmployees() {
        return countEmployees;
    }
    public void setCountEmployees(FieldRealm countEmployees) {
        this.countEmployees = countEmployees;
    }

    public FieldRealm getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(FieldRealm mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public FieldRealm getLandlinePhone() {
        return landlinePhone;
    }

    public void setLandlinePhone(FieldRealm landlinePhone) {
        this.landlinePhone = landlinePhone;
    }

    public FieldRealm getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(FieldRealm faxNumber) {
        this.faxNumber = faxNumber;
    }

    public FieldRealm getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(FieldRealm linkedin) {
        this.linkedin = linkedin;
    }

    public FieldRealm getTwitter() {
        return twitter;
    }

    public void setTwitter(FieldRealm twitter) {
        this.twitter = twitter;
    }

    public FieldRealm getFacebook() {
        return facebook;
    }

    public void setFacebook(FieldRealm facebook) {
        this.facebook = facebook;
    }

    public FieldRealm getSkype() {
        return skype;
    }
    public void setSkype(FieldRealm skype) {
        this.skype = skype;
    }

    public FieldRealm getGoogleplus() {
        return googleplus;
    }
    public void setGoogleplus(FieldRealm googleplus) {
        this.googleplus = googleplus;
    }

    public FieldRealm getYoutube() {
        return youtube;
    }
    public void setYoutube(FieldRealm youtube) {
        this.youtube = youtube;
    }

    public FieldRealm getVimeo() {
        return vimeo;
    }
    public void setVimeo(FieldRealm vimeo) {
        this.vimeo = vimeo;
    }

    public FieldRealm getVine() {
        return vine;
    }
    public void setVine(FieldRealm vine) {
        this.vine = vine;
    }

    public FieldRealm getInstagram() {
        return instagram;
    }
    public void setInstagram(FieldRealm instagram) {
        this.instagram = instagram;
    }

    public FieldRealm getPinterest() {
        return pinterest;
    }
    public void setPinterest(FieldRealm pinterest) {
        this.pinterest = pinterest;
    }

    public FieldRealm getTumblr() {
        return tumblr;
    }
    public void setTumblr(FieldRealm tumblr) {
        this.tumblr = tumblr;
    }

    public FieldRealm getFlickr() {
        return flickr;
    }
    public void setFlickr(FieldRealm flickr) {
        this.flickr = flickr;
    }

    public FieldRealm getViadeo() {
        return viadeo;
    }
    public void setViadeo(FieldRealm viadeo) {
        this.viadeo = viadeo;
    }

    public FieldRealm getSoundcloud() {
        return soundcloud;
    }
    public void setSoundcloud(FieldRealm soundcloud) {
        this.soundcloud = soundcloud;
    }

    public FieldRealm getFoursquare() {
        return foursquare;
    }
    public void setFoursquare(FieldRealm foursquare) {
        this.foursquare = foursquare;
    }

    public FieldRealm getGithub() {
        return github;
    }
    public void setGithub(FieldRealm github) {
        this.github = github;
    }

    public FieldRealm getDribbble() {
        return dribbble;
    }
    public void setDribbble(FieldRealm dribbble) {
        this.dribbble = dribbble;
    }

    public FieldRealm getLogo() {
        return logo;
    }

    public void setLogo(FieldRealm logo) {
        this.logo = logo;
    }

    public FieldRealm getPhoto() {
        return photo;
    }
    public void setPhoto(FieldRealm photo) {
        this.photo = photo;
    }

    public FieldRealm getPitch() {
        return pitch;
    }
    public void setPitch(FieldRealm pitch) {
        this.pitch = pitch;
    }

    public FieldRealm getLookingFor() {
        return lookingFor;
    }
    public void setLookingFor(FieldRealm lookingFor) {
        this.lookingFor = lookingFor;
    }

    public FieldRealm getColors() {
        return colors;
    }
    public void setColors(FieldRealm colors) {
        this.colors = colors;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by getFieldID.
     */
    public RealmList<FieldRealm> getFieldList(){
        return fieldList;
    }
    /**
     * Setting a new list does not update the named slots. The slots and fieldList can therefore
     * describe different fields after this call.
     */
    public void setFieldList(RealmList<FieldRealm> fieldList){
        this.fieldList = fieldList;
    }

    /**
     * Scans fieldList front to back and returns the ID of the first field whose name equals
     * fieldName exactly, with case mattering. If fieldList is null, or no field matches, the loop
     * ends and -1 is returned.
     */
    public long getFieldID(String fieldName) {
        for (int i = 0; fieldList != null && i < fieldList.size(); i++) {
            FieldRealm field = fieldList.get(i);
            if (field.getFieldName().equals(fieldName)) {
                return field.getFieldID();
            }
        }
        return -1;
    }

    /**
     * Realm creates model instances through a public no-argument constructor. This one leaves
     * every slot and fieldList null.
     */
    public FieldManagerRealm(){ }

    public FieldManagerRealm(JSONArray fieldsJsonArray) {
        // The list is created before the input check, so a null or empty array still yields an
        // empty, non-null fieldList.
        fieldList = new RealmList<>();
        if(fieldsJsonArray != null && fieldsJsonArray.length()> 0) {
            for (int i = 0; i < fieldsJsonArray.length(); i++) {
                // optJSONObject returns null for an entry that is not a JSON object, and that null
                // is passed to the FieldRealm constructor as it is.
                FieldRealm field = new FieldRealm(fieldsJsonArray.optJSONObject(i));
                // applyField receives each field before it is appended, and entries are processed
                // in array order. If two entries map to the same slot, the later one wins, as long
                // as applyField overwrites.
                FieldMapper.applyField(this, field);
                fieldList.add(field);
            }
        }
    }

    /**
     * Same flow as the JSON constructor, but each FieldRealm is built from a Fields object.
     * Insertion order follows the input list.
     */
    public FieldManagerRealm(ArrayList<Fields> fields) {
        fieldList = new RealmList<>();
        if(fields != null && fields.size()> 0) {
            for (int i = 0; i < fields.size(); i++) {
                FieldRealm field = new FieldRealm(fields.get(i));
                FieldMapper.applyField(this, field);
                fieldList.add(field);
            }
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker for a null slot, so empty slots survive the round
        // trip as null. The read constructor must read the 47 slots in exactly this order, or
        // values would land in the wrong slots.
        dest.writeParcelable(this.firstName, flags);
        dest.writeParcelable(this.lastName, flags);
        dest.writeParcelable(this.job, flags);
        dest.writeParcelable(this.jobBis, flags);
        dest.writeParcelable(this.company, flags);
        dest.writeParcelable(this.name, flags);
        dest.writeParcelable(this.email, flags);
        dest.writeParcelable(this.website, flags);
        dest.writeParcelable(this.streetAdress, flags);
        dest.writeParcelable(this.postCode, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.state, flags);
        dest.writeParcelable(this.summary, flags);
        dest.writeParcelable(this.industry, flags);
        dest.writeParcelable(this.keywords, flags);
        dest.writeParcelable(this.description, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.tags, flags);
        dest.writeParcelable(this.interests, flags);
        dest.writeParcelable(this.skills, flags);
        dest.writeParcelable(this.countEmployees, flags);
        dest.writeParcelable(this.mobilePhone, flags);
        dest.writeParcelable(this.landlinePhone, flags);
        dest.writeParcelable(this.faxNumber, flags);
        dest.writeParcelable(this.linkedin, flags);
        dest.writeParcelable(this.twitter, flags);
        dest.writeParcelable(this.facebook, flags);
        dest.writeParcelable(this.skype, flags);
        dest.writeParcelable(this.googleplus, flags);
        dest.writeParcelable(this.youtube, flags);
        dest.writeParcelable(this.vimeo, flags);
        dest.writeParcelable(this.vine, flags);
        dest.writeParcelable(this.instagram, flags);
        dest.writeParcelable(this.pinterest, flags);
        dest.writeParcelable(this.tumblr, flags);
        dest.writeParcelable(this.flickr, flags);
        dest.writeParcelable(this.viadeo, flags);
        dest.writeParcelable(this.soundcloud, flags);
        dest.writeParcelable(this.foursquare, flags);
        dest.writeParcelable(this.github, flags);
        dest.writeParcelable(this.dribbble, flags);
        // logo and photo are written here even though getNonNullField skips them, so a parceled
        // copy keeps every slot.
        dest.writeParcelable(this.logo, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.pitch, flags);
        dest.writeParcelable(this.lookingFor, flags);
        dest.writeParcelable(this.colors, flags);
        // fieldList is written last with writeList. The read side must therefore read it after all
        // 47 slots.
        dest.writeList(this.fieldList);
    }

    /**
     * Mirrors writeToParcel step by step: the same 47 slots in the same order, then fieldList.
     * Adding, removing or moving a slot means changing both methods the same way.
     */
    protected FieldManagerRealm(Parcel in) {
        this.firstName = in.readParcelable(FieldRealm.class.getClassLoader());
        this.lastName = in.readParcelable(FieldRealm.class.getClassLoader());
        this.job = in.readParcelable(FieldRealm.class.getClassLoader());
        this.jobBis = in.readParcelable(FieldRealm.class.getClassLoader());
        this.company = in.readParcelable(FieldRealm.class.getClassLoader());
        this.name = in.readParcelable(FieldRealm.class.getClassLoader());
        this.email = in.readParcelable(FieldRealm.class.getClassLoader());
        this.website = in.readParcelable(FieldRealm.class.getClassLoader());
        this.streetAdress = in.readParcelable(FieldRealm.class.getClassLoader());
        this.postCode = in.readParcelable(FieldRealm.class.getClassLoader());
        this.city = in.readParcelable(FieldRealm.class.getClassLoader());
        this.country = in.readParcelable(FieldRealm.class.getClassLoader());
        this.state = in.readParcelable(FieldRealm.class.getClassLoader());
        this.summary = in.readParcelable(FieldRealm.class.getClassLoader());
        this.industry = in.readParcelable(FieldRealm.class.getClassLoader());
        this.keywords = in.readParcelable(FieldRealm.class.getClassLoader());
        this.description = in.readParcelable(FieldRealm.class.getClassLoader());
        this.category = in.readParcelable(FieldRealm.class.getClassLoader());
        this.tags = in.readParcelable(FieldRealm.class.getClassLoader());
        this.interests = in.readParcelable(FieldRealm.class.getClassLoader());
        this.skills = in.readParcelable(FieldRealm.class.getClassLoader());
        this.countEmployees = in.readParcelable(FieldRealm.class.getClassLoader());
        this.mobilePhone = in.readParcelable(FieldRealm.class.getClassLoader());
        this.landlinePhone = in.readParcelable(FieldRealm.class.getClassLoader());
        this.faxNumber = in.readParcelable(FieldRealm.class.getClassLoader());
        this.linkedin = in.readParcelable(FieldRealm.class.getClassLoader());
        this.twitter = in.readParcelable(FieldRealm.class.getClassLoader());
        this.facebook = in.readParcelable(FieldRealm.class.getClassLoader());
        this.skype = in.readParcelable(FieldRealm.class.getClassLoader());
        this.googleplus = in.readParcelable(FieldRealm.class.getClassLoader());
        this.youtube = in.readParcelable(FieldRealm.class.getClassLoader());
        this.vimeo = in.readParcelable(FieldRealm.class.getClassLoader());
        this.vine = in.readParcelable(FieldRealm.class.getClassLoader());
        this.instagram = in.readParcelable(FieldRealm.class.getClassLoader());
        this.pinterest = in.readParcelable(FieldRealm.class.getClassLoader());
        this.tumblr = in.readParcelable(FieldRealm.class.getClassLoader());
        this.flickr = in.readParcelable(FieldRealm.class.getClassLoader());
        this.viadeo = in.readParcelable(FieldRealm.class.getClassLoader());
        this.soundcloud = in.readParcelable(FieldRealm.class.getClassLoader());
        this.foursquare = in.readParcelable(FieldRealm.class.getClassLoader());
        this.github = in.readParcelable(FieldRealm.class.getClassLoader());
        this.dribbble = in.readParcelable(FieldRealm.class.getClassLoader());
        this.logo = in.readParcelable(FieldRealm.class.getClassLoader());
        this.photo = in.readParcelable(FieldRealm.class.getClassLoader());
        this.pitch = in.readParcelable(FieldRealm.class.getClassLoader());
        this.lookingFor = in.readParcelable(FieldRealm.class.getClassLoader());
        this.colors = in.readParcelable(FieldRealm.class.getClassLoader());
        // A fresh RealmList is created because readList fills an existing list rather than
        // returning one. A null fieldList written on the other side is read back as an empty list.
        this.fieldList = new RealmList<FieldRealm>();
        in.readList(this.fieldList, FieldRealm.class.getClassLoader());
    }

    /**
     * Android requires this static CREATOR for Parcelable types. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<FieldManagerRealm> CREATOR = new Creator<FieldManagerRealm>() {
        @Override
        public FieldManagerRealm createFromParcel(Parcel source) {
            return new FieldManagerRealm(source);
        }

        @Override
        public FieldManagerRealm[] newArray(int size) {
            return new FieldManagerRealm[size];
        }
    };
}
