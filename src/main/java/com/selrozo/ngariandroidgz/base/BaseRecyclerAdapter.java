/*
 * Adapts a List to a RecyclerView. The item count follows the list, each row's layout comes from
 * getItemLayoutId, and subclasses fill the row in bindData. Click listeners are attached on every
 * bind and read the listener fields only when a click happens, so a listener set after rows are
 * bound still takes effect. The list is kept by reference, so changes to it show after the adapter
 * is notified.
 */
package com.selrozo.ngariandroidgz.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter 基类: inflates getItemLayoutId(viewType), binds each item through bindData
 * and passes item clicks and long clicks to the listeners.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context mContext;
    protected List<T> mItems;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mItems = list;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(BaseRecyclerHolder holder, int position, T item);

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        // The position is read at click time rather than captured at bind time, so a row that has
        // moved since binding reports where it is now. It can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener == null) {
                    // Returning false leaves the long press unconsumed when no listener is set, so
                    // other handling of the event still runs.
                    return false;
                }
                onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            }
        });
        bindData(holder, position, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
