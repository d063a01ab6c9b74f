/*
 * Shows a full-width dialog with a toolbar and an embedded kategoriler fragment, opened in
 * category-selection mode with the preselected category id. The toolbar color and popup theme
 * follow the saved theme and night-mode settings from ayarlariYukle. Its menu either opens
 * KategoriStilDialog to add a category, or calls the static notlariGonder listener and then
 * closes. The listener must be set with tiklamaTanimla beforehand, since the confirm item calls it
 * without a null check.
 */
package com.milevia.cavus.hzlnotdefteri.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.kategoriler;
import com.milevia.cavus.hzlnotdefteri.Interface.KategoriSecOnayTiklama;
import com.milevia.cavus.hzlnotdefteri.R;

import java.util.Objects;

public class kategoriSecDialog extends DialogFragment {
    ayarlariYukle ayarlar;
    int secilenKategori;
    /**
     * Static, so it is shared by every instance; it stays null until tiklamaTanimla runs.
     */
    public static KategoriSecOnayTiklama notlariGonder;
    Toolbar toolbar;

    public static void tiklamaTanimla(KategoriSecOnayTiklama notlari_gonder) {
        notlariGonder = notlari_gonder;
    }

    /**
     * Must be called before the view is created, because onViewCreated copies the value into the
     * child's arguments. It is kept in this dialog's arguments too, so a recreated dialog has it.
     */
    public void secilenKategoriTanimla(int kategoriId) {
        secilenKategori = kategoriId;
        // requireArguments throws if no arguments are set, so the dialog must come from
        // newInstance before this call.
        requireArguments().putInt("secilenKategori", kategoriId);
    }

    public static kategoriSecDialog newInstance(String title) {
        kategoriSecDialog frag = new kategoriSecDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kategori_secimi, container);
        // Runs while the view is built, before the dialog content is set, which is when Android
        // still accepts requestFeature; getDialog must be non-null here.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        ayarlar = new ayarlariYukle(getContext());
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.kategori_se));
        toolbar.setBackgroundColor(araclar.temaPrimariyRengiGonder(ayarlar.temaId, getContext()));
        if (ayarlar.geceModu) {
            toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
        } else {
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        }

        toolbar.setNavigationIcon(R.drawable.toolbar_geri_beyaz);
        toolbar.setNavigationOnClickListener(v -> dismiss());

        toolbar.inflateMenu(R.menu.kategori_secim);
        toolbar.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.ks_ekle) {
                stilEkle();
            } else if (itemId == R.id.ks_onayla) {
                // The callback takes no arguments, and the dialog dismisses right after it
                // returns.
                notlariGonder.onItemClick();
                dismiss();
            }
            return true;
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment kategoriler = new kategoriler();
        Bundle bundle = new Bundle();
        bundle.putBoolean("kategoriSecSayfasiMi", true);
        // getInt yields 0 when secilenKategoriTanimla was never called.
        bundle.putInt("secilenKategori", requireArguments().getInt("secilenKategori"));
        kategoriler.setArguments(bundle);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Uses replace rather than add, so each time the view is created the container ends up
        // with just the newly made kategoriler fragment.
        transaction.replace(R.id.frameA, kategoriler);
        transaction.commit();
    }

    @Override
    public void onResume() {
        // The size is set on each resume, once the window exists: full width, with height fitting
        // the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    private void stilEkle() {
        FragmentManager fm = getFragmentManager();
        // Opens in create mode with stilId 0 and position -2, which KategoriStilDialog passes back
        // to its listener after the insert.
        KategoriStilDialog alertDialog = KategoriStilDialog.newInstance("Kategori Ekle", false, 0, -2);
        alertDialog.show(fm, "fragment_alert");
    }
}
