/*
 * Declares eighteen named int identifiers for the color table. The lines follow the names, but the
 * values fill 0x7f050000 to 0x7f050011 with no gaps or repeats, so any two of them can be separate
 * case labels in one switch.
 */
package com.prinenex.erp;

public final class R$color {
	public static final int bg_gray = 0x7f050003;
	public static final int bg_green = 0x7f050001;
	public static final int black_list = 0x7f05000f;
	public static final int client_list_select_text = 0x7f050002;
	public static final int detail_text_key = 0x7f05000b;
	public static final int font_color = 0x7f050000;
	public static final int helper_detail_row = 0x7f050005;
	public static final int lgray = 0x7f050011;
	public static final int list_item_head_field = 0x7f050007;
	/**
	 * list_item_select (0x7f050009) and list_item_selected (0x7f05000c) are separate entries that
	 * differ only by a suffix. Both are int, so using one where the other is meant still compiles.
	 * R$drawable also has a list_item_select, with the unrelated value 0x7f02006f.
	 */
	public static final int list_item_select = 0x7f050009;
	public static final int list_item_tel_blue = 0x7f050008;
	public static final int list_item_unselect = 0x7f05000a;
	public static final int list_item_selected = 0x7f05000c;
	public static final int red_list = 0x7f05000e;
	public static final int title_key = 0x7f050004;
	public static final int transparent = 0x7f050006;
	public static final int userinfo_item_pressed = 0x7f050010;
	public static final int white = 0x7f05000d;

	public R$color() {
	}
}
