// Stand-in for the outside search library's search engine record (com.pluto.launcher.search.lib.SEInfo).
package com.pluto.launcher.search.lib;

/**
 * One search engine: its key, display name, query URL with "%s" for the query, icon asset path
 * and theme colour ("#RRGGBB").
 */
public class SEInfo {
    public String key;
    public String name;
    public String searchUrl;
    public String iconUrl;
    public String themeColor;
}
