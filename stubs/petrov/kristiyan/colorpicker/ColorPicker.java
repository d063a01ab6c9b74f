// Replacement for the colour picker library (not served by Maven Central), written from its caller
// KategoriStilDialog: a dialog with a grid of the given colours.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridLayout;

import java.util.ArrayList;

public class ColorPicker {

    public interface OnFastChooseColorListener {
        void setOnFastChooseColorListener(int position, int color);

        void onCancel();
    }

    private final Activity activity;
    private ArrayList<String> colors = new ArrayList<>();
    private int defaultColor;
    private int columns = 5;
    private String title;
    private boolean round;
    private OnFastChooseColorListener listener;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setDefaultColorButton(int color) {
        defaultColor = color;
        return this;
    }

    public ColorPicker setColors(ArrayList<String> colors) {
        this.colors = colors;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean round) {
        this.round = round;
        return this;
    }

    public ColorPicker setOnFastChooseColorListener(OnFastChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * One button per colour, the default colour ringed; a tap reports it and closes the dialog.
     */
    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density), margin = (int) (4 * density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(grid)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel()).create();
        for (int i = 0; i < colors.size(); i++) {
            int position = i, color = Color.parseColor(colors.get(i));
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(color);
            shape.setStroke(color == defaultColor ? margin : 1, Color.GRAY);
            android.view.View button = new android.view.View(activity);
            button.setBackground(shape);
            button.setOnClickListener(v -> {
                listener.setOnFastChooseColorListener(position, color);
                dialog.dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(button, params);
        }
        dialog.show();
    }
}
