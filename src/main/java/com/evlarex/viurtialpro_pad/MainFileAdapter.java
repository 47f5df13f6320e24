/*
 * Backs a list view with one text row per file. getCount and getItem read the held list on every
 * call. getView fills the platform's one-line row layout and reuses a recycled row when one is
 * passed in.
 */
package com.evlarex.viurtialpro_pad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Shows a list of files by name. The list is kept, not copied, so a caller that refills it and
 * calls notifyDataSetChanged() sees the new files.
 */
public class MainFileAdapter extends BaseAdapter {

    private List<File> files;
    private Context context;

    public MainFileAdapter(List<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is just its position, so after the list is refilled the same id can name a
        // different file.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter makes is the platform's one-line layout,
        // whose root is a TextView, and recycled views come back from those rows.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        File file = files.get(position);
        // A folder's name ends in "/", so folders and files tell apart.
        row.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        return row;
    }
}
