/*
 * Declares twenty-eight named int identifiers for the dimen table. The values run from 0x7f060000
 * to 0x7f06001b with no gaps or repeats. The lines are in name order, not value order: btn_margin
 * (0x7f060019) sits near the top.
 */
package com.prinenex.erp;

public final class R$dimen {
	public static final int activity_horizontal_margin = 0x7f060000;
	public static final int activity_vertical_margin = 0x7f060001;
	public static final int bottom_height = 0x7f060006;
	public static final int btn_margin = 0x7f060019;
	public static final int btn_sort_height = 0x7f060003;
	public static final int btn_sort_width = 0x7f060002;
	public static final int common_btn_height = 0x7f06000b;
	public static final int common_btn_width = 0x7f06000a;
	public static final int detail_line_height = 0x7f060010;
	public static final int detail_tv_width = 0x7f060016;
	/**
	 * fb2_width, fb3_width and fb4_width hold 0x7f060013 to 0x7f060015 in a row. fb_3words_width
	 * sits just below them at 0x7f060012, and fb_height is at 0x7f060011.
	 */
	public static final int fb2_width = 0x7f060013;
	public static final int fb3_width = 0x7f060014;
	public static final int fb4_width = 0x7f060015;
	public static final int fb_3words_width = 0x7f060012;
	public static final int fb_height = 0x7f060011;
	/**
	 * home_back_Height has a capital H, while home_back_width below does not. Java names are
	 * case-sensitive, so a reference must match each spelling exactly.
	 */
	public static final int home_back_Height = 0x7f06000f;
	public static final int home_back_width = 0x7f06000e;
	public static final int info_btn_height = 0x7f06001b;
	public static final int info_btn_width = 0x7f06001a;
	public static final int nav_height = 0x7f060005;
	public static final int page_button_height = 0x7f060008;
	public static final int page_button_margin_right = 0x7f060009;
	public static final int page_button_width = 0x7f060007;
	public static final int page_padding_left_right = 0x7f06000c;
	public static final int row_margin = 0x7f060017;
	public static final int salesman = 0x7f060018;
	public static final int table_row_border = 0x7f06000d;
	public static final int title_padding_left = 0x7f060004;

	public R$dimen() {
	}
}
