/*
 * Each Item becomes a list row: ArrayAdapter builds a new stock one-TextView row or reuses a
 * recycled one, then the row's text is replaced with the item's title and the item's icon is
 * placed to the left of the text.
 */
package com.blogspot.lantetor.volumechopcut.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.Classes.Item;

import java.util.ArrayList;

// The rows of the floating widget's icon list: each item's icon beside its name.
public class MyAdapter extends ArrayAdapter<Item> {

    public MyAdapter(Context context, ArrayList<Item> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast works because the root of simple_list_item_1 is a TextView; super fills it with
        // the item's toString(), which the next lines overwrite.
        TextView row = (TextView) super.getView(position, convertView, parent);
        Item item = getItem(position);
        row.setText(item.getTitle());
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        return row;
    }
}
