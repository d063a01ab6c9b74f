/*
 * Shows style categories in a RecyclerView with one extra empty row at the end, and filters them
 * by name. Each row colors its card with the entry's background and draws the first letter in the
 * entry's font, color and size. It also shows a note count fetched from VeritabaniAdaptor and
 * marks selected and default entries with icons picked light or dark for contrast. The filter
 * builds its result from kListTumu, and publishResults swaps kList and keeps the query for
 * highlighting. getItemCount, getItemViewType and getItemId each treat position kList.size() as
 * the extra empty row.
 */
package com.milevia.cavus.hzlnotdefteri.Adapterler;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.fontYukle;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.notSecenekListeleri;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class kategoriAdapter extends RecyclerView.Adapter<kategoriAdapter.ViewHolder> implements Filterable {

    /**
     * The list currently displayed; publishResults replaces it after each filter run.
     */
    public List<kategoriListesi> kList;
    public List<kategoriListesi> kListTumu;
    public Map<Integer,List<kategoriListesi>> selected_usersList;
    /**
     * Last applied search text; when it is non-empty, bind highlights it in each name.
     */
    private String charString="";
    private final VeritabaniAdaptor veriHizli;
    private final Context con;
    String bos;
    boolean stilSecMi;

    public kategoriAdapter(Context con,List<kategoriListesi> kList, Map<Integer,List<kategoriListesi>> selected_items,boolean stilSecMi) {
        this.kList = kList;
        // kListTumu keeps the full list; kList is what is shown and gets replaced by
        // filtering.
        this.kListTumu = this.kList;

        this.con=con;
        this.selected_usersList=selected_items;

        // One database adapter serves all rows; bind opens and closes it around each count query.
        veriHizli = new VeritabaniAdaptor(con);
        this.stilSecMi=stilSecMi;

        // Real entries keep their database ids as stable ids, and the trailing empty row uses the
        // fixed id -1.
        setHasStableIds(true);
        notSecenekListeleri.varsayilanAyar();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The view type is itself a layout resource id, so it can be inflated directly.
        if(viewType==R.layout.card_bosview){
            itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.card_bosview,parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.card_stiller,parent, false);
        }

        return new ViewHolder(itemView);
    }

