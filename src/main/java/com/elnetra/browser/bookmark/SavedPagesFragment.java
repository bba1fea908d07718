/*
 * Shows the saved pages as a list, with an empty-state label when there is nothing to show, and
 * lets the hosting activity open, select and delete them. onCreateView asks DownloadManager for
 * the pages through loadCallback, which posts the result to handler, so views are touched only in
 * handleMessage; there the list is stored in items and wrapped in a new BookmarkAdapter. Night
 * mode and edit mode are kept both on the fragment and on the adapter, and each setter pushes its
 * change to the adapter once one exists. Clicks, selection counts and load completion are reported
 * to the activity, which must implement PagesActionListener.
 */
package com.elnetra.browser.bookmark;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.download.DownloadManager;
import com.elnetra.browser.model.BookmarkItem;
import com.elnetra.browser.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public final class SavedPagesFragment extends BookmarkBaseFragment implements
    AdapterView.OnItemClickListener {

  /**
   * Application context taken in onCreate, so it is set before onCreateView reads resources
   * through it.
   */
  private Context context;

  /**
   * List from the last finished load; null before any load completes or when the load delivered
   * null. Removals in deleteSelected and clearAll act on this list and then only notify the
   * adapter.
   */
  private List<BookmarkItem> items;

  private ListView listView;
  private TextView emptyView;
  private PagesActionListener listener;

  private BookmarkAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity().getApplicationContext();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.saved_pages_list_view, container, false);
    listView = view.findViewById(R.id.listview);
    listView.setOnItemClickListener(this);
    emptyView = view.findViewById(R.id.empty_view);
    // The hosting activity is cast directly, so an activity that does not implement
    // PagesActionListener throws ClassCastException here.
    listener = (PagesActionListener) getActivity();
    // mutate() gives each copy its own drawable state, so the light and dark color filters don't
    // overwrite each other on a shared drawable.
    lightEmptyIcon = context.getResources().getDrawable(R.drawable.empty_list_icon).mutate();
    lightEmptyIcon.setColorFilter(0xff444444, PorterDuff.Mode.MULTIPLY);
    darkEmptyIcon = context.getResources().getDrawable(R.drawable.empty_list_icon).mutate();
    darkEmptyIcon.setColorFilter(0xff919ea9, PorterDuff.Mode.MULTIPLY);
    // Applied before the load starts, so the adapter built later in handleMessage copies the
    // current nightMode.
    applyTheme(nightMode);

    DownloadManager.getInstance().loadSavedPages(loadCallback);

    return view;
  }

  private Drawable lightEmptyIcon;
  private Drawable darkEmptyIcon;

  @Override
  public void applyTheme(boolean night) {
    nightMode = night;

    // Before onCreateView runs the views are null and only nightMode is recorded; onCreateView
    // then calls this again to color the views.
    if (emptyView != null) {
      if (night) {
        emptyView.setTextColor(0x80919ea9);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, darkEmptyIcon, null, null);
        listView.setSelector(R.drawable.selector_bg_white);
      } else {
        emptyView.setTextColor(0x80444444);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, lightEmptyIcon, null, null);
        listView.setSelector(R.drawable.selector_bg);
      }
      if (adapter != null) {
        adapter.nightMode = night;
      }
    }
  }

  /**
   * Created with the no-argument constructor, so it runs on the looper of the thread that builds
   * the fragment; message 1 carries the loaded list in obj.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        items = (List<BookmarkItem>) msg.obj;
        // A null list leaves the empty label showing and builds no adapter, so getCount returns -1
        // and clicks have nothing to act on.
        if (items == null) {
          // If the views are already gone the list is still kept in items, but the listener is not
          // told the load finished.
          if (emptyView == null) {
            return;
          }
          emptyView.setVisibility(View.VISIBLE);
        } else {
          if (emptyView == null) {
            return;
          }
          emptyView.setVisibility(View.GONE);
          adapter = new BookmarkAdapter(context, items);
          adapter.nightMode = nightMode;
          listView.setAdapter(adapter);
        }
        // Reached for both a null and a non-null list once the views exist.
        if (listener != null) {
          listener.onPagesLoaded();
        }
      }
    }
  };

  int mode = 2;

  private LoadCallback loadCallback = new LoadCallback() {
    @Override
    public void onLoaded(List<BookmarkItem> dls) {
      // Posting instead of touching views lets DownloadManager call this from any thread.
      handler.sendMessage(handler.obtainMessage(1, dls));
    }
  };

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    BookmarkItem item = (BookmarkItem) adapter.getItem(position);
    // In edit mode a click toggles the selection, otherwise the saved page is opened.
    if (editMode) {
      item.checked = !item.checked;
      adapter.notifyDataSetChanged();

      // Example: with three items of which two are checked, checking the third gives
      // onAllCheckedChanged(true) and then onCheckedCountChanged(3).
      if(listener != null) {
        if (items != null) {
          boolean allChecked = true;
          for(BookmarkItem b : items) {
            if(!b.checked) {
              allChecked = false;
              break;
            }
          }

          listener.onAllCheckedChanged(allChecked);
        }
      }
      
      if (listener != null) {
        int count = 0;
        for (BookmarkItem b : items) {
          if (b.checked) {
            count++;
          }
        }
        listener.onCheckedCountChanged(count);
      }
    } else {
      if (listener != null) {
        // The path joins a prefix, the item id, a separator marker and the title: id 7 with title
        // "News" gives "saved_page_7file_name_endNews".
        listener.openSavedPage("saved_page_" + item.id + "file_name_end" + item.title);
      }
    }
  }

  @Override
  public void setAllChecked(boolean checked){
    // Works on the adapter's own item list; with no adapter or an empty list nothing changes, and
    // the listener is not notified from here.
    if(adapter != null) {
      if (adapter.items != null && !adapter.items.isEmpty()) {
        for (BookmarkItem b : adapter.items) {
          b.checked = checked;
        }
        adapter.notifyDataSetChanged();
      }
    }
  }
  
  @Override
  public void deleteSelected() {
    if (items != null && !items.isEmpty()) {
      // Checked items are collected first and removed in a second loop, because removing from
      // items inside its own for-each would throw ConcurrentModificationException.
      List<BookmarkItem> list = new ArrayList<BookmarkItem>();
      for (BookmarkItem b : items) {
        if (b.checked) {
          list.add(b);
          DownloadManager.getInstance().deleteSavedPage(b.id);
        }
      }
      for (BookmarkItem b : list) {
        items.remove(b);
      }
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      list.clear();
      // Shows the empty label once the last item has been removed.
      if (items.isEmpty()) {
        if (emptyView != null) {
          emptyView.setVisibility(View.VISIBLE);
        }
      }
    }

    // The stats event is sent even when no list was loaded or nothing was checked.
    StatsReporter.reportEvent(context, 11435, 1);
  }

  @Override
  public void clearAll() {

    // Empties the shown list at once, then reloads; the reload replaces items and builds a fresh
    // adapter in handleMessage.
    if (items != null) {
      items.clear();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
    DownloadManager.getInstance().loadSavedPages(loadCallback);
  }

  @Override
  public void setEditMode(boolean enable) {
    editMode = enable;
    if (adapter != null) {

      adapter.editMode = enable;
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    // -1 means no list has been loaded (or the load gave null), which keeps it apart from 0 for a
    // loaded but empty list.
    return items == null ? -1 : items.size();
  }

  /**
   * Passed to DownloadManager.loadSavedPages to hand back the page list when loading ends.
   */
  public interface LoadCallback {
    void onLoaded(List<BookmarkItem> items);
  }
}
