/*
 * Callback with no arguments, signalling a single event to its implementer.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

public interface KategoriSecOnayTiklama {

    void onItemClick();
}
