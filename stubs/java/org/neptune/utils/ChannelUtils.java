/*
 * Stand-in for the neptune utils library (outside code no registry serves): names the channel
 * the app was distributed through.
 */
package org.neptune.utils;

import android.content.Context;

public final class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * The installer package recorded by PackageManager (the store that installed the app), or ""
     * when none is recorded (e.g. a sideloaded build). The app ships no channel file or manifest
     * entry of its own, so the installer is the only channel fact on the device.
     */
    @SuppressWarnings("deprecation")
    public static String getChannel(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
