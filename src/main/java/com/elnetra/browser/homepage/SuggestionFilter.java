/*
 * Filters the adapter's full item list to items whose url or title contains the typed text,
 * ignoring case. performFiltering builds the matching list and its count, and publishResults hands
 * that list back to the adapter through showFiltered.
 */
package com.elnetra.browser.homepage;

import android.content.Context;
import android.widget.Filter;

import com.elnetra.browser.model.BookmarkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows the adapter's suggestions to those whose url or title contains the typed text.
 */
public class SuggestionFilter extends Filter {
    private final SuggestionAdapter adapter;

    public SuggestionFilter(Context context, SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes the empty string, which every string contains, so all items
        // match; " Abc " becomes "abc".
        String text = constraint != null ? constraint.toString().trim().toLowerCase(Locale.ROOT) : "";
        List<BookmarkItem> all = adapter.items;
        List<BookmarkItem> matches = new ArrayList<BookmarkItem>();
        for (BookmarkItem item : all) {
            if (contains(item.url, text) || contains(item.title, text)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.showFiltered((List<BookmarkItem>) results.values);
    }

    private static boolean contains(String value, String text) {
        // A null url or title never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }
}
