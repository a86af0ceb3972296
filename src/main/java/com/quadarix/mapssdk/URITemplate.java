/*
 * Expands the template by replacing each {name} match, left to right, with its URL-encoded
 * parameter value. Text outside braces is copied unchanged.
 */
package com.quadarix.mapssdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A URI template with {name} variables (RFC 6570, simple expansion): each variable becomes its
 * value, percent-encoded; a variable without a value becomes empty.
 */
final class URITemplate {
    /**
     * Names may only contain letters, digits and underscores, so {a-b} stays literal text.
     */
    private static final Pattern VARIABLE = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    private final String template;

    URITemplate(String template) {
        this.template = template;
    }

    String generate(Map<String, String> params) {
        Matcher matcher = VARIABLE.matcher(template);
        StringBuffer uri = new StringBuffer();
        while (matcher.find()) {
            String value = params.get(matcher.group(1));
            // quoteReplacement keeps $ and backslashes in values from being read as group
            // references. A key missing from params becomes an empty string.
            matcher.appendReplacement(uri, Matcher.quoteReplacement(value != null ? encode(value) : ""));
        }
        matcher.appendTail(uri);
        return uri.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes spaces as +, so they are changed to %20; "a b" becomes a%20b.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
