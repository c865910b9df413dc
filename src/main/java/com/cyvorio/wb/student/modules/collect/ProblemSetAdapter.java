/*
 * Shows a tree of CollectItem rows as a flat list that opens and closes in place. mDataList holds
 * the rows on screen in order. expandItem copies matching children from the mSubList pool in right
 * after their parent, and collapseItem removes the run of deeper rows that follows. Level,
 * hasChildren and checked set each row's indent, icons and colors.
 */
package com.cyvorio.wb.student.modules.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.CollectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏项目列表
 */
public final class ProblemSetAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Pool of all child rows; expanding copies from it and never removes from it.
	 */
	private List mSubList = new ArrayList();;
	private List mDataList = new ArrayList();;
	/**
	 * Indent step per level: level 0 gets 20 and level 1 gets 40 pixels of left padding on the
	 * disclosure icon.
	 */
	private int mPadding;
	private boolean mExpandable = true;
	
	public ProblemSetAdapter(Context context) {
		mContext = context;
		mPadding = 20;
	}
	
	/**
	 * Copies into the adapter's own lists, so expand and collapse never resize the caller's lists;
	 * it does not notify observers.
	 */
	public void setData(List dataList,List subList){
		mDataList.clear();
		mSubList.clear();
		mDataList.addAll(dataList);
		mSubList.addAll(subList);
	}

	/**
	 * Removes the rows after position that are deeper than item, e.g. a level 0 row followed by
	 * levels 1, 2, 1, 0 loses the next three rows.
	 */
	public final void collapseItem(CollectItem item,int position){
		item.checked = false;
		List removeList = new ArrayList();
		for(int i=position+1; i<mDataList.size();i++ ){
			if(item.level<((CollectItem)mDataList.get(i)).level){
				removeList.add(mDataList.get(i));
			}else{
				break;
			}
		}
		mDataList.removeAll(removeList);
		notifyDataSetChanged();
	}

	public final void expandItem(CollectItem item,int position){
		// Children land at position+1, position+2 and onward, in pool order, and start unchecked
		// because their own children are not inserted.
		item.checked = true;
		int index = 1;
		for (Object i : mSubList) {
			CollectItem cif = (CollectItem) i;
			if(cif.parentKey == item.key){
				cif.checked=false;
				mDataList.add(position+index, cif);
				index++;
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int i) {
		return mDataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int i, View view, ViewGroup viewgroup) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder(this);
			view = LayoutInflater.from(mContext).inflate(R.layout.layout_problem_set_item, null);
			holder.disclosureImg = (ImageView) view.findViewById(R.id.disclosureImg);
			holder.contentText = (TextView) view.findViewById(R.id.contentText);
			holder.countText = (TextView) view.findViewById(R.id.countText);
			holder.detailImg = (ImageView) view.findViewById(R.id.into_detail);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final CollectItem item = (CollectItem) mDataList.get(i);
		holder.disclosureImg.setPadding(mPadding * (item.level+1),holder.disclosureImg.getPaddingTop(),
					holder.disclosureImg.getPaddingRight(),holder.disclosureImg.getPaddingBottom());
		// A fresh listener per bind captures this row's index, since a recycled view may now show
		// a different row.
		holder.disclosureImg.setOnClickListener(new ItemToggleListener(this,item,i));

		holder.contentText.setText(item.value);
		holder.countText.setText(item.count+"道");
		holder.countText.setTextColor(mContext.getResources().getColor(
				R.color.color_grey_light));
		// Closed parents show the expand icon, open parents show the collapse icon with a
		// different detail icon, and leaf rows hide the detail icon.
		if(item.hasChildren && !item.checked){
			holder.disclosureImg.setImageResource(R.drawable.ic_expanable);
			holder.disclosureImg.setVisibility(View.VISIBLE);
			holder.detailImg.setVisibility(View.VISIBLE);
			holder.detailImg.setImageResource(R.drawable.ic_problem_detail_normal);
		}else if(item.hasChildren&& item.checked){
			holder.disclosureImg.setImageResource(R.drawable.ic_collapsable);
			holder.disclosureImg.setVisibility(View.VISIBLE);
			holder.detailImg.setVisibility(View.VISIBLE);
			holder.detailImg.setImageResource(R.drawable.ic_problem_detail_normal_buttom);
		}else if(!item.hasChildren){					
			holder.disclosureImg.setImageResource(R.drawable.ic_problem_minimize);
			holder.disclosureImg.setVisibility(View.VISIBLE);
			holder.detailImg.setVisibility(View.GONE);
		}
		if (item.level == 0) {
			holder.contentText.setTextColor(mContext.getResources().getColor(
					R.color.color_grey_deep));
		} else {
			holder.contentText.setTextColor(mContext.getResources().getColor(
					R.color.color_grey));
		}
		return view;
	}
}
