/*
 * An empty final class with no members.
 */
package com.elnetra.browser.app;

public final class ProcessTasks {

}
