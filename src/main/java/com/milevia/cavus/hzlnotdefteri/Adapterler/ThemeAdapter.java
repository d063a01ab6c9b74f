/*
 * Shows theme entries in a RecyclerView and activates the row whose position equals the current
 * selection. The selection starts from the saved theme id read through ayarlariYukle in the
 * constructor. A row click passes the position to the listener, stores it as the new selection and
 * rebinds every row. Binding then activates only the matching position and deactivates all others.
 */
package com.milevia.cavus.hzlnotdefteri.Adapterler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Interface.RecyclerViewClickListener;
import com.milevia.cavus.hzlnotdefteri.Listeler.temaList;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Viewlar.ThemeView;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder>{

    Context con;
    private final List<temaList> themeList;
    /**
     * Position of the highlighted row, compared directly with adapter positions, so the saved
     * theme id is used as an index into themeList.
     */
    int selectTheme;
    private final RecyclerViewClickListener mRecyclerViewClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ThemeView themeView;
        private final RecyclerViewClickListener mListener;

        public MyViewHolder(View view, RecyclerViewClickListener listener) {
            super(view);

            this.mListener = listener;
            themeView = view.findViewById(R.id.themeView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener receives the clicked view and position before the stored selection
            // changes.
            mListener.onClick(view, this.getAdapterPosition());

            themeView.setActivated(true);

            selectTheme = getAdapterPosition();
            // The full refresh clears the activated state on the previously chosen row; without it
            // two rows would stay lit until they were rebound.
            notifyDataSetChanged();
        }
    }

    public ThemeAdapter(List<temaList> themeList, RecyclerViewClickListener mRecyclerViewClickListener, Context con) {
        this.themeList = themeList;
        this.mRecyclerViewClickListener = mRecyclerViewClickListener;
        this.con= con;
        selectTheme = new ayarlariYukle(con).temaId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_theme, parent, false);

        return new MyViewHolder(itemView,mRecyclerViewClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        temaList tema = themeList.get(position);
        holder.themeView.setTheme(tema);
        // With selectTheme 2, only position 2 is activated; every other row is explicitly reset
        // because recycled views keep their old state.
        boolean aktiveMi = (selectTheme == position);
        holder.themeView.setActivated(aktiveMi);
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

}
