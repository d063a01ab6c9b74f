/*
 * Shows note rows in a RecyclerView, followed by one extra trailing item, and supports text search
 * over them. The constructor opens the database around `cry.notKaydetIcin()` and loads the default
 * options and style. The filter builds a sublist from `kListTumu`, and `publishResults` swaps it
 * into `kList` and stores the query in `charString`, which binding reads to choose how text is
 * set. On each bind, `stilGonder` overwrites the shared colour and font fields, and the rest of
 * that bind reads them. Selection state comes from `selected_usersList`, keyed by adapter
 * position.
 */
package com.milevia.cavus.hzlnotdefteri.Adapterler;

import android.content.Context;
import android.graphics.Paint;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.fontYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.varsayilanKategori;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.notSecenekListeleri;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * `getItemCount` reports `kList.size()+1`; the extra position, `kList.size()`, is drawn with
 * `card_bosview`, and every other position with `card_notlar`.
 */
public class notlarAdapter extends RecyclerView.Adapter<notlarAdapter.ViewHolder> implements Filterable {
    public List<notlarListesi> kList;
    /**
     * The full unfiltered list. Every search starts from it, and an empty query restores it to
     * kList.
     */
    public List<notlarListesi> kListTumu;
    /**
     * Keyed by adapter position; a row is drawn as selected only when the list stored under its
     * position contains that row.
     */
    public Map<Integer, List<notlarListesi>> selected_usersList;
    /**
     * Holds the last published query; an empty string means no active search, and binding then
     * cuts or shows text instead of passing it to `yaziVurgula`.
     */
    public String charString ="";
    private final Context con;
    /**
     * `kasaAcikMi` starts false; when true, filtering and binding pass note text through
     * `cry.decrypt`. `ayar` is recopied from `ayarlariYukle.uzun_notlari_kirp` at the start of
     * each note bind.
     */
    public boolean kasaAcikMi, ayar;
    List<kategoriListesi> stilList;
    /**
     * Overwritten by `stilGonder` on every note bind, so they hold only the style of the row
     * currently being bound.
     */
    int arkaPlanRengi, yaziRengi, yaziTipi;
    float yaziBoyutu;

    VeritabaniAdaptor ver;
    Crypter cry;
    ayarlariYukle ayarlar;

