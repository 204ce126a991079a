// Stand-in for the NoNonsense file picker library (com.nononsenseapps.filepicker), which the
// registry doesn't serve: a screen that browses the device's folders and returns the file or
// folder picked.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Started with the extras "nononsense.intent.START_PATH" (folder to open; external storage when
 * absent), "nononsense.intent.MODE" (0 a file, 1 a folder, 2 either) and
 * "nononsense.intent.ALLOW_CREATE_DIR". A tapped file is returned at once; a folder is returned by
 * "Select" while it is open. The result is RESULT_OK with the picked path as a file:// Uri in the
 * intent's data, or RESULT_CANCELED.
 */
public class FilePickerActivity extends Activity {

    private static final int MODE_FILE = 0;
    private static final int MODE_DIR = 1;
    private static final int MODE_FILE_AND_DIR = 2;
    private static final String UP = "..";
    private static final String KEY_CURRENT = "current";

    private int mode;
    private File current;
    private TextView pathView;
    private ArrayAdapter<String> adapter;
    private final List<File> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only the mode, folder-creation and start-path extras are read; the library's
        // "nononsense.intent.ALLOW_MULTIPLE" extra is ignored in this stub, which always returns a
        // single path in the intent's data, whereas the library can return several picked paths.
        mode = intent.getIntExtra("nononsense.intent.MODE", MODE_FILE);
        boolean allowCreateDir = intent.getBooleanExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        String start = savedInstanceState != null ? savedInstanceState.getString(KEY_CURRENT)
                : intent.getStringExtra("nononsense.intent.START_PATH");
        current = start != null ? new File(start) : Environment.getExternalStorageDirectory();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        pathView.setPadding(pad, pad, pad, pad);
        root.addView(pathView);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onEntryClicked(shown.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, "Cancel", v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        if (allowCreateDir) addButton(buttons, "New folder", v -> askNewFolder());
        if (mode != MODE_FILE) addButton(buttons, "Select", v -> finishWith(current));
        root.addView(buttons);

        setContentView(root);
        show(current);
    }

    private void addButton(LinearLayout row, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        shown.clear();
        List<String> names = new ArrayList<>();
        File parent = dir.getParentFile();
        if (parent != null) {
            shown.add(parent);
            names.add(UP);
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.isDirectory()) {
                    shown.add(child);
                    names.add(child.getName() + File.separator);
                } else if (mode != MODE_DIR) {
                    shown.add(child);
                    names.add(child.getName());
                }
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }

    private void onEntryClicked(File entry) {
        if (entry.isDirectory()) {
            show(entry);
        } else if (mode == MODE_FILE || mode == MODE_FILE_AND_DIR) {
            finishWith(entry);
        }
    }

    private void askNewFolder() {
        EditText name = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("New folder")
                .setView(name)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String text = name.getText().toString().trim();
                    if (text.isEmpty() || text.contains(File.separator)) return;
                    File dir = new File(current, text);
                    if (dir.isDirectory() || dir.mkdirs()) show(dir);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void finishWith(File picked) {
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CURRENT, current.getAbsolutePath());
    }
}
