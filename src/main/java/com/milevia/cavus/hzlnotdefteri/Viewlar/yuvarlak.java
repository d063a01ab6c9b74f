/*
 * Draws a filled, anti-aliased circle in a square view whose side equals the width it is offered.
 * setRenk stores a new fill color and requests a redraw, and onDraw applies the current color each
 * time it draws.
 */
package com.milevia.cavus.hzlnotdefteri.Viewlar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class yuvarlak extends View{

    private Canvas can;

    private Paint discP;

    /**
     * Stays 0, which is fully transparent, until setRenk is called, so nothing visible is drawn
     * before that.
     */
    int renk;

    public yuvarlak(Context context) {
        super(context);
        init();
    }

    public yuvarlak(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public yuvarlak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        discP = new Paint(Paint.ANTI_ALIAS_FLAG);
        discP.setStyle(Paint.Style.FILL);
        discP.setColor(renk);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size sets both sides; the height spec is ignored.
        int size = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(size, size); /* burada en ve boyutu aynı yapıyoruz */
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        can = canvas;

        discP.setColor(renk);

        int yariMT = getMeasuredWidth() / 2; /* görünüm enini 2'ye bölüyoruz */

        // Center and radius are both half the width; with a width of 101, integer division gives
        // 50, so the circle spans 100 pixels.
        can.drawCircle(yariMT,yariMT,yariMT,discP);

    }


    public void setRenk(int r){
        renk = r;
        init();
        invalidate();

    }

}
