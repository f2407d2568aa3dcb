/*
 * RecyclerView adapter that shows two titled sections of tool cards, basic first and then
 * advanced, in one list. The constructor flattens everything into mDataList, mixing String titles
 * with ToolEnum entries. getItemViewType tells them apart by type, and onCreateViewHolder and
 * onBindViewHolder use that type to inflate and fill a header or card view. Card clicks are
 * forwarded to the listener set through setOnItemClickListener.
 */
package com.syvolin.xymgcamera.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Tool.ToolEnum;

import java.util.ArrayList;
import java.util.List;

public class MainFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnItemClickListener {
        void onItemClick(ToolEnum tool);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private ToolEnum[] mBasicFunctions;
    private ToolEnum[] mAdvancedFunctions;

    // 数据源为列表，包含标题和功能项
    private List<Object> mDataList;

    /**
     * Order example: 3 basic and 2 advanced tools give 7 entries, with titles at positions 0 and 4
     * and tools at 1–3 and 5–6. Empty arrays still produce both titles.
     */
    public MainFunctionAdapter(Context context, ToolEnum[] basicFunctions, ToolEnum[] advancedFunctions) {
        this.mContext = context;
        this.mBasicFunctions = basicFunctions;
        this.mAdvancedFunctions = advancedFunctions;
        mDataList = new ArrayList<>();

        // 添加基础功能标题
        mDataList.add("基础功能");
        // 添加基础功能列表
        for (ToolEnum tool : basicFunctions) {
            mDataList.add(tool);
        }
        // 添加高级功能标题
        mDataList.add("高级功能");
        // 添加高级功能列表
        for (ToolEnum tool : advancedFunctions) {
            mDataList.add(tool);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 字符串项为标题
        return (mDataList.get(position) instanceof String) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Lets code outside the adapter tell title rows from card rows by position.
     */
    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_section_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_main_card, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder class matches the view type chosen in onCreateViewHolder, so
        // each cast below is to the type stored at that position.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvSectionTitle.setText((String) mDataList.get(position));
        } else if (holder instanceof ItemViewHolder) {
            // Final so the click listener below captures this row's tool; rebinding a recycled
            // holder replaces the listener with one for the new tool.
            final ToolEnum toolEnum = (ToolEnum) mDataList.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvName.setText(toolEnum.getName());
            itemViewHolder.tvDetail.setText(toolEnum.getDetail());
            Glide.with(mContext).load(toolEnum.getImg()).into(itemViewHolder.ivImg);

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after binding still receives
                    // clicks, and clicks made before any listener is set are dropped.
                    if (mListener != null) {
                        mListener.onItemClick(toolEnum);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Headers only need the title view, filled with the section string on bind.
            tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvDetail;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.id_img);
            tvName = itemView.findViewById(R.id.id_name);
            tvDetail = itemView.findViewById(R.id.id_detail);
        }
    }
}
