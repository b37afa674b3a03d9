/*
 * Directory picker screen. setupListeners finds the views; loadData builds the list adapter,
 * starts scanning external storage and wires the two buttons. Scanning hands the activity and a
 * root folder to a DirectoryLoader on a new thread, and directory clicks go to a
 * DirectoryClickListener. titleView, adapter and directories are package-private, so other classes
 * in this package can use them. OK returns the title text as the chosen path, and Cancel closes
 * the screen.
 */
package com.obdelor.musicpro.view.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.ContentActivity;
import com.obdelor.musicpro.model.Directory;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.view.adapter.ScanDirAdapter;

import java.io.File;
import java.util.ArrayList;

public class ScanDirectoryActivity extends ContentActivity implements View.OnClickListener {
    private RecyclerView directoryList;
    private TextView cancelButton;
    private TextView okButton;

    TextView titleView;
    ScanDirAdapter adapter;
    ArrayList<Directory> directories;

    @Override
    protected NavigationType getNavigationType() {
        return NavigationType.NONE;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scan_diretory;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setupListeners() {
        directoryList =(RecyclerView)findViewById(R.id.rcvListDir);
        titleView = (TextView)findViewById(R.id.tv_title);
        cancelButton = (TextView)findViewById(R.id.btnCancel);
        okButton = (TextView)findViewById(R.id.btnOk);
    }

    @Override
    protected void loadData() {
        setupAdapter();

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void setupAdapter() {
        directories = new ArrayList<>();
        adapter = new ScanDirAdapter(this, directories, new DirectoryClickListener(this));
        directoryList.setLayoutManager(new LinearLayoutManager(this));
        directoryList.setAdapter(adapter);

        // The scan starts only after the list and adapter are attached.
        scanStorage();
    }

    private void scanStorage() {
        scanDirectory(Environment.getExternalStorageDirectory());
    }

    void scanDirectory(File root) {
        // Each call starts its own thread; nothing here joins or stops earlier ones.
        new Thread(new DirectoryLoader(this, root)).start();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            // Cancel sets no result before finishing.
            finish();
        } else if (v == okButton) {
            Intent result = new Intent();
            // Result code 1 and the extra key "data" carry the path shown in titleView;
            // AppData.setPathDir also persists it.
            result.putExtra("data", titleView.getText().toString());
            setResult(1, result);

            AppData.setPathDir(titleView.getText().toString());
            finish();
        }
    }

}
