/*
 * Stand-in for the mimas notify-clean module (outside code no registry serves): the callback
 * through which the module reads and turns on the other promo modules and learns the app's
 * main activity.
 */
package org.mimas.notify.clean.e;

public interface b_2 {

    /** Call-show module on. */
    boolean a();

    /** Saturn sdk module on. */
    boolean b();

    /** Exit-clean module on. */
    boolean c();

    /** Turns the call-show module on. */
    void d();

    /** Turns the saturn sdk module on. */
    void e();

    /** Turns the exit-clean module on. */
    void f();

    /** The app's main activity class. */
    Class g();
}
