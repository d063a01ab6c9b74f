/*
 * Feeds each touch event on a RecyclerView to a GestureDetector and reports gestures on rows. A
 * tap is reported from onInterceptTouchEvent, once the detector confirms it. A long press is
 * reported from the detector's own callback instead. Both paths find the row under the touch point
 * and pass it, with its adapter position, to the listener given at construction.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap or a long press on a RecyclerView row into a call with that row's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        // The detector decides which gesture happened. onSingleTapUp returning true is the only
        // way onInterceptTouchEvent sees a tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is looked up again here because a long press fires later, from the
                // detector, after the down event.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The child check runs first, so a touch in empty space is never given to the detector and
        // can never count as a tap.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            // Returning true intercepts the event, so the row's own click handling does not also
            // run.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
