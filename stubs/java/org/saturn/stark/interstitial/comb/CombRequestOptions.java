// Stand-in for the outside ad SDK (org.saturn.stark): interstitial request options.
package org.saturn.stark.interstitial.comb;

/**
 * Request options as the caller set them. The local inventory fills at once, so they change no
 * load here.
 */
public class CombRequestOptions {
    public final long bestWaitingTime;

    private CombRequestOptions(Builder builder) {
        bestWaitingTime = builder.bestWaitingTime;
    }

    public static class Builder {
        public long bestWaitingTime;

        public Builder() {
        }

        public CombRequestOptions build() {
            return new CombRequestOptions(this);
        }
    }
}
