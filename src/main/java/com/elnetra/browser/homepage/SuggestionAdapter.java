/*
 * Keeps two lists: items, the full list, and shownItems, the one actually counted and bound.
 * setItems replaces both with the new list, while showFiltered swaps only shownItems, so a null
 * filter result brings back the full list.
 */
package com.elnetra.browser.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.model.BookmarkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The add screen's suggestions (visited pages: title and url). setItems sets the full list;
 * SuggestionFilter narrows what is shown.
 */
public class SuggestionAdapter extends BaseAdapter {
    private final Context context;
    private final boolean nightMode;
    /** The full list set through setItems. */
    List<BookmarkItem> items = new ArrayList<BookmarkItem>();
    /**
     * Starts as the same list object as items, so until a filter runs both refer to one list.
     */
    private List<BookmarkItem> shownItems = items;

    public SuggestionAdapter(Context context, boolean nightMode) {
        this.context = context;
        this.nightMode = nightMode;
    }

    public void setItems(ArrayList<BookmarkItem> list) {
        // A null list becomes an empty one, so getCount never reads null.
        items = list != null ? list : new ArrayList<BookmarkItem>();
        shownItems = items;
        notifyDataSetChanged();
    }

    /** Shows a narrowed list, keeping the full one. */
    void showFiltered(List<BookmarkItem> list) {
        shownItems = list != null ? list : items;
        notifyDataSetChanged();
    }

    public BookmarkItem getSuggestion(int position) {
        // Out-of-range positions give null instead of throwing; getItem relies on this.
        return position >= 0 && position < shownItems.size() ? shownItems.get(position) : null;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so they change whenever the list is narrowed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.item_top_site_suggestion, parent, false);
        }
        TextView title = row.findViewById(R.id.suggestion_title);
        TextView url = row.findViewById(R.id.suggestion_url);
        BookmarkItem item = shownItems.get(position);
        // An item with an empty title shows its url as the title, so such a row shows the url
        // twice.
        title.setText(TextUtils.isEmpty(item.title) ? item.url : item.title);
        url.setText(item.url);
        title.setTextColor(nightMode ? 0xFFD0D0D0 : 0xFF222222);
        url.setTextColor(nightMode ? 0xFF8A8A8A : 0xFF757575);
        return row;
    }
}
