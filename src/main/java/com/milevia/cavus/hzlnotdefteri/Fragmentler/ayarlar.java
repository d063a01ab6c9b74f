/*
 * Shows the settings screen from R.xml.ayarlar and keeps two preferences in step with their stored
 * values. One change listener is attached to acilis_sayfasi and gece_modu and is also called once
 * with each stored value, so a list preference shows its chosen entry as its summary from the
 * start. For a CheckBoxPreference, that first call instead swaps in a listener that recreates the
 * activity on each later change.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;

public class ayarlar extends PreferenceFragmentCompat {
    Activity activ;
    Context con;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.ayarlar);

        bindString(findPreference("acilis_sayfasi"));
        bindBoolean(findPreference("gece_modu"));

        // activ is set after binding, but it is only read inside the nested listener, which runs
        // on a later user change.
        activ = getActivity();
        con = getContext();
    }

    private void bindString(Preference preference) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        String tutulanDeger = PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), "");
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, tutulanDeger);
    }

    private void bindBoolean(Preference preference) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // The Boolean passes through the Object parameter, so its toString gives "true" or
        // "false".
        Boolean tutulanDeger = PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                .getBoolean(preference.getKey(), false);
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, tutulanDeger);
    }

    private final Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object yeniDeger) {
            String stringDegerim = yeniDeger.toString();

            // findIndexOfValue returns -1 when the value is not one of the list's values, for
            // example when the unset default is passed. The ternary then sets the summary to null.
            if (preference instanceof ListPreference) {
                // Eğer gönderdiğimiz param bir ListPreference ise bütün seçeceklerimizden bir tane olup olmadığını bakalım

                ListPreference listPreference = (ListPreference) preference;

                // Kullancının seçtiği giriş olup olmadığına bakalım
                int index = listPreference.findIndexOfValue(stringDegerim);

                // Varsa setleyelim yoksa null'layalım
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            } else if (preference instanceof CheckBoxPreference) {
                // Replaces the shared listener on this preference only, so later changes skip the
                // summary logic and no summary is set. Returning true lets the new checked state
                // be persisted.
                preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        activ.recreate();
                        MainActivity.varsayilanSayfa = R.id.nav_ayarlar;
                        return true; // return true for this
                    }
                });
            } else {
                // Any other preference type shows the value's text, so a Boolean false becomes
                // "false".
                preference.setSummary(stringDegerim);
            }
            // Every branch accepts the change, so the new value is persisted.
            return true;
        }
    };
}
