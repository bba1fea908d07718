/*
 * Stand-in for the saturn sdk remote config (outside code no registry serves): the task that
 * re-reads the sdk's global config after "cl__cg.prop" is updated.
 */
package org.saturn.sdk.remote;

import org.saturn.sdk.global.SdkGlobalConfig;

public final class SdkRemoteConfig$1 implements Runnable {

    private final SdkRemoteConfig remoteConfig;

    public SdkRemoteConfig$1(SdkRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void run() {
        SdkGlobalConfig.updateConfig(remoteConfig.context);
    }
}
