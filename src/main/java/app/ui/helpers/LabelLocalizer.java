/*
 * Picks the button label matching the device language, tries the later languages in the chain and
 * then English, and finally falls back to the caller's default.
 */
package app.ui.helpers;

import com.dravono.apps.legacy.bo.events.LabelsButtonEvent;

import java.util.Locale;

public class LabelLocalizer {

    /**
     * Example: with language "fr", a blank labelFR and labelES "Hola", the fall-through returns
     * "Hola". A language such as "de" skips straight to the English check after the switch, and if
     * that is blank too, defaultLabel is returned.
     */
    public static String getLocalizedLabel(LabelsButtonEvent labelEvent, String defaultLabel) {
        String language = Locale.getDefault().getLanguage().toLowerCase();
        String label;
        // A blank label falls through to the next language
        switch(language) {
            case ("en"):
                label = labelEvent.labelEN;
                if (!StringFormatter.isBlank(label)) {
                    return label;
                }
            case ("fr"):
                label = labelEvent.labelFR;
                if (!StringFormatter.isBlank(label)) {
                    return label;
                }
            case ("es"):
                label = labelEvent.labelES;
                if (!StringFormatter.isBlank(label)) {
                    return label;
                }
                break;
            default:
                break;
        }

        label = labelEvent.labelEN;
        if (!StringFormatter.isBlank(label)) {
            return label;
        }

        return defaultLabel;
    }

}
