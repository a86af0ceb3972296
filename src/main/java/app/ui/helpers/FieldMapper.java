/*
 * Routes a FieldRealm onto the matching setter of a FieldManagerRealm in two stages: applyField
 * first picks a group from the field's numeric code, then that group's private helper picks the
 * setter from the field's name. A field whose code lies outside every range, or whose name is not
 * known to the group its code selects, is dropped without error. The create methods build text or
 * array fields with their code and name already set, ready to pass to applyField. getValueOrEmpty
 * reads a field's value with a blank fallback for a missing field.
 */
package app.ui.helpers;

import com.dravono.apps.legacy.bo.realm.FieldManagerRealm;
import com.dravono.apps.legacy.bo.realm.FieldRealm;
import com.dravono.apps.legacy.bo.realm.StringRealm;

import io.realm.RealmList;

public class FieldMapper {

    /**
     * Inclusive range 0 to 6. The seven is* checks use disjoint ranges, so a code matches at most
     * one group and the order of the tests in applyField does not change the result.
     */
    public static boolean isPersonFieldCode(int code) {
        return code >= 0 && code <= 6;
    }

    public static boolean isCompanyFieldCode(int code) {
        return code >= 100 && code <= 115;
    }

    public static boolean isContactFieldCode(int code) {
        return code >= 200 && code <= 202;
    }

    public static boolean isSocialFieldCode(int code) {
        return code >= 300 && code <= 316;
    }

    public static boolean isImageFieldCode(int code) {
        return code >= 400 && code <= 401;
    }

    public static boolean isPitchFieldCode(int code) {
        return code >= 500 && code <= 501;
    }

    public static boolean isColorsFieldCode(int code) {
        // Lower and upper bound are equal, so 600 is the only code accepted.
        return code >= 600 && code <= 600;
    }

    /**
     * Matching is exact and case-sensitive on the field name. An unlisted name leaves the manager
     * untouched, and a null name makes the String switch throw NullPointerException.
     */
    private static void applyPersonFields(FieldManagerRealm fieldManager, FieldRealm field) {
        switch (field.getFieldName()) {
            case ("name") :
                fieldManager.setName(field);
                break;
            case ("firstName") :
                fieldManager.setFirstName(field);
                break;
            case ("lastName") :
                fieldManager.setLastName(field);
                break;
            case ("company") :
                fieldManager.setCompany(field);
                break;
            case ("job") :
                fieldManager.setJob(field);
                break;
            case ("jobBis") :
                fieldManager.setJobBis(field);
                break;
        }
    }

    /**
     * Reached only for codes 100 to 115. A field here named, for example, "firstName" is ignored,
     * because person names are matched only under person codes.
     */
    private static void applyCompanyFields(FieldManagerRealm fieldManager, FieldRealm field) {
        switch (field.getFieldName()) {
            case ("description") :
                fieldManager.setDescription(field);
                break;
            case ("summary") :
                fieldManager.setSummary(field);
                break;
            case ("tags") :
                fieldManager.setTags(field);
                break;
            case ("keywords") :
                fieldManager.setKeywords(field);
                break;
            case ("interests") :
                fieldManager.setInterests(field);
                break;
            case ("skills") :
                fieldManager.setSkills(field);
                break;
            case ("category") :
                fieldManager.setCategory(field);
                break;
            case ("industry") :
                fieldManager.setIndustry(field);
                break;
            case ("email") :
                fieldManager.setEmail(field);
                break;
            case ("website") :
                fieldManager.setWebsite(field);
                break;
            case ("streetAddress") :
                fieldManager.setStreetAdress(field);
                break;
            case ("postCode") :
                fieldManager.setPostCode(field);
                break;
            case ("city") :
                fieldManager.setCity(field);
                break;
            case ("state") :
                fieldManager.setState(field);
                break;
            case ("countEmployees") :
                fieldManager.setCountEmployees(field);
                break;
        }
    }

