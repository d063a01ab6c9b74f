/*
 * Asks for the password and, when cry accepts it, runs one of three static callbacks chosen by the
 * tur argument. onCreateDialog reads the title and tur and builds the view. onStart replaces the
 * positive button's click handling so a wrong entry keeps the dialog open. The callbacks are
 * static and shared by every instance, so callers register them through the three setters before
 * showing a dialog that needs them.
 */
package com.milevia.cavus.hzlnotdefteri.Dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Araclar.toyaz;
import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.R;

import java.util.Objects;

public class sifreSor extends DialogFragment {
    EditText sifreGirisi;
    Context con;
    String title = "";
    Crypter cry;
    /**
     * These are static, so a registration outlives any one dialog, and calling the same setter
     * again replaces it for all instances.
     */
    public static BenimTiklamam kasaGiris, notGiris, notPasif;
    int tur;

    public static void tiklamaTanimla(BenimTiklamam kasaGiris) {
        sifreSor.kasaGiris = kasaGiris;
    }

    public static void notGirisTiklama(BenimTiklamam notGiris) {
        sifreSor.notGiris = notGiris;
    }

    public static void notPasifTiklama(BenimTiklamam notPasif) {
        sifreSor.notPasif = notPasif;
    }

    /**
     * The title and tur go into the arguments and are read back in onCreateDialog.
     */
    public static sifreSor newInstance(String title, int tur) {
        sifreSor frag = new sifreSor();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("tur", tur);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        con = getContext();
        cry = new Crypter(con);
        title = getArguments().getString("title");
        tur = getArguments().getInt("tur");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dialog_sifre_sor, null);
        builder.setView(view);
        builder.setTitle(title);

        //Edittextimi tanımlıyorum
        sifreGirisi = view.findViewById(R.id.sifreGirisi);

        // Add action buttons
        builder.setPositiveButton(R.string.giri, (dialog, id) -> {
        });
        builder.setNegativeButton(getString(R.string.iptal), (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            // Replacing the button's listener here bypasses AlertDialog's automatic dismiss on
            // click, so the dialog closes only through dismiss() after a match.
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setOnClickListener(v -> {
                String parola = sifreGirisi.getText().toString().trim();

                // An entry that trims to empty reuses the yeniBos message and never reaches cry.
                if (parola.isEmpty()) {
                    toyaz.toastYaz(getActivity(), getString(R.string.yeniBos), Toast.LENGTH_LONG, 0);
                } else {
                    //Daha önce kaydedilmiş şifre ile karşılaştıralım
                    cry.sifreTanimla(parola);

                    // This flag is read right after sifreTanimla(parola), so the result depends on
                    // that call running first.
                    if (cry.sifrelerEslesiyorMu) {
                        //Şifre doğru, bir sonraki aşamaya geçelim
                        toyaz.toastYaz(getActivity(), getString(R.string.girisBasaliri), Toast.LENGTH_SHORT, 1);
                        // Each branch passes null and a code. The code is 1 for tur 0, 1 and 2,
                        // and 2 for tur 3, which also goes to notGiris. The matching static
                        // listener must already be registered. Any other tur calls no listener but
                        // still shows the success toast and dismisses.
                        if (tur == 0) {
                            kasaGiris.onItemClick(null, 1); //kasayı aç
                        } else if (tur == 1) {
                            notGiris.onItemClick(null, 1); //notu oku
                        } else if (tur == 2) {
                            notPasif.onItemClick(null, 1);
                        } else if (tur == 3) {
                            notGiris.onItemClick(null, 2);
                        }

                        dismiss();
                    } else {
                        toyaz.toastYaz(getActivity(), getString(R.string.sifrelerEslesmiyor), Toast.LENGTH_LONG, 0);
                    }
                }
            });
        }
    }
}
