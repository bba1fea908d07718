// Stand-in for the outside ad SDK (org.saturn.stark): the native ad loader of the obfuscated API.
// A load fills from the local ad inventory (see org.saturn.stark.AdInventory); nothing is built in.
package org.saturn.stark.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.saturn.stark.AdInventory;

/**
 * Loads one ad for a source strategy. The result is posted to the main looper, as a network's
 * would be; after {@link #c()} no result is delivered.
 */
public class l {
    private final Context context;
    private final String sourceStrategy;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a.a_2 listener;
    private boolean destroyed;

    private l(a_2 builder) {
        context = builder.context;
        sourceStrategy = builder.sourceStrategy;
    }

    /** Sets the load listener. */
    public void a(a.a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads: the first placement of the source strategy with an inventory entry fills, else the
     * listener hears {@link p#NETWORK_NO_FILL}.
     */
    public void a() {
        AdInventory.Entry entry = AdInventory.find(context, sourceStrategy);
        final k ad = entry == null ? null : new k(entry);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (ad != null) {
                    listener.a(ad);
                } else {
                    listener.a(p.NETWORK_NO_FILL);
                }
            }
        });
    }

    /** Destroys the loader; a pending result is dropped. */
    public void c() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builder: {@code (context, placement)}, {@link #c(String, long)} source strategy,
     * {@link #a(m)} request settings, {@link #a()} build.
     */
    public static class a_2 {
        private final Context context;
        private String sourceStrategy;

        public a_2(Context context, String placement) {
            this.context = context;
        }

        /**
         * Sets the source strategy ("an:ID,ab:ID,..."). The timeout is accepted and not needed, as
         * the local inventory answers at once.
         */
        public a_2 c(String sourceStrategy, long timeoutMs) {
            this.sourceStrategy = sourceStrategy;
            return this;
        }

        /** Sets the request settings; they do not change a load from the local inventory. */
        public a_2 a(m config) {
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
