/*
 * Renders a print preview as a list built from a mixed list of row objects. Each object's class
 * picks one of five row kinds: a picture, or text split into one, two, three or four cells.
 * getItemViewType maps the class to a type. getView then inflates a new row view or reuses one for
 * that type through a per-type view holder, and binds the object's fields to it.
 */
package com.prinenex.plus.bluetoothprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.plus.util.BitmapUtils;
import com.prinenex.plus.util.DeviceUtils;

import java.util.ArrayList;

public class PrintPriviewAdapter extends BaseAdapter {
	/**
	 * Rows in display order. getItemViewType and getView only handle elements of the five bean
	 * classes.
	 */
	private ArrayList<Object> mData = null;
	private Context mContext;
	/**
	 * These constants are the values getItemViewType returns. They must stay in the range 0 to 4,
	 * below getViewTypeCount.
	 */
	private static final int TYPE_PIC = 0;  //图片
	private static final int TYPE_TEXT_ONECOLUMNS = 1;//文字一列
	private static final int TYPE_TEXT_TWOCOLUMNS = 2;//文字两列
	private static final int TYPE_TEXT_THRECOLUMNS = 3;//文字三列
	private static final int TYPE_TEXT_FOURCOLUMNS = 4;//文字四列
	public PrintPriviewAdapter(Context context, ArrayList<Object> list){
		mContext=context;
		mData=list;
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the row object.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of TYPE constants so ListView keeps a separate recycle pool per
		// type; adding a row kind means raising this count.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		//行对象
		if(mData.get(position) instanceof PicBean){
			//图片
			return TYPE_PIC;
		}else if(mData.get(position) instanceof PrintOneCellBean){
			//一列
			return TYPE_TEXT_ONECOLUMNS;
		} else if(mData.get(position) instanceof PrintTwoCellBean) {
			//两列
			return TYPE_TEXT_TWOCOLUMNS;
		}else if(mData.get(position) instanceof PrintThreCellBean){
			//三列
			return TYPE_TEXT_THRECOLUMNS;
		}else if(mData.get(position) instanceof PrintFourCellBean){
			//四列
			return TYPE_TEXT_FOURCOLUMNS;
		}
		// BaseAdapter's default here is 0, the same value as TYPE_PIC. A null element therefore
		// counts as a picture row, and the null check in getView skips its binding.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder matching this row's type gets assigned below; the other four stay null.
		ViewHolderPic viewHolderPic = null;
		ViewHolderOne viewHolderOne = null;
		ViewHolderTwo viewHolderTwo = null;
		ViewHolderThre viewHolderThre = null;
		ViewHolderFour viewHolderFour = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
				case TYPE_PIC:
					viewHolderPic = new ViewHolderPic();
					// Inflating with the parent but without attaching gives the row the parent's
					// layout params and leaves attaching to the ListView.
					convertView = LayoutInflater.from(mContext).inflate(R.layout.print_preview_pic_item, parent, false);
					viewHolderPic.iv_preview_pic = (ImageView) convertView.findViewById(R.id.iv_preview_pic);
					// Each holder is stored under its own id-resource tag key, because setTag with
					// an int key requires an id resource.
					convertView.setTag(R.id.TYPE_PIC, viewHolderPic);
					break;
				case TYPE_TEXT_ONECOLUMNS:
					viewHolderOne = new ViewHolderOne();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.print_preview_onecell_item, parent, false);
					viewHolderOne.tv_onecell_text = (TextView) convertView.findViewById(R.id.tv_onecell_text);
					convertView.setTag(R.id.TYPE_TEXT_ONECOLUMNS,viewHolderOne);
					break;
				case  TYPE_TEXT_TWOCOLUMNS:
					viewHolderTwo = new ViewHolderTwo();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.print_preview_twocells_item, parent, false);
					viewHolderTwo.tv_firstcell_text = (TextView) convertView.findViewById(R.id.tv_firstcell_text);
					viewHolderTwo.tv_secondcell_text = (TextView) convertView.findViewById(R.id.tv_secondcell_text);
					convertView.setTag(R.id.TYPE_TEXT_TWOCOLUMNS,viewHolderTwo);
					break;
				case TYPE_TEXT_THRECOLUMNS:
					viewHolderThre = new ViewHolderThre();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.print_preview_threecells_item, parent, false);
					viewHolderThre.tv_firstcell_text = (TextView) convertView.findViewById(R.id.tv_firstcell_text);
					viewHolderThre.tv_secondcell_text = (TextView) convertView.findViewById(R.id.tv_secondcell_text);
					viewHolderThre.tv_thirdcell_text = (TextView) convertView.findViewById(R.id.tv_thirdcell_text);
					convertView.setTag(R.id.TYPE_TEXT_THRECOLUMNS,viewHolderThre);
					break;
				case TYPE_TEXT_FOURCOLUMNS:
					viewHolderFour = new ViewHolderFour();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.print_preview_fourcells_item, parent, false);
					viewHolderFour.tv_firstcell_text = (TextView) convertView.findViewById(R.id.tv_firstcell_text);
					viewHolderFour.tv_secondcell_text = (TextView) convertView.findViewById(R.id.tv_secondcell_text);
					viewHolderFour.tv_thirdcell_text = (TextView) convertView.findViewById(R.id.tv_thirdcell_text);
					viewHolderFour.tv_fourthcell_text = (TextView) convertView.findViewById(R.id.tv_fourthcell_text);
					convertView.setTag(R.id.TYPE_TEXT_FOURCOLUMNS,viewHolderFour);
					break;
			}
		}else{
			// A recycled view comes from the pool for this same type, so the tag under this type's
			// key holds the matching holder.
			switch (type) {
				case TYPE_PIC:
					viewHolderPic = (ViewHolderPic) convertView.getTag(R.id.TYPE_PIC);
					break;
				case  TYPE_TEXT_ONECOLUMNS:
					viewHolderOne = (ViewHolderOne) convertView.getTag(R.id.TYPE_TEXT_ONECOLUMNS);
					break;
				case  TYPE_TEXT_TWOCOLUMNS:
					viewHolderTwo = (ViewHolderTwo) convertView.getTag(R.id.TYPE_TEXT_TWOCOLUMNS);
					break;
				case TYPE_TEXT_THRECOLUMNS:
					viewHolderThre = (ViewHolderThre) convertView.getTag(R.id.TYPE_TEXT_THRECOLUMNS);
					break;
				case TYPE_TEXT_FOURCOLUMNS:
					viewHolderFour = (ViewHolderFour) convertView.getTag(R.id.TYPE_TEXT_FOURCOLUMNS);
					break;
			}
		}
		Object adapterData=mData.get(position);
		switch (type) {
			//根据数据进行不同view类型的展示
			case TYPE_PIC:
				PicBean picBean=(PicBean)adapterData;
				if(picBean!=null){
					// Decodes the stored string into a bitmap and sizes the image view against the
					// screen width before showing it.
					Bitmap bitmap= BitmapUtils.stringToBitmap(picBean.getData());
					//图片缩放
					BitmapUtils.imageViewZoomTwo(DeviceUtils.deviceWidth(mContext), viewHolderPic.iv_preview_pic, bitmap);
					viewHolderPic.iv_preview_pic.setImageBitmap(bitmap);
				}
				break;
			case TYPE_TEXT_ONECOLUMNS:
				PrintOneCellBean onecellBean = (PrintOneCellBean) adapterData;
				if (onecellBean != null) {
					// Both branches set the typeface and size, because a recycled view would
					// otherwise keep the previous row's bold 16dp or normal 14dp style.
					if(onecellBean.isFontBlod()){
						viewHolderOne.tv_onecell_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						viewHolderOne.tv_onecell_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					}else{
						viewHolderOne.tv_onecell_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						viewHolderOne.tv_onecell_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					}
					String text=onecellBean.getData();
					// Drops the final character, whatever it is. For example "Total\n" (6 chars)
					// becomes "Total", "\n" or "a\n" becomes "", and "a\nb" becomes "a\n".
					if(text.contains("\n")){
						if(text.length()>2){
							text=text.substring(0,text.length()-1);
						}else{
							text="";
						}
					}
					//首行，或首行不是单列文字时的第二行，居中显示
					if(position == 0||(position == 1 && getItemViewType(0) != TYPE_TEXT_ONECOLUMNS)){
						viewHolderOne.tv_onecell_text.setGravity(Gravity.CENTER_HORIZONTAL);
					}else{
						viewHolderOne.tv_onecell_text.setGravity(Gravity.LEFT);
					}
					viewHolderOne.tv_onecell_text.setText(text);
				}
				break ;
			case  TYPE_TEXT_TWOCOLUMNS:
				PrintTwoCellBean twocellBean = (PrintTwoCellBean) adapterData;
				if(twocellBean!=null){
					// Two, three and four cell rows copy each cell name into its own TextView, in
					// order.
					viewHolderTwo.tv_firstcell_text.setText(twocellBean.getFirstCellName());
					viewHolderTwo.tv_secondcell_text.setText(twocellBean.getSecondCellName());
				}
				break;
			case TYPE_TEXT_THRECOLUMNS:
				PrintThreCellBean threcellBean = (PrintThreCellBean) adapterData;
				if(threcellBean!=null){
					viewHolderThre.tv_firstcell_text.setText(threcellBean.getFirstCellName());
					viewHolderThre.tv_secondcell_text.setText(threcellBean.getSecondCellName());
					viewHolderThre.tv_thirdcell_text.setText(threcellBean.getThirdCellName());
				}
				break;
			case TYPE_TEXT_FOURCOLUMNS:
				PrintFourCellBean fourcellBean = (PrintFourCellBean) adapterData;
				if(fourcellBean!=null){
					viewHolderFour.tv_firstcell_text.setText(fourcellBean.getFirstCellName());
					viewHolderFour.tv_secondcell_text.setText(fourcellBean.getSecondCellName());
					viewHolderFour.tv_thirdcell_text.setText(fourcellBean.getThirdCellName());
					viewHolderFour.tv_fourthcell_text.setText(fourcellBean.getFourthCellName());
				}
				break;
			default:
				break;
		}
		return convertView;
	}

	/**
	 * Holders cache the child views so findViewById runs only when a row is inflated, not on every
	 * reuse.
	 */
	static class ViewHolderPic {
		ImageView iv_preview_pic;
	}

	static class ViewHolderOne {
		TextView tv_onecell_text;
	}

	static class ViewHolderTwo {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
	}

	static class ViewHolderThre {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
	}

	static class ViewHolderFour {
		TextView tv_firstcell_text;
		TextView tv_secondcell_text;
		TextView tv_thirdcell_text;
		TextView tv_fourthcell_text;
	}

}
