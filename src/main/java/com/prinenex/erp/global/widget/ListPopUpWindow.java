/*
 * Popup window that shows a list of strings; tapping a row passes its position to
 * ListSubmitCallBack.submit(int) and then closes the popup. The list uses an inner adapter that
 * recycles row views through a ViewHolder kept in each row's tag.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.utils.AndroidUtil;

public class ListPopUpWindow extends PopupWindow {
	private View mMenu;

	public ListPopUpWindow(final Context context, String[] strs,
			final ListSubmitCallBack callback) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenu = inflater.inflate(R.layout.layout_page_footer, null);
		ListView listView = (ListView) mMenu.findViewById(R.id.list_select);
		listView.setAdapter(new PopSelectAdapter(context, strs));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is the index into the strs array, because the adapter maps rows to
				// the array in order; the callback runs before dismiss.
				callback.submit(position);
				dismiss();
			}
		});

		this.setContentView(mMenu);
		// 设置PopupWindow的View
		this.setWidth(AndroidUtil.dip2px(context, 120));// 设置PopupWindow的宽
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置PopupWindow的高
		this.setFocusable(true);// 设置PopupWindow可获得焦点
		this.setAnimationStyle(R.style.popuwindow_anim_top);// 设置PopupWindow的动画
		this.setOutsideTouchable(true);// 设置PopupWindow可点击区域之外
		this.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow的背景，这是为了设置可点击区域之外
	}

	/**
	 * Adapter whose item count, items, ids and rows follow the given array one-to-one in order.
	 */
	class PopSelectAdapter extends BaseAdapter {

		class ViewHolder {
			TextView text;
		}

		private LayoutInflater mLayoutInflater;
		private String[] strs;

		public PopSelectAdapter(Context context, String[] mText_textList) {
			mLayoutInflater = LayoutInflater.from(context);
			strs = mText_textList;
		}

		@Override
		public int getCount() {

			return strs.length;
		}

		@Override
		public Object getItem(int position) {

			return strs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when no recycled view is offered; otherwise the holder
			// stored in the recycled view's tag is reused, which avoids another findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.layout_page_select, null);

				holder.text = (TextView) convertView
						.findViewById(R.id.selectText);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 填充数据
			holder.text.setText(strs[position]);
			return convertView;
		}

	}
}
