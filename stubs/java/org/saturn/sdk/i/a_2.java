/*
 * Stand-in for the saturn sdk (outside code no registry serves): the callback through which the
 * sdk reports a stat event to the app.
 */
package org.saturn.sdk.i;

import android.content.Context;

public interface a_2 {

    void a(Context context, int eventId);
}
