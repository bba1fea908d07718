/*
 * Stand-in for the pluto feed library (outside code no registry serves): the base of one item in
 * a news feed.
 */
package com.pluto.feed.model;

public class FeedItem {

    /** Kind of item, e.g. 201 for an ad. */
    public int itemType;

    /** Short tag shown with the item. */
    public String label;

    public FeedItem() {
    }
}
