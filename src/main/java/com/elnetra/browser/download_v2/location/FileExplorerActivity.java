/*
 * showDir is the one place that changes currentDir: it shows the path and rebuilds the adapter's
 * rows from that folder. The start folder in onCreate and every row tap go through it, and Choose
 * saves whichever folder is current when tapped.
 */
package com.elnetra.browser.download_v2.location;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.utils.AssetReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the download folder. It starts in the parent of the current download folder (or the
 * external storage root) and lists the folders there; tapping one enters it, ".." goes up, and
 * Choose stores the folder shown under "sp_download_path".
 */
public class FileExplorerActivity extends ThemeBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String PARENT_ENTRY = "..";

    private TextView pathView;
    private ArrayAdapter<String> adapter;
    /**
     * The folder now listed; row taps resolve names against it and Choose saves it.
     */
    private File currentDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explorer);
        pathView = findViewById(R.id.file_explorer_path);
        ListView listView = findViewById(R.id.file_explorer_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.file_explorer_choose).setOnClickListener(this);

        // Starts one level above the saved download folder, e.g. /sdcard/Download gives /sdcard; a
        // path with no parent, or a parent that is not a folder, falls back to external storage.
        File start = new File(AssetReader.getDownloadPath(context)).getParentFile();
        if (start == null || !start.isDirectory()) {
            start = Environment.getExternalStorageDirectory();
        }
        showDir(start);
    }

    /**
     * Shows the folder's path and its sub-folders by name, with ".." first when it has a parent.
     */
    private void showDir(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        List<String> names = new ArrayList<String>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Lists only visible folders: files and names starting with a dot are skipped.
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    names.add(file.getName());
                }
            }
        }
        // Sorting comes before ".." is added, so ".." stays the first row whatever the case order.
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        // A root folder has no parent, so it gets no ".." row.
        if (dir.getParentFile() != null) {
            names.add(0, PARENT_ENTRY);
        }
        adapter.clear();
        adapter.addAll(names);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = adapter.getItem(position);
        if (PARENT_ENTRY.equals(name)) {
            // ".." is only listed when a parent exists, so this parent is not null.
            showDir(currentDir.getParentFile());
        } else {
            showDir(new File(currentDir, name));
        }
    }

    @Override
    public void onClick(View v) {
        // Saves the absolute path of the folder now shown, even if the user never moved from the
        // start folder.
        SharedPrefUtils.setString(context, "sp_download_path", currentDir.getAbsolutePath());
        finish();
    }
}
