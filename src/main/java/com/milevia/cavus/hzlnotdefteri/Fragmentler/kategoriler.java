/*
 * Shows the stored categories in a four-column grid and runs in one of two modes, chosen by the
 * "kategoriSecSayfasiMi" argument. In the normal mode a tap opens the category's detail screen,
 * the toolbar search filters the adapter, and a long press starts a contextual action mode. In
 * that mode taps toggle rows, and the menu can delete the selection, edit one category or select
 * all. In picker mode a tap moves a single check mark and records the chosen category, and a long
 * press opens an options dialog whose result removes that row. Selection state lives in three
 * places kept in step: multiselect_list, the adapter's selected_usersList and the onay flag on
 * each item. Static callbacks registered on the dialogs route their results back here, and
 * yenileListe reloads everything from the database.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Adapterler.kategoriAdapter;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.kategoriAyrinti;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Dialog.KategoriSecSecenekler;
import com.milevia.cavus.hzlnotdefteri.Dialog.KategoriStilDialog;
import com.milevia.cavus.hzlnotdefteri.Dialog.kategoriSecDialog;
import com.milevia.cavus.hzlnotdefteri.Interface.KategoriyiNotEkleSayfasinaGonder;
import com.milevia.cavus.hzlnotdefteri.Interface.RecyclerItemClickListener;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class kategoriler extends Fragment {
    /**
     * Time of the last accepted tap in normal mode, from SystemClock.elapsedRealtime(); a tap
     * within 500 ms of it is ignored, so the detail screen is not started twice.
     */
    private long mLastClickTime = 0;
    RecyclerView rec;
    kategoriAdapter adapter_items;
    /**
     * Static, so it is shared by every instance of this fragment; it receives secilenKategori when
     * kategoriSecDialog fires its callback.
     */
    public static KategoriyiNotEkleSayfasinaGonder notuGonder;
    boolean isMultiSelect = false;
    /**
     * Maps an adapter position to a one-element list holding that row's item; its size is the
     * selection count shown as the action mode title.
     */
    Map<Integer,List<kategoriListesi>> multiselect_list = new HashMap<>();
    VeritabaniAdaptor ver;
    Menu context_menu;
    Context con;
    Activity activ;
    ayarlariYukle ayarlar;
    Toolbar toolbar;
    ActionMode mActionMode;
    /**
     * Position of the row last checked in picker mode; it starts at 0, so the first pick also
     * clears row 0's flag.
     */
    int geciciPozisyon;
    List<kategoriListesi> secilenKategori = new ArrayList<>();
    boolean kategoriSecSayfasiMi=false;
    public static void tiklamaTanimla(KategoriyiNotEkleSayfasinaGonder yardimci){
        notuGonder=yardimci;
    }
    /**
     * Row index that yenileListe matched to the preselected category id, or -1 when there was no
     * match or the check has already been cleared.
     */
    private int oncedenSeciliKatDegisti=-1;
    /**
     * A category id, not a position; it is 0 when the fragment has no arguments or the key is
     * missing.
     */
    int oncedenSecilenKategori;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root =  inflater.inflate(R.layout.fragment_stiller, container, false);
        con=this.getContext();
        activ=getActivity();
        ver=new VeritabaniAdaptor(con);
        ayarlar=new ayarlariYukle(con);
        Bundle bundle=getArguments();
        if (bundle != null) {
            // A bundle without this key turns on picker mode, because the default here is true.
            kategoriSecSayfasiMi=bundle.getBoolean("kategoriSecSayfasiMi",true);
            oncedenSecilenKategori=bundle.getInt("secilenKategori",0);
        }
        rec=root.findViewById(R.id.recyclerStil);
        //arama islemi baslar
        if(activ!=null && !kategoriSecSayfasiMi) {
            // The toolbar belongs to the host activity, so the search listener is attached only in
            // normal mode and only while an activity is present.
            toolbar = Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar);
            toolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {

                    case R.id.kategori_ara:

                        // Get the SearchView and set the searchable configuration
                        SearchManager searchManager = (SearchManager) activ.getSystemService(Context.SEARCH_SERVICE);
                        // The SearchView is the menu item's action view; when the item has none,
                        // no search is wired.
                        SearchView searchView = (SearchView) item.getActionView();
                        if (searchView != null) {
                            // Assumes current activity is the searchable activity
                            searchView.setMaxWidth(Integer.MAX_VALUE);
                            // The searchable configuration is looked up only when the search
                            // service is available; otherwise null is passed.
                            searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(activ.getComponentName()) : null);
                            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String s) {
                                    return false;
                                }

                                @Override
                                public boolean onQueryTextChange(String s) {
                                    // Each change to the query text re-filters the adapter. Submit
                                    // returns false, so the search widget's default submit
                                    // handling still runs.
                                    adapter_items.getFilter().filter(s);
                                    return false;
                                }
                            });
                        }
                        break;
                }
                // Every toolbar item, not only the search item, is reported as handled.
                return true;
            });
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(con);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.scrollToPosition(0);
        layoutManager.setStackFromEnd(true);
        // The list uses this four-column grid as its layout manager.
        rec.setLayoutManager(new GridLayoutManager(activ, 4));
        // The adapter starts empty and holds the same map object as multiselect_list; yenileListe
        // fills it just after.
        adapter_items = new kategoriAdapter(con,new ArrayList<>(), multiselect_list,kategoriSecSayfasiMi);
        rec.setHasFixedSize(true);
        rec.setAdapter(adapter_items);
        rec.setItemAnimator(new DefaultItemAnimator());
        rec.scrollToPosition(0);
        yenileListe();
        rec.addOnItemTouchListener(
                new RecyclerItemClickListener(con, rec ,new RecyclerItemClickListener.OnItemClickListener() {
                            @Override public void onItemClick(View view, int position) {
                                // Rows with the card_bosview view type are ignored in both modes.
                                if(adapter_items.getItemViewType(position)!=R.layout.card_bosview && !kategoriSecSayfasiMi){
                                    if (mActionMode == null){
                                        // Example: with taps at 1000 ms and 1300 ms, the
                                        // difference is 300, which is under 500, so the second tap
                                        // returns early.
                                        if(SystemClock.elapsedRealtime() - mLastClickTime < 500){
                                            return;
                                        }
                                        mLastClickTime = SystemClock.elapsedRealtime();
                                        //notlari goruntuleme sayfasina gecis yapilacak, secilen position deki kategorinin id si de yonlenecek sayfaya gonderilecek
                                        Intent intent = new Intent(con, kategoriAyrinti.class);
                                        // The category id goes to the detail screen as a string,
                                        // and the name goes along with it.
                                        intent.putExtra("kat_id", ""+adapter_items.kList.get(position).getId());
                                        intent.putExtra("kat_ad", adapter_items.kList.get(position).getStillerAd());
                                        startActivity(intent);
                                    }
                                    // While the action mode is open, a tap toggles that row
                                    // instead of opening it. Edit stays visible only when exactly
                                    // one row remains selected.
                                    if (isMultiSelect){
                                        multi_select(position,false);
                                        //secilen kisilerden yalnizca bir tanesi var ise edit butonu gorunur olmali
                                        if(multiselect_list.size()==1){
                                            //cunku tek secim yapilmis
                                            mActionMode.getMenu().findItem(R.id.stil_duzenle).setVisible(true);
                                        }
                                        else if(!multiselect_list.isEmpty()){
                                            //secim tek tane oldugunda goster (eski secili olan or silinsede bu method sonucu , yeni eklenen'olarak eklense bile, ya da yeni eklense bile ve eski secimler kaldiginda , gizli yapilir
                                            mActionMode.getMenu().findItem(R.id.stil_duzenle).setVisible(false);
                                        }
                                    }
                                }
                                if(kategoriSecSayfasiMi && adapter_items.getItemViewType(position)!=R.layout.card_bosview){
                                    // The preselected row from yenileListe is unchecked only once;
                                    // after that the index is set to -1.
                                    if(oncedenSeciliKatDegisti>=0){
                                        adapter_items.kList.get(oncedenSeciliKatDegisti).setOnay(false);
                                        adapter_items.notifyItemChanged(oncedenSeciliKatDegisti);
                                        oncedenSeciliKatDegisti=-1;
                                    }
                                    // The previous pick is unchecked before the new one is
                                    // checked, so secilenKategori holds at most one item. Example:
                                    // picking row 3 and then row 5 unchecks 3, checks 5 and sets
                                    // geciciPozisyon to 5.
                                    adapter_items.kList.get(geciciPozisyon).setOnay(false);
                                    adapter_items.notifyItemChanged(geciciPozisyon);
                                    secilenKategori.clear();

                                    adapter_items.kList.get(position).setOnay(true);
                                    adapter_items.notifyItemChanged(position);
                                    secilenKategori.add(adapter_items.kList.get(position));
                                    geciciPozisyon=position;
                                }
                            }

                            @Override public void onItemLongClick(View view, int position) {
                                if(adapter_items.getItemViewType(position)!=R.layout.card_bosview && !kategoriSecSayfasiMi){
                                    // The first long press starts a fresh selection map, turns on
                                    // multi-select and opens the action mode; later long presses
                                    // only toggle rows.
                                    if (!isMultiSelect){
                                        multiselect_list = new HashMap<>();
                                        isMultiSelect=true;
                                        if (mActionMode == null){
                                            mActionMode=((AppCompatActivity)Objects.requireNonNull(getActivity())).startSupportActionMode(mActionModeCallback);
                                        }
                                    }
                                    // Toggling the last selected row off finishes the mode, and
                                    // onDestroyActionMode then sets mActionMode to null.
                                    multi_select(position,false);
                                    // Deselecting the only row ended the action mode.
                                    if (mActionMode == null) return;
                                    // The edit and delete icons follow the night-mode setting each
                                    // time a row is long-pressed.
                                    if(ayarlar.geceModu){
                                        mActionMode.getMenu().findItem(R.id.stil_duzenle).setIcon(R.drawable.duzenle_beyaz);
                                        mActionMode.getMenu().findItem(R.id.stil_sil).setIcon(R.drawable.sil_beyaz);
                                    }else {
                                        mActionMode.getMenu().findItem(R.id.stil_duzenle).setIcon(R.drawable.duzenle_siyah);
                                        mActionMode.getMenu().findItem(R.id.stil_sil).setIcon(R.drawable.sil_siyah);

                                    }
                                    //secilen kisilerden yalnizca bir tanesi var ise edit butonu gorunur olmali
                                    if(multiselect_list.size()==1){
                                        //cunku tek secim yapilmis
                                        mActionMode.getMenu().findItem(R.id.stil_duzenle).setVisible(true);
                                    }
                                    else if(!multiselect_list.isEmpty()){
                                        //secim tek tane oldugunda goster (eski secili olan or silinsede bu method sonucu , yeni eklenen'olarak eklense bile, ya da yeni eklense bile ve eski secimler kaldiginda , gizli yapilir
                                        mActionMode.getMenu().findItem(R.id.stil_duzenle).setVisible(false);
                                    }
                                }
                                if(kategoriSecSayfasiMi && adapter_items.getItemViewType(position)!=R.layout.card_bosview){
                                    // In picker mode a long press opens the options dialog for
                                    // that row.
                                    stilSecenekler(position);
                                }
                            }
                        })
        );
        // When the picker dialog confirms, the current pick is handed to the static notuGonder
        // receiver.
        kategoriSecDialog.tiklamaTanimla(() -> notuGonder.onItemClick(secilenKategori));
        // An id of -2 means a category was added, so the whole list is reloaded; any other id is
        // used as an adapter position and that row is redrawn.
        KategoriStilDialog.tiklamaTanimla((stilIsim, id) -> {
            if(id==-2){
                //kategori eklendi yeniden listeyi yukle
                yenileListe();
            }
            else {
                adapter_items.notifyItemChanged(id);
            }
        });
        // The options dialog sends back the position it was opened with, and that row is removed.
        KategoriSecSecenekler.tiklamaTanimla((stilIsim, id) -> pozisyonSil(id));
        return root;
    }
    /**
     * Removes the row at an adapter position and shifts the stored positions after it. For
     * example, removing 2 while geciciPozisyon is 5 makes it 4. Removing the marked row itself
     * resets the preselected row to -1 and the pick to 0, and empties the picked list.
     */
    private void pozisyonSil(int id){
        adapter_items.kList.remove(id);
        adapter_items.notifyItemRemoved(id);
        // Rows from the removed position to the end are rebound so they pick up their new
        // positions.
        adapter_items.notifyItemRangeChanged(id,adapter_items.kList.size());
        if(id==oncedenSeciliKatDegisti){
            oncedenSeciliKatDegisti=-1;
        }else if(id<oncedenSeciliKatDegisti){
            oncedenSeciliKatDegisti--;
        }
        if(id==geciciPozisyon){
            geciciPozisyon=0;
            secilenKategori.clear();
        }else if(id<geciciPozisyon){
            geciciPozisyon--;
        }

    }
    /**
     * The category id and the position both go to the dialog; the position comes back through the
     * callback registered above.
     */
    private void stilSecenekler(int position){
        FragmentManager fm = getFragmentManager();
        // Create and show the dialog.
        KategoriSecSecenekler secenekler=KategoriSecSecenekler.newInstance(getString(R.string.kategori_se_enekleri),adapter_items.kList.get(position).getId(),position);

        secenekler.show(fm, "fragment_alert");
    }
    /**
     * Toggles one row, or selects every row when hepsiniSec is true. It does nothing when no
     * action mode is open or in picker mode, and it finishes the mode once the selection becomes
     * empty.
     */
    public void multi_select(int position, boolean hepsiniSec) {
        if (mActionMode != null && !kategoriSecSayfasiMi) {
            if (hepsiniSec) {
                // Select-all fills the adapter's map with every row and then adopts that map, so
                // both fields point to the same object. Example: with 6 rows the title becomes
                // "6".
                multiselect_list.clear();
                for (int i=0;i<adapter_items.kList.size();i++){
                    adapter_items.selected_usersList.put(i, new ArrayList<>(Collections.singletonList(adapter_items.kList.get(i))));
                    adapter_items.kList.get(i).setOnay(true);
                    adapter_items.notifyItemChanged(i);
                }
                multiselect_list = adapter_items.selected_usersList;
            } else {
                // The row's onay flag is flipped, and the map key is added or removed in step with
                // it.
                if(adapter_items.kList.get(position).getOnay()){
                    adapter_items.kList.get(position).setOnay(false);
                    adapter_items.notifyItemChanged(position);
                }else{
                    adapter_items.kList.get(position).setOnay(true);
                    adapter_items.notifyItemChanged(position);
                }
                if (multiselect_list.containsKey(position))
                    multiselect_list.remove(position);
                else
                    multiselect_list.put(position,new ArrayList<>(Collections.singletonList(adapter_items.kList.get(position))));
                // The adapter is given this fragment's map, so both read the same selection.
                adapter_items.selected_usersList = multiselect_list;
                adapter_items.notifyItemChanged(position);
            }
            // A non-empty selection shows its size as the title. An empty one clears the title and
            // every flag, then ends the mode.
            if (multiselect_list.size() > 0)
                mActionMode.setTitle("" + multiselect_list.size());
            else {
                mActionMode.setTitle("");
                if(mActionMode!=null){
                    for (int i=0;i<adapter_items.kList.size();i++){
                        adapter_items.kList.get(i).setOnay(false);
                    }
                    mActionMode.finish();
                }
            }
         }
    }
    /**
     * Reloads every category, opening the database only around the read. It marks the first row
     * whose id equals the preselected id. The full list is set to the same list object, so any
     * active search filter is dropped.
     */
    public void yenileListe(){
        ver.VbAc();
        adapter_items.kList=ver.stilKayitGonder();
        ver.VbKapat();
        for (int i=0;i<adapter_items.kList.size();i++){
            if(adapter_items.kList.get(i).getId()==oncedenSecilenKategori){
                adapter_items.kList.get(i).setOnay(true);
                oncedenSeciliKatDegisti=i;
                break;
            }
        }
        adapter_items.kListTumu=adapter_items.kList;
        adapter_items.notifyDataSetChanged();
    }
    /**
     * Builds the contextual menu and handles its delete, edit and select-all actions for the
     * multi-select mode.
     */
    private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        // called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            // The menu is kept in context_menu as well as being available through
            // mActionMode.getMenu().
            inflater.inflate(R.menu.stil_action_mode, menu);
            context_menu =  menu;
            return true;
        }

        // called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the action mode that the menu was not changed.
            return false; // Return false if nothing is done
        }

        // called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.stil_sil:
                    // Delete removes the selected records first, then clears all flags, ends the
                    // mode and reloads from the database. Ending the mode also triggers a reload
                    // in onDestroyActionMode.
                    kaydi_sil();
                    if(mActionMode!=null){
                        for (int i=0;i<adapter_items.kList.size();i++){
                            adapter_items.kList.get(i).setOnay(false);
                        }
                        mActionMode.finish();
                    }
                    yenileListe();
                    return true;
                case R.id.stil_duzenle:
                    if(mActionMode!=null){
                        // Edit opens the dialog for the single selected row and then ends the
                        // mode, clearing and redrawing every row.
                        stilDuzenle();
                    }
                    if(mActionMode!=null){
                        for (int i=0;i<adapter_items.kList.size();i++){
                            adapter_items.kList.get(i).setOnay(false);
                            adapter_items.notifyItemChanged(i);
                        }
                        mActionMode.finish();
                    }
                    return true;
                case R.id.stil_tumunuSec:
                    // After selecting all, edit stays visible only if the list holds exactly one
                    // row.
                    multi_select(0,true);
                    //secim tek tane oldugunda goster (eski secili olan or silinsede bu method sonucu , yeni eklenen'olarak eklense bile, ya da yeni eklense bile ve eski secimler kaldiginda , gizli yapilir
                    if(multiselect_list.size()==1){
                        mActionMode.getMenu().findItem(R.id.stil_duzenle).setVisible(true);
                    }
                    else if(!multiselect_list.isEmpty()){
                        //secim tek tane oldugunda goster (eski secili olan or silinsede bu method sonucu , yeni eklenen'olarak eklense bile, ya da yeni eklense bile ve eski secimler kaldiginda , gizli yapilir
                        mActionMode.getMenu().findItem(R.id.stil_duzenle).setVisible(false);
                    }
                    return true;
                default:
                    // Any other item is left unhandled.
                    return false;
            }
        }

        // With exactly one selected entry, this takes its position and category id; otherwise both
        // stay 0. The dialog later reports the position back through the KategoriStilDialog
        // callback.
        private void stilDuzenle() {
            int  stilId =0,position=0;
            if(multiselect_list.size()==1) {
                for (Map.Entry<Integer, List<kategoriListesi>> entry : multiselect_list.entrySet()) {
                    position=entry.getKey();
                    stilId = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
                }
            }

            FragmentManager fm = getFragmentManager();
            // Create and show the dialog.
            KategoriStilDialog stil = KategoriStilDialog.newInstance(getString(R.string.kategori_d_zenle), true, stilId,position);

            stil.show(fm, "fragment_alert");
        }

        // called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Leaving the mode resets all selection state: a new empty map, multi-select off and
            // every flag cleared. The list is then reloaded so no row stays checked.
            mActionMode = null;
            isMultiSelect = false;
            multiselect_list = new HashMap<>();
            for (int i=0;i<adapter_items.kList.size();i++){
                adapter_items.kList.get(i).setOnay(false);
            }
            yenileListe();
        }
    };

    /**
     * Collects the category id of each selected entry as a string, in the map's iteration order,
     * and deletes them all in one database call. The array is sized to the selection count.
     */
    public void kaydi_sil() {
        String sil_id[] = new String[multiselect_list.size()];
        int pos=0;
        for (Map.Entry<Integer, List<kategoriListesi>> entry : multiselect_list.entrySet()) {
            sil_id[pos] =  ""+Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
            pos++;
            if(adapter_items.kList.size()-1>entry.getKey())
                adapter_items.kList.remove(entry.getKey());
            if(adapter_items.kListTumu.size()-1>entry.getKey())
                adapter_items.kListTumu.remove(entry.getKey());

        }
        // The database is opened only around the delete and closed right after it.
        ver.VbAc();
        ver.stilSil(sil_id);
        ver.VbKapat();
    }
}
