/*
 * Paints one theme as a round swatch. setTheme stores a theme entry and invalidates the view.
 * onDraw resolves the entry's colour resource ids through the context and paints two half discs
 * and a centre dot. When the view is activated, it adds a ring in two colours. Nothing is drawn
 * until setTheme has been called.
 */
package com.milevia.cavus.hzlnotdefteri.Viewlar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.milevia.cavus.hzlnotdefteri.Listeler.temaList;

/**
 * A theme swatch: the primary colour above, the dark colour below and the accent in the middle.
 * The activated swatch gets a ring.
 */
public class ThemeView extends View {

    /**
     * One Paint is reused for every shape, so each step sets the style and colour before it draws.
     */
    private final Paint boya = new Paint(Paint.ANTI_ALIAS_FLAG);
    private temaList tema;

    public ThemeView(Context context) {
        super(context);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTheme(temaList tema) {
        this.tema = tema;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tema == null) {
            return;
        }
        // The radius is 80% of half the shorter side. For example, a 100 by 60 view gives centre
        // (50, 30) and r = 24. The ring then sits at 27.6, and half its r/5 stroke, 2.4, brings
        // its outer edge to exactly 30.
        float x = getWidth() / 2f, y = getHeight() / 2f, r = Math.min(x, y) * 0.8f;
        boya.setStyle(Paint.Style.FILL);
        boya.setColor(ContextCompat.getColor(getContext(), tema.getColorPrimary()));
        // Angles run clockwise from the right, so a start of 180 with a sweep of 180 fills the top
        // half. The next arc, from 0, fills the bottom half.
        canvas.drawArc(x - r, y - r, x + r, y + r, 180, 180, true, boya);
        boya.setColor(ContextCompat.getColor(getContext(), tema.getColorPrimaryDark()));
        canvas.drawArc(x - r, y - r, x + r, y + r, 0, 180, true, boya);
        boya.setColor(ContextCompat.getColor(getContext(), tema.getColorAccent()));
        canvas.drawCircle(x, y, r / 3, boya);
        if (isActivated()) {
            // Black and white together show on both the day and the night background.
            boya.setStyle(Paint.Style.STROKE);
            boya.setStrokeWidth(r / 5);
            boya.setColor(Color.BLACK);
            canvas.drawCircle(x, y, r * 1.15f, boya);
            // The thinner white stroke is drawn on the same circle, leaving a black edge on each
            // side of it.
            boya.setStrokeWidth(r / 12);
            boya.setColor(Color.WHITE);
            canvas.drawCircle(x, y, r * 1.15f, boya);
        }
    }
}
