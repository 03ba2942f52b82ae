/*
 * Generic RecyclerView adapter over a list. onCreateViewHolder wraps the row layout a subclass
 * picks for each view type in a BaseViewHolder. onBindViewHolder hands the item at a position to
 * bindData and wires a row click that reaches the onItemClickListener hook.
 */
package com.mellevex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出行布局并绑定数据
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    public BaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    protected abstract int inflaterItemLayout(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position, T t);

    protected void onItemClickListener(View itemView, int position, T t) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(inflaterItemLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final T t = mDatas.get(position);
        bindData(holder, position, t);
        // A new listener is set on every bind, so a recycled row clicks through with the item and
        // position of its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(v, position, t);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }
}