    /**
     * Each of the seventeen names has its own setter. Names are all lowercase, so a differently
     * cased name such as "LinkedIn" matches nothing and is ignored.
     */
    private static void applySocialLinks(FieldManagerRealm fieldManager, FieldRealm field) {
        switch (field.getFieldName()) {
            case ("facebook") :
                fieldManager.setFacebook(field);
                break;
            case ("viadeo") :
                fieldManager.setViadeo(field);
                break;
            case ("skype") :
                fieldManager.setSkype(field);
                break;
            case ("vine") :
                fieldManager.setVine(field);
                break;
            case ("linkedin") :
                fieldManager.setLinkedin(field);
                break;
            case ("dribbble") :
                fieldManager.setDribbble(field);
                break;
            case ("instagram") :
                fieldManager.setInstagram(field);
                break;
            case ("googleplus") :
                fieldManager.setGoogleplus(field);
                break;
            case ("twitter") :
                fieldManager.setTwitter(field);
                break;
            case ("flickr") :
                fieldManager.setFlickr(field);
                break;
            case ("tumblr") :
                fieldManager.setTumblr(field);
                break;
            case ("github") :
                fieldManager.setGithub(field);
                break;
            case ("vimeo") :
                fieldManager.setVimeo(field);
                break;
            case ("soundcloud") :
                fieldManager.setSoundcloud(field);
                break;
            case ("pinterest") :
                fieldManager.setPinterest(field);
                break;
            case ("foursquare") :
                fieldManager.setFoursquare(field);
                break;
            case ("youtube") :
                fieldManager.setYoutube(field);
                break;
        }
    }

    private static void applyContactFields(FieldManagerRealm fieldManager, FieldRealm field) {
        switch (field.getFieldName()) {
            case ("mobilePhone") :
                fieldManager.setMobilePhone(field);
                break;
            case ("landlinePhone") :
                fieldManager.setLandlinePhone(field);
                break;
            case ("faxNumber") :
                fieldManager.setFaxNumber(field);
                break;
        }
    }

    private static void applyColorsField(FieldManagerRealm fieldManager, FieldRealm field) {
        // Calling equals on getFieldName() throws NullPointerException when the name is null, the
        // same outcome as the switch-based helpers.
        if (field.getFieldName().equals("colors")) {
            fieldManager.setColors(field);
        }
    }

    /**
     * Two names are checked in order. Any other name under a pitch code is ignored.
     */
    private static void applyPitchFields(FieldManagerRealm fieldManager, FieldRealm field) {
        if (field.getFieldName().equals("pitch")) {
            fieldManager.setPitch(field);
        } else if (field.getFieldName().equals("lookingFor")) {
            fieldManager.setLookingFor(field);
        }
    }

    private static void applyImageFields(FieldManagerRealm fieldManager, FieldRealm field) {
        if (field.getFieldName().equals("logo")) {
            fieldManager.setLogo(field);
        } else if (field.getFieldName().equals("photo")) {
            fieldManager.setPhoto(field);
        }
    }

    /**
     * Example: a field with code 105 and name "email" fails the person test, matches the company
     * range and ends in setEmail. The same name with code 5 goes to the person helper, finds no
     * case and is dropped. The setters receive the field object itself.
     */
    public static void applyField(FieldManagerRealm fieldManager, FieldRealm field) {
        if (isPersonFieldCode(field.getFieldCode())) {
            applyPersonFields(fieldManager, field);
        } else if (isCompanyFieldCode(field.getFieldCode())) {
            applyCompanyFields(fieldManager, field);
        } else if (isContactFieldCode(field.getFieldCode())) {
            applyContactFields(fieldManager, field);
        } else if (isSocialFieldCode(field.getFieldCode())) {
            applySocialLinks(fieldManager, field);
        } else if (isImageFieldCode(field.getFieldCode())) {
            applyImageFields(fieldManager, field);
        } else if (isPitchFieldCode(field.getFieldCode())) {
            applyPitchFields(fieldManager, field);
        } else if (isColorsFieldCode(field.getFieldCode())) {
            applyColorsField(fieldManager, field);
        }
    }

    /**
     * Sets type "text" and only the single value. The code and name must fall within a group known
     * to applyField for the field ever to be stored on a manager.
     */
    public static FieldRealm createTextField(int fieldCode, String fieldName, String value) {
        FieldRealm field = new FieldRealm();

        field.setFieldType("text");
        field.setValue(value);
        field.setFieldCode(fieldCode);
        field.setFieldName(fieldName);

        return field;
    }

    /**
     * Array counterpart of createTextField: type "array", with the given list stored via setValues
     * and no single value set.
     */
    public static FieldRealm createArrayField(int fieldCode, String fieldName, RealmList<StringRealm> values) {
        FieldRealm field = new FieldRealm();

        field.setFieldType("array");
        field.setValues(values);
        field.setFieldCode(fieldCode);
        field.setFieldName(fieldName);

        return field;
    }

    /**
     * A null field yields "". For a non-null field, the stored value is returned as is, with no
     * substitution if that value is itself null or blank.
     */
    public static String getValueOrEmpty(FieldRealm field) {
        String value;
        if (field != null) {
            value = field.getValue();
        } else {
            value = "";
        }
        return value;
    }
}
