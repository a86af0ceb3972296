/*
 * Builds the request bodies for user mutations, always shaped as data.variables. One path takes a
 * numeric request code and a UserGraphQL. There, Variables.getEditObject picks a payload class
 * that carries only the fields that code edits and places it in userData, next to the user's id
 * and overrideData set to true. The other path sends an email change in personData together with a
 * plain password. Each payload class copies from the user when it is built. Several of them
 * rebuild fixed-order phone and social network lists from the per-kind fields of UserGraphQL.
 */
package com.dravono.apps.legacy.bo.graphql.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravono.apps.legacy.bo.graphql.matching.MatchingLabelGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.AddressGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.PhoneNumberGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.SocialNetworkGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.TagGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import app.ui.helpers.StringFormatter;

public class UserBody {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * The request code decides which payload class fills userData; getEditObject maps each code,
     * and an unlisted code leaves userData null.
     */
    public UserBody(int request, UserGraphQL user) {
        data = new Data(request, user);
    }

    /**
     * Path for changing the email; on this path id and userData stay unset.
     */
    public UserBody(String email, String plainPassword) {
        data = new Data(email, plainPassword);
    }

    /* ------------------------------------------- DATA ---------------------------------------- */

    private class Data {

        @Expose
        @SerializedName("variables")
        private Variables variables;

        private Data(int request, UserGraphQL user) {
            variables = new Variables(request, user);
        }

        private Data(String email, String plainPassword) {
            variables = new Variables(email, plainPassword);
        }

        /* -------------------------------------- VARIABLES -------------------------------------- */

        private class Variables {

            /**
             * Set only on the request-code path, from user.userID.
             */
            @Expose
            @SerializedName("_id")
            private String id;

            /**
             * Set to true by both Variables constructors.
             */
            @Expose
            @SerializedName("overrideData")
            private boolean overrideData;

            /**
             * Holds whichever payload getEditObject returns, or the UserGraphQL itself for code 0.
             */
            @Expose
            @SerializedName("userData")
            private Object userData;

            /**
             * Filled only by the email path, with an EditEmail.
             */
            @Expose
            @SerializedName("personData")
            private Object personData;

            @Expose
            @SerializedName("plainPassword")
            private String plainPassword;


            /* -------------------------------------- EDIT ALL OBJECTS -------------------------------------- */

            private class EditEmail {
                @Expose
                @SerializedName("email")
                private String email;

                private EditEmail(String email) {
                    this.email = email;
                }
            }

            /**
             * Carries only names, both job titles and organization.
             */
            private class EditProfil {
                @Expose
                @SerializedName("firstName")
                private String firstName;

                @Expose
                @SerializedName("lastName")
                private String lastName;

                @Expose
                @SerializedName("jobTitle")
                private String job;

                @Expose
                @SerializedName("secondJobTitle")
                private String jobBis;

                @Expose
                @SerializedName("organization")
                private String organization;

                private EditProfil(UserGraphQL user) {
                    this.firstName = user.firstName;
                    this.lastName = user.lastName;
                    this.job = user.job;
                    this.jobBis = user.jobBis;
                    this.organization = user.organization;
                }
            }

            private class EditSkills {
                @Expose
                @SerializedName("labels")
                private List<String> skills = new ArrayList<>();

                /**
                 * user.skills must be non-null. Each StringRealm is unwrapped to its string, in
                 * list order.
                 */
                private EditSkills(UserGraphQL user) {
                    for (int i = 0; i < user.skills.size(); i++) {
                        skills.add(user.skills.get(i).getValue());
                    }
                }
            }

            private class EditBio {
                @Expose
                @SerializedName("interests")
                private String[] interests;

                @Expose
                @SerializedName("biography")
                private String biography;

                private EditBio(UserGraphQL user) {
                    this.biography = user.biography;
                }
            }

            private class LookingFor {
                @Expose
                @SerializedName("type")
                private String type;

                @Expose
                @SerializedName("value")
                private String value;

                /**
                 * The label's type and id are sent as type and value.
                 */
                private LookingFor(MatchingLabelGraphQL label) {
                    this.type = label.type;
                    this.value = label.id;
                }
            }

            private class EditLookingFor {
                @Expose
                @SerializedName("lookingFor")
                private LookingFor[] lookingFor;

