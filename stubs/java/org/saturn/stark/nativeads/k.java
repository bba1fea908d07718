// Stand-in for the outside ad SDK (org.saturn.stark): a native ad of the obfuscated API, filled
// from the local ad inventory. Binding registers click tracking and reports the impression.
package org.saturn.stark.nativeads;

import android.view.View;

import org.saturn.stark.AdInventory;

/**
 * A loaded native ad. The app sets the texts and images itself; {@link #a(ab)} only tracks clicks
 * on the bound views and reports the first bind as the impression.
 */
public class k {
    private final j network;
    private final y data;
    private a_2 listener;
    private boolean impressed;

    k(AdInventory.Entry entry) {
        network = AdInventory.NETWORK_FACEBOOK.equals(entry.network) ? j.FACEBOOK_NATIVE : j.ADMOB_NATIVE;
        data = new y();
        data.m = entry.title;
        data.l = entry.cta;
        data.j_3 = new AdImage(isEmpty(entry.icon) ? null : entry.icon);
        data.i_3 = new AdImage(isEmpty(entry.image) ? null : entry.image);
    }

    /** The network this ad came from. */
    public j a() {
        return network;
    }

    /** The ad's data. */
    public y c() {
        return data;
    }

    /** Sets the impression/click listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Binds the ad to the binder's views: a click on the root or on the title, call-to-action,
     * image or icon view reports {@code a_2.b(view)}; the first bind of this ad reports
     * {@code a_2.a(root)} as its impression.
     */
    public void a(ab binder) {
        View root = binder.root;
        if (root == null) {
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.b(view);
                }
            }
        };
        root.setOnClickListener(click);
        for (int id : new int[] {binder.titleId, binder.ctaId, binder.imageId, binder.iconId}) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        if (!impressed) {
            impressed = true;
            if (listener != null) {
                listener.a(root);
            }
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Impression ({@code a}) and click ({@code b}) callbacks. */
    public interface a_2 {
        void a(View view);

        void b(View view);
    }
}
