/*
 * Reads and clears values in the app's private "PREFS" shared-preferences file, and passes tokens
 * to the AuthRepository held by AppContext. Each clear method opens its own editor and commits
 * with apply(), which updates memory at once and writes to disk in the background. At logout,
 * AppUtils calls these clear methods one after another. A key cleared by more than one of them,
 * such as TOKEN_JSON in clearTokenJson and clearUserSession, is simply removed again without
 * error.
 */
package app.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.legacy.bo.Token;

import app.AppContext;

public class PrefsUtils {

    public static String getPref(Context context, String key) {
        // Returns null when the key was never written.
        return context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString(key, null);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Contacts sort
    //
    ////////////////////////////////////////////////////////////////////////////

    public static void clearContactSort(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removing a key that is absent is a no-op, so clearing twice is harmless.
        editor.remove("CONTACT_SORT_CHOICE");
        editor.apply();
    }

    ///////////////////////
    //
    // LinkedIn
    //
    //////////////////////

    public static void clearLinkedinToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The token and its expiry are removed together, so neither outlives the other.
        editor.remove("linkedin_access_token");
        editor.remove("linkedin_access_token_expiration_date");
        editor.apply();
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // User card
    //
    ////////////////////////////////////////////////////////////////////////////

    public static void clearUserCard(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("USER_CARD_JSON");
        editor.apply();
    }

    public static void clearMyCardId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("my_card_id");
        editor.apply();
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Token
    //
    ////////////////////////////////////////////////////////////////////////////

    public static void clearTokenJson(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("TOKEN_JSON");
        editor.apply();
    }

    public static void clearUserSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // All removals below are batched in this one editor and take effect together at the single
        // apply() at the end; a key listed twice is removed once.
        SharedPreferences.Editor editor = prefs.edit();

        // Registration
        editor.remove("finish_registration");

        // User info
        editor.remove("user_json");
        editor.remove("user_authentication_header");
        editor.remove("CUSTOM_EVENT_THEME");
        editor.remove("last_name_first");
        editor.remove("USER_SKILL_JSON");
        editor.remove("linkedin_access_token_expiration_date");

        // Contacts
        editor.remove("json_contacts_cards");
        editor.remove("json_contacts_cards_min");
        editor.remove("sync_contacts_phone");
        editor.remove("json_who_have_my_card");
        editor.remove("json_contacts_cards");
        editor.remove("json_contacts_cards_min");

        // Tutorial
        editor.remove("TUTORIAL_SEND_MY_CARD");
        editor.remove("TUTORIAL_WRITE_MAIL");

        // Upcoming event
        editor.remove("event_upcoming");
        editor.remove("last_event_upcoming");

        editor.remove("count_like_dravono");
        editor.remove("able_sync_contact");

        // Google API
        editor.remove("app_name_google_api");
        editor.remove("app_type_google_api");
        editor.remove("hide_linkedin_card");

        editor.remove("TOKEN_JSON");

        editor.remove("attendee_tuto_display");
        editor.remove("exhibitor_tuto_display");

        editor.apply();
    }

    public static void saveToken(Context context, Token token) {
        // Tokens go to the AuthRepository, not to this preferences file; none of the clear methods
        // here touch them.
        final AuthRepository authRepository = ((AppContext) context.getApplicationContext()).getAuthRepository();
        // The token must not be null; reading a field of a null token throws NullPointerException.
        authRepository.setAccessToken(token.access_token);
        authRepository.setRefreshToken(token.refresh_token);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Last user email
    //
    ////////////////////////////////////////////////////////////////////////////

    public static void saveLastUserEmail(Context context, String email) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Overwrites any earlier email; because apply() updates memory at once, a read right after
        // sees the new value.
        editor.putString("last_user_email_connected", email);
        editor.apply();
    }

    public static String getLastUserEmail(Context context) {
        // A null context gives null instead of throwing, the same result as a missing key.
        return context != null ?
                context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("last_user_email_connected", null) :
                null;
    }
}