                private EditLookingFor(UserGraphQL user) {
                    // user.lookingFor must be non-null. Each label becomes one type/value pair, in
                    // order; for example, two labels give a two-element array.
                    int sze = user.lookingFor.size();
                    this.lookingFor = new LookingFor[sze];
                    for (int i = 0; i < sze; i++) {
                        this.lookingFor[i] = new LookingFor(user.lookingFor.get(i));
                    }
                }
            }

            private class EditSocialsNetwork {
                @Expose
                @SerializedName("socialNetworks")
                private RealmList<SocialNetworkGraphQL> socialNetworks;

                /**
                 * Always returns 15 entries in this fixed order, one per network kind. Each pairs
                 * a type string with the matching per-network field of user, and no entry is
                 * skipped when that field is null.
                 */
                private RealmList<SocialNetworkGraphQL> getNetworks(UserGraphQL user) {
                    RealmList<SocialNetworkGraphQL> socials = new RealmList<>();
                    socials.add(new SocialNetworkGraphQL("LINKEDIN",user.linkedinSocial));
                    socials.add(new SocialNetworkGraphQL("TWITTER",user.twitterSocial));
                    socials.add(new SocialNetworkGraphQL("FACEBOOK",user.facebookSocial));
                    socials.add(new SocialNetworkGraphQL("SKYPE",user.skypeSocial));
                    socials.add(new SocialNetworkGraphQL("GOOGLEPLUS",user.googlePlusSocial));
                    socials.add(new SocialNetworkGraphQL("YOUTUBE",user.youtubeSocial));
                    socials.add(new SocialNetworkGraphQL("VIMEO",user.vimeoSocial));
                    socials.add(new SocialNetworkGraphQL("INSTAGRAM",user.instagramSocial));
                    socials.add(new SocialNetworkGraphQL("PINTEREST",user.pinterestSocial));
                    socials.add(new SocialNetworkGraphQL("TUMBLR",user.tumblrSocial));
                    socials.add(new SocialNetworkGraphQL("FLICKR",user.flickrSocial));
                    socials.add(new SocialNetworkGraphQL("SOUNDCLOUD",user.soundCloudSocial));
                    socials.add(new SocialNetworkGraphQL("FOURSQUARE",user.fourSquareSocial));
                    socials.add(new SocialNetworkGraphQL("GITHUB",user.githubSocial));
                    socials.add(new SocialNetworkGraphQL("DRIBBBLE",user.dribbbleSocial));
                    return socials;
                }

                private EditSocialsNetwork(UserGraphQL user) {
                    this.socialNetworks = getNetworks(user);
                }
            }

            private class EditParticulars {
                @Expose
                @SerializedName("phoneNumbers")
                private RealmList<PhoneNumberGraphQL> phoneNumbers;

                @Expose
                @SerializedName("email")
                private String email;

                @Expose
                @SerializedName("websiteUrl")
                private String website;

                @Expose
                @SerializedName("addresses")
                private AddressGraphQL[] address;

                /**
                 * Phone numbers are rebuilt from the three per-kind fields rather than from a list
                 * on the user.
                 */
                private EditParticulars(UserGraphQL user) {
                    this.phoneNumbers = getNumbers(user);
                    this.email = user.email;
                    this.website = user.website;

                    // An address is sent only when user.address exists and getAddress() is not
                    // blank according to StringFormatter.isBlank. It is then retyped WORK in place
                    // on the user's own object and sent as a one-element array; otherwise the
                    // field is null.
                    if (user.address != null && !StringFormatter.isBlank(user.getAddress())) {
                        this.address = new AddressGraphQL[1];
                        user.address.type = "WORK";
                        this.address[0] = user.address;
                    } else {
                        this.address = null;
                    }
                }

                /**
                 * Always three entries, MOBILE, LANDLINE and FAX, in that order, whether or not
                 * the numbers are set.
                 */
                private RealmList<PhoneNumberGraphQL> getNumbers(UserGraphQL user) {
                    RealmList<PhoneNumberGraphQL> num = new RealmList<>();
                    num.add(new PhoneNumberGraphQL("MOBILE", user.mobilePhone));
                    num.add(new PhoneNumberGraphQL("LANDLINE", user.landlinePhone));
                    num.add(new PhoneNumberGraphQL("FAX", user.faxPhone));
                    return num;
                }
            }

