/*
 * Click callback that reports the tapped view and its position.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import android.view.View;

public interface RecyclerViewClickListener {

    //Tıklama
    void onClick(View view, int position);
}
