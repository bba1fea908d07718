/*
 * Stand-in for the augeapps framework (outside code no registry serves): the same state tint as
 * com.augeapps.fw.ui.drawable.StateTintDrawable, under the name DownloadInfoDialog uses.
 */
package com.augeapps.fw.graphics.drawable;

import android.graphics.drawable.Drawable;

import com.augeapps.fw.ui.drawable.StateTintDrawable;

public class TintStateDrawable extends StateTintDrawable {

    public TintStateDrawable(Drawable source, int normalColor, int pressedColor) {
        super(source, normalColor, pressedColor);
    }
}
