/*
 * Feeds a list of infoListesi items to an AdapterView, putting each item's title and content into
 * two text views of an info_list_item row. A passed-in view is reused instead of inflating a new
 * one.
 */
package com.milevia.cavus.hzlnotdefteri.Adapterler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevia.cavus.hzlnotdefteri.Listeler.infoListesi;
import com.milevia.cavus.hzlnotdefteri.R;

import java.util.List;

public class infoAdapter extends BaseAdapter {
    Context context;
    List<infoListesi> listem;

    public infoAdapter(Context context, List<infoListesi> listem) {
        this.context = context;
        this.listem = listem;
    }

    @Override
    public int getCount() {
        return listem.size();
    }

    @Override
    public Object getItem(int i) {
        return listem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the index, so it follows position rather than the item.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Inflates only when there is no view to recycle; the two lookups still run on every call
        // because no holder caches them.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.info_list_item, viewGroup, false);
        }

        TextView textBaslik= view.findViewById(R.id.infoBaslik);
        TextView textIcerik= view.findViewById(R.id.infoIcerik);

        textBaslik.setText(listem.get(i).getInfoBaslik());
        textIcerik.setText(listem.get(i).getInfoIcerik());

        return view;
    }
}
