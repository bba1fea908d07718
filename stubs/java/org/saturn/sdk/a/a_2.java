/*
 * Stand-in for the saturn sdk (outside code no registry serves): the callback through which the
 * sdk asks the app to open its settings.
 */
package org.saturn.sdk.a;

public interface a_2 {

    void a();
}
