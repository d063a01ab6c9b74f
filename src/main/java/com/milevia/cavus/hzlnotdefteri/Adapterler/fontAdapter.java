/*
 * Binds renkListesi entries in one of two modes fixed by tur: 1 and 2 show text cards, while 3 and
 * 4 show round color swatches. For text cards, the entry's getRenk string is the label, and tur 1
 * also sets a typeface chosen by position. A selected entry (getOnay) gets a dark card with light
 * text. For swatches, getRenk is parsed as a color, and a selected swatch shows a check mark in a
 * contrasting color. Stable item ids come from parsing each entry's id string.
 */
package com.milevia.cavus.hzlnotdefteri.Adapterler;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Araclar.fontYukle;
import com.milevia.cavus.hzlnotdefteri.Listeler.renkListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Viewlar.yuvarlak;

import java.util.List;

public class fontAdapter extends RecyclerView.Adapter<fontAdapter.ViewHolder> {

    private List<renkListesi> renk_list;
    private Context cont;
    /**
     * Display mode set once in the constructor; both onCreateViewHolder and onBindViewHolder
     * branch on it, so the inflated layout and the bind logic always match.
     */
    private byte tur;

    public fontAdapter(List<renkListesi> renkListesiList, Context con,byte  t) {
        this.renk_list = renkListesiList;
        this.cont = con;
        tur=t;
        // Stable ids make RecyclerView rely on getItemId, which parses each entry's id.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Any tur other than 1 or 2 inflates the color layout, but binding only fills it for 3 and
        // 4.
        if(tur==1||tur==2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_font_sec, parent, false);
        }else{//3-4 arkaplan-yazı rengi
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_renk_sec, parent, false);
        }

        return new ViewHolder( itemView);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  int position) {
        if(tur==1||tur==2) {
            holder.textYazi.setText(renk_list.get(position).getRenk());
        }

        if (tur==1) {
            // The position doubles as the font index, so entry i is drawn in fontYukle's typeface
            // i.
            holder.textYazi.setTypeface(fontYukle.getTypeface(cont,position,false));
        }

        if(tur==1||tur==2) {
            if (!renk_list.get(position).getOnay()) {
                holder.cardFont.setCardBackgroundColor(ContextCompat.getColor(cont, R.color.cardview_light_background));
                holder.textYazi.setTextColor(ContextCompat.getColor(cont, R.color.cardview_dark_background));
            } else {
                holder.cardFont.setCardBackgroundColor(ContextCompat.getColor(cont, R.color.cardview_dark_background));
                holder.textYazi.setTextColor(ContextCompat.getColor(cont, R.color.cardview_light_background));
            }
        }

        if (tur == 3 || tur==4){
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so entries
            // in modes 3 and 4 need color strings such as "#ff0000".
            holder.yuvarlak.setRenk(Color.parseColor(renk_list.get(position).getRenk()));

            if(!renk_list.get(position).getOnay()){
                // Clears any check left on a recycled view.
                holder.onay.setText("");
            }else{
                // An exact, case-sensitive string match: only "#ffffff" gets a black check so it
                // shows on the white swatch; every other color gets a white one.
                if (renk_list.get(position).getRenk().equals("#ffffff")) {
                    holder.onay.setTextColor(Color.parseColor("#000000"));
                }else{
                    holder.onay.setTextColor(Color.parseColor("#ffffff"));
                }
                // Below Android M the check is U+2714 set directly; from M on it is U+2713
                // produced from an HTML entity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    holder.onay.setText("\u2714"); //tik ✔
                }else{
                    holder.onay.setText(Html.fromHtml("&#x2713;")); //tik ✓
                }

            }
        }
    }


    @Override
    public int getItemCount() {
        return renk_list.size();
    }

    @Override
    public long getItemId(int position) {
        // Long.parseLong throws NumberFormatException when an id is not a decimal number.
        return Long.parseLong(renk_list.get(position).getId());
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    /**
     * Looks up all four views whatever layout was inflated; binding touches only the views used by
     * the current mode.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardFont;
        TextView textYazi,onay;
        yuvarlak yuvarlak;

        ViewHolder(View itemView) {
            super(itemView);
            cardFont = itemView.findViewById(R.id.cardYaziTipi);
            textYazi = itemView.findViewById(R.id.textYaziTipi);
            onay = itemView.findViewById(R.id.textOnay);
            yuvarlak = itemView.findViewById(R.id.yuvarlakRenkSecim);
        }
    }

    public byte getTur() {
        return tur;
    }
}
