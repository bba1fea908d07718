// Stand-in for the outside ad SDK (org.saturn.stark): the view binder handed to k.a(ab).
package org.saturn.stark.nativeads;

import android.view.View;

/**
 * Names the root view of an ad and the ids of its title, call-to-action, image, icon and
 * ad-choice views.
 */
public class ab {
    final View root;
    final int titleId;
    final int ctaId;
    final int imageId;
    final int iconId;
    final int adChoiceId;

    private ab(a_2 builder) {
        root = builder.root;
        titleId = builder.c;
        ctaId = builder.e;
        imageId = builder.f;
        iconId = builder.g;
        adChoiceId = builder.h;
    }

    /**
     * Builder: {@code c} title id, {@code e} call-to-action id, {@code f} image id, {@code g} icon
     * id, {@code h} ad-choice container id (0 for none).
     */
    public static class a_2 {
        private final View root;
        public int c;
        public int e;
        public int f;
        public int g;
        public int h;

        public a_2(View root) {
            this.root = root;
        }

        public ab a() {
            return new ab(this);
        }
    }
}
