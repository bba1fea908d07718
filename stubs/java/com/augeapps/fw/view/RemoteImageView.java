// Stand-in for the outside view library (com.augeapps.fw): the ImageView that ad images are loaded
// into. The loading itself is done by org.saturn.stark.nativeads.r.
package com.augeapps.fw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView.
 */
public class RemoteImageView extends ImageView {
    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
