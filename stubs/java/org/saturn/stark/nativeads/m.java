// Stand-in for the outside ad SDK (org.saturn.stark): the request settings of the obfuscated API.
package org.saturn.stark.nativeads;

/**
 * Request settings as the caller set them on the builder. The local inventory fills at once, so
 * none of them changes a load here.
 */
public class m {
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final long e;
    public final boolean i;
    public final String expireStrategy;

    private m(a_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        e = builder.e;
        i = builder.i;
        expireStrategy = builder.expireStrategy;
    }

    /**
     * Builder: {@code a} prepare image, {@code b} prepare icon, {@code c} request type,
     * {@code e} best waiting ms, {@code i} check the Facebook app.
     */
    public static class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
        public long e;
        public boolean i;
        private String expireStrategy;

        public a_2() {
        }

        /** Sets the expiry strategy. */
        public a_2 a(String expireStrategy) {
            this.expireStrategy = expireStrategy;
            return this;
        }

        public m a() {
            return new m(this);
        }
    }
}