    /**
     * `kListTumu` is set to the same list object as `kList`, so both refer to one list until a
     * filter result is published; stable ids depend on `getItemId` below.
     */
    public notlarAdapter(Context context, List<notlarListesi> notlarListesi, Map<Integer, List<notlarListesi>> selected_usersList) {
        this.kList = notlarListesi;
        this.con = context;
        this.selected_usersList = selected_usersList;
        this.kListTumu = kList;
        setHasStableIds(true);

        // The database is opened before `Crypter` is built and `notKaydetIcin` runs, and is closed
        // only after both.
        ver = new VeritabaniAdaptor(context);
        ver.VbAc();

        cry = new Crypter(context);
        cry.notKaydetIcin();
        ver.VbKapat();

        //Varsayılan ayarları yükle
        notSecenekListeleri.varsayilanAyar();
        //Varsayılan stili yükle
        varsayilanKategori.stilYukle(context);
        //Ayarları yükle
        ayarlar = new ayarlariYukle(context);
        kasaAcikMi = false;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String aranan = constraint.toString();
                List<notlarListesi> sonuc;
                // An empty query returns `kListTumu` itself rather than a copy, so publishing it
                // makes `kList` the full list again.
                if (aranan.isEmpty()) {
                    sonuc = kListTumu;
                } else {
                    List<notlarListesi> filteredList = new ArrayList<>();
                    for (notlarListesi row : kListTumu) {
                        String kontrolMetni;
                        // With `kasaAcikMi` true, the note text of each row is compared after
                        // `cry.decrypt`; titles are always compared as stored.
                        if(kasaAcikMi){
                            kontrolMetni=cry.decrypt(row.getNot()).toLowerCase();
                        } else {
                            kontrolMetni=row.getNot().toLowerCase();
                        }

                        // Both sides are lowercased, so the query "Süt" matches a title "süt al";
                        // a row matching in either note or title is added once.
                        if (kontrolMetni.contains(aranan.toLowerCase()) || row.getNotBaslik().toLowerCase().contains(aranan.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    sonuc = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // kList and charString change only in publishResults, on the UI thread.
                filterResults.values = sonuc;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // `publishResults` runs on the UI thread, and `charString` is set before
                // `notifyDataSetChanged` so the rebinds it triggers already see the new query.
                charString = constraint.toString();
                kList = (ArrayList<notlarListesi>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public notlarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `viewType` is the layout resource id returned by `getItemViewType`, so it is inflated
        // directly.
        View itemView = null;
        if (viewType == R.layout.card_bosview){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_bosview, parent, false);
        } else if (viewType == R.layout.card_notlar){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_notlar, parent, false);
        }
        return new ViewHolder(itemView);
    }

    /**
     * Looks up every view once per inflated item; the `card_bosview` layout goes through the same
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView listeDegeri, listeDegeriBaslik;
        ImageView imageNotlar, secimImage, imageSifre;
        CardView conta, listeDegeriRengi;
        ConstraintLayout consMargin, secimCons;

        ViewHolder(View itemlerView) {
            super(itemlerView);
            listeDegeri = itemlerView.findViewById(R.id.listeDegeri);
            listeDegeriBaslik = itemlerView.findViewById(R.id.listeDegeriBaslik);
            imageSifre = itemlerView.findViewById(R.id.imageSifre);
            conta = itemlerView.findViewById(R.id.degerlerConta);
            consMargin = itemlerView.findViewById(R.id.consMargin);
            secimCons = itemlerView.findViewById(R.id.secimCons);
            imageNotlar = itemlerView.findViewById(R.id.imageNotlar);
            secimImage = itemlerView.findViewById(R.id.secimImage);
            listeDegeriRengi = itemlerView.findViewById(R.id.cardListeDegeriRengi);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 notes, positions 0 to 2 return `card_notlar` and position 3 returns
        // `card_bosview`.
        if (position == kList.size()){
            return R.layout.card_bosview;
        } else {
            return R.layout.card_notlar;
        }
    }

    @Override
    public void onBindViewHolder(notlarAdapter.ViewHolder holder, final int position) {
        // Only note rows are styled here; the trailing item skips to the full-span block at the
        // end.
        if(getItemViewType(position) != R.layout.card_bosview) {
            ayar = ayarlariYukle.uzun_notlari_kirp;

            // Holders are recycled, so both icons are hidden first, and later branches show them
            // again only where needed.
            holder.imageNotlar.setVisibility(View.GONE);
            holder.imageSifre.setVisibility(View.GONE);

            // Must run before any use of `arkaPlanRengi`, `yaziRengi`, `yaziTipi` or `yaziBoyutu`
            // in this bind.
            stilGonder(kList.get(position).getStilId());

            // The body is hidden only when the note is blank and the title is not; if both are
            // blank, the body stays visible.
            if (kList.get(position).getNot().trim().isEmpty() && !kList.get(position).getNotBaslik().trim().isEmpty()) {
                holder.listeDegeri.setVisibility(View.GONE);
            } else {
                holder.listeDegeri.setVisibility(View.VISIBLE);
                holder.listeDegeri.setTypeface(fontYukle.getTypeface(con, yaziTipi, false));
                holder.listeDegeri.setTextSize(TypedValue.COMPLEX_UNIT_SP, yaziBoyutu);

                // Strike-through applies only to non-password notes; otherwise the flag is cleared
                // so a recycled view does not keep it.
                if (kList.get(position).getUstunuCiz() == 1 && kList.get(position).getNotSifre() != 1) {
                    holder.listeDegeri.setPaintFlags(holder.listeDegeriBaslik.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if ((holder.listeDegeri.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    holder.listeDegeri.setPaintFlags(holder.listeDegeri.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                }

                // For a password note with the vault open, the decrypted text is either
                // highlighted or cut with `metinKes` to 60; with the vault closed, a placeholder
                // is shown and the lock icon is white on a dark background and black otherwise.
                if (kList.get(position).getNotSifre() == 1) {
                    if(kasaAcikMi){
                        if(!charString.isEmpty()){
                            holder.listeDegeri.setText(araclar.yaziVurgula(charString, cry.decrypt(kList.get(position).getNot()), true, arkaPlanRengi));
                        } else {
                            holder.listeDegeri.setText(araclar.metinKes(cry.decrypt(kList.get(position).getNot()), 0, 60, false, true));
                        }
                    } else {
                        holder.listeDegeri.setText("* * * *");
                        holder.imageSifre.setVisibility(View.VISIBLE);
                        if(araclar.renkKoyuMu(arkaPlanRengi)){
                            holder.imageSifre.setImageResource(R.drawable.sifre_beyaz);
                        } else {
                            holder.imageSifre.setImageResource(R.drawable.sifre_siyah);
                        }
                    }

                } else {
                    // `ayar` picks between the cutting variants, with `metinKes` at 60 and the
                    // `true` flag for `yaziVurgula`, and the full text or the `false` flag.
                    if(ayar) {
                        if (!charString.isEmpty()) {
                            holder.listeDegeri.setText(araclar.yaziVurgula(charString, kList.get(position).getNot(), true, arkaPlanRengi));
                        } else {
                            holder.listeDegeri.setText(araclar.metinKes(kList.get(position).getNot(), 0, 60, false, true));
                        }
                    } else {
                        if (!charString.isEmpty()) {
                            holder.listeDegeri.setText(araclar.yaziVurgula(charString, kList.get(position).getNot(), false, arkaPlanRengi));
                        } else {
                            holder.listeDegeri.setText(kList.get(position).getNot());
                        }
                    }
                }
            }

            // A blank title hides the title view; otherwise the title follows the same query and
            // `ayar` choices as the body, with a cut length of 70.
            if (kList.get(position).getNotBaslik().trim().isEmpty()) {
                holder.listeDegeriBaslik.setVisibility(View.GONE);
            } else {
                holder.listeDegeriBaslik.setVisibility(View.VISIBLE);
                if(ayar) {
                    if (!charString.isEmpty()) {
                        //Arama sonucu için düzenleme
                        holder.listeDegeriBaslik.setText(araclar.yaziVurgula(charString, kList.get(position).getNotBaslik(), true, arkaPlanRengi));
                    } else {
                        holder.listeDegeriBaslik.setText(araclar.metinKes(kList.get(position).getNotBaslik(), 0, 70, false, true));
                    }
                } else {
                    if (!charString.isEmpty()) {
                        //Arama sonucu için düzenleme
                        holder.listeDegeriBaslik.setText(araclar.yaziVurgula(charString, kList.get(position).getNotBaslik(), false, arkaPlanRengi));
                    } else {
                        holder.listeDegeriBaslik.setText(kList.get(position).getNotBaslik());
                    }
                }

                holder.listeDegeriBaslik.setTypeface(fontYukle.getTypeface(con, yaziTipi, true));
                // Titles are drawn 4sp larger than the body, so a style size of 14 gives 18.
                holder.listeDegeriBaslik.setTextSize(TypedValue.COMPLEX_UNIT_SP, yaziBoyutu + 4);

                // Unlike the body, the title's strike-through does not depend on the password
                // flag.
                if (kList.get(position).getUstunuCiz() == 1) {
                    holder.listeDegeriBaslik.setPaintFlags(holder.listeDegeriBaslik.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if ((holder.listeDegeriBaslik.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    holder.listeDegeriBaslik.setPaintFlags(holder.listeDegeriBaslik.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                }
            }

            // A selected row gets the `secimRengi` card colour, dark text, and black pin and lock
            // icons whatever the style background is.
            if(selected_usersList.containsKey(position) && Objects.requireNonNull(selected_usersList.get(position)).contains(kList.get(position))) {
                    holder.secimCons.setVisibility(View.VISIBLE);
                    holder.secimImage.setImageResource(R.drawable.secim_onay_yesil);

                    if (kList.get(position).getSabitle() == 1) {
                        holder.imageNotlar.setVisibility(View.VISIBLE);
                        holder.imageNotlar.setImageResource(R.drawable.sabitle_siyah);
                    }
                    if (kList.get(position).getNotSifre() == 1) {
                        holder.imageSifre.setVisibility(View.VISIBLE);
                        holder.imageSifre.setImageResource(R.drawable.sifre_siyah);
                    }
                    holder.listeDegeriRengi.setCardBackgroundColor(ContextCompat.getColor(con, R.color.secimRengi));
                    holder.listeDegeri.setTextColor(ContextCompat.getColor(con, R.color.cardview_dark_background));
                    holder.listeDegeriBaslik.setTextColor(ContextCompat.getColor(con, R.color.cardview_dark_background));
            } else {
                // An unselected row gets its style colours back; the pin image is cleared first
                // and set again only for pinned notes, white on a dark background and black
                // otherwise.
                holder.secimCons.setVisibility(View.GONE);

                holder.imageNotlar.setImageResource(0);
                holder.listeDegeriRengi.setCardBackgroundColor(arkaPlanRengi);
                holder.listeDegeri.setTextColor(yaziRengi);
                holder.listeDegeriBaslik.setTextColor(yaziRengi);

                if (kList.get(position).getSabitle() == 1) {
                    holder.imageNotlar.setVisibility(View.VISIBLE);
                    if(araclar.renkKoyuMu(arkaPlanRengi)){
                        holder.imageNotlar.setImageResource(R.drawable.sabitle_beyaz);
                    } else {
                        holder.imageNotlar.setImageResource(R.drawable.sabitle_siyah);
                    }
                }
            }
        }
        // The trailing item spans all columns only when the layout manager is a
        // `StaggeredGridLayoutManager`; under other managers its params are left as they are.
        if(getItemViewType(position) == R.layout.card_bosview){
            // The trailing empty item spans all columns of the staggered grid
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    /**
     * A negative id uses `varsayilanKategori.anaStil`, loading it first if it is empty; any other
     * id is passed to the database as a decimal string.
     */
    private void stilGonder(int stilId){
        stilList = new ArrayList<>();
        if(stilId < 0){
            if(varsayilanKategori.anaStil.isEmpty()){
                varsayilanKategori.stilYukle(con);
            }
            stilList = varsayilanKategori.anaStil;
        } else {
            ver.VbAc();
            // Any other id is looked up in the database.
            stilList = ver.stilGonder(stilId+"");
            ver.VbKapat();
            // A category deleted while the list is shown gives nothing; the database moved its
            // notes to the default one.
            if(stilList.isEmpty()){
                varsayilanKategori.stilYukle(con);
                stilList = varsayilanKategori.varsayilanStilGonder();
            }
        }

        // Only the first style entry is read, so `stilList` must be non-empty by this point.
        arkaPlanRengi = stilList.get(0).getArkaPlanRengi();
        yaziRengi = stilList.get(0).getYaziRengi();
        yaziTipi = stilList.get(0).getYaziTipi();
        yaziBoyutu = stilList.get(0).getYaziBoyutu();
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing `card_bosview` item, so an empty `kList` still yields one item.
        return kList.size()+1;
    }

    @Override
    public long getItemId (int position) {
        // The trailing item gets id -1, and each note gets its `getId()` parsed as a long; a
        // non-numeric id makes `parseLong` throw `NumberFormatException`.
        if (position>=kList.size()){
            return -1;
        } else {
            return Long.parseLong(kList.get(position).getId());
        }
    }
}
