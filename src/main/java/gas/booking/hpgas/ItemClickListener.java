/*
 * Turns single taps on RecyclerView children into onItemClick calls with the tapped child view and
 * its adapter position. Each touch event goes to a GestureDetector whose onSingleTapUp returns
 * true, so the detector reports a tap on the up event that ends it.
 */
package gas.booking.hpgas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;

    GestureDetector detector;



    public ItemClickListener(Context context, OnItemClickListener listener) {

        this.listener = listener;

        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override

            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }



        });

    }



    @Override

    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // findChildViewUnder gives null over empty space. The && order then skips the detector, so
        // it sees only events that land on a child while a listener is set.
        View view = rv.findChildViewUnder(e.getX(), e.getY());

        // Report a tap on the child under the touch point
        if (view != null && listener != null && detector.onTouchEvent(e)) {

            listener.onItemClick(view, rv.getChildAdapterPosition(view));

        }

        // Returning false never claims the gesture, so scrolling and the children's own touch
        // handling go on.
        return false;
    }



    @Override

    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }



    @Override

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }



    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

}
