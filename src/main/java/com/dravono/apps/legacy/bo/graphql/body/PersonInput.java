/*
 * Builds the request body that sends a person's profile together with an image URL. The nesting of
 * Data, Variables and User gives it the shape data.variables.{user, imageUrl}. The public
 * constructor passes the UserGraphQL and URL down that chain. User copies the scalar fields
 * directly and turns the Realm lists and the single address into plain arrays. Each array field
 * ends up non-null: a null or empty source becomes a zero-length array, so it is serialized as a
 * list, possibly empty.
 */
package com.dravono.apps.legacy.bo.graphql.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dravono.apps.legacy.bo.graphql.user.AddressGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.PhoneNumberGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.SocialNetworkGraphQL;
import com.dravono.apps.legacy.bo.graphql.user.UserGraphQL;
import com.dravono.apps.legacy.bo.realm.StringRealm;

import io.realm.RealmList;

/**
 * Outermost wrapper; its one serialized field is the Data object, under the key data.
 */
public class PersonInput {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Both arguments go straight down the chain. user must be non-null because User reads its
     * fields without a check. url is stored as given, null included.
     */
    public PersonInput(UserGraphQL user, String url) {
        data = new Data(user, url);
    }

    /* ------------------------------------------- DATA ---------------------------------------- */

    private class Data {

        /**
         * The only payload of Data; it holds both the profile and the image URL.
         */
        @Expose
        @SerializedName("variables")
        private Variables variables;

        private Data(UserGraphQL user, String url) {
            variables = new Variables(user, url);
        }

        /* -------------------------------------- VARIABLES -------------------------------------- */

        private class Variables {

            @Expose
            @SerializedName("user")
            private User user;

            @Expose
            @SerializedName("imageUrl")
            private String imageUrl;

            /**
             * imageUrl sits beside user rather than inside it, so this URL and the photoUrl copied
             * from user.photo are separate keys in the body.
             */
            private Variables(UserGraphQL user, String url) {
                this.user = new User(user);
                this.imageUrl = url;
            }

            /* ---------------------------------------- USER ----------------------------------- */

            private class User {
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
                @SerializedName("photoUrl")
                private String photo;

                @Expose
                @SerializedName("logoUrl")
                private String logo;

                /**
                 * Sent under the key labels; filled from the user's skills Realm list by
                 * initSkills.
                 */
                @Expose
                @SerializedName("labels")
                private String[] skills;

                @Expose
                @SerializedName("phoneNumbers")
                private PhoneNumberGraphQL[] phoneNumbers;

                /**
                 * Holds at most one entry, since initAdresses only ever wraps a single address.
                 */
                @Expose
                @SerializedName("addresses")
                private AddressGraphQL[] address;

                @Expose
                @SerializedName("biography")
                private String biography;

                @Expose
                @SerializedName("socialNetworks")
                private SocialNetworkGraphQL[] socialNetworks;

                @Expose
                @SerializedName("websiteUrl")
                private String website;

                /* ------------------------------ INIT ----------------------------------------- */

                private void initAdresses(AddressGraphQL adress) {
                    // A present address becomes a one-element array whose type is forced to WORK.
                    // item is the same reference as adress, so the caller's address object is
                    // retyped too. A null address yields an empty array, not null.
                    if (adress != null) {
                       AddressGraphQL item = adress;
                       this.address = new AddressGraphQL[1];
                       adress.type = "WORK";
                       this.address[0] = item;
                    } else {
                        this.address = new AddressGraphQL[0];
                    }
                }

                private void initPhoneNumbers(RealmList<PhoneNumberGraphQL> list) {
                    // Null and empty lists both give a zero-length array. Otherwise each element
                    // is copied into a new PhoneNumberGraphQL built from its type and number only,
                    // so the array holds no Realm list elements themselves.
                    if (list != null && list.size() > 0) {
                        int size = list.size();
                        this.phoneNumbers = new PhoneNumberGraphQL[size];
                        for (int i = 0; i < size; i++) {
                            PhoneNumberGraphQL temp = list.get(i);
                            this.phoneNumbers[i] = new PhoneNumberGraphQL(temp.type, temp.number);
                        }
                    } else {
                        this.phoneNumbers = new PhoneNumberGraphQL[0];
                    }
                }

                private void initSkills(RealmList<StringRealm> list) {
                    if (list != null && list.size() > 0) {
                        int size = list.size();
                        this.skills = new String[size];
                        for (int i = 0; i < size; i++) {
                            // Each StringRealm is unwrapped to its value, keeping order; for
                            // example, a list of two labels gives a two-element String array.
                            this.skills[i] = list.get(i).getValue();
                        }
                    } else {
                        this.skills = new String[0];
                    }
                }

                private void initSocialNetworks(RealmList<SocialNetworkGraphQL> list) {
                    if (list != null && list.size() > 0) {
                        int size = list.size();
                        this.socialNetworks = new SocialNetworkGraphQL[size];
                        for (int i = 0; i < size; i++) {
                            SocialNetworkGraphQL temp = list.get(i);
                            // Each entry is copied in the same way as phone numbers, using only
                            // its type and profile.
                            this.socialNetworks[i] = new SocialNetworkGraphQL(temp.type, temp.profile);
                        }
                    } else {
                        this.socialNetworks = new SocialNetworkGraphQL[0];
                    }
                }

                /**
                 * Scalar fields are copied first, then the four init helpers convert the
                 * collections. Each helper writes only its own field, so their order does not
                 * matter. Every array field is non-null once this constructor returns.
                 */
                private User(UserGraphQL user) {
                    this.firstName  = user.firstName;
                    this.lastName  = user.lastName;
                    this.email  = user.email;
                    this.job  = user.job;
                    this.jobBis  = user.jobBis;
                    this.photo  = user.photo;
                    this.logo  = user.logo;
                    this.organization  = user.organization;
                    this.website  = user.website;
                    this.biography  = user.biography;

                    initSkills(user.skills);
                    initPhoneNumbers(user.phoneNumbers);
                    initSocialNetworks(user.socialNetworks);
                    initAdresses(user.address);

                }
            }
        }
    }

}
