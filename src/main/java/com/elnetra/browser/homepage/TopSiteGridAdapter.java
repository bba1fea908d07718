/*
 * Backs the top-site grid with one cell per site plus a trailing add cell, and also serves as the
 * grid's click and long-click listener. Site lists arrive as messages on a main-looper handler
 * registered with HomeRecordManager, and each one replaces the adapter's list. getView records the
 * grid so that updateLayout can size the icons from its column width. Adding and editing start
 * HomeTopSiteAddActivity, whose result the main activity passes to handleResult; deleting calls
 * TopSiteService directly. The changed list then comes back through the same handler messages.
 */
package com.elnetra.browser.homepage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.homepage.data.HomeRecordManager;
import com.elnetra.browser.main.BrowserController;
import com.elnetra.browser.service.CoreService;
import com.elnetra.browser.util.UrlUtils;
import com.pluto.browser.lib.service.TopSiteService;
import com.pluto.launcher.search.lib.TopSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-site grid: one cell per site (a letter icon in the site's colour and its title) and a
 * last cell that adds a site. A click opens the site, a long click offers edit and delete.
 */
public class TopSiteGridAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /** Request code of HomeTopSiteAddActivity; the main activity passes its result to handleResult. */
    public static final int REQUEST_CODE = 3101;

    /** Icon colours for sites without a colour of their own. */
    private static final int[] PALETTE = {0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00,
            0xFF8E24AA, 0xFF00897B, 0xFF3949AB, 0xFF6D4C41};

    /**
     * Inflates cells and popups and starts the add screen, which casts it to Activity, so it has
     * to be an Activity.
     */
    private final Context context;
    private List<TopSiteInfo> sites = new ArrayList<TopSiteInfo>();
    private GridView gridView;
    /**
     * Upper bound of the icon side in pixels: 48dp, for example 144px at density 3.
     */
    private final int maxIconSize;
    /**
     * The current icon side, which updateLayout lowers to fit narrow columns.
     */
    private int iconSize;

    HomeRecordManager recordManager;
    BrowserController controller;
    /**
     * When set, the long-click popup is placed in this view's window at the cell's position; when
     * null, it drops down from the cell.
     */
    View fullScreenView;
    /**
     * The last popup shown; its edit and delete buttons dismiss it before they act.
     */
    PopupWindow popup;

    public TopSiteGridAdapter(Context context) {
        this.context = context;
        maxIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        iconSize = maxIconSize;
    }

    /** Shows the manager's top sites and follows its updates (a grid other than the home view's). */
    public void setRecordManager(HomeRecordManager manager) {
        recordManager = manager;
        if (manager != null) {
            // The handler runs on the main thread because it changes the adapter. addSiteHandler
            // also sends the current list right away, so the grid fills without waiting for an
            // update. Every message is taken as the list, whatever its what.
            manager.addSiteHandler(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    setData((List) msg.obj);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public void setData(List data) {
        // A null list becomes empty, which leaves only the add cell.
        sites = data != null ? data : new ArrayList<TopSiteInfo>();
    }

    /** Fits the icon into the grid's column width after a layout. */
    public void updateLayout() {
        // The column width is known only after the grid has laid out and getView has stored it, so
        // earlier calls do nothing.
        if (gridView == null || gridView.getColumnWidth() <= 0) {
            return;
        }
        // Three quarters of the column width, capped at maxIconSize: a 120px column gives 90px.
        // The grid is redrawn only when the size actually changes.
        int size = Math.min(maxIconSize, gridView.getColumnWidth() * 3 / 4);
        if (size != iconSize) {
            iconSize = size;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The extra position holds the add cell, so an empty list still shows it.
        return sites.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position returns null, which getView and both click handlers use to tell
        // it apart from a site.
        return position < sites.size() ? sites.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid is taken from the parent so that updateLayout can read its column width.
        if (parent instanceof GridView) {
            gridView = (GridView) parent;
        }
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.item_top_site, parent, false);
        }
        TextView icon = cell.findViewById(R.id.top_site_icon);
        TextView title = cell.findViewById(R.id.top_site_title);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = iconSize;
        lp.height = iconSize;
        icon.setLayoutParams(lp);
        // The letter is 45% of the icon side, so a 96px icon gets 43.2px text.
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize * 0.45f);

        int color;
        TopSiteInfo site = (TopSiteInfo) getItem(position);
        if (site != null) {
            title.setText(site.title);
            // Shows the first character of the title, upper-cased; an empty or null title shows
            // "?".
            icon.setText(TextUtils.isEmpty(site.title) ? "?" : site.title.substring(0, 1).toUpperCase());
            // A site's own colour wins, and 0 means it has none. Otherwise the url's hash picks a
            // palette entry, so a site keeps the same colour across redraws. The remainder can be
            // negative (a hash of -13 gives -5), and abs maps it into 0..7.
            color = site.color != 0 ? site.color
                    : PALETTE[Math.abs(String.valueOf(site.url).hashCode() % PALETTE.length)];
        } else {
            title.setText(R.string.top_site_add);
            icon.setText("+");
            color = 0xFFBDBDBD;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setStroke(1, 0x33000000);
        icon.setBackground(circle);
        // dark letter on a light circle, white letter on a dark one
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // Weighted channel sum on a 0-255 scale: the add cell's grey has 189 in each channel, and
        // 189 > 160 gives the dark letter.
        icon.setTextColor(luminance > 160 ? 0xFF333333 : Color.WHITE);
        return cell;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopSiteInfo site = (TopSiteInfo) getItem(position);
        // The add cell opens an empty add screen. A site is opened through the controller, and
        // nothing happens while no controller is set.
        if (site == null) {
            openAddActivity(null);
        } else if (controller != null) {
            controller.onQuerySubmitted(site.url);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final TopSiteInfo site = (TopSiteInfo) getItem(position);
        if (site == null) {
            // Returning false leaves the long click on the add cell unhandled.
            return false;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.popup_top_site, null);
        // Focusable, with a transparent background and outside touches enabled, so a tap outside
        // the popup dismisses it.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        content.findViewById(R.id.top_site_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Edit reopens the add screen with this site's id, key and url.
                openAddActivity(site);
            }
        });
        content.findViewById(R.id.top_site_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                callService(context, new ServiceCall() {
                    @Override
                    public void run(TopSiteService service) throws RemoteException {
                        service.deleteTopSite(site.id);
                    }
                });
            }
        });
        if (fullScreenView != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Puts the popup's top-left corner at the cell's left edge, half-way down the cell, in
            // window coordinates.
            popup.showAtLocation(fullScreenView, Gravity.LEFT | Gravity.TOP,
                    location[0], location[1] + view.getHeight() / 2);
        } else {
            // Without a full-screen view, the negative offset lifts the drop-down to the cell's
            // middle.
            popup.showAsDropDown(view, 0, -view.getHeight() / 2);
        }
        return true;
    }

    /** Opens the add screen; with a site it edits that site. */
    private void openAddActivity(TopSiteInfo site) {
        Intent intent = new Intent(context, HomeTopSiteAddActivity.class);
        if (site != null) {
            // The id and key mark the request as an edit; TopSiteUtils.isExistingTopSite needs an
            // id other than -1 and a non-empty key.
            intent.putExtra("extra_data_top_site_id", site.id);
            intent.putExtra("extra_data_top_site_key", site.key);
            intent.putExtra("extra_data_top_site_text", site.url);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Stores the result of HomeTopSiteAddActivity: adds a site, or changes the one whose id and
     * key came back.
     */
    public static void handleResult(Context ctx, Intent data) {
        // Nothing is stored when the add screen returns no url.
        String text = data.getStringExtra("extra_data_top_site_url");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final TopSiteInfo info = new TopSiteInfo();
        // When parseUrl gives no URL, the raw text is stored as it is.
        String url = UrlUtils.parseUrl(text);
        info.url = url != null ? url : text;
        info.title = data.getStringExtra("extra_data_top_site_title");
        info.color = data.getIntExtra("extra_data_top_site_color", 0);
        // An id of -1, used when no id came back, marks a new site.
        info.id = data.getIntExtra("extra_data_top_site_id", -1);
        // a new site without a title is named by its host; an edit without one keeps its title
        if (TextUtils.isEmpty(info.title) && info.id == -1) {
            String host = url != null ? Uri.parse(url).getHost() : null;
            info.title = host != null ? host : text;
        }
        info.key = data.getStringExtra("extra_data_top_site_key");
        callService(ctx, new ServiceCall() {
            @Override
            public void run(TopSiteService service) throws RemoteException {
                service.saveTopSite(info);
            }
        });
    }

    /** Binds CoreService, runs the call and unbinds; the service then tells its callbacks. */
    private static void callService(Context ctx, final ServiceCall call) {
        // The binding is made on the application context, so it is not tied to the activity that
        // started the call.
        final Context app = ctx.getApplicationContext();
        app.bindService(new Intent(app, CoreService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // asInterface gives null for a null binder; the call is then skipped, but the
                // unbind still runs.
                TopSiteService service = TopSiteService.Stub.asInterface(binder);
                try {
                    if (service != null) {
                        call.run(service);
                    }
                } catch (RemoteException ignored) {
                } finally {
                    // Unbinding in finally means each call holds the connection for one operation
                    // only, even when that operation throws.
                    app.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private interface ServiceCall {
        void run(TopSiteService service) throws RemoteException;
    }
}
