/*
 * Shows the map attribution dialog and a follow-up telemetry consent dialog. showAttribution
 * inflates the attribution layout, binds each link TextView to a method that opens a fixed web
 * page, and keeps the created dialog in the static dialog field. The telemetry-settings link calls
 * showDialogAgain, which opens the consent dialog and then dismisses that stored dialog. The
 * consent buttons either pass the user's choice to the Mapbox telemetry object and cancel the
 * dialog, or open the telemetry info page.
 */
package io.pellatro.mapwizesdk.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.mapboxsdk.Mapbox;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

class AttributionDialogs {

    /**
     * Holds the dialog from the latest showAttribution call so that showDialogAgain can dismiss
     * it; each call overwrites it, so only the newest attribution dialog is reachable from here.
     */
    static AlertDialog dialog;

    /**
     * Because the dialog is cancelable, back or an outside tap closes it without calling either
     * telemetry method, so the request state stays as it was.
     */
    private static void showAttributionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(Strings.telemetryTitle));
        builder.setMessage(context.getResources().getString(Strings.telemetryMessage));

        builder.setCancelable(true);
        // The lambda parameter named dialog is the consent dialog handed in by the button, and it
        // shadows the static field inside these lambdas.
        builder.setNeutralButton(context.getResources().getString(Strings.telemetryMoreInfo),
                (dialog, id) -> openTelemetryPage(context, dialog, id));
        builder.setPositiveButton(context.getResources().getString(Strings.telemetryEnable),
                (dialog, id) -> enableTelemetry(dialog, id));
        builder.setNegativeButton(context.getResources().getString(Strings.telemetryDisable),
                (dialog, id) -> disableTelemetry(dialog, id));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the page start from any Context, not only an Activity. The
     * intent is first pinned to one browser package. If no activity handles it, the package is
     * cleared and the same intent is sent again so the system picks any handler for the page.
     */
    private static void openTelemetryPage(Context context, DialogInterface dialog, int id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mapbox.com/telemetry/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome is not installed
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }

    /**
     * The consent dialog is shown first, and then the attribution dialog held in the static field
     * is dismissed.
     */
    private static void showDialogAgain(Context context, View view) {
        showAttributionDialog(context);
        dialog.dismiss();
    }

    /**
     * Records consent as true, then cancels the dialog that delivered the click.
     */
    private static void enableTelemetry(DialogInterface dialog, int id) {
        Mapbox.getTelemetry().setUserTelemetryRequestState(true);
        dialog.cancel();
    }

    /**
     * Same two-step launch as openTelemetryPage, but it uses the context of the inflated dialog
     * view.
     */
    private static void openMapboxAbout(View view, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mapbox.com/about/maps/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome is not installed
            intent.setPackage(null);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Builds a new dialog on each call. The listeners are attached before dialog is assigned, but
     * no click can arrive before show, so showDialogAgain finds the field set.
     */
    static void showAttribution(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(Layouts.attributionDialog, null);

        TextView mapboxAbout = dialogView.findViewById(Ids.mapboxAbout);
        mapboxAbout.setOnClickListener(v -> openMapboxAbout(dialogView, v));

        TextView osmAbout = dialogView.findViewById(Ids.osmAbout);
        osmAbout.setOnClickListener(v -> openOsmAbout(dialogView, v));

        TextView openMapTiles = dialogView.findViewById(Ids.openMapTilesAbout);
        openMapTiles.setOnClickListener(v -> openOpenMapTiles(dialogView, v));

        TextView vendorLink = dialogView.findViewById(Ids.vendorAbout);
        vendorLink.setOnClickListener(v -> openVendorSite(dialogView, v));

        TextView mapboxSdkReopenTextView = dialogView.findViewById(Ids.telemetrySettings);
        mapboxSdkReopenTextView.setOnClickListener(v -> showDialogAgain(context, v));

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Mirror of enableTelemetry, with the request state set to false.
     */
    private static void disableTelemetry(DialogInterface dialog, int id) {
        Mapbox.getTelemetry().setUserTelemetryRequestState(false);
        dialog.cancel();
    }

    /**
     * Same pinned-then-open fallback launch as openTelemetryPage, for a different fixed page.
     */
    private static void openOsmAbout(View dialogView, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.openstreetmap.org/about/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dialogView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome is not installed
            intent.setPackage(null);
            dialogView.getContext().startActivity(intent);
        }
    }

    private static void openOpenMapTiles(View dialogView, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.openmaptiles.org"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dialogView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome is not installed
            intent.setPackage(null);
            dialogView.getContext().startActivity(intent);
        }
    }

    /**
     * Same fallback launch, for the vendor page.
     */
    private static void openVendorSite(View dialogView, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.indoor-maps.example/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            dialogView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome is not installed
            intent.setPackage(null);
            dialogView.getContext().startActivity(intent);
        }
    }
}
