package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the mail app on a new message (the support mail of AppUtils).
 */
public class BaseFieldViewHolder {

    public static void sendEmail(Context context, String subject, String text, String details) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text + details)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
