/*
 * Menu button made of an icon and a caption that, once given a top menu view, toggles that view
 * and switches between a pressed and a released look. The static clickWhere holds the id of the
 * last button shown as pressed and is shared by all instances. Because of this, a repeat tap on
 * the same button hides its menu, while a tap on another button shows that button's menu.
 * setTopMenu must be called before hideTopMenu, because hideTopMenu uses the stored menu view.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;

public class FuctionButton extends LinearLayout {

	private ImageView iv;
	private TextView tv;
	private View top;
	// 是否首次设置topMenu
	private boolean isFirst = true;
	// 最开始的宽度
	private int iwidth;
	// 最开始的高度
	private int iheight;
	// 点击之后的背景
	private int bgClick;
	// 释放之后的背景
	private int bgFree;

	// 所有FuctionButton对象中存在公有变量当前点击的拿个对象
	public static int clickWhere;
	private final int INIT = 0;
	private final int VIEW_SHOW = 1;
	private final int VIEW_GONE = 2;
	// topMenu状态
	private int topViewState = INIT;
	private Context context;

	public FuctionButton(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public FuctionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void doClick() {

		// 第二次点击状态
		if (topViewState != VIEW_GONE && getId() == clickWhere) {
			// 取消点击的背景
			setFreeBg();
			top.setVisibility(View.GONE);
			// 改变topMenu的状态
			topViewState = VIEW_GONE;
		} else {
			top.setVisibility(View.VISIBLE);
			// 更换点击的背景效果
			iv.setBackgroundResource(bgClick);
			tv.setTextColor(0xff01b4fe);

			// 填充View的重力
			setGravity(android.view.Gravity.CENTER);

			// 去掉背景
			setBackgroundDrawable(null);
			// 最外层的Layout不变
			ViewGroup.LayoutParams lpm = getLayoutParams();
			// Pins the height to the current measured height so the outer layout keeps its size
			// while the background is removed.
			lpm.height = getHeight();
			setLayoutParams(lpm);

			topViewState = VIEW_SHOW;
			// 记录最后一次点击的View
			clickWhere = getId();
		}

	}

	private void init() {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_fuctionbutton, null);
		iv = (ImageView) v.findViewById(R.id.fuction_button_iv);
		tv = (TextView) v.findViewById(R.id.fuction_button_tv);
		addView(v);
		// Starts as VIEW_GONE, replacing INIT, so the first doClick takes the show branch.
		topViewState = VIEW_GONE;
	}

	public void hideTopMenu() {
		top.setVisibility(View.GONE);
		setFreeBg();
		topViewState = VIEW_GONE;

	}

	public void setClickListener(OnClickListener listener) {
		setOnClickListener(listener);
	}

	public void setContent(String text, int bgc, int bgF) {
		iv.setBackgroundResource(bgF);
		bgClick = bgc;
		bgFree = bgF;
		tv.setText(text);
	}

	public void setFreeBg() {
		// 设置退出背景
		iv.setBackgroundResource(bgFree);
		tv.setTextColor(0xffacacac);

		// 去掉背景
		setBackgroundDrawable(null);
		// 最外层的Layout不变
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Restores the size captured at the first setTopMenu call; if that call ran before layout,
		// getHeight and getWidth returned 0.
		layoutParams.height = iheight;
		layoutParams.width = iwidth;
		setLayoutParams(layoutParams);
	}

	public void setTopMenu(View topView) {
		if (topView == null) {
			return;
		}
		this.top = topView;

		if (isFirst) {
			isFirst = false;
			// 保存最开始的宽和高
			iheight = getHeight();
			iwidth = getWidth();
		}

		// 设置点击背景
		doClick();

	}
}
