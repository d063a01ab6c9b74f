/*
 * Shows a list of notes read from the database in a RecyclerView and lets the user open, search,
 * sort, select and change them in bulk. The argument tur picks which notes yenileListe loads.
 * yenileListe fills the adapter's kList and kListTumu, then moves pinned notes to the front. A tap
 * opens the editor activity, or first the password dialog for a locked note. A long press starts
 * an action mode whose selection map, keyed by adapter position, is shared with the adapter; each
 * action writes to the database and then reloads or redraws the touched rows. onResume registers
 * static callbacks through which the editor, the category dialog and the password dialog report
 * back.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.milevia.cavus.hzlnotdefteri.Adapterler.notlarAdapter;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.not_ekle;
import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.temamYukle;
import com.milevia.cavus.hzlnotdefteri.Dialog.kategoriSecDialog;
import com.milevia.cavus.hzlnotdefteri.Dialog.sifreSor;
import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.Interface.RecyclerItemClickListener;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class notlar extends Fragment {

    /**
     * Holds kList, the rows on screen, and kListTumu, the full list used by the filter; every
     * reload replaces both, and several actions change rows in kList in place by position.
     */
    notlarAdapter adapter_items;
    ayarlariYukle ayarlar;
    VeritabaniAdaptor db;
    RecyclerView recycler_degerler;
    ConstraintLayout consArkaPlan;
    Context contextim;
    Toolbar toolbar;
    Menu context_menu;
    /**
     * Ids of the notes picked for a category change; the action mode fills it just before the
     * category dialog opens, and the category callback registered in onResume reads it.
     */
    List<String> idler;
    /**
     * Adapter positions for the same notes as idler, in the same map order; only yenileListe(true)
     * reads it.
     */
    List<Integer> idPozisyonlar;
    /**
     * Used as the query id only when tur is 4.
     */
    String liste_id;
    /**
     * isMultiSelect and mActionMode are both set on the first long press and both reset in
     * onDestroyActionMode. sifrelensinMi keeps the encrypt item's checked state from the moment it
     * was tapped, for guncelle to read later.
     */
    boolean isMultiSelect = false, kirpmaAyar, sifrelensinMi;
    /**
     * siralamaAyar is 0 to 5 for the sort options in ascending order and 6 to 11 for the same
     * options descending. pozisyon is the last tapped row, kept so the password callback can open
     * that note.
     */
    int siralamaAyar, kategoriId, gorunumAyar, tur, pozisyon;
    /**
     * Both layout managers are built once and swapped when the view setting changes: gorunumAyar 0
     * uses the vertical list, any other value the two-column staggered grid.
     */
    StaggeredGridLayoutManager sGorunum;
    LinearLayoutManager lGorunum;

    ActionMode mActionMode;
    /**
     * Each key is an adapter position and each value a one-element list holding that row's note;
     * the adapter reads the same map object as selected_usersList to draw the selection.
     */
    Map<Integer, List<notlarListesi>> multiselect_list = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notlar, container, false);
        contextim = getActivity();
        // The database is opened with VbAc and closed with VbKapat around each group of calls,
        // rather than held open for the fragment's lifetime.
        db = new VeritabaniAdaptor(contextim);
        ayarlar = new ayarlariYukle(getContext());
        siralamaAyar = ayarlar.siralama;
        gorunumAyar = ayarlar.gorunum;
        // The crop flag is a static field on ayarlariYukle, and the crop menu item writes it back
        // there.
        kirpmaAyar = ayarlariYukle.uzun_notlari_kirp;
        lGorunum = new LinearLayoutManager(contextim);
        lGorunum.setOrientation(RecyclerView.VERTICAL);
        lGorunum.scrollToPosition(0);
        sGorunum = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no arguments liste_id stays null and tur stays 0, so yenileListe takes its default
        // branch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            liste_id = bundle.getString("liste_id", "");
            tur = bundle.getInt("tur");
        }
        recycler_degerler = v.findViewById(R.id.recycler_degerler);
        consArkaPlan = v.findViewById(R.id.consArkaPlan);

         // The toolbar belongs to the host activity, so the menu is wired only while an activity
         // is attached; the options array is final because the click listener captures it.
         if (getActivity()!=null){
             // An option's index here is the stored sort value: the third entry is 2 in ascending
             // order and 8 in descending order.
             final String[] siralamaSecenek = new String[]{
                    getString(R.string.ba_l_k), getString(R.string.not),
                    getString(R.string.kategori), getString(R.string.st_izili),
                    getString(R.string.eklenme_tarihi), getString(R.string.g_ncellenme_tarihi)};

            toolbar = getActivity().findViewById(R.id.toolbar);
            MenuItem not_gorunum = toolbar.getMenu().findItem(R.id.not_gorunum);
            MenuItem not_kirp = toolbar.getMenu().findItem(R.id.not_kirp);
            // If either item is missing from the menu, the initial checked states are not set.
            if (not_gorunum != null && not_kirp != null) {
                // A checked view item means a single column (gorunumAyar 0); its title names the
                // other layout that a tap would switch to.
                if (gorunumAyar == 0) {
                    not_gorunum.setChecked(true);
                    not_gorunum.setTitle(R.string.g_r_n_m_oklu_s_tun);
                } else {
                    not_gorunum.setChecked(false);
                    not_gorunum.setTitle(R.string.g_r_n_m_tekli_s_tun);
                }
                not_kirp.setChecked(kirpmaAyar);
            }
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.id.not_gorunum) {
                        // The menu item does not toggle itself, so the current checked state
                        // decides the new one; the value is saved through araclar and mirrored in
                        // ayarlar and in the field, so later code in this fragment sees it.
                        if (item.isChecked()) {
                            item.setTitle(R.string.g_r_n_m_tekli_s_tun);
                            item.setChecked(false);
                            gorunumAyar = 1;
                            ayarlar.gorunum = 1;
                            araclar.ayarGuncelle("gorunum", 1, contextim);
                            recycler_degerler.setLayoutManager(sGorunum);
                        } else {
                            item.setTitle(R.string.g_r_n_m_oklu_s_tun);
                            item.setChecked(true);
                            gorunumAyar = 0;
                            ayarlar.gorunum = 0;
                            araclar.ayarGuncelle("gorunum", 0, contextim);
                            recycler_degerler.setLayoutManager(lGorunum);
                        }
                        return true;
                    } else if (itemId == R.id.not_siralama) {
                        notSiralamaSecenek(siralamaSecenek, siralamaAyar);
                        return true;
                    }else if (itemId == R.id.not_bosalt) {
                        copuSil();
                        return true;
                    } else if (itemId == R.id.not_kirp) {
                        // After the static crop flag changes, every row is rebound so the adapter
                        // redraws it; adapter_items is created further down in onCreateView,
                        // before any menu tap can arrive.
                        if (item.isChecked()) {
                            item.setChecked(false);
                            kirpmaAyar = false;
                            ayarlariYukle.uzun_notlari_kirp = false;
                            araclar.ayarGuncelle("uzun_notlari_kirp", false, contextim);
                            for (int i = 0; i < adapter_items.kList.size(); i++) {
                                adapter_items.notifyItemChanged(i);
                            }
                        } else {
                            item.setChecked(true);
                            kirpmaAyar = true;
                            ayarlariYukle.uzun_notlari_kirp = true;
                            araclar.ayarGuncelle("uzun_notlari_kirp", true, contextim);
                            for (int i = 0; i < adapter_items.kList.size(); i++) {
                                adapter_items.notifyItemChanged(i);
                            }
                        }
                        return true;
                    } else if (itemId == R.id.not_ara) {
                        // Associate searchable configuration with the SearchView
                        SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);
                        // The SearchView is the item's action view; the searchable info stays null
                        // when the search service is not available.
                        SearchView searchView = (SearchView) item.getActionView();
                        if (searchView != null) {
                            searchView.setMaxWidth(Integer.MAX_VALUE);
                            SearchableInfo component = null;
                            if (searchManager != null) {
                                component = searchManager.getSearchableInfo(getActivity().getComponentName());
                            }
                            searchView.setSearchableInfo(component);
                            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String query) {
                                    return false;
                                }

                                @Override
                                public boolean onQueryTextChange(String newText) {
                                    // The list is filtered again on every change of text;
                                    // returning false in both callbacks leaves the default
                                    // handling to the SearchView.
                                    adapter_items.getFilter().filter(newText);
                                    return false;
                                }
                            });
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        // The first layout follows the saved view setting.
        if (gorunumAyar == 0) {
            recycler_degerler.setLayoutManager(lGorunum);
        } else {
            recycler_degerler.setLayoutManager(sGorunum);
        }

        // The adapter starts empty and shares the initial selection map; yenileListe fills kList
        // just below.
        adapter_items = new notlarAdapter(contextim, new ArrayList<>(), multiselect_list);
        recycler_degerler.setHasFixedSize(true);
        recycler_degerler.setAdapter(adapter_items);

        yenileListe(false);

        recycler_degerler.addOnItemTouchListener(new RecyclerItemClickListener(contextim, recycler_degerler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before any check, so the password callback can later find the tapped
                // note.
                pozisyon = position;
                // The placeholder row (card_bosview) ignores taps.
                if (adapter_items.getItemViewType(position) == R.layout.card_bosview) {
                    return;
                }
                if (position < 0) {
                    return;
                }
                // Outside selection mode a tap opens the note. A note with getNotSifre() equal to
                // 1 goes through the password dialog in mode 1 first, and the result callback then
                // opens the row at pozisyon.
                if (mActionMode == null) {
                    if (adapter_items.kList.get(position).getNotSifre() == 1) {
                        sifreSor(1);
                    } else {
                        Intent newIntent = new Intent(contextim, not_ekle.class);
                        // The editor gets the id as an int; parseInt throws if the id string is
                        // not numeric.
                        newIntent.putExtra("not_id", Integer.parseInt(adapter_items.kList.get(position).getId()));
                        newIntent.putExtra("notDuzenleMi", true);
                        newIntent.putExtra("sifreDogruMu", false);
                        startActivity(newIntent);
                    }
                }
                // In selection mode a tap toggles the row. Info and copy are offered only for
                // exactly one selected note, and the checked state of pin, strike and encrypt is
                // worked out again from the whole selection.
                if (isMultiSelect) {
                    multi_select(position, false);
                    // If the toggle emptied the map, the action mode has already ended and
                    // onDestroyActionMode has put an empty map here, so this block is skipped and
                    // the now-null mActionMode is not used.
                    if (!multiselect_list.isEmpty()) {
                        if (multiselect_list.size() == 1) {
                            mActionMode.getMenu().findItem(R.id.not_bilgiler).setVisible(true);
                            mActionMode.getMenu().findItem(R.id.not_kopyala).setVisible(true);
                        } else {
                            mActionMode.getMenu().findItem(R.id.not_bilgiler).setVisible(false);
                            mActionMode.getMenu().findItem(R.id.not_kopyala).setVisible(false);
                        }
                        MenuItem pinToTop = mActionMode.getMenu().findItem(R.id.not_sabitle);
                        MenuItem not_ustunu_ciz = mActionMode.getMenu().findItem(R.id.not_ustunu_ciz);
                        MenuItem not_sifrele = mActionMode.getMenu().findItem(R.id.not_sifrele);
                        checkedKontrol(pinToTop, not_ustunu_ciz, not_sifrele);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (adapter_items.getItemViewType(position) == R.layout.card_bosview) {
                    return;
                }
                if (position < 0) {
                    return;
                }
                // The first long press starts a fresh selection map and the action mode; later
                // long presses toggle rows just as taps do.
                if (!isMultiSelect) {
                    multiselect_list = new HashMap<>();
                    isMultiSelect = true;
                    if (mActionMode == null) {
                        mActionMode = ((AppCompatActivity) Objects.requireNonNull(getActivity())).startSupportActionMode(mActionModeCallback);
                    }
                }
                if (isMultiSelect) {
                    multi_select(position, false);
                    if (!multiselect_list.isEmpty()) {
                        if (multiselect_list.size() == 1) {
                            mActionMode.getMenu().findItem(R.id.not_bilgiler).setVisible(true);
                            mActionMode.getMenu().findItem(R.id.not_kopyala).setVisible(true);
                        } else {
                            mActionMode.getMenu().findItem(R.id.not_bilgiler).setVisible(false);
                            mActionMode.getMenu().findItem(R.id.not_kopyala).setVisible(false);
                        }
                        MenuItem pinToTop = mActionMode.getMenu().findItem(R.id.not_sabitle);
                        MenuItem not_ustunu_ciz = mActionMode.getMenu().findItem(R.id.not_ustunu_ciz);
                        MenuItem not_sifrele = mActionMode.getMenu().findItem(R.id.not_sifrele);
                        checkedKontrol(pinToTop, not_ustunu_ciz, not_sifrele);
                    }
                }
            }
        }));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callbacks are static, so the list on screen registers itself each time it resumes;
        // otherwise a list opened later (a category's notes, the editor) would keep them.
        not_ekle.tiklamaTanimla(new BenimTiklamam() {
            @Override
            public void onItemClick(List<Integer> notIdPozisyonlar, int sonAldigiRenk) {
                // A colour of -2, or sorting by category (2 ascending, 8 descending), can change
                // the order, so the whole list is reloaded; otherwise only the returned positions
                // get the new style id.
                if (sonAldigiRenk == -2 || siralamaAyar == 2 || siralamaAyar == 8) {
                    yenileListe(false);
                    // The reload replaced kList, so the full list is reset to it and the
                    // current search text is applied again. Without this the search would be
                    // dropped.
                    if (!adapter_items.charString.isEmpty()) {
                        adapter_items.kListTumu = adapter_items.kList;
                        adapter_items.getFilter().filter(adapter_items.charString);
                    }
                } else {
                    // The positions index kList as it is now, so they must match the current,
                    // possibly filtered, list.
                    for (int i = 0; i < notIdPozisyonlar.size(); i++) {
                        adapter_items.kList.get(notIdPozisyonlar.get(i)).setStilId(sonAldigiRenk);
                        adapter_items.notifyItemChanged(notIdPozisyonlar.get(i));
                    }
                }
            }
        });

        kategoriler.tiklamaTanimla(list -> {
            // An empty list means no category was picked, and nothing changes; otherwise the first
            // entry's id is used.
            if (!list.isEmpty()) {
                kategoriId = list.get(0).getId();
                // idler was filled by the category-change action before the dialog opened.
                db.VbAc();
                db.notStilDuzenleCoklu(idler, kategoriId);
                db.VbKapat();
                // Every row is redrawn: the notes may move (sorted by category) or leave a
                // category's list.
                yenileListe(false);
            }
        });

        sifreSor.tiklamaTanimla(new BenimTiklamam() {
            @Override
            public void onItemClick(List<Integer> list, int sonuc) {
                // This callback ignores its result: it switches to tur 11 and sets the adapter's
                // kasaAcikMi flag before reloading.
                tur = 11;
                adapter_items.kasaAcikMi = true;
                yenileListe(false);
            }
        });

        sifreSor.notGirisTiklama(new BenimTiklamam() {
            @Override
            public void onItemClick(List<Integer> list, int sonuc) {
                // Result 1 opens the note tapped at pozisyon with sifreDogruMu true; result 2
                // applies the encrypt toggle to the current selection through guncelle; other
                // values do nothing.
                if (sonuc == 1) {
                    Intent newIntent = new Intent(contextim, not_ekle.class);
                    newIntent.putExtra("not_id", Integer.parseInt(adapter_items.kList.get(pozisyon).getId()));
                    newIntent.putExtra("notDuzenleMi", true);
                    newIntent.putExtra("sifreDogruMu", true);
                    startActivity(newIntent);
                } else if (sonuc == 2) {
                    guncelle();
                }
            }
        });
    }

    /**
     * Asks for confirmation, then empties with copBosalt and reloads the list.
     */
    private void copuSil() {
        String baslik = getString(R.string.p_kutusunu_bo_alt);
        String mesaj = getString(R.string.p_kutusundaki_b_t_n_notlar_silinecek_emin_misiniz);
        final AlertDialog.Builder builder = new AlertDialog.Builder(contextim);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle(baslik);
        builder.setMessage(mesaj);
        builder.setPositiveButton(R.string.bo_alt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                db.VbAc();
                db.copBosalt();
                db.VbKapat();
                yenileListe(false);
            }
        }).setNegativeButton(R.string.iptal,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Each item ends checked only when every selected note has its flag set to a non-zero value;
     * the first zero unchecks the item and stops the loop. For example, flags 1,0 give false and
     * 1,1 give true. An empty map leaves all three items as they are. The result does not depend
     * on the HashMap's iteration order.
     */
    private void checkedKontrol(MenuItem pinToTop, MenuItem not_ustunu_ciz, MenuItem not_sifrele) {
        for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
            if (Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getSabitle() == 0) {
                pinToTop.setChecked(false);
                break;
            }
            pinToTop.setChecked(true);
        }
        for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
            if (Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getUstunuCiz() == 0) {
                not_ustunu_ciz.setChecked(false);
                break;
            }
            not_ustunu_ciz.setChecked(true);
        }
        for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
            if (Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNotSifre() == 0) {
                not_sifrele.setChecked(false);
                break;
            }
            not_sifrele.setChecked(true);
        }
    }

    /**
     * The durum values used in this fragment are 0 from yenileListe for tur 1, 1 when opening a
     * locked note and 3 from the encrypt action.
     */
    private void sifreSor(int durum) {
        String message = getString(R.string.parola_giri_i);
        FragmentManager fm = getFragmentManager();
        sifreSor alertDialog = sifreSor.newInstance(message, durum);
        alertDialog.show(fm, "fragment_alert");
    }

    private void notSiralamaSecenek(String[] secenekler, int secilenAyar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextim);
        builder.setTitle(R.string.s_ralama);
        // Descending values are shown on the same option: siralamaAyar 8 preselects index 2.
        builder.setSingleChoiceItems(secenekler, secilenAyar >= 6 ? secilenAyar - 6 : secilenAyar, null);
        builder.setNegativeButton("Z-A ↓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // Z-A stores the checked index plus 6, so index 2 becomes 8; A-Z below stores the
                // index as it is.
                int selectedPosition = alertDialog.getListView().getCheckedItemPosition() + 6;
                araclar.ayarGuncelle("siralama", selectedPosition, contextim);
                ayarlar.siralama = selectedPosition;
                siralamaAyar = selectedPosition;
                yenileListe(false);
            }
        });
        builder.setPositiveButton("A-Z ↑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                int selectedPosition = alertDialog.getListView().getCheckedItemPosition();
                araclar.ayarGuncelle("siralama", selectedPosition, contextim);
                ayarlar.siralama = selectedPosition;
                siralamaAyar = selectedPosition;
                yenileListe(false);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * tur decides the arguments passed to notlariGonder. tur 1 opens the password dialog instead
     * and loads nothing, and any tur with no branch below returns with the list left unchanged.
     */
    public void yenileListe(boolean pozisyonlaGuncelle) {
        int notDurum = -1;
        boolean sabitle = false, arsiv = false;
        String id = "";
        if (tur == 1) {
            sifreSor(0);
            return;
        }
        // tur 11 sets status 6 and id "1" here, then falls into the tur 0 or 11 branch below,
        // which only clears the two flags. tur 0 keeps status -1 and an empty id.
        if (tur == 11) {
            notDurum = 6;
            id = "1";
        }
        if (tur == 4) {
            notDurum = 0;
            sabitle = false;
            arsiv = false;
            id = liste_id;
        } else if (tur == 2) {
            notDurum = 2;
            arsiv = true;
            id = "1";
        } else if (tur == 3) {
            notDurum = 3;
            sabitle = true;
            id = "1";
        } else if (tur == 0 || tur == 11) {
            sabitle = false;
            arsiv = false;
        } else {
            return;
        }
        try {
            db.VbAc();
            // siralamaAyar goes into the query, so the order comes from the database; pinned notes
            // are moved forward afterwards.
            adapter_items.kList = db.notlariGonder(notDurum, id, sabitle, arsiv, siralamaAyar);
            db.VbKapat();
            // Both fields now refer to the same list object.
            adapter_items.kListTumu = adapter_items.kList;
            // Only pass true after idPozisyonlar has been filled, in the category-change branch,
            // and only while those rows stay where they are; then only they are redrawn.
            if (pozisyonlaGuncelle) {
                for (int i = 0; i < idPozisyonlar.size(); i++) {
                    adapter_items.notifyItemChanged(idPozisyonlar.get(i));
                }
            } else {
                adapter_items.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure during loading leaves a single blank placeholder note as the whole list.
            adapter_items.kList = Collections.singletonList(new notlarListesi("", "", "", "", 0, 0, 0, 0, "", 0, 0));
        }
        // Runs after both a successful load and the failure path.
        sabitleriBasaAl(adapter_items.kList);
    }

    // Moves pinned notes to the front of the list, keeping their order.
    private void sabitleriBasaAl(List<notlarListesi> notListesi) {
        // indis is the next slot for a pinned note. Example: [A, P, B, Q], with P and Q pinned,
        // becomes [P, A, B, Q] at i=1 and then [P, Q, A, B] at i=3.
        int indis = 0;
        for (int i = 0; i < notListesi.size(); i++) {
            if (notListesi.get(i).getSabitle() == 1) {
                // The copy is inserted at indis, which is never past i, so the original moves to
                // i+1 and is removed there; the next i then reaches an element not yet visited.
                // The list must accept add and remove.
                notListesi.add(indis, notListesi.get(i));
                notListesi.remove(i + 1);
                indis++;
            }
        }
    }

    /**
     * Does nothing unless an action mode is active.
     */
    public void multi_select(int position, boolean tumunuSec) {
        if (mActionMode != null) {
            if (tumunuSec) {
                // Select-all fills the adapter's map with every position, then makes that map the
                // fragment's map, so both share one object again.
                multiselect_list.clear();
                for (int i = 0; i < adapter_items.kList.size(); i++) {
                    adapter_items.selected_usersList.put(i, new ArrayList<>(Collections.singletonList(adapter_items.kList.get(i))));
                    adapter_items.notifyItemChanged(i);
                }
                multiselect_list = adapter_items.selected_usersList;
            } else {
                // Toggles the row; the int position is boxed to match the map's Integer keys.
                if (multiselect_list.containsKey(position)) {
                    multiselect_list.remove(position);
                } else {
                    multiselect_list.put(position, new ArrayList<>(Collections.singletonList(adapter_items.kList.get(position))));
                }
                // The adapter gets this same map, so its highlight follows every toggle.
                adapter_items.selected_usersList = multiselect_list;
                adapter_items.notifyItemChanged(position);
            }

            // The title shows the count; an empty selection finishes the mode, which runs
            // onDestroyActionMode.
            if (!multiselect_list.isEmpty()) {
                mActionMode.setTitle(multiselect_list.size() + "");
            } else {
                mActionMode.setTitle("");
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
        }
    }

    private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);

            // Night mode selects the white icon set and the other branch the black one, for the
            // same ten items.
            if (ayarlar.geceModu) {
                menu.findItem(R.id.not_arsivle).setIcon(R.drawable.arsivle_beyaz);
                menu.findItem(R.id.not_kategori_degistir).setIcon(R.drawable.kategoriler_beyaz);
                menu.findItem(R.id.not_sabitle).setIcon(R.drawable.sabitle_beyaz);
                menu.findItem(R.id.not_sil).setIcon(R.drawable.sil_beyaz);
                menu.findItem(R.id.not_ustunu_ciz).setIcon(R.drawable.ustunuciz_beyaz);
                menu.findItem(R.id.not_bilgiler).setIcon(R.drawable.info_beyaz);
                menu.findItem(R.id.not_kopyala).setIcon(R.drawable.kopyala_beyaz);
                menu.findItem(R.id.not_arsivcikar).setIcon(R.drawable.arsiv_cikar_beyaz);
                menu.findItem(R.id.not_paylas).setIcon(R.drawable.paylas_beyaz);
                menu.findItem(R.id.not_tumunusec).setIcon(R.drawable.tumunu_sec_beyaz);
            } else {
                menu.findItem(R.id.not_arsivle).setIcon(R.drawable.arsivle_siyah);
                menu.findItem(R.id.not_kategori_degistir).setIcon(R.drawable.kategoriler_siyah);
                menu.findItem(R.id.not_arsivcikar).setIcon(R.drawable.arsiv_cikar_siyah);
                menu.findItem(R.id.not_sabitle).setIcon(R.drawable.sabitle_siyah);
                menu.findItem(R.id.not_sil).setIcon(R.drawable.sil_siyah);
                menu.findItem(R.id.not_ustunu_ciz).setIcon(R.drawable.ustunuciz_siyah);
                menu.findItem(R.id.not_bilgiler).setIcon(R.drawable.info_siyah);
                menu.findItem(R.id.not_kopyala).setIcon(R.drawable.kopyala_siyah);
                menu.findItem(R.id.not_paylas).setIcon(R.drawable.paylas_siyah);
                menu.findItem(R.id.not_tumunusec).setIcon(R.drawable.tumunu_sec_siyah);
            }

            MenuItem arsivle = menu.findItem(R.id.not_arsivle);
            MenuItem arsivcikar = menu.findItem(R.id.not_arsivcikar);
            // tur 2 hides archive and shows unarchive; tur 3 shows the same unarchive item,
            // retitled with R.string.geri_y_kle; every other view shows archive.
            if (arsivle != null && tur == 2) {
                arsivle.setVisible(false);
                arsivcikar.setVisible(true);
            } else if (arsivle != null && tur == 3) {
                arsivle.setVisible(false);
                arsivcikar.setVisible(true);
                arsivcikar.setTitle(R.string.geri_y_kle);
            } else {
                arsivle.setVisible(true);
                arsivcikar.setVisible(false);
            }

            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is not changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.not_bilgiler) {
                // Info and copy are visible only when one note is selected, so the loop ends
                // holding that single entry.
                int notId = 0;
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    notId = Integer.parseInt(Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId());
                }
                araclar.notDetaylari(getActivity(), notId);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_kopyala) {
                String tarih = "", baslik = "", not = "";
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    tarih = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getEklenmeTarih();
                    baslik = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNotBaslik();
                    not = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNot();
                }
                // The copy helper gets the primary colour of the theme picked by ayarlar.temaId.
                araclar.kopyala(tarih, baslik, not, Objects.requireNonNull(getActivity()),
                        ContextCompat.getColor(Objects.requireNonNull(getContext()), temamYukle.getThemeList().get(ayarlar.temaId).getColorPrimary()));
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_sifrele) {
                // isChecked is the state from before the tap, as set by checkedKontrol: checked,
                // meaning every selected note is flagged, asks for the password in mode 3 first;
                // unchecked goes straight to guncelle.
                sifrelensinMi = item.isChecked();
                if (item.isChecked()) {
                    sifreSor(3);
                }else{
                    guncelle();
                }
                return true;
            } else if (itemId == R.id.not_tumunusec) {
                // The position is ignored when selecting all.
                multi_select(0, true);
                return true;
            } else if (itemId == R.id.not_sil) {
                // In tur 3 deletion waits for a confirmation dialog; otherwise it runs at once and
                // the list is reloaded. The dialog keeps the map object passed here, and
                // onDestroyActionMode then replaces the field but does not clear that object, so
                // the selection survives until the user answers.
                if (tur != 3) {
                    kaydi_sil(multiselect_list);
                    yenileListe(false);
                } else {
                    uyariDialog(multiselect_list);
                }
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_kategori_degistir) {
                // The selected ids and positions are copied into fields before the mode finishes,
                // so the category callback can still read them.
                List<String> not_id = new ArrayList<>();
                idPozisyonlar = new ArrayList<>();
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    not_id.add(Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId());
                    idPozisyonlar.add(entry.getKey());
                }
                idler = not_id;
                kategoriSec();
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_arsivle) {
                // The array is sized to the selection and filled in the map's iteration order.
                String[] ids = new String[multiselect_list.size()];
                int count = 0;
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    ids[count] = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
                    count++;
                }
                db.VbAc();
                // Each notAracDuzenle call passes -1 in every value slot except the one being
                // changed; archiving passes 1 in this slot and unarchiving passes 0.
                db.notAracDuzenle(ids, -1, 1, -1, -1);
                db.VbKapat();
                yenileListe(false);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_arsivcikar) {
                String[] ids = new String[multiselect_list.size()];
                int count = 0;
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    ids[count] = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
                    count++;
                }
                db.VbAc();
                db.notAracDuzenle(ids, -1, 0, -1, -1);
                db.VbKapat();
                yenileListe(false);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_sabitle) {
                String[] ids = new String[multiselect_list.size()];
                int count = 0;
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    ids[count] = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
                    count++;
                }
                // Checked, meaning every selected note is already pinned, writes 0; otherwise 1.
                // The strike-through action below uses the same rule.
                int checked = item.isChecked() ? 0 : 1;
                db.VbAc();
                db.notAracDuzenle(ids, checked, -1, -1, -1);
                db.VbKapat();
                yenileListe(false);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_ustunu_ciz) {
                String[] ids = new String[multiselect_list.size()];
                int count = 0;
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    ids[count] = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
                    count++;
                }
                int checked = item.isChecked() ? 0 : 1;
                db.VbAc();
                db.notAracDuzenle(ids, -1, -1, checked, -1);
                db.VbKapat();
                yenileListe(false);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            } else if (itemId == R.id.not_paylas) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Each note becomes "[date] - title \n note \n \n "; trim removes the trailing
                // spaces and newlines after the last note. The order follows the HashMap's
                // iteration, not the list.
                StringBuilder not = new StringBuilder();
                for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                    String nott = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNot();
                    String baslik = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNotBaslik();
                    String tarih = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getEklenmeTarih();
                    not
                            .append("[")
                            .append(tarih)
                            .append("] - ")
                            .append(baslik)
                            .append(" \n ")
                            .append(nott)
                            .append(" \n \n ");
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, not.toString().trim());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.gonder)));
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The adapter's map is replaced before the old positions are redrawn, so those rows
            // draw as unselected.
            mActionMode = null;
            isMultiSelect = false;
            adapter_items.selected_usersList = new HashMap<>();
            for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
                adapter_items.notifyItemChanged(entry.getKey());
            }
            multiselect_list = new HashMap<>();
        }
    };


    /**
     * Applies sifrelensinMi to every selected note. The text of each note whose flag differs is
     * rewritten and read back into the row, then the flag is stored: 0 when sifrelensinMi is true,
     * 1 when false. Map keys are used as adapter positions, so they must still match kList.
     */
    private void guncelle() {
        String[] ids = new String[multiselect_list.size()];
        int count = 0;
        db.VbAc();
        String id = "";
        // Example: a tap while checked sets sifrelensinMi true, so every selected note is stored
        // with flag 0.
        int sifrele = sifrelensinMi ? 0 : 1;
        for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
            id = Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getId();
            ids[count] = id;
            // Only notes whose flag differs from the target get their text rewritten and read
            // back; notes already in the target state keep their text.
            if (Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNotSifre() != sifrele) {
                db.sifreliNotDuzenle(id, Objects.requireNonNull(multiselect_list.get(entry.getKey())).get(0).getNot(), sifrelensinMi);
                adapter_items.kList.get(entry.getKey()).setNot(db.sadeceNotGonder(id));
            }
            count ++;
        }
        db.notAracDuzenle(ids, -1, -1, -1, sifrele);
        db.VbKapat();
        // The rows are updated in memory after the database is closed, so no reload is needed, as
        // long as the positions still match kList.
        for (Map.Entry<Integer, List<notlarListesi>> entry : multiselect_list.entrySet()) {
            adapter_items.kList.get(entry.getKey()).setNotSifre(sifrele);
            adapter_items.notifyItemChanged(entry.getKey());
        }
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }


    private void kategoriSec() {
        FragmentManager fm = getFragmentManager();
        kategoriSecDialog alertDialog = kategoriSecDialog.newInstance(getString(R.string.kategori_d_zenle));
        alertDialog.show(fm, "fragment_alert");
    }

    public void kaydi_sil(Map<Integer, List<notlarListesi>> selecteds) {
        String[] ids = new String[selecteds.size()];
        int count = 0;
        // Deletion is one database call for all ids, with the sil flag false only in tur 3.
        boolean sil = tur != 3;
        for (Map.Entry<Integer, List<notlarListesi>> entry : selecteds.entrySet()) {
            ids[count] = Objects.requireNonNull(selecteds.get(entry.getKey())).get(0).getId();
            count++;
            if (adapter_items.kList.size() - 1 > entry.getKey()) {
                adapter_items.kList.remove(entry.getKey());
            }
            if (adapter_items.kListTumu.size() - 1 > entry.getKey()) {
                adapter_items.kListTumu.remove(entry.getKey());
            }
        }
        db.VbAc();
        db.notSil(ids, sil);
        db.VbKapat();
    }


    /**
     * Asks for confirmation; on confirmation it deletes the given selection and reloads the list.
     */
    public void uyariDialog(Map<Integer, List<notlarListesi>> selecteds) {
        String herseyi_sil = getString(R.string.notu_sil);
        String emin_misiniz = getString(R.string.not_silinsin_mi);

        final AlertDialog.Builder builder = new AlertDialog.Builder(contextim);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle(herseyi_sil);
        builder.setMessage(emin_misiniz);
        builder.setPositiveButton(R.string.sil,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        kaydi_sil(selecteds);
                        yenileListe(false);
                    }
                }).setNegativeButton(R.string.iptal,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).show();
    }
}
