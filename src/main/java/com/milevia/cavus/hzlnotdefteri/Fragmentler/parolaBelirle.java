/*
 * A settings row that stores one integer and, when tapped, opens the password-setting dialog.
 * setValue saves the integer only if the change listener accepts it, and then refreshes the row.
 * The first value comes from storage or from the XML default, which is 0 when the attribute is
 * absent. The dialog is shown on the support fragment manager of the activity reached by
 * unwrapping the row's context.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.milevia.cavus.hzlnotdefteri.Dialog.parolaBelirleDialog;
import com.milevia.cavus.hzlnotdefteri.R;

public class parolaBelirle extends Preference {
    public parolaBelirle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs();
    }

    public parolaBelirle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }

    public parolaBelirle(Context context) {
        super(context);
        initAttrs();
    }

    private void initAttrs() {
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }

    /**
     * When the change listener rejects the value, nothing is saved and the row is not refreshed.
     */
    public void setValue(int position) {
        if (callChangeListener(position)) {
            persistInt(position);
            notifyChanged();
        }
    }

    @Override
    protected void onClick() {
        // The base click handling runs first, and then the password dialog opens.
        super.onClick();
        parola();
    }

    @Override
    public void onAttached() {
        super.onAttached();

    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default value is read as an int, falling back to 0.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the stored int is used, with 0 if none is stored; otherwise the default
        // object is cast to int.
        setValue(restorePersistedValue ? getPersistedInt(0) : (int)defaultValue);
    }

    private void parola(){
        FragmentManager manager = unwrap(getContext()).getSupportFragmentManager();
        // Create and show the dialog.
        parolaBelirleDialog dialog = parolaBelirleDialog.newInstance(getContext().getString(R.string.parola_belirle));

        dialog.show(manager, "fragment_alert");
    }
    /**
     * Walks through wrapped contexts until it reaches an Activity or a context that wraps nothing
     * more. The result is cast to AppCompatActivity, because the dialog needs its support fragment
     * manager.
     */
    private static AppCompatActivity unwrap(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (AppCompatActivity) context;
    }
}
