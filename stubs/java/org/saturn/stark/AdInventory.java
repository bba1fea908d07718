// Stand-in for the outside ad SDK (org.saturn.stark): the local ad inventory that every stand-in
// loader here fills its requests from. No ad is built in; without the file nothing fills.
package org.saturn.stark;

import android.content.Context;

import org.interlaken.common.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads "ad_inventory.prop" (files dir copy, else assets) as java.util.Properties in UTF-8, with
 * keys {@code <placementId>.title}, {@code .body}, {@code .cta}, {@code .icon} and {@code .image}
 * (icon and image are local file paths). A placement has an entry when its title key is present.
 */
public final class AdInventory {
    public static final String FILE_NAME = "ad_inventory.prop";

    /** Network prefix of the Facebook Audience Network in a source strategy. */
    public static final String NETWORK_FACEBOOK = "an";
    /** Network prefix of AdMob in a source strategy. */
    public static final String NETWORK_ADMOB = "ab";

    private AdInventory() {
    }

    /** One filled ad: the network and placement it came from and its texts and image paths. */
    public static final class Entry {
        public String network;
        public String placementId;
        public String title;
        public String body;
        public String cta;
        public String icon;
        public String image;
    }

    /**
     * Walks a source strategy such as "an:ID1,ab:ID2" (a network prefix may carry a digit, as in
     * "an0:ID") in order and returns the first placement with an entry, or null for no fill.
     * Placements of networks other than "an" and "ab" are skipped. The file is read fresh on
     * every call.
     */
    public static Entry find(Context context, String sourceStrategy) {
        if (context == null || sourceStrategy == null || sourceStrategy.length() == 0) {
            return null;
        }
        Properties props = read(context);
        if (props == null) {
            return null;
        }
        for (String source : sourceStrategy.split(",")) {
            int colon = source.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String network = source.substring(0, colon).trim();
            while (network.length() > 0 && Character.isDigit(network.charAt(network.length() - 1))) {
                network = network.substring(0, network.length() - 1);
            }
            if (!NETWORK_FACEBOOK.equals(network) && !NETWORK_ADMOB.equals(network)) {
                continue;
            }
            String id = source.substring(colon + 1).trim();
            String title = props.getProperty(id + ".title");
            if (id.length() == 0 || title == null) {
                continue;
            }
            Entry entry = new Entry();
            entry.network = network;
            entry.placementId = id;
            entry.title = title;
            entry.body = props.getProperty(id + ".body");
            entry.cta = props.getProperty(id + ".cta");
            entry.icon = props.getProperty(id + ".icon");
            entry.image = props.getProperty(id + ".image");
            return entry;
        }
        return null;
    }

    private static Properties read(Context context) {
        try (InputStream in = FileUtil.openInputStream(context, FILE_NAME)) {
            Properties props = new Properties();
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return props;
        } catch (IOException e) {
            // No inventory: nothing fills.
            return null;
        }
    }
}
