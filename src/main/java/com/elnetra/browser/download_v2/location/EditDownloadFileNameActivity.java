package com.elnetra.browser.download_v2.location;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.browser.sp.SharedPrefUtils;

/**
 * Edits a download's file name. The name comes in the "param_file_name" extra; OK stores the new
 * name under "sp_edit_download_file_name_temp", where the download dialog picks it up. OK does
 * nothing while the name is blank, so the earlier name stays.
 */
public class EditDownloadFileNameActivity extends ThemeBaseActivity implements View.OnClickListener {
    private EditText nameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_download_file_name);
        nameInput = findViewById(R.id.edit_file_name_input);
        String name = getIntent().getStringExtra("param_file_name");
        if (name != null) {
            nameInput.setText(name);
            nameInput.setSelection(name.length());
        }
        findViewById(R.id.edit_file_name_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        if (name.trim().isEmpty()) {
            return;
        }
        SharedPrefUtils.setString(context, "sp_edit_download_file_name_temp", name);
        finish();
    }
}
