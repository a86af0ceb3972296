/*
 * Static helpers for activities: applying a theme looked up by name, network and clipboard checks,
 * dp-to-pixel conversion, device and support details, and logout. Logout runs in a fixed order.
 * unregisterDevice reads the registration id from RegistrationStore, then clearAllPreferences
 * wipes the stored data on a background thread, and the welcome screen from AppContext can then be
 * started. applyTheme chains getThemeResourceName, getStyleId and isThemeSet. When it cannot use
 * the requested theme, it applies one of two StyleIds themes, chosen by whether the activity has a
 * support action bar.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation;

import errors.DataException;

import resources.StringIds;
import app.resources.StyleIds;

import app.ui.helpers.StringFormatter;

import api.ApiClient;

import app.AppContext;

import android.view.ContextThemeWrapper;

import threading.AsyncRunner;

import java.lang.reflect.Method;

public class AppUtils {
    /**
     * Returns null when the activity has no support action bar; applyTheme checks for that null to
     * choose between the two fallback themes.
     */
    public static androidx.appcompat.app.ActionBar getSupportActionBar(androidx.appcompat.app.AppCompatActivity activity) {
        return activity.getSupportActionBar();
    }

    /**
     * A null input returns false instead of throwing, and the whole sequence must match the
     * platform email pattern, not just contain an address.
     */
    public static boolean isValidEmail(CharSequence string) {
        return (string != null && Patterns.EMAIL_ADDRESS.matcher(string).matches());
    }

    public static void applyTheme(androidx.appcompat.app.AppCompatActivity activity, String theme) {
        if (theme == null) {
            activity.setTheme(getSupportActionBar(activity) != null ?
                    StyleIds.themeWithActionBar :
                    StyleIds.themeNoActionBar);
        } else {
            String themeResource = getThemeResourceName(activity, theme);

            int id = getStyleId(activity, themeResource);
            // getIdentifier gives 0 when no style of that name exists in the app package, so a
            // missing theme falls back to a default instead of calling setTheme(0); an id that is
            // already applied also falls back.
            if (id == 0 || isThemeSet(activity, id)) {
                activity.setTheme(getSupportActionBar(activity) != null ?
                        StyleIds.themeWithActionBar :
                        StyleIds.themeNoActionBar);
            } else {
                activity.setTheme(id);
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable; a network that is still connecting counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    public static Intent getMainIntent(Context context) {
        return ((AppContext) context.getApplicationContext()).getMainIntent(context);
    }

    public static int dpToPx(float dp) {
        // Uses the system display density rather than an activity's resources, and the cast
        // truncates, e.g. 10dp at density 2.75 is 27.5, returned as 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getEmptyValue() {
        return "";
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Logout
    //
    ////////////////////////////////////////////////////////////////////////////

    private static void clearAllPreferences(Context context) {
        // Each helper removes its own keys with a separate edit; registration entries live in a
        // different preferences file, so RegistrationStore clears them.
        PrefsUtils.clearUserCard(context);
        PrefsUtils.clearTokenJson(context);
        RegistrationStore.clearRegistration(context);
        PrefsUtils.clearContactSort(context);
        PrefsUtils.clearUserSession(context);
        PrefsUtils.clearMyCardId(context);
        PrefsUtils.clearLinkedinToken(context);
    }

    private static void unregisterDevice(Context context) {
        String registrationId = RegistrationStore.getRegistrationId(context);
        // getRegistrationId returns an empty string when no registration is stored
        if (registrationId != null && !registrationId.isEmpty()) {
            // The mutation is enqueued and this method returns at once; neither callback acts on
            // the outcome.
            ApiClient.getInstance().unregisterDeviceId(registrationId).enqueue(new ApolloCall.Callback<UnregisterDeviceIdMutation.Data>() {
                @Override
                public void onFailure(ApolloException exception) {
                }

                @Override
                public void onResponse(Response<UnregisterDeviceIdMutation.Data> response) {
                }
            });
        }
    }

    public static void logout(Context context, boolean restart) {
        // The registration id is read here synchronously, before the background clear below is
        // even queued, so it is still present when read.
        unregisterDevice(context);
        AsyncRunner.runInBackground(() ->
                clearAllPreferences(context)

        );
        // With restart false, navigation is left to the caller.
        if (restart)
            context.startActivity(((AppContext) context.getApplicationContext()).getWelcomeIntent(context));
    }

    public static void restartApp(Context context) {

        // Same as logout with the restart flag set.
        logout(context, true);
    }

    private static String getThemeResourceName(androidx.appcompat.app.AppCompatActivity activity, String themeName) {
        String resourceName = themeName;
        if (!StringFormatter.isBlank(resourceName)) {
            String firstLetter = resourceName.substring(0, 1);
            if (firstLetter.matches(""))
                resourceName = "" + resourceName;
        }

        resourceName = getSupportActionBar(activity) != null ?
                String.format("", resourceName, "action_bar") :
                resourceName;

        // Android resource names cannot contain hyphens, so they are mapped to underscores before
        // the lookup.
        resourceName = resourceName.replaceAll("-", "_");
        return resourceName;
    }

    private static int getStyleId(Context context, String resourceName) {
        return getResourceId(context, resourceName, "style");
    }

    private static int getResourceId(Context context, String resourceName, String resourceType) {
        // Looks only in the app's own package and returns 0 when no resource of that name and type
        // exists.
        return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
    }

    /**
     * Reads the activity's current theme id by reflection on ContextThemeWrapper; any reflection
     * failure is logged and reported as false, so applyTheme then applies the requested id.
     */
    private static boolean isThemeSet(androidx.appcompat.app.AppCompatActivity activity, int resourceIdToSet) {
        int resourceId = 0;
        try {
            Method m = ContextThemeWrapper.class.getMethod("");
            m.setAccessible(true);
            resourceId = (Integer) m.invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return resourceIdToSet == resourceId;
    }

    public static int getThemeColor(Context context, int attribute) {
        // Get the color from the styleable attribute
        TypedValue typedValue = new TypedValue();
        // A one-element attribute array means index 0 below is that attribute.
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{
                attribute});
        // Falls back to 0 (fully transparent) when the attribute does not resolve to a color; the
        // TypedArray must be recycled after reading, as done before returning.
        int color = array.getColor(0, 0);
        array.recycle();

        return color;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Device information
    //
    ////////////////////////////////////////////////////////////////////////////

    public static String capitalize(String s) {
        // Null and empty input both give an empty string, so callers never receive null.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // Only the first character changes, e.g. "pixel 7" becomes "Pixel 7"; a string already
            // starting uppercase is returned as is.
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive, e.g. manufacturer "acme" with model "acme X1" gives
        // "Acme X1", while model "Acme X1" gives "Acme Acme X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Copies the text to the clipboard and shows a confirmation toast.
     */
    public static void copyToClipboard(Context context, String text) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Creates a new text clip to put on the clipboard.
        ClipData clip = ClipData.newPlainText(text, text);

        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);

        // StringIds.copied is a string resource id, which makeText resolves itself.
        Toast.makeText(context, StringIds.copied, Toast.LENGTH_SHORT).show();
    }

    public static String buildSupportInfo(Context context) {
        String version_name = "";
        int version_code = 0;
        try {
            // If the lookup fails, the version name stays empty and the code stays 0, so the text
            // is still built.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version_name = packageInfo.versionName;
            version_code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Three line breaks come first, then a device section and an app section; the int version
        // code is printed in decimal through %s.
        return "\n\n\n" + String.format("\nDEVICE INFO\nDevice : %s", getDeviceName()) +
                String.format("\nAndroid : %s", Build.VERSION.RELEASE) +
                String.format("\n\nAPP INFO\nName : Eventapp\nVersion Name : %s\nVersion Code : %s", version_name, version_code);
    }

    public static void sendSupportEmail(Context context) {
        // The description resource is a format string whose single argument is the app name; the
        // built support text is passed last.
        BaseFieldViewHolder.sendEmail(context,
                context.getString(StringIds.help_name),
                String.format(context.getString(StringIds.help_description), context.getString(StringIds.app_name)),
                AppUtils.buildSupportInfo(context));
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Utils
    //
    ////////////////////////////////////////////////////////////////////////////

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing happens; a null
        // activity is also ignored.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean isThirdPartyApp(Context context) {
        // A null context counts as not third-party; any package name other than this literal
        // counts as third-party.
        return context != null && !context.getPackageName().equals("com.example.apps.android");
    }
}
