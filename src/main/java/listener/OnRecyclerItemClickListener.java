/*
 * Feeds each touch the RecyclerView passes to it into a gesture detector; a single tap over a row
 * calls onItemClick with that row's view holder. Subclasses override onItemClick and must call
 * super to keep clickedPosition current.
 */
package listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a row of the RecyclerView into onItemClick with that row's holder. The base
 * onItemClick keeps the row's adapter position in clickedPosition.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    /**
     * This is -1 until the first tap; getAdapterPosition can also give -1 when the row's position
     * is not yet known.
     */
    public int clickedPosition = -1;
    private final GestureDetectorCompat detector;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView) {
        detector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap on empty space below the rows finds no child and is ignored.
                if (child != null) {
                    onItemClick(recyclerView.getChildViewHolder(child));
                }
                return true;
            }
        });
    }

    public void onItemClick(RecyclerView.ViewHolder vh) {
        clickedPosition = vh.getAdapterPosition();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        // Returning false never takes over the gesture, so scrolling and the rows' own clicks keep
        // working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
