/*
 * Settings preference that shows the current theme as a swatch in its row and lets the user pick
 * another from a dialog. Binding draws the theme list entry at the saved temaId. A click builds a
 * four-column grid of all themes where taps only update pozisyon. Pressing OK writes pozisyon to
 * the default SharedPreferences under "tema_rengi" and then calls the static callback from
 * temaYenileTanimla, which must be registered before OK is pressed because the handler calls it
 * without a check.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Adapterler.ThemeAdapter;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.temamYukle;
import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.Listeler.temaList;
import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Viewlar.ThemeView;

import java.util.ArrayList;

public class temaSecici extends Preference {

    //Interface tanımlamaları
    private static BenimTiklamam temaYenile;

    /**
     * Last tapped grid position. Each opening of the dialog starts it at the saved theme, so
     * pressing OK without tapping keeps that theme.
     */
    private int pozisyon;

    //Interface yolla
    public static void temaYenileTanimla(BenimTiklamam temaYenile) {
        // The field is static, so one callback is shared by every instance, and each call replaces
        // the one registered before.
        temaSecici.temaYenile = temaYenile;
    }

    //Kurucu Metotlar
    public temaSecici(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs();
    }

    public temaSecici(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }

    public temaSecici(Context context) {
        super(context);
        initAttrs();
    }

    //Init metoduna istediğimiz işlemleri yapacağız
    private void initAttrs() {
        setWidgetLayoutResource(R.layout.list_row_theme);
    }

    //Burada view içindeki işlemleri gerçekleştireceğiz
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ayarlariYukle ayarlariYukle = new ayarlariYukle(getContext());

        ThemeView themeView = (ThemeView) holder.findViewById(R.id.themeView);

        // A fresh ayarlariYukle is read on every bind, so the swatch follows the saved setting;
        // temaId is used as an index and must fall within the theme list.
        themeView.setTheme(temamYukle.getThemeList().get(ayarlariYukle.temaId));
    }

    /**
     * Persists only when the change listener accepts the value; notifyChanged then makes the row
     * rebind, so onBindViewHolder redraws the swatch.
     */
    public void setValue(int value) {
        if (callChangeListener(value)) {
            persistInt(value);
            notifyChanged();
        }
    }

    @Override
    protected void onClick() {
        super.onClick();

        final Context context = this.getContext();

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.dialog_colors, null);

        alertDialog.setView(v);

        alertDialog.setTitle(R.string.tema_se);

        ArrayList<temaList> temaLists = temamYukle.getThemeList();

        pozisyon = new ayarlariYukle(context).temaId;
        // A tap only records its adapter position; nothing is stored until OK is pressed.
        ThemeAdapter adapter = new ThemeAdapter(temaLists, (view, position) -> pozisyon=position, context);
        RecyclerView rView = v.findViewById(R.id.recTemaList);
        // Four columns, so with positions counted from 0, position 5 sits in the second row,
        // second column.
        rView.setLayoutManager(new GridLayoutManager(context, 4));
        rView.setItemAnimator(new DefaultItemAnimator());
        rView.setAdapter(adapter);

        // Writes straight to the default SharedPreferences instead of going through setValue, so
        // the change listener is not consulted and notifyChanged is not called here.
        alertDialog.setPositiveButton(getContext().getString(R.string.tamam), (dialogInterface, i) -> {
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("tema_rengi", pozisyon);
            editor.apply();

            // Only after saving is the registered callback told, with a null id list and code 1;
            // MainActivity's static varsayilanSayfa is then set to the settings navigation id.
            temaYenile.onItemClick(null, 1);

            MainActivity.varsayilanSayfa=R.id.nav_ayarlar;
        });

        // Cancel does nothing; the unsaved pozisyon is overwritten the next time the dialog opens.
        alertDialog.setNegativeButton(getContext().getString(R.string.iptal), (dialog, which) -> {
        });

        final AlertDialog dialog = alertDialog.create();

        final ViewGroup.LayoutParams linearLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(linearLayoutParam);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        final ScrollView scrollView = new ScrollView(context);
        scrollView.addView(linearLayout);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scrollView, linearLayoutParam);

        // getWindow can return null, so the window is adjusted only when it exists: centered, full
        // width, content height, background dimmed to 0.88.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.88f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        dialog.show();
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    /**
     * Reads the XML default as an int, falling back to 0 when the attribute is not defined.
     */
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    /**
     * When restoring, uses the persisted int (0 if none is stored), otherwise the XML default;
     * both paths go through setValue, so the change listener can veto either.
     */
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        this.setValue(restoreValue ? getPersistedInt(0) : (int) defaultValue);
    }
}
