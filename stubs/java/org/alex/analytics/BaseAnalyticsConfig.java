/*
 * Stand-in for the alex analytics library (outside code no registry serves): the settings an
 * app gives the analytics uploader (product, upload url, channel, version, package, channels).
 */
package org.alex.analytics;

import java.util.List;

public abstract class BaseAnalyticsConfig {

    public BaseAnalyticsConfig() {
    }

    public abstract String getProductId();

    public abstract String getServerUrl();

    public abstract String getChannel();

    public abstract String getVersionName();

    public abstract String getPackageName();

    public abstract List<String> getAllowedChannels();
}
