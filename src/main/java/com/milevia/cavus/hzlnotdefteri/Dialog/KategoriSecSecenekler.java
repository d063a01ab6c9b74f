/*
 * Offers an edit-or-delete menu for one category style, given its style id and list position in
 * the arguments. The first item opens KategoriStilDialog in edit mode for the same id and
 * position. The second deletes the style through VeritabaniAdaptor and then notifies the static
 * duzenleTiklama listener with the position. The listener is shared by all instances and must be
 * set with tiklamaTanimla before a delete, or the notification throws.
 */
package com.milevia.cavus.hzlnotdefteri.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

public class KategoriSecSecenekler extends DialogFragment {
    String[] value;
    VeritabaniAdaptor ver;
    String title;
    int stilId;
    int pozisyon;
    /**
     * Static, so it is shared by every instance and outlives any single dialog; it stays null
     * until tiklamaTanimla runs.
     */
    public static BenimTiklamam duzenleTiklama;

    public static void tiklamaTanimla(BenimTiklamam duzenle_tiklama) {
        duzenleTiklama = duzenle_tiklama;
    }

    public static KategoriSecSecenekler newInstance(String title, int stilId, int pozisyon) {
        KategoriSecSecenekler frag = new KategoriSecSecenekler();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("stilId", stilId);
        args.putInt("pozisyon", pozisyon);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getArguments().getString("title");
        stilId = getArguments().getInt("stilId");
        pozisyon = getArguments().getInt("pozisyon");

        ver = new VeritabaniAdaptor(getContext());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);

        value = new String[]{getString(R.string.d_zenle), getString(R.string.sil)};

        // The index matches the order of value: 0 is edit and 1 is delete.
        builder.setItems(value, (dialog, which) -> {
            if (which == 0) {
                stilDuzenle();
            } else if (which == 1) {
                kategoriSil();
            }
        });

        return builder.create();
    }

    private void kategoriSil() {
        // The database is opened only for this delete and closed right after; stilSil takes the id
        // as a one-element string array, so stilId 7 becomes {"7"}.
        ver.VbAc();
        ver.stilSil(new String[]{"" + stilId});
        ver.VbKapat();
        // Passes a null view with the stored position so the listener can tell which list row was
        // removed.
        duzenleTiklama.onItemClick(null, pozisyon);
    }

    private void stilDuzenle() {
        FragmentManager fm = getFragmentManager();
        KategoriStilDialog alertDialog = KategoriStilDialog.newInstance(getString(R.string.kategori_d_zenle), true, stilId, pozisyon);
        alertDialog.show(fm, "fragment_alert");
    }
}
