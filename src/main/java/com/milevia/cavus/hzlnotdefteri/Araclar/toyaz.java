/*
 * Shows a custom toast built from the toast_arayuz layout, with a red or green card behind the
 * message. Any toast still shown by an earlier call is cancelled first.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.milevia.cavus.hzlnotdefteri.R;

public class toyaz {

    /**
     * This holds the last toast shown, so the next call can cancel it instead of queuing behind
     * it.
     */
    public static Toast tyaz;

    /**
     * A tip of 0 gives a red card and any other value a green one. A sure of Toast.LENGTH_LONG
     * means a long duration, and any other value means short.
     */
    public static void toastYaz(Activity activity, String mesaj, int sure, int tip) {
        int renk;
        if (tip == 0) {
            renk = Color.parseColor("#FF6562");
        } else {
            renk = Color.parseColor("#00C07F");
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        ViewGroup container = activity.findViewById(android.R.id.content);
        // The content view is passed only so the layout gets its parameters. Because attachToRoot
        // is false, the view is not added to the activity.
        View view = layoutInflater.inflate(R.layout.toast_arayuz, container, false);
        TextView textView = view.findViewById(R.id.toastMesaj);
        CardView cardToast = view.findViewById(R.id.cardToast);
        cardToast.setCardBackgroundColor(renk);
        // Cancelling here means back-to-back calls replace the visible message immediately.
        if (tyaz != null) {
            tyaz.cancel();
        }
        int toastSuresi;
        if (sure == Toast.LENGTH_LONG) {
            toastSuresi = Toast.LENGTH_LONG;
        } else {
            toastSuresi = Toast.LENGTH_SHORT;
        }
        // A fresh Toast is created each time, with the inflated view set as its content through
        // setView.
        tyaz = new Toast(activity);
        textView.setText(mesaj);
        tyaz.setView(view);
        tyaz.setDuration(toastSuresi);
        tyaz.show();
    }

}
