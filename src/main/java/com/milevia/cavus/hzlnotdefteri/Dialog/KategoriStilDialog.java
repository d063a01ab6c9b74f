/*
 * Builds a form dialog for creating or editing a category style: name, font, text color,
 * background color, text size and a default flag. onCreateDialog reads the arguments and inflates
 * the layout, then yuklemeler fills the fields from the stored style in edit mode or from the
 * default style list in create mode. The seek bar, color pickers and font list each update both
 * the preview EditText and the fields that the positive button later writes with stilDuzenle or
 * stilEkle. After saving, the static kategoriEkleTikla listener is called, so it must be set with
 * tiklamaTanimla first.
 */
package com.milevia.cavus.hzlnotdefteri.Dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.fontYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.varsayilanKategori;
import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriNotRenkleri;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;
import com.milevia.cavus.hzlnotdefteri.Viewlar.yuvarlak;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import petrov.kristiyan.colorpicker.ColorPicker;

public class KategoriStilDialog extends DialogFragment {
    LinearLayout linearArkaPlanRengi;
    LinearLayout linearYaziRengi;
    LinearLayout linearYaziTipi;
    yuvarlak yuvarlakArkaPlanRengi;
    yuvarlak yuvarlakYaziRengi;
    EditText editTextKategoriAdi;
    SeekBar seekBarYaziBoyutu;
    TextView yaziTipiTur;
    TextView yaziBoyutuTur;
    LinearLayout linearFontDialog;
    LinearLayout linearVarsayilan;
    CheckBox varsayilanStil;
    AlertDialog fontDialog;
    List<kategoriListesi> varsayilanKategorim;
    VeritabaniAdaptor ver;
    kategoriNotRenkleri renkListesi;
    /**
     * Static and shared by all instances; it is null until tiklamaTanimla runs, and the positive
     * button calls it with no null check.
     */
    public static BenimTiklamam kategoriEkleTikla;
    /**
     * Index into renkListesi.yaziTipiList and the font id passed to fontYukle.getTypeface;
     * fontRadioButton also uses it as the checked RadioButton id.
     */
    int fontPosition = 0;
    /**
     * Color values from the picker. They go straight to setTextColor and setBackgroundColor.
     */
    int arkaPlanRengi = 0;
    int yaziRengi = 0;
    /**
     * Text size in sp.
     */
    int yaziBoyutu = 0;
    /**
     * True makes the positive button update the row with stilId; false inserts a new style.
     */
    boolean stilDuzenleMi = false;
    int stilId = 0;
    int pozisyon;
    String title = "";

    public static void tiklamaTanimla(BenimTiklamam kategori_ekle_tikla) {
        kategoriEkleTikla = kategori_ekle_tikla;
    }

    public static KategoriStilDialog newInstance(String title, boolean stilDuzenleMi, int stilId, int pozisyon) {
        KategoriStilDialog frag = new KategoriStilDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("stilDuzenleMi", stilDuzenleMi);
        args.putInt("stilId", stilId);
        args.putInt("pozisyon", pozisyon);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must return a Bundle, so the dialog has to be created through newInstance.
        title = getArguments().getString("title");
        stilId = getArguments().getInt("stilId");
        stilDuzenleMi = getArguments().getBoolean("stilDuzenleMi");
        pozisyon = getArguments().getInt("pozisyon");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.kategori_ekle, null);
        builder.setView(view);
        builder.setTitle(title);

        ver = new VeritabaniAdaptor(getContext());

        seekBarYaziBoyutu = view.findViewById(R.id.seekBarYaziBoyutu);
        yaziBoyutuTur = view.findViewById(R.id.textViewYaziBoyutuTur);
        yaziTipiTur = view.findViewById(R.id.textViewYaziTipiTur);
        yuvarlakArkaPlanRengi = view.findViewById(R.id.yuvarlakArkaPlanRengi);
        editTextKategoriAdi = view.findViewById(R.id.editTextKategoriAdi);
        yuvarlakYaziRengi = view.findViewById(R.id.yuvarlakYaziRengi);
        varsayilanStil = view.findViewById(R.id.checkBoxVarsayilan);
        linearArkaPlanRengi = view.findViewById(R.id.linearArkaPlanRengi);
        linearYaziRengi = view.findViewById(R.id.linearYaziRengi);
        linearYaziTipi = view.findViewById(R.id.linearYaziTipi);
        linearVarsayilan = view.findViewById(R.id.linearVarsayilan);

