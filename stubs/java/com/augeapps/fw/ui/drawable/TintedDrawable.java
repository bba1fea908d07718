/*
 * Stand-in for the augeapps framework (outside code no registry serves): the same state tint as
 * StateTintDrawable, under the name ShortcutMenuBar uses.
 */
package com.augeapps.fw.ui.drawable;

import android.graphics.drawable.Drawable;

public class TintedDrawable extends StateTintDrawable {

    public TintedDrawable(Drawable source, int normalColor, int pressedColor) {
        super(source, normalColor, pressedColor);
    }
}
