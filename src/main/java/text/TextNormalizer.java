package text;

import java.text.Normalizer;

/**
 * Turns words into plain identifier text.
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    /**
     * The word without its accents and other combining marks: "Événement" gives "Evenement".
     */
    public static String normalize(String word) {
        return Normalizer.normalize(word, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * Whether the text is a single separator character: white space, a hyphen or an underscore.
     */
    public static boolean isSeparator(String text) {
        return text.matches("[\\s_-]");
    }
}
