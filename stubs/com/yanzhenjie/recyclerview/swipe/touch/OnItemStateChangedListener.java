// Stand-in for SwipeRecyclerView 1.x's drag-state listener; the states are ItemTouchHelper's values.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    int ACTION_STATE_IDLE = 0;
    int ACTION_STATE_DRAG = 2;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