            private class EditImages {
                @Expose
                @SerializedName("logoUrl")
                private String logoURL;

                @Expose
                @SerializedName("photoUrl")
                private String photoURL;

                /**
                 * Only the two image URLs, copied from user.logo and user.photo.
                 */
                private EditImages(UserGraphQL user) {
                    this.logoURL = user.logo;
                    this.photoURL = user.photo;
                }
            }
            private class EditDivers {
                @Expose
                @SerializedName("note")
                private String note;

                @Expose
                @SerializedName("tags")
                private List<TagGraphQL> tags;

                /**
                 * note and tags are stored as given; the list is kept by reference, not copied.
                 */
                private EditDivers(String note, List<TagGraphQL> tags) {
                    this.note = note;
                    this.tags = tags;
                }
            }

            /**
             * Combines profile, biography, images, particulars, skills and social networks in one
             * payload.
             */
            private class EditAll {
                @Expose
                @SerializedName("firstName")
                private String firstName;
                @Expose
                @SerializedName("lastName")
                private String lastName;
                @Expose
                @SerializedName("email")
                private String email;
                @Expose
                @SerializedName("jobTitle")
                private String job;
                @Expose
                @SerializedName("secondJobTitle")
                private String jobBis;
                @Expose
                @SerializedName("organization")
                private String organization;
                @Expose
                @SerializedName("biography")
                private String biography;
                @Expose
                @SerializedName("logoUrl")
                private String logoURL;
                @Expose
                @SerializedName("photoUrl")
                private String photoURL;
                @Expose
                @SerializedName("interests")
                private String[] interests;
                @Expose
                @SerializedName("labels")
                private List<String> skills;

                @Expose
                @SerializedName("phoneNumbers")
                private RealmList<PhoneNumberGraphQL> phoneNumbers;
                @Expose
                @SerializedName("websiteUrl")
                private String website;
                @Expose
                @SerializedName("addresses")
                private AddressGraphQL[] address;
                @Expose
                @SerializedName("socialNetworks")
                private RealmList<SocialNetworkGraphQL> socialNetworks;

                /**
                 * Same three fixed phone entries as EditParticulars.getNumbers.
                 */
                private RealmList<PhoneNumberGraphQL> getNumbers(UserGraphQL user) {
                    RealmList<PhoneNumberGraphQL> num = new RealmList<>();
                    num.add(new PhoneNumberGraphQL("MOBILE", user.mobilePhone));
                    num.add(new PhoneNumberGraphQL("LANDLINE", user.landlinePhone));
                    num.add(new PhoneNumberGraphQL("FAX", user.faxPhone));
                    return num;
                }

                /**
                 * Same 15 fixed-order entries as EditSocialsNetwork.getNetworks.
                 */
                private RealmList<SocialNetworkGraphQL> getNetworks(UserGraphQL user) {
                    RealmList<SocialNetworkGraphQL> socials = new RealmList<>();
                    socials.add(new SocialNetworkGraphQL("LINKEDIN",user.linkedinSocial));
                    socials.add(new SocialNetworkGraphQL("TWITTER",user.twitterSocial));
                    socials.add(new SocialNetworkGraphQL("FACEBOOK",user.facebookSocial));
                    socials.add(new SocialNetworkGraphQL("SKYPE",user.skypeSocial));
                    socials.add(new SocialNetworkGraphQL("GOOGLEPLUS",user.googlePlusSocial));
                    socials.add(new SocialNetworkGraphQL("YOUTUBE",user.youtubeSocial));
                    socials.add(new SocialNetworkGraphQL("VIMEO",user.vimeoSocial));
                    socials.add(new SocialNetworkGraphQL("INSTAGRAM",user.instagramSocial));
                    socials.add(new SocialNetworkGraphQL("PINTEREST",user.pinterestSocial));
                    socials.add(new SocialNetworkGraphQL("TUMBLR",user.tumblrSocial));
                    socials.add(new SocialNetworkGraphQL("FLICKR",user.flickrSocial));
                    socials.add(new SocialNetworkGraphQL("SOUNDCLOUD",user.soundCloudSocial));
                    socials.add(new SocialNetworkGraphQL("FOURSQUARE",user.fourSquareSocial));
                    socials.add(new SocialNetworkGraphQL("GITHUB",user.githubSocial));
                    socials.add(new SocialNetworkGraphQL("DRIBBBLE",user.dribbbleSocial));
                    return socials;
                }

