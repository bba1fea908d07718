// Stand-in for the outside ad SDK (org.saturn.stark): an interstitial ad request.
package org.saturn.stark.interstitial.comb;

/**
 * An interstitial request: the source strategy ("an:ID,ab:ID,...") that CombInterstitialLoader
 * fills from, plus the settings the caller set.
 */
public class CombAdRequest {
    public final String sourceStrategy;
    public final long timeoutMs;
    public final CombRequestOptions requestOptions;
    public final String expireStrategy;

    private CombAdRequest(Builder builder) {
        sourceStrategy = builder.sourceStrategy;
        timeoutMs = builder.timeoutMs;
        requestOptions = builder.requestOptions;
        expireStrategy = builder.expireStrategy;
    }

    public static class Builder {
        private String sourceStrategy;
        private long timeoutMs;
        public CombRequestOptions requestOptions;
        public String expireStrategy;

        public Builder() {
        }

        public Builder setSourceStrategy(String sourceStrategy, long timeoutMs) {
            this.sourceStrategy = sourceStrategy;
            this.timeoutMs = timeoutMs;
            return this;
        }

        public CombAdRequest build() {
            return new CombAdRequest(this);
        }
    }
}
