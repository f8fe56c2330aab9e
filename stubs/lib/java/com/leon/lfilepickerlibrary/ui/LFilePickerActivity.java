// Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary), a replacement for the project's runs and tests.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Lists one folder at a time, starting at external storage (or the app's files folder when that
 * cannot be read). Tapping a folder opens it, ".." goes up, tapping a file ticks or unticks it;
 * OK returns the ticked paths in the "paths" extra. Back goes up a folder, or cancels at the top.
 */
public class LFilePickerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String RESULT_PATHS = "paths";

    private final List<File> entries = new ArrayList<>();
    private final LinkedHashSet<String> chosen = new LinkedHashSet<>();
    private File root;
    private File dir;
    private TextView pathView;
    private ListView list;
    private Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView.setText(title != null ? title : "Select file");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        layout.addView(titleView);
        pathView = new TextView(this);
        layout.addView(pathView);
        list = new ListView(this);
        // Several files can always be ticked here, while the library can be limited to a single
        // file with withMutilyMode(false).
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener((parent, view, position, id) -> onEntry(position));
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        ok = new Button(this);
        ok.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(RESULT_PATHS, new ArrayList<>(chosen));
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(ok);
        setContentView(layout);
        // The picker here always opens at the storage root, or the app's files folder, and lists
        // every non-hidden file. The library instead lets the caller pick the start folder with
        // withStartPath and filter files by suffix, and no such option reaches this screen.
        root = startFolder();
        show(root);
    }

    private File startFolder() {
        File ext = Environment.getExternalStorageDirectory();
        if (ext != null && ext.isDirectory() && ext.listFiles() != null) return ext;
        File own = getExternalFilesDir(null);
        return own != null ? own : getFilesDir();
    }

    private void show(File folder) {
        dir = folder;
        entries.clear();
        List<String> labels = new ArrayList<>();
        if (!folder.equals(root) && folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            labels.add("..");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            // Folders first, then files, each by name ignoring case; hidden entries are left out.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.getName().startsWith(".")) continue;
                entries.add(f);
                labels.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        }
        pathView.setText(folder.getAbsolutePath());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < entries.size(); i++) {
            if (chosen.contains(entries.get(i).getAbsolutePath())) list.setItemChecked(i, true);
        }
        updateOk();
    }

    private void onEntry(int position) {
        File f = entries.get(position);
        if (f.isDirectory()) {
            show(f);
            return;
        }
        String path = f.getAbsolutePath();
        if (!chosen.remove(path)) chosen.add(path);
        list.setItemChecked(position, chosen.contains(path));
        updateOk();
    }

    private void updateOk() {
        ok.setText("OK (" + chosen.size() + ")");
        ok.setEnabled(!chosen.isEmpty());
    }

    @Override
    public void onBackPressed() {
        if (dir != null && !dir.equals(root) && dir.getParentFile() != null) {
            show(dir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
