package com.elnetra.browser.util;

import java.util.regex.Pattern;

/**
 * Tells typed URLs from search text.
 */
public final class UrlUtils {

    /** A scheme, not followed by a digit (which would be host:port). */
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:(?![0-9])");
    private static final Pattern IPV4 = Pattern.compile("^[0-9]{1,3}(\\.[0-9]{1,3}){3}$");
    /** Dot-separated labels ending in a top-level domain of letters. */
    private static final Pattern DOMAIN = Pattern.compile("^([\\p{L}0-9]([\\p{L}0-9-]*[\\p{L}0-9])?\\.)+\\p{L}{2,}$");

    private UrlUtils() {
    }

    /**
     * Returns the URL with a scheme ("http://" added when missing) when the text is a URL, else
     * null.
     */
    public static String parseUrl(String text) {
        if (text == null) {
            return null;
        }
        String url = text.trim();
        if (url.length() == 0 || url.matches(".*\\s.*")) {
            return null;
        }
        if (SCHEME.matcher(url).find()) {
            return url;
        }
        String host = url;
        int end = firstIndexOf(host, "/?#");
        if (end >= 0) {
            host = host.substring(0, end);
        }
        int colon = host.lastIndexOf(':');
        if (colon >= 0) {
            String port = host.substring(colon + 1);
            if (!port.matches("[0-9]+")) {
                return null;
            }
            host = host.substring(0, colon);
        }
        if ("localhost".equalsIgnoreCase(host) || IPV4.matcher(host).matches()
                || DOMAIN.matcher(host).matches()) {
            return "http://" + url;
        }
        return null;
    }

    private static int firstIndexOf(String text, String chars) {
        for (int i = 0; i < text.length(); i++) {
            if (chars.indexOf(text.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }
}
