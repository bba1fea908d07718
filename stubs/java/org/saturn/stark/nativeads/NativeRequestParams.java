// Stand-in for the outside ad SDK (org.saturn.stark): the request settings of the named API.
package org.saturn.stark.nativeads;

/**
 * Request settings as the caller set them on the builder. The local inventory fills at once, so
 * none of them changes a load here.
 */
public class NativeRequestParams {
    public final boolean prepareImage;
    public final boolean prepareIcon;
    public final long bestWaitingMillis;
    public final boolean requestTypeEnabled;
    public final boolean checkFbApp;
    public final String expireStrategy;

    private NativeRequestParams(Builder builder) {
        prepareImage = builder.prepareImage;
        prepareIcon = builder.prepareIcon;
        bestWaitingMillis = builder.bestWaitingMillis;
        requestTypeEnabled = builder.requestTypeEnabled;
        checkFbApp = builder.checkFbApp;
        expireStrategy = builder.expireStrategy;
    }

    public static class Builder {
        public boolean prepareImage;
        public boolean prepareIcon;
        public long bestWaitingMillis;
        public boolean requestTypeEnabled;
        public boolean checkFbApp;
        private String expireStrategy;

        public Builder() {
        }

        public Builder setExpireStrategy(String expireStrategy) {
            this.expireStrategy = expireStrategy;
            return this;
        }

        public NativeRequestParams build() {
            return new NativeRequestParams(this);
        }
    }
}
