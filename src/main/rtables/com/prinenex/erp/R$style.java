/*
 * Declares 63 named int identifiers for the style table, with values between 0x7f080000
 * (AppBaseTheme) and 0x7f08003e (PopupAnimation). Uppercase names come first in the lines, then
 * the lowercase ones, because of character-code order. Values do not follow the lines:
 * AddUIEditText at the top holds 0x7f080037. Like the other tables, these are compile-time
 * constants copied into the code that uses them.
 */
package com.prinenex.erp;

public final class R$style {
	public static final int AddUIEditText = 0x7f080037;
	public static final int AddUIEditTextBIG = 0x7f080038;
	/**
	 * AppBaseTheme (0x7f080000) and AppTheme (0x7f080001) hold the two lowest values. CustomDialog
	 * (0x7f080002), CustomProgressDialog (0x7f080003) and Dialog (0x7f080004) follow, while
	 * CustomAlertDialog is far above them at 0x7f080036.
	 */
	public static final int AppBaseTheme = 0x7f080000;
	public static final int AppTheme = 0x7f080001;
	public static final int ButtonCommon = 0x7f080016;
	public static final int ButtonCommonSearch = 0x7f080017;
	public static final int ButtonInfo = 0x7f080018;
	public static final int CustomAlertDialog = 0x7f080036;
	public static final int CustomDialog = 0x7f080002;
	public static final int CustomProgressDialog = 0x7f080003;
	public static final int DetailTextViewField = 0x7f08001a;
	public static final int Dialog = 0x7f080004;
	public static final int EditText = 0x7f080012;
	public static final int FirstButton = 0x7f080019;
	public static final int Global = 0x7f080005;
	/**
	 * HelperDetailRowBase (0x7f080039), HelperDetailRowParentView (0x7f08003a), HelperDetailRow
	 * (0x7f08003b) and HelperDetailKey (0x7f08003c) hold rising values, in the reverse of their
	 * line order.
	 */
	public static final int HelperDetailKey = 0x7f08003c;
	public static final int HelperDetailRow = 0x7f08003b;
	public static final int HelperDetailRowBase = 0x7f080039;
	public static final int HelperDetailRowParentView = 0x7f08003a;
	public static final int LayoutPadding = 0x7f08001b;
	public static final int LeftSecondTitle = 0x7f080015;
	/**
	 * ListView is 0x7f080009, ListView3 0x7f08000a and ListView2 0x7f08000b, so the suffix order
	 * does not match the value order. ListViewItemName and ListViewItemValue sit below all three
	 * at 0x7f080007 and 0x7f080008.
	 */
	public static final int ListView = 0x7f080009;
	public static final int ListView2 = 0x7f08000b;
	public static final int ListView3 = 0x7f08000a;
	public static final int ListViewItemName = 0x7f080007;
	public static final int ListViewItemValue = 0x7f080008;
	public static final int Navigator = 0x7f080006;
	public static final int NavigatorTitle = 0x7f080014;
	public static final int PopupAnimation = 0x7f08003e;
	public static final int Table = 0x7f08001d;
	public static final int TableRow = 0x7f08001c;
	/**
	 * TextView and its TextViewDetail and TextViewItem variants run from 0x7f08000c to 0x7f080011.
	 * TextViewNavigatorTitle is separate, at 0x7f080013.
	 */
	public static final int TextView = 0x7f08000c;
	public static final int TextViewDetailName = 0x7f08000d;
	public static final int TextViewDetailTitle = 0x7f08000e;
	public static final int TextViewDetailValue = 0x7f08000f;
	public static final int TextViewItem = 0x7f080010;
	public static final int TextViewItem2 = 0x7f080011;
	public static final int TextViewNavigatorTitle = 0x7f080013;
	/**
	 * The empty_info_ entries hold 0x7f080031 to 0x7f080035, with empty_info_parent_view lowest
	 * even though it is listed third. empty_info_img_view is the first lowercase name, so it
	 * follows TextViewNavigatorTitle in the lines.
	 */
	public static final int empty_info_img_view = 0x7f080032;
	public static final int empty_info_img_view2 = 0x7f080033;
	public static final int empty_info_parent_view = 0x7f080031;
	public static final int empty_info_text_view = 0x7f080034;
	public static final int empty_info_text_view2 = 0x7f080035;
	public static final int list_item = 0x7f08001e;
	public static final int list_item_image = 0x7f080020;
	public static final int list_item_row = 0x7f08001f;
	public static final int main_tab_bottom = 0x7f08003d;
	/**
	 * page_button (0x7f08002c), page_button_first (0x7f08002d), page_button_last (0x7f08002e),
	 * page_button_next (0x7f08002f) and page_button_end (0x7f080030) rise in that order. The lines
	 * instead put end right after the bare name.
	 */
	public static final int page_button = 0x7f08002c;
	public static final int page_button_end = 0x7f080030;
	public static final int page_button_first = 0x7f08002d;
	public static final int page_button_last = 0x7f08002e;
	public static final int page_button_next = 0x7f08002f;
	public static final int search_menu = 0x7f080024;
	public static final int search_menu_btn_parentview = 0x7f080026;
	public static final int search_menu_spinner = 0x7f080022;
	public static final int search_menu_spinner2 = 0x7f080023;
	public static final int search_menu_value_view = 0x7f080025;
	public static final int sort_menu_line = 0x7f080021;
	/**
	 * toggle_button (0x7f080027) is followed in value by toggle_button_add, toggle_button_search,
	 * toggle_button_category and toggle_button_sort (0x7f080028 to 0x7f08002b). search has a lower
	 * value than category, although it is listed after it.
	 */
	public static final int toggle_button = 0x7f080027;
	public static final int toggle_button_add = 0x7f080028;
	public static final int toggle_button_category = 0x7f08002a;
	public static final int toggle_button_search = 0x7f080029;
	public static final int toggle_button_sort = 0x7f08002b;

	public R$style() {
	}
}
