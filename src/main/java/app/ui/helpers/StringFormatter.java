package app.ui.helpers;

import text.TextNormalizer;

/**
 * Helper class used when you need to format a string
 */
public class StringFormatter {

    /**
     * This method splits the string into words, normalizes them and joins them
     * with the character that followed each word in the source
     * @param source The string to format
     * @return The string formated
     */
    public static String normalizeIdentifier(String source) {

        StringBuilder idBuilder = new StringBuilder();
        // Splits on any non-word character or underscore, so "a-b_c" gives "a", "b", "c".
        String[] words = source.split("[\\W]|_");

        int wordCount = 0;
        for (String word : words) {
            word = word.toLowerCase();
            if (words.length > 1) {
                // In multi-word input, the first word and words longer than three characters are
                // normalized; shorter later words stay only lowercased.
                if (word.length() > 3 || wordCount == 0)
                    word = TextNormalizer.normalize(word);
                // The separator is looked up using the processed word, so if lowercasing or
                // normalizing changed it, no match may be found and nothing is appended.
                idBuilder.append(word).append(getSeparatorAfter(source, word));
            } else {
                idBuilder.append(TextNormalizer.normalize(word));
            }
            wordCount++;
        }

        return idBuilder.toString();
    }

    /**
     * This method retrieves the character after a word
     * @param source The string to scan
     * @param word The word to search
     * @return The caractere or ""
     */
    private static String getSeparatorAfter(String source, String word) {
        String separator = "";
        // indexOf finds the first occurrence only, so a repeated word always reuses the separator
        // after its first appearance.
        int index = source.indexOf(word);
        int wordEnd = index + word.length();
        if (index >= 0 && wordEnd < source.length()) {
            separator = String.valueOf(source.charAt(wordEnd));
            // Separator characters become a space; any other following character is kept as is.
            if (TextNormalizer.isSeparator(separator)) {
                separator = " ";
            }
        }
        return separator;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
