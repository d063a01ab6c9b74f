/*
 * Shows a dialog that either sets a first password or changes an existing one, depending on
 * whether cry reports a saved password. onCreateDialog builds the view and picks the hints and the
 * positive label from that state, hiding the old-password field when nothing is saved. onStart
 * then attaches the real positive click handler. That handler validates the fields, checks the old
 * password when needed, and closes the dialog only when sifreGuncelle returns true. The Crypter
 * made in onCreateDialog is reused by that handler, so onCreateDialog must run before any click.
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

import com.google.android.material.textfield.TextInputLayout;
import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Araclar.toyaz;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.Objects;

public class parolaBelirleDialog extends DialogFragment {
    /**
     * The three text fields and their TextInputLayout wrappers are looked up once in
     * onCreateDialog and read later by the onStart click handler.
     */
    EditText editYeni, editYeniTekrar, editEski;
    Context con;
    String title = "";
    Crypter cry;
    VeritabaniAdaptor ver;
    TextInputLayout inputEski, inputYeni, inputYeniTekrar;

    /**
     * Stores the title in the fragment arguments, where onCreateDialog reads it back; arguments
     * also survive the fragment being recreated.
     */
    public static parolaBelirleDialog newInstance(String title) {
        parolaBelirleDialog frag = new parolaBelirleDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        con = getContext();
        cry = new Crypter(con);
        // Relies on the fragment having been made through newInstance, which is what puts the
        // title into the arguments.
        title = getArguments().getString("title");
        String pozitifText = "";
        String yeniHint = "";
        String yeniTekrarHint = "";
        String eskiHint = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dialog_kasa_sifresi, null);
        builder.setView(view);
        builder.setTitle(title);
        ver = new VeritabaniAdaptor(con);
        editEski = view.findViewById(R.id.editEski);
        editYeni = view.findViewById(R.id.editYeni);
        editYeniTekrar = view.findViewById(R.id.editYeniTekrar);
        inputEski = view.findViewById(R.id.inputEski);
        inputYeni = view.findViewById(R.id.inputYeni);
        inputYeniTekrar = view.findViewById(R.id.inputYeniTekrar);

        // sifreKaydedilmisMi sets the mode. When false, this is a first setup, so the old-password
        // field is hidden and no old hint is used. When true, the field is shown so the current
        // password can be verified.
        if (!cry.sifreKaydedilmisMi) {
            pozitifText = getString(R.string.tamam);
            yeniHint = getString(R.string.editYeniHint);
            yeniTekrarHint = getString(R.string.editYeniTekrarHint);
            inputEski.setVisibility(View.GONE);
            editEski.setVisibility(View.GONE);
        } else {
            pozitifText = getString(R.string.parolaDuzenle);
            yeniHint = getString(R.string.editYeniHintDuzenle);
            yeniTekrarHint = getString(R.string.editYeniTekrarHint);
            eskiHint = getString(R.string.editEskiHint);
            inputEski.setVisibility(View.VISIBLE);
            editEski.setVisibility(View.VISIBLE);
        }

        inputEski.setHint(eskiHint);
        inputYeni.setHint(yeniHint);
        inputYeniTekrar.setHint(yeniTekrarHint);

        // Tıklama onStart'ta tanımlanıyor, böylece hata durumunda pencere kapanmıyor
        builder.setPositiveButton(pozitifText, (dialog, which) -> {

        });

        builder.setNegativeButton(getString(R.string.iptal), (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getButton returns the button only after the dialog has been shown, which has happened by
        // the time onStart runs.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

            // Checks run in a fixed order: new entry empty, repeat empty, mismatch, then the
            // mode-specific step. Each failure shows a toast whose last argument is 0 and leaves
            // the dialog open, while success toasts use 1.
            positive.setOnClickListener(v -> {
                boolean kapaniyor = false;
                String yeniS = editYeni.getText().toString().trim();
                String yeniTekrarS = editYeniTekrar.getText().toString().trim();
                String eskiS = editEski.getText().toString().trim();

                // The new text is handed to cry before any validation. In change mode it is
                // replaced by the old text for the check and then set back to yeniS before
                // sifreGuncelle, so both sifreGuncelle calls come right after sifreTanimla(yeniS).
                cry.sifreTanimla(yeniS);

                if (yeniS.isEmpty()) {
                    toyaz.toastYaz(getActivity(), getString(R.string.yeniBos), Toast.LENGTH_LONG, 0);
                } else {
                    if (yeniTekrarS.isEmpty()) {
                        toyaz.toastYaz(getActivity(), getString(R.string.yeniTekrarBos), Toast.LENGTH_LONG, 0);
                    } else {
                        // Both values were trimmed, so "abc" and "abc " count as equal.
                        if (yeniS.equals(yeniTekrarS)) {
                            if (!cry.sifreKaydedilmisMi) {
                                // The return value of sifreGuncelle doubles as the close flag:
                                // true toasts success and dismisses, false keeps the dialog open
                                // with the sifreHata message.
                                kapaniyor = cry.sifreGuncelle();
                                if (kapaniyor) {
                                    toyaz.toastYaz(getActivity(), getString(R.string.sifreKaydedildi), Toast.LENGTH_LONG, 1);
                                    dismiss();
                                } else {
                                    toyaz.toastYaz(getActivity(), getString(R.string.sifreHata), Toast.LENGTH_LONG, 0);
                                }
                            } else { //daha önce şifre varsa
                                //eski şifreyi doğrulayalım
                                cry.sifreTanimla(eskiS);
                                // This flag is read straight after sifreTanimla(eskiS). Moving
                                // sifreTanimla(yeniS) above this check would test the new text
                                // instead of the old one.
                                if (cry.sifrelerEslesiyorMu) {
                                    cry.sifreTanimla(yeniS);
                                    kapaniyor = cry.sifreGuncelle();

                                    if (kapaniyor) {
                                        toyaz.toastYaz(getActivity(), getString(R.string.sifreGuncellendi), Toast.LENGTH_LONG, 1);
                                        dismiss();
                                    } else {
                                        toyaz.toastYaz(getActivity(), getString(R.string.sifreHata), Toast.LENGTH_LONG, 0);
                                    }
                                } else {
                                    toyaz.toastYaz(getActivity(), getString(R.string.eskiSifreHata), Toast.LENGTH_LONG, 0);
                                }
                            }
                        } else {
                            toyaz.toastYaz(getActivity(), getString(R.string.sifrelerEslesmiyor), Toast.LENGTH_LONG, 0);
                        }
                    }
                }
            });
        }
    }
}
