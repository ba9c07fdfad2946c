/*
 * Binds a list of ItemStore entries to grid rows. Each row is inflated from the layout resource
 * given at construction, or reused from convertView, and then shows the store's name as text while
 * Picasso loads the store's image address into the row's image view.
 */
package com.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.item.ItemStore;
import com.pelmetix.AutoCarInsurance.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreListAdapter extends ArrayAdapter<ItemStore> {

    private Activity activity;
    private int row;

    public StoreListAdapter(Activity act, int resource, List<ItemStore> arrayList) {
        super(act, resource, arrayList);
        this.activity = act;
        this.row = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating with attachToRoot false lets the AdapterView attach the row itself.
            // Recycled rows skip this step and are only refilled below, so every view in the row
            // must be set again on each call.
            view = LayoutInflater.from(activity).inflate(row, parent, false);
        }
        ItemStore objBean = getItem(position);
        TextView txtName = view.findViewById(R.id.text_store);
        ImageView imgStore = view.findViewById(R.id.image_store);
        txtName.setText(objBean.getStoreName());
        Picasso.with(activity).load(objBean.getStoreImage()).into(imgStore);
        return view;
    }
}
