/*
 * Tests the editor when it is built directly, with no main screen started first. The methods run
 * in name order. Each test first opens and closes the database, then builds the editor with
 * Robolectric: once empty, to type a new note, and once from a text/plain ACTION_SEND intent. Both
 * then press back and check through tumNotlar what was stored.
 */
package com.milevia.cavus.hzlnotdefteri.Aktivitiler;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The editor is opened in a process where no notes list has been (the list starts last). The
 * first database creation stores the night setting; the system is in day mode, so the editor
 * restarts on opening.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaylasimTest {

    @Test
    public void artiIleYeniNotYenidenBaslayincaKorunur() {
        // Opening and closing the database here makes its creation happen before the editor is
        // built.
        new VeritabaniAdaptor(RuntimeEnvironment.getApplication()).VbAc().VbKapat();
        not_ekle editor = Robolectric.buildActivity(not_ekle.class).setup().get();
        ((EditText) editor.findViewById(R.id.notYaz)).setText("yeni not");
        // Back is the only save trigger used; the note is read back straight after it.
        editor.onBackPressed();
        assertEquals("yeni not", Uygulama.tumNotlar(editor).get(0).getNot());
    }

    @Test
    public void paylasilanMetinTekNotOlurVeListededir() {
        new VeritabaniAdaptor(RuntimeEnvironment.getApplication()).VbAc().VbKapat();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The padding spaces must not survive: the assertions below expect "paylaşılan metin" both
        // on screen and in storage.
        intent.putExtra(Intent.EXTRA_TEXT, "  paylaşılan metin ");
        intent.setClassName(RuntimeEnvironment.getApplication(), not_ekle.class.getName());
        ActivityController<not_ekle> kontrol = Robolectric.buildActivity(not_ekle.class, intent).setup();
        // The editor runs in night mode, taken from the stored setting rather than from the
        // system.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, kontrol.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("paylaşılan metin", ((EditText) kontrol.get().findViewById(R.id.notYaz)).getText().toString());
        kontrol.get().onBackPressed();
        kontrol.pause().stop().destroy();
        // Taking the editor through pause, stop and destroy after back must not store a second
        // copy.
        assertEquals(1, Uygulama.tumNotlar(kontrol.get()).size());
        assertEquals("paylaşılan metin", Uygulama.tumNotlar(kontrol.get()).get(0).getNot());

        Uygulama.baslat();
        // Starting the main screen afterwards must still leave exactly one note.
        assertEquals(1, Uygulama.tumNotlar(kontrol.get()).size());
    }
}