                /**
                 * Unlike EditParticulars, this payload sets address to null whatever the user
                 * holds. user.skills must be non-null for the loop. The phone and social lists
                 * come from the same fixed-order helpers as the single-section payloads.
                 */
                private EditAll(UserGraphQL user) {
                    this.firstName = user.firstName;
                    this.lastName = user.lastName;
                    this.job = user.job;
                    this.jobBis = user.jobBis;
                    this.organization = user.organization;
                    this.biography = user.biography;
                    this.phoneNumbers = getNumbers(user);
                    this.email = user.email;
                    this.website = user.website;
                    this.address = null;
                    this.skills = new ArrayList<>();
                    for (int i = 0; i < user.skills.size(); i++) {
                        this.skills.add(user.skills.get(i).getValue());
                    }
                    this.socialNetworks = getNetworks(user);
                    this.logoURL = user.logo;
                    this.photoURL = user.photo;
                }
            }

            /**
             * Carries names, email, one job title, organization, photo and a single LinkedIn
             * entry.
             */
            private class EditSubcription {
                @Expose
                @SerializedName("firstName")
                private String firstName;
                @Expose
                @SerializedName("lastName")
                private String lastName;
                @Expose
                @SerializedName("email")
                private String email;
                @Expose
                @SerializedName("jobTitle")
                private String job;
                @Expose
                @SerializedName("organization")
                private String organization;
                @Expose
                @SerializedName("photoUrl")
                private String photoURL;
                @Expose
                @SerializedName("socialNetworks")
                private RealmList<SocialNetworkGraphQL> socialNetworks;

                private EditSubcription(UserGraphQL user) {
                    this.firstName = user.firstName;
                    this.lastName = user.lastName;
                    this.job = user.job;
                    this.organization = user.organization;
                    this.email = user.email;
                    this.photoURL = user.photo;

                    // createSocial is a Variables method, reachable here because this class is a
                    // non-static inner class. It returns either the user's LinkedIn object retyped
                    // or a new one, so the list always holds exactly one entry.
                    this.socialNetworks = new RealmList<>();
                    this.socialNetworks.add(createSocial("LINKEDIN", user.linkedinSocial));
                }
            }

            /**
             * id and overrideData are always set here; userData is null when getEditObject gets an
             * unlisted code.
             */
            private Variables(int request, UserGraphQL user) {
                this.id = user.userID;
                this.overrideData = true;
                this.userData = getEditObject(request, user);
            }

            /**
             * The email goes into personData wrapped in EditEmail; id is left unset.
             */
            private Variables(String email, String plainPassword) {
                this.overrideData = true;
                this.personData = new EditEmail(email);
                this.plainPassword = plainPassword;
            }

            /**
             * A null social is replaced by a new object of that type. Otherwise the passed object
             * itself is retyped and returned, so the user's own field is changed.
             */
            private SocialNetworkGraphQL createSocial(String type, SocialNetworkGraphQL social) {
                if (social == null) social = new SocialNetworkGraphQL(type);
                social.type = type;
                return social;
            }

            // The request code selects which part of the profile is sent; 0 sends the whole user.
            private Object getEditObject(int request, UserGraphQL user) {
                // Codes 7 and 8 both build the same EditDivers from the user's note and tags.
                // Codes 9, 10 and any other unlisted value fall to default and return null.
                switch (request) {
                    case 0:
                        return user;
                    case 1:
                        return new EditProfil(user);
                    case 2:
                        return new EditSkills(user);
                    case 3:
                        return new EditBio(user);
                    case 4:
                        return new EditLookingFor(user);
                    case 5:
                        return new EditSocialsNetwork(user);
                    case 6:
                        return new EditParticulars(user);
                    case 7:
                        return new EditDivers(user.note, user.tags);
                    case 8:
                        return new EditDivers(user.note, user.tags);
                    case 11:
                        return new EditImages(user);
                    case 12:
                        return new EditSubcription(user);
                    case 13:
                        return new EditAll(user);
                    default:
                        return null;
                }
            }
        }
    }

}
