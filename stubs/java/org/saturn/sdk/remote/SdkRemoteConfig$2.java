/*
 * Stand-in for the saturn sdk remote config (outside code no registry serves): the task that
 * re-reads the charging-locker config after "cl__charginglocker_ads.prop" is updated.
 */
package org.saturn.sdk.remote;

import org.saturn.sdk.locker.ChargingLockerConfig;

public final class SdkRemoteConfig$2 implements Runnable {

    private final SdkRemoteConfig remoteConfig;

    public SdkRemoteConfig$2(SdkRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void run() {
        ChargingLockerConfig.updateConfig(remoteConfig.context);
    }
}
