// Stand-in for SwipeRecyclerView 1.x's drag-state listener; the states are ItemTouchHelper's values.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    int ACTION_STATE_IDLE = ItemTouchHelper.ACTION_STATE_IDLE;
    int ACTION_STATE_DRAG = ItemTouchHelper.ACTION_STATE_DRAG;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
