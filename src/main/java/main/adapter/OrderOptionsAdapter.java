/*
 * Option grid for orders: each row binds a DatasBean name to both a tappable label and a check
 * box. Tapping a label highlights it (green background, white text), grays the previous one and
 * passes the view, position, status and name to the registered listener. Check boxes act as a
 * single choice among themselves. mLastTv and mLast_cb hold the highlighted label and checked box,
 * while mLastPosition and mLastCbPosition carry the same choices across row recycling. Code 100
 * adds the extra styling rules set out in bind.
 */
package main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.test.common.R;

import java.util.ArrayList;
import java.util.List;

import main.activity.DatasBean;

public class OrderOptionsAdapter extends RecyclerView.Adapter<OrderOptionsAdapter.SelectedPicViewHolder> {

	private LayoutInflater mInflater;
	private List<DatasBean> mData;
	private Context mContext;
	private TextView mLastTv;
	/** The positions of the tapped (highlighted) item and of the checked box, -1 for none: a rebound row shows them. */
	private int mLastPosition = -1, mLastCbPosition = -1;
	private CheckBox mLast_cb;
	private int mCode;
	private String mIs_team;

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.listener = listener;
	}

	private OnRecyclerViewItemClickListener listener;

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int postion,int state,String itemName);
	}

	public OrderOptionsAdapter(Context context, final List<DatasBean> data , int code , String is_team) {
		this.mContext = context;
		mCode = code;
		mIs_team = is_team;
		mInflater = LayoutInflater.from(context);
		// setData copies the list, so later changes to the caller's list are not seen until
		// setData is called again.
		setData(data);
	}

	@Override
	public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_order_options, parent, false));
	}

	@Override
	public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		// Never null after construction, since setData always replaces mData with a new copy.
		return mData.size();
	}


	public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
		private TextView item_tv;
		private CheckBox item_cb;
		/**
		 * Position from this holder's latest bind; it is passed to the listener on a tap.
		 */
		private int clickPosition;

		public SelectedPicViewHolder(View itemView) {
			super(itemView);
			item_tv = (TextView) itemView.findViewById(R.id.item_tv);
			item_cb = (CheckBox) itemView.findViewById(R.id.item_cb);
		}

		public void bind(final int position) {
			// The row may have shown another item before: it takes this item's highlight and check.
			item_tv.setBackgroundResource(position == mLastPosition ? R.drawable.shape_circle_green : R.drawable.shape_circle_gray);
			item_tv.setTextColor(Color.parseColor(position == mLastPosition ? "#ffffff" : "#323232"));
			if(position == mLastPosition){
				mLastTv = item_tv;
			}else if(mLastTv == item_tv){
				// A recycled row that held the highlighted label no longer shows that item, so
				// mLastTv is cleared and a later tap does not gray a row showing another item.
				mLastTv = null;
			}
			// The listener is removed first so that restoring the check state of a recycled row
			// does not run the previous item's listener and overwrite mLastCbPosition.
			item_cb.setOnCheckedChangeListener(null);
			item_cb.setChecked(position == mLastCbPosition);
			if(position == mLastCbPosition){
				mLast_cb = item_cb;
			}
			// In code 100, the starting highlight, until an item is tapped, is position 1 when is_team
			// is "2", and position 0 otherwise. The last item is styled white with blue text and
			// position 4 gray unless tapped.
			if(100 == mCode){
				if("2".equals(mIs_team)){
					if(position == 1 && mLastPosition == -1){
						mLastTv = item_tv;
						mLastTv.setBackgroundResource(R.drawable.shape_circle_green);
						mLastTv.setTextColor(Color.parseColor("#ffffff"));
					}
				}else{
					if(position == 0 && mLastPosition == -1){
						mLastTv = item_tv;
						mLastTv.setBackgroundResource(R.drawable.shape_circle_green);
						mLastTv.setTextColor(Color.parseColor("#ffffff"));
					}
				}
				// These overrides come after the highlight steps, so they win over them for the
				// last item and position 4.
				if(position == mData.size()-1){
					item_tv.setBackgroundResource(R.drawable.shape_circle_white);
					item_tv.setTextColor(Color.parseColor("#0099ff"));
				}
				if(position == 4 && position != mLastPosition){
					item_tv.setBackgroundResource(R.drawable.shape_circle_gray);
					item_tv.setTextColor(Color.parseColor("#323232"));
				}
			}
			final String item = mData.get(position).name;
			final int status = mData.get(position).status;
			item_tv.setText(item);
			item_cb.setText(item);

			item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					// Unchecking the previous box runs its own listener first, which sets
					// mLastCbPosition to -1; the lines below then record this box. Unchecking this
					// same box leaves mLastCbPosition at -1.
					if(mLast_cb != null && mLast_cb != item_cb){
						mLast_cb.setChecked(false);
					}
					mLast_cb = item_cb;
					mLastCbPosition = isChecked ? position : -1;
				}
			});

			item_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null)
						listener.onItemClick(view, clickPosition,status , item);

					if(100 == mCode){
						// In code 100 the last item never takes the highlight, though the listener
						// above has already been told of the tap.
						if(position != mData.size()-1){
							if(mLastTv != null){
								mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
								mLastTv.setTextColor(Color.parseColor("#323232"));
							}
							item_tv.setBackgroundResource(R.drawable.shape_circle_green);
							item_tv.setTextColor(Color.parseColor("#ffffff"));
							mLastTv = item_tv;
							mLastPosition = position;
						}
					}else{
						if(mLastTv != null){
							mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
							mLastTv.setTextColor(Color.parseColor("#323232"));
						}
						item_tv.setBackgroundResource(R.drawable.shape_circle_green);
						item_tv.setTextColor(Color.parseColor("#ffffff"));
						mLastTv = item_tv;
						mLastPosition = position;
					}


				}
			});
			clickPosition = position;
		}
	}

	public void setData(List<DatasBean> data) {
		// The old label is grayed, but mLastPosition is kept, so the same index is highlighted
		// again when the new rows bind.
		if(mLastTv != null){
			mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
		}
		this.mData = new ArrayList<>(data);
		notifyDataSetChanged();
	}

	public void setSelectItem(int position) {

		// The position argument is not used: only the highlighted label's background turns gray;
		// its text color and mLastPosition stay as they were.
		if(mLastTv != null){
			mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
		}

	}

	/**
	 * 取消当前选中项的高亮
	 */
	public void resetItem() {
		if(mLastTv != null ){
			mLastTv.setBackgroundResource(R.drawable.shape_circle_gray);
			mLastTv.setTextColor(Color.parseColor("#323232"));
		}
		// With mLastPosition back at -1, code 100's starting highlight reappears the next time
		// that row binds.
		mLastPosition = -1;
	}
}
