/*
 * Keeps its own list, filled by setList or refreshData, which replaces its contents and redraws
 * every row. RecyclerView gets a plain holder inflated from the subclass's getLayoutRes, then
 * onBindViewHolder hands the item and its position to bindData and sets a click listener that
 * passes that same item and position to the registered OnItemClickListener, if one is set.
 */
package com.callano.myu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a copy of the given list; subclasses give the row layout and bind one row.
 */
public abstract class RVAbstractAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T model, int position);
    }

    protected final Context mContext;
    /**
     * Filled only by refreshData, which copies the caller's elements in, so later adds or removes
     * on the caller's list don't show until refreshData is called again.
     */
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public RVAbstractAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int getLayoutRes();

    protected abstract void bindData(View itemView, T model, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setList(List<T> list) {
        refreshData(list);
    }

    public void refreshData(List<T> list) {
        mList.clear();
        mList.addAll(list);
        // The old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), parent, false);
        // An empty anonymous subclass because RecyclerView.ViewHolder is abstract; the holder
        // keeps no view references, so subclasses find their views on itemView in each bindData.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T model = mList.get(position);
        bindData(holder.itemView, model, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows were bound still gets
                // the click.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
