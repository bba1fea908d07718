// Stand-in for the outside ad SDK (org.saturn.stark): holder of the load listener type of the
// obfuscated API.
package org.saturn.stark.nativeads;

/**
 * Holds the load listener {@link a_2}.
 */
public final class a {
    private a() {
    }

    /** Load result: {@code a(k)} loaded, {@code a(p)} failed. */
    public interface a_2 {
        void a(k ad);

        void a(p error);
    }
}