@Override
public int getItemViewType(int position) {

    // With 3 entries, positions 0 to 2 are styles and position 3 is the empty view.
    if (position==kList.size()){
        return R.layout.card_bosview;
    }else{
        return R.layout.card_stiller;
    }
}

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        kategoriListesi temp_kList;

        // The trailing empty row has no data to bind.
        if(getItemViewType(position)!=R.layout.card_bosview) {
            temp_kList = kList.get(position);

            int arkaRenk = kList.get(position).getArkaPlanRengi();
            // A darker shade of the background, derived through renkKoyulastir with factor 0.9f,
            // serves as the note count badge color.
            int arkaRenkKoyu = araclar.renkKoyulastir(kList.get(position).getArkaPlanRengi(),0.9f);
            int yaziRenk = kList.get(position).getYaziRengi();
            float yaziBoyutu = kList.get(position).getYaziBoyutu();
            int yaziTipi = kList.get(position).getYaziTipi();
            int varsayilan = kList.get(position).getVarsayilan();

            // The shortened name from metinKes (arguments 0 and 17) feeds the label, the highlight
            // and the initial letter alike.
            String stilAdi= (String)araclar.metinKes(temp_kList.getStillerAd(),0,17,false,true);
//=========NOT SAYISI==============================
            veriHizli.VbAc();
            String notSayisi=veriHizli.notSayisiGonder(temp_kList.getId()+"");
            veriHizli.VbKapat();

            holder.notSayisi.setBackgroundColor(arkaRenkKoyu);
            holder.notSayisi.setText(" "+notSayisi+ " ");

            // Text contrast is judged against the darkened badge color the text sits on, not the
            // card background.
            if (araclar.renkKoyuMu(arkaRenkKoyu)) {
                holder.notSayisi.setTextColor(ContextCompat.getColor(con, R.color.cardview_light_background));
            }else{
                holder.notSayisi.setTextColor(ContextCompat.getColor(con, R.color.cardview_dark_background));
            }
//============================================
            int onayIcon;

            // The default-marker icon is white on dark backgrounds and black on light ones.
            if (araclar.renkKoyuMu(arkaRenk)) {
                onayIcon=R.drawable.kategoriler_beyaz;
            }else{
                onayIcon=R.drawable.kategoriler_siyah;
            }

            // A selected row swaps the initial-letter badge for a check icon; both branches set
            // both visibilities because holders are recycled.
            if (kList.get(position).getOnay()) {

                holder.katSecim.setVisibility(View.VISIBLE);
                if (araclar.renkKoyuMu(arkaRenk)) {
                    holder.katSecim.setImageResource(R.drawable.secim_onay_check_beyaz);
                }else{
                    holder.katSecim.setImageResource(R.drawable.secim_onay_check_siyah);
                }

                holder.secim_image.setVisibility(View.GONE);

            } else {

                holder.katSecim.setVisibility(View.GONE);
                holder.secim_image.setVisibility(View.VISIBLE);

            }

                if (!charString.isEmpty()) {
                    holder.stilAdi.setText(araclar.yaziVurgula(charString, stilAdi, false, -1));

                } else {
                    holder.stilAdi.setText(stilAdi);

                }


                // The guard keeps substring(0, 1) from throwing StringIndexOutOfBoundsException on
                // an empty name.
                if (!stilAdi.isEmpty()) {
                    holder.secim_image.setText(stilAdi.substring(0, 1));
                }

                holder.secim_image.setTextColor(yaziRenk);
                holder.secim_image.setTypeface(fontYukle.getTypeface(con, yaziTipi, false));

                holder.secim_image.setTextSize(TypedValue.COMPLEX_UNIT_SP, yaziBoyutu);

            // A varsayilan of 1 marks the default style and shows the contrast-matched icon.
            if (varsayilan == 1) {
                holder.varsayilanImage.setVisibility(View.VISIBLE);
                holder.varsayilanImage.setImageResource(onayIcon);
            }else{
                holder.varsayilanImage.setVisibility(View.GONE);
            }

                holder.cardICon.setCardBackgroundColor(arkaRenk);

        }
    }


    @Override
    public int getItemCount() {
        // The +1 is the trailing empty row, so even an empty list shows one row.
        return kList.size()+1;
    }

    @Override
    public long getItemId(int position) {
        if (position==kList.size()){
            return -1;
        }else {
            return kList.get(position).getId();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String aranan = charSequence.toString();
                List<kategoriListesi> sonuc;

                // An empty query restores the full list object itself.
                if (aranan.isEmpty()) {
                    sonuc = kListTumu;
                } else {
                    List<kategoriListesi> filteredList = new ArrayList<>();
                    kategoriListesi tempK;
                    for (int i = 0; i < kListTumu.size(); i++) {
                        tempK = kListTumu.get(i);
                        // Case-insensitive substring match: the query "not" keeps "Notlar" and
                        // drops "Ev".
                        if (tempK.getStillerAd().toLowerCase().contains(aranan.toLowerCase())) {
                            filteredList.add(tempK);
                        }
                    }
                    // Matches go into a new list, leaving kListTumu untouched for later queries.
                    sonuc = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = sonuc;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list and the search text change only here, on the UI thread, and every row
                // is rebound.
                charString = charSequence.toString();
                // kList becomes either the full list object or the new filtered list.
                kList = (ArrayList<kategoriListesi>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    /**
     * Caches the row's view lookups; for the empty-row layout they are made but never read, since
     * bind skips that row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView sifreVarMi;
        ImageView varsayilanImage;
        TextView stilAdi,secim_image,notSayisi;
        CardView conta;
        CardView cardICon;
        ImageView katSecim;
        ConstraintLayout contListeArkaPlan;

        ViewHolder(View itemView) {
            super(itemView);

            sifreVarMi=itemView.findViewById(R.id.sifreStil);
            stilAdi=itemView.findViewById(R.id.stilAdi);
            conta = itemView.findViewById(R.id.contaCardim);
            secim_image=itemView.findViewById(R.id.secim_image);
            contListeArkaPlan=itemView.findViewById(R.id.contListeArkaPlan);
            cardICon=itemView.findViewById(R.id.cardIcon);
            varsayilanImage=itemView.findViewById(R.id.varsayilanImage);
            notSayisi=itemView.findViewById(R.id.notSayisi);
            katSecim=itemView.findViewById(R.id.imageKatSecim);

        }
    }

}
