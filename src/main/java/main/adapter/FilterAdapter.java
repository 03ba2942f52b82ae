/*
 * Order filter list. Each row shows a status label from OptionsUtils and, except for statuses 8, 9
 * and 10, its count in parentheses. A tap moves the checked flag in mData to that row, remembers
 * it in proPosition, redraws all rows and passes the row's OrderStatus to
 * OrderManagerActivity.filterClickItem. resetPosition forgets the remembered row but leaves the
 * isChecked flags in mData as they are.
 */
package main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.common.R;

import java.util.List;

import main.activity.OrderManagerActivity;
import main.model.OrderNumberBean;
import main.utils.OptionsUtils;

/**
 * Description:工单-筛选 adapter
 */

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private List<OrderNumberBean.MsginfoEntity> mData;

	private Context mContext;

    /**
     * Index of the last tapped row; -1 before any tap or after resetPosition.
     */
    private int proPosition = -1;

	private OrderManagerActivity mActivity;

	public FilterAdapter(Context mContext, List<OrderNumberBean.MsginfoEntity> mData , OrderManagerActivity mActivity) {
		this.mContext = mContext;
		this.mData = mData;
		this.mActivity = mActivity;
	}

	@Override
	public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter,parent,false));

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		FilterViewHolder viewHolder = (FilterViewHolder)holder;


		// Selection comes only from each item's isChecked flag, so items already checked in the
		// data show selected before any tap.
		if (mData.get(position).isChecked)
            viewHolder.mItme.setSelected(true);
        else
            viewHolder.mItme.setSelected(false);

		// 状态 8、9、10 不显示数量
		viewHolder.mItme.setText((OptionsUtils.getFilterItme(mData.get(position).OrderStatus,mContext)
				+ (mData.get(position).OrderStatus == 8
				|| mData.get(position).OrderStatus == 9
				|| mData.get(position).OrderStatus == 10 ? "" : ("(" + mData.get(position).Number + ")"))));
				
		viewHolder.mItme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Example: tapping row 2 after row 0 clears row 0's flag and sets row 2's; tapping
                // row 2 again keeps it checked and reports it again.
                if (proPosition != position) {

                    if (proPosition >= 0)
                        mData.get(proPosition).isChecked = false;

                    proPosition = position;

                }

				mData.get(position).isChecked = true;

                // A full refresh, so the previously checked row is rebound unselected.
                notifyDataSetChanged();

                mActivity.filterClickItem(mData.get(position).OrderStatus);
			}
		});

	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

    public int getProPosition() {
        return proPosition;
    }

    public void resetPosition() {
        proPosition = -1;
    }

	/**
	 * 内部类
	 */
	static class FilterViewHolder extends RecyclerView.ViewHolder{
		TextView mItme;

		public FilterViewHolder(View view) {
			super(view);
			mItme = (TextView) view.findViewById(R.id.itemcontent);
		}
	}
	
}
