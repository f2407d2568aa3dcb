// Stand-in for SwipeRecyclerView 1.x's move listener (ViewHolder form): a drag passing another item
// calls onItemMove (true accepts the move); a swipe-out calls onItemDismiss.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
