/*
 * Binds bookmark items to saved-page rows, reusing recycled rows. The night and edit flags are
 * package fields that this adapter never changes itself, so a change shows only after the owner
 * refreshes the list.
 */
package com.elnetra.browser.bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.model.BookmarkItem;

import java.util.List;

/**
 * Rows of the saved pages list: the title, and in edit mode a check box bound to
 * {@link BookmarkItem#checked}. The list is the fragment's own, so its removals show after
 * notifyDataSetChanged.
 */
public class BookmarkAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    List<BookmarkItem> items;
    boolean nightMode;
    boolean editMode;

    public BookmarkAdapter(Context context, List<BookmarkItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem, getItemId and getView index the list directly, so
        // they must only get positions below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the bookmark ids, not positions.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the old item's colour and check box state, so every bind below sets
        // both again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_saved_page, parent, false);
        }
        BookmarkItem item = items.get(position);
        TextView title = convertView.findViewById(R.id.saved_page_title);
        CheckBox check = convertView.findViewById(R.id.saved_page_check);
        title.setText(item.title);
        title.setTextColor(nightMode ? 0xff919ea9 : 0xff444444);
        if (editMode) {
            check.setVisibility(View.VISIBLE);
            check.setChecked(item.checked);
        } else {
            // GONE rather than INVISIBLE, so outside edit mode the box takes no space in the row.
            check.setVisibility(View.GONE);
        }
        return convertView;
    }
}
