package com.milevia.cavus.hzlnotdefteri.Aktivitiler;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Alone in its class, so the editor is opened in a process where no notes list has been. */
@RunWith(RobolectricTestRunner.class)
public class PaylasimTest {

    @Test
    public void paylasilanMetinYeniNotOlurVeListededir() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "  paylaşılan metin ");
        intent.setClassName(RuntimeEnvironment.getApplication(), not_ekle.class.getName());
        ActivityController<not_ekle> kontrol = Robolectric.buildActivity(not_ekle.class, intent).setup();
        assertEquals("paylaşılan metin", ((EditText) kontrol.get().findViewById(R.id.notYaz)).getText().toString());
        kontrol.pause().stop().destroy();
        assertEquals("paylaşılan metin", Uygulama.tumNotlar(kontrol.get()).get(0).getNot());

        Uygulama.baslat();
        assertEquals(1, Uygulama.tumNotlar(kontrol.get()).size());
    }
}