        // Tapping anywhere in the row toggles the checkbox, not only the box itself.
        linearVarsayilan.setOnClickListener(v -> varsayilanStil.setChecked(!varsayilanStil.isChecked()));

        // Must run after every findViewById above, since it writes to those views. It also runs
        // before the seek bar listener is attached, so its setProgress call does not go through
        // onProgressChanged.
        yuklemeler();

        seekBarYaziBoyutu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress runs from 0 to 28, the max set in yuklemeler, and maps to 8 to 36 sp.
                // For example, progress 6 gives 14 sp, the inverse of the progress = yaziBoyutu -
                // 8 set during loading.
                int sayi = progress + 8;
                yaziBoyutu = sayi;
                editTextKategoriAdi.setTextSize(TypedValue.COMPLEX_UNIT_SP, sayi);
                yaziBoyutuTur.setText(sayi + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        linearYaziTipi.setOnClickListener(v -> yaziTipiSec());

        linearYaziRengi.setOnClickListener(v -> renkDialog(getString(R.string.yaz_rengi), true));

        linearArkaPlanRengi.setOnClickListener(v -> renkDialog(getString(R.string.arka_plan_rengi), false)
        );

        // The button label and the save path both follow stilDuzenleMi; the name is trimmed and
        // the checkbox is stored as 1 or 0.
        builder.setPositiveButton(stilDuzenleMi ? getString(R.string.d_zenle) : getString(R.string.tamam), (dialog, id) -> {
            if (stilDuzenleMi) {
                ver.VbAc();
                ver.stilDuzenle(stilId,
                        editTextKategoriAdi.getText().toString().trim(),
                        fontPosition,
                        yaziRengi,
                        arkaPlanRengi,
                        yaziBoyutu,
                        varsayilanStil.isChecked() ? 1 : 0
                );
                ver.VbKapat();
            } else {
                ver.VbAc();
                ver.stilEkle(editTextKategoriAdi.getText().toString().trim(),
                        fontPosition,
                        yaziRengi,
                        arkaPlanRengi,
                        yaziBoyutu,
                        varsayilanStil.isChecked() ? 1 : 0
                );
                ver.VbKapat();
            }

            // After an insert the listener receives the position from the arguments; after an edit
            // it always receives -2.
            if (!stilDuzenleMi) {
                kategoriEkleTikla.onItemClick(null, pozisyon);
            } else {
                kategoriEkleTikla.onItemClick(null, -2);
            }
        });
        builder.setNegativeButton(getString(R.string.iptal), (dialog, id) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    private void yuklemeler() {
        // Runs in both modes, before either the stored or the default style list is read.
        varsayilanKategori.stilYukle(Objects.requireNonNull(getContext()));
        if (stilDuzenleMi) {
            ver.VbAc();
            // stilGonder takes the id as a string and only the first row is used. An empty result
            // leaves the name blank and keeps the current field values, which are 0 on a fresh
            // instance.
            varsayilanKategorim = ver.stilGonder(String.valueOf(stilId));
            ver.VbKapat();
            if (!varsayilanKategorim.isEmpty()) {
                editTextKategoriAdi.setText(varsayilanKategorim.get(0).getStillerAd());
                editTextKategoriAdi.setSelection(editTextKategoriAdi.length());
            }


        } else {
            varsayilanKategorim = varsayilanKategori.varsayilanStilGonder();
        }
        // A new instance is made for each dialog. Its yRenk list feeds both color pickers, and its
        // yaziTipiList feeds the font label and the radio buttons.
        renkListesi = new kategoriNotRenkleri();
        renkListesi.yRenk();
        renkListesi.aRenk();
        renkListesi.font();

        // With an empty list the four values keep their current values, so fontPosition 0 then
        // selects the first font.
        if (!varsayilanKategorim.isEmpty()) {
            arkaPlanRengi = varsayilanKategorim.get(0).getArkaPlanRengi();
            fontPosition = varsayilanKategorim.get(0).getYaziTipi();
            yaziBoyutu = varsayilanKategorim.get(0).getYaziBoyutu();
            yaziRengi = varsayilanKategorim.get(0).getYaziRengi();
        }

        yuvarlakYaziRengi.setRenk(yaziRengi);

        yuvarlakArkaPlanRengi.setRenk(arkaPlanRengi);

        // fontPosition must be a valid index into yaziTipiList, or this throws.
        yaziTipiTur.setText(renkListesi.yaziTipiList.get(fontPosition));

        // A max of 28 with the offset of 8 gives a range of 8 to 36 sp, so a stored size of 20
        // sets progress 12.
        seekBarYaziBoyutu.setMax(28);
        yaziBoyutuTur.setText(yaziBoyutu + "");
        seekBarYaziBoyutu.setProgress(yaziBoyutu - 8);

        // Applies the loaded style to the name field so it previews the category as it will look.
        editTextKategoriAdi.setHintTextColor(yaziRengi);
        editTextKategoriAdi.setTextSize(TypedValue.COMPLEX_UNIT_SP, yaziBoyutu);
        editTextKategoriAdi.setTextColor(yaziRengi);
        editTextKategoriAdi.setTypeface(fontYukle.getTypeface(getContext(), fontPosition, false));
        editTextKategoriAdi.setBackgroundColor(arkaPlanRengi);
    }

    /**
     * Shared by renkDialog and yaziTipiSec, so a tap on either is ignored if either one opened
     * less than 500 ms earlier.
     */
    private long mLastClickTime = 0;

    private void renkDialog(String baslik, boolean yRenkMi) {
        // Hızlı tıklamaları önlemek için tıklama kontrol değeri.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        ColorPicker colorPicker = new ColorPicker(Objects.requireNonNull(getActivity()));

        // Both the text and the background picker use the same yRenk palette; the cast requires
        // that field to hold an ArrayList.
        ArrayList<String> list = (ArrayList<String>) renkListesi.yRenk;
        // The current color for the chosen target is preselected in the picker.
        colorPicker.setDefaultColorButton(yRenkMi ? yaziRengi : arkaPlanRengi)
                .setColors(list)
                .setColumns(5)
                .setTitle(baslik)
                .setRoundColorButton(true)
                .setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        // yRenkMi decides which value the chosen color overwrites. A text color
                        // also sets the hint color, so an empty name still shows it.
                        if (yRenkMi) {
                            yaziRengi = color;
                            editTextKategoriAdi.setTextColor(color);
                            editTextKategoriAdi.setHintTextColor(color);
                            yuvarlakYaziRengi.setRenk(yaziRengi);
                        } else {
                            arkaPlanRengi = color;
                            editTextKategoriAdi.setBackgroundColor(color);
                            yuvarlakArkaPlanRengi.setRenk(arkaPlanRengi);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();

    }

    /**
     * Uses the same 500 ms debounce and timestamp as renkDialog.
     */
    private void yaziTipiSec() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_font_secim, null);
        alert.setView(view);
        alert.setTitle(getString(R.string.se_im));
        linearFontDialog = view.findViewById(R.id.linearFontSecim);
        // Must run after linearFontDialog is found. fontDialog is assigned right after, before any
        // radio button can be clicked to dismiss it.
        fontRadioButton();
        fontDialog = alert.create();
        fontDialog.show();
    }

    private void fontRadioButton() {
        // Adds one button per font name. Each button's id is its index, so the click handler reads
        // the chosen index back from v.getId().
        RadioButton[] rb = new RadioButton[renkListesi.yaziTipiList.size()];
        RadioGroup rg = new RadioGroup(getActivity()); //create the RadioGroup
        rg.setId(R.id.radioGroupId);
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < renkListesi.yaziTipiList.size(); i++) {
            rb[i] = new RadioButton(getContext());
            rb[i].setPadding(araclar.pixeleDonustur(24, Objects.requireNonNull(getContext())), 0, 0, 0);
            rb[i].setOnClickListener(v -> {
                // Closes the picker first, then stores the index and updates the preview font and
                // label.
                fontDialog.dismiss();
                fontPosition = v.getId();
                editTextKategoriAdi.setTypeface(fontYukle.getTypeface(getContext(), v.getId(), false));
                yaziTipiTur.setText(renkListesi.yaziTipiList.get(fontPosition));
            });
            rb[i].setText(renkListesi.yaziTipiList.get(i));
            rb[i].setTypeface(fontYukle.getTypeface(getContext(), i, false));
            rb[i].setId(i);
            rg.addView(rb[i]);
        }
        // fontPosition must be within the list or this throws. A new group goes into the freshly
        // inflated container each time the picker opens.
        rb[fontPosition].setChecked(true);
        linearFontDialog.addView(rg);
    }
}
