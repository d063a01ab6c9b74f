/*
 * Records edits to a TextView as an undo/redo history and writes the trimmed text to the database
 * on every change. A TextWatcher captures the replaced and the inserted text of each change, and
 * makeBatch either merges it into the last entry or appends a new EditItem. undo and redo move a
 * cursor inside EditHistory and replace text with mIsUndoOrRedo set, so the watcher ignores those
 * changes, including the database write. The history can be saved to SharedPreferences under a
 * prefix and restored only while the TextView's text hashes to the saved value.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.LinkedList;

public class undoRedo {
    private static final String TAG = undoRedo.class.getName();

    private EditHistory mEditHistory;
    private EditTextChangeListener mChangeListener;
    /**
     * This is true only around the replace calls in undo and redo. While it is set, onTextChanged
     * returns early, so neither the history nor the database sees those changes.
     */
    private boolean mIsUndoOrRedo = false;
    private TextView mTextView;
    private long notId;
    private VeritabaniAdaptor db;
    /**
     * This chooses the write in onTextChanged: notDuzenle with sifre when true, notDuzenleBaslik
     * otherwise.
     */
    private boolean notMu;
    int sifre;

    /**
     * The listener is attached at once, so every later change is recorded and saved. Call
     * disconnect to stop both.
     */
    public undoRedo(TextView textView, long notId, Context context, boolean notMu, int sifre) {
        mTextView = textView;
        mEditHistory = new EditHistory();
        mChangeListener = new EditTextChangeListener();
        mTextView.addTextChangedListener(mChangeListener);
        this.notId = notId;
        this.sifre = sifre;
        db = new VeritabaniAdaptor(context);
        this.notMu = notMu;
    }

    public void setSifre(int sifre) {
        this.sifre = sifre;
    }

    public void disconnect() {
        mTextView.removeTextChangedListener(mChangeListener);
    }

    public void setMaxHistorySize(int maxHistorySize) {
        mEditHistory.setMaxHistorySize(maxHistorySize);
    }

    public void clearHistory() {
        mEditHistory.clear();
    }

    /**
     * mmPosition counts the applied entries, so any value above zero leaves one to reverse.
     */
    public boolean getCanUndo() {
        return mEditHistory.mmPosition > 0;
    }

    /**
     * getPrevious moves the cursor back before returning the entry. After the edit, its after text
     * sat in [start, start + after length), and that range is replaced with the before text.
     * Example: start 4, before "", after "ab" replaces 4..6 with "", removing "ab".
     */
    public void undo() {
        EditItem edit = mEditHistory.getPrevious();
        if (edit == null) {
            return;
        }

        Editable text = mTextView.getEditableText();
        int start = edit.mmStart;
        int end = start + (edit.mmAfter != null ? edit.mmAfter.length() : 0);

        mIsUndoOrRedo = true;
        text.replace(start, end, edit.mmBefore);
        mIsUndoOrRedo = false;

        // Every UnderlineSpan in the whole text is removed, not only those in the restored range.
        for (Object o : text.getSpans(0, text.length(), UnderlineSpan.class)) {
            text.removeSpan(o);
        }

        // İmleci geri alınan metnin sonuna taşı.
        Selection.setSelection(text,
                edit.mmBefore == null ? start : (start + edit.mmBefore.length()));

    }

    /**
     * This stays true while entries lie past the cursor: after an undo, and until a new edit
     * truncates them.
     */
    public boolean getCanRedo() {
        return mEditHistory.mmPosition < mEditHistory.mmHistory.size();
    }

    public void redo() {
        EditItem edit = mEditHistory.getNext();
        if (edit == null) {
            return;
        }

        Editable text = mTextView.getEditableText();
        int start = edit.mmStart;
        // This mirrors undo. The before text occupies [start, start + before length) and is
        // swapped back for the after text.
        int end = start + (edit.mmBefore != null ? edit.mmBefore.length() : 0);

        mIsUndoOrRedo = true;
        text.replace(start, end, edit.mmAfter);
        mIsUndoOrRedo = false;

        for (Object o : text.getSpans(0, text.length(), UnderlineSpan.class)) {
            text.removeSpan(o);
        }

        // İmleci yeniden yapılan metnin sonuna taşı.
        Selection.setSelection(text,
                edit.mmAfter == null ? start : (start + edit.mmAfter.length()));
    }

    /**
     * Keys are prefix.hash, maxSize, position and size, plus prefix.i.start, .before and .after
     * for each entry in list order. Example: prefix "n" gives n.hash, n.0.start and so on. restore
     * reads back exactly these keys.
     */
    public void storePersistentState(SharedPreferences.Editor editor, String prefix) {
        editor.putString(prefix + ".hash", String.valueOf(mTextView.getText().toString().hashCode()));
        editor.putInt(prefix + ".maxSize", mEditHistory.mmMaxHistorySize);
        editor.putInt(prefix + ".position", mEditHistory.mmPosition);
        editor.putInt(prefix + ".size", mEditHistory.mmHistory.size());

        int i = 0;
        for (EditItem item : mEditHistory.mmHistory) {
            String pfx = prefix + "." + i;
            editor.putInt(pfx + ".start", item.mmStart);
            editor.putString(pfx + ".before", item.mmBefore.toString());
            editor.putString(pfx + ".after", item.mmAfter.toString());

            i++;
        }
    }

    /**
     * Try to restore the persistent state from shared preferences. Note: if any
     * error occurs, the EditHistory is cleared and the state is not restored.
     *
     * @param prefs  Android preferences
     * @param prefix Prefix of the settings
     * @return true if the restore succeeded
     */
    public boolean restorePersistentState(SharedPreferences prefs,
                                          String prefix) throws IllegalStateException {

        // A partial restore is never kept, because any failure empties the history.
        boolean succeed = doRestorePersistentState(prefs, prefix);
        if (!succeed) {
            mEditHistory.clear();
        }

        return succeed;
    }

    /**
     * Returns true without change when no hash was saved. Returns false when the text's hash
     * differs or any key is missing, with -1 or null standing for absent.
     */
    private boolean doRestorePersistentState(SharedPreferences prefs, String prefix) {
        String hash = prefs.getString(prefix + ".hash", null);
        if (hash == null) {
            // No state saved
            return true;
        }
        if (Integer.valueOf(hash) != mTextView.getText().toString().hashCode()) {
            return false;
        }

        mEditHistory.clear();
        // The max size is set before the entries are added, so each add trims against the saved
        // limit.
        mEditHistory.mmMaxHistorySize = prefs.getInt(prefix + ".maxSize", -1);

        int count = prefs.getInt(prefix + ".size", -1);
        if (count == -1) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            String pfx = prefix + "." + i;

            int start = prefs.getInt(pfx + ".start", -1);
            String before = prefs.getString(pfx + ".before", null);
            String after = prefs.getString(pfx + ".after", null);
            if ((start == -1) || (before == null) || (after == null)) {
                return false;
            }

            mEditHistory.add(new EditItem(start, before, after));
        }

        // Each add advanced the cursor. The saved position overwrites that, so a history saved
        // mid-undo comes back with its redo entries intact.
        mEditHistory.mmPosition = prefs.getInt(prefix + ".position", -1);
        if (mEditHistory.mmPosition == -1) {
            return false;
        }

        // Everything restored ok
        return true;
    }

    /**
     * One change at mmStart, where mmBefore was replaced by mmAfter. Either text may be empty.
     */
    private final class EditItem {
        private int mmStart;
        private CharSequence mmBefore;
        private CharSequence mmAfter;

        public EditItem(int start, CharSequence before, CharSequence after) {
            mmStart = start;
            mmBefore = before;
            mmAfter = after;
        }

        @Override
        public String toString() {
            return "EditItem{" +
                    "mmStart=" + mmStart +
                    ", mmBefore=" + mmBefore +
                    ", mmAfter=" + mmAfter +
                    '}';
        }
    }

    /**
     * Entries before mmPosition are applied and can be undone. Entries at or after it can be
     * redone.
     */
    private final class EditHistory {
        private int mmPosition = 0;
        /**
         * -1 means unlimited. Any value of 0 or more caps the list size.
         */
        private int mmMaxHistorySize = -1;
        private final LinkedList<EditItem> mmHistory = new LinkedList<>();

        private void clear() {
            mmPosition = 0;
            mmHistory.clear();
        }

        /**
         * All redoable entries are dropped before appending, so a new edit after an undo discards
         * the redo branch. Example: size 5 at position 3 becomes size 4 at position 4.
         */
        private void add(EditItem item) {
            while (mmHistory.size() > mmPosition) {
                mmHistory.removeLast();
            }
            mmHistory.add(item);
            mmPosition++;

            if (mmMaxHistorySize >= 0) {
                trimHistory();
            }
        }

        private void setMaxHistorySize(int maxHistorySize) {
            mmMaxHistorySize = maxHistorySize;
            if (mmMaxHistorySize >= 0) {
                trimHistory();
            }
        }

        /**
         * The oldest entries go first, and the cursor drops by one for each, with a floor of 0.
         * Example: max 3, size 5, position 5 gives size 3, position 3.
         */
        private void trimHistory() {
            while (mmHistory.size() > mmMaxHistorySize) {
                mmHistory.removeFirst();
                mmPosition--;
            }

            if (mmPosition < 0) {
                mmPosition = 0;
            }
        }

        /**
         * Returns the last applied entry without moving the cursor. makeBatch uses it to extend
         * that entry.
         */
        private EditItem getCurrent() {
            if (mmPosition == 0) {
                return null;
            }
            return mmHistory.get(mmPosition - 1);
        }

        private EditItem getPrevious() {
            if (mmPosition == 0) {
                return null;
            }
            mmPosition--;
            return mmHistory.get(mmPosition);
        }

        private EditItem getNext() {
            if (mmPosition >= mmHistory.size()) {
                return null;
            }

            EditItem item = mmHistory.get(mmPosition);
            mmPosition++;
            return item;
        }
    }

    private final class EditTextChangeListener implements TextWatcher {
        private CharSequence mBeforeChange;
        private CharSequence mAfterChange;
        private ActionType lastActionType = ActionType.NOT_DEF;
        private long lastActionTime = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mIsUndoOrRedo) {
                return;
            }

            // This is the text about to be replaced: count characters from start.
            mBeforeChange = s.subSequence(start, start + count);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mIsUndoOrRedo) {
                return;
            }

            // This is the text that took its place, which is count characters from start in the
            // new text.
            mAfterChange = s.subSequence(start, start + count);
            makeBatch(start);
            // The whole current text is saved on every change, with the database opened and closed
            // around each write.
            if (notMu) {
                db.VbAc();
                db.notDuzenle("" + notId, String.valueOf(s).trim(), tarihAraclari.tarihGonder(), sifre);
                db.VbKapat();
            } else {
                db.VbAc();
                db.notDuzenleBaslik("" + notId, String.valueOf(s).trim(), tarihAraclari.tarihGonder());
                db.VbKapat();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        /**
         * Merging needs all of these: the same type as the previous change, a type other than
         * PASTE, at most 1000 ms since the last change, and an applied entry to extend. A delete
         * merge moves start back and prepends the removed text, as with backspacing. Example: on
         * "abc", deleting c at 2 then b at 1 gives start 1 and before "bc". An insert merge
         * appends to the after text.
         */
        private void makeBatch(int start) {
            ActionType actionType = getActionType();
            EditItem current = mEditHistory.getCurrent();
            if ((lastActionType == actionType) && (ActionType.PASTE != actionType) &&
                    ((System.currentTimeMillis() - lastActionTime) <= 1000) && (current != null)) {

                if (actionType == ActionType.DELETE) {
                    current.mmStart = start;
                    current.mmBefore = TextUtils.concat(mBeforeChange, current.mmBefore);
                } else {
                    current.mmAfter = TextUtils.concat(current.mmAfter, mAfterChange);
                }
            } else {
                mEditHistory.add(new EditItem(start, mBeforeChange, mAfterChange));
            }

            lastActionType = actionType;
            lastActionTime = System.currentTimeMillis();
        }

        /**
         * PASTE covers any change that both removes and inserts text, and also a change where both
         * are empty.
         */
        private ActionType getActionType() {
            if ((!TextUtils.isEmpty(mBeforeChange)) && TextUtils.isEmpty(mAfterChange)) {
                return ActionType.DELETE;
            } else if (TextUtils.isEmpty(mBeforeChange) && (!TextUtils.isEmpty(mAfterChange))) {
                return ActionType.INSERT;
            } else {
                return ActionType.PASTE;
            }
        }

    }

    /**
     * NOT_DEF is only the watcher's starting value, so the first change never merges.
     */
    enum ActionType {
        INSERT, DELETE, PASTE, NOT_DEF
    }

}
