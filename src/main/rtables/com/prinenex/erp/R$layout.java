/*
 * Declares 175 named int identifiers for the layout table. As in R$drawable, the values rise by
 * one per line in the character-code order of the names, from activity_add_talks at 0x7f030000 to
 * widget_text_view at 0x7f0300ae, with no gaps or repeats. A value can be read straight from a
 * line's position in the list. Because the fields are constant variables, code using them carries
 * copies of the numbers and needs recompiling to see a change.
 */
package com.prinenex.erp;

public final class R$layout {
	/**
	 * activity_add_talks (0x7f030000) and activity_add_talks2 (0x7f030001) are adjacent, because a
	 * name that is a prefix of another sorts before it.
	 */
	public static final int activity_add_talks = 0x7f030000;
	public static final int activity_add_talks2 = 0x7f030001;
	public static final int activity_dialog = 0x7f030002;
	public static final int activity_main = 0x7f030003;
	public static final int activity_tab = 0x7f030004;
	public static final int add_spinner = 0x7f030005;
	public static final int add_talk_menu = 0x7f030006;
	public static final int area_tree = 0x7f030007;
	public static final int attendance_main = 0x7f030008;
	public static final int base_activity = 0x7f030009;
	public static final int base_btn = 0x7f03000a;
	/**
	 * bg_base_info here is 0x7f03000b, while R$drawable.bg_base_info is 0x7f02000f. Both are int,
	 * so a reference compiles against either, and the class prefix alone decides which number is
	 * used.
	 */
	public static final int bg_base_info = 0x7f03000b;
	public static final int bg_client_detail_child_linear = 0x7f03000c;
	public static final int bg_client_detail_linear = 0x7f03000d;
	public static final int blackline = 0x7f03000e;
	public static final int button_path = 0x7f03000f;
	public static final int button_text = 0x7f030010;
	/**
	 * The cashbank_ group fills 0x7f030011 to 0x7f030018. cashbank_detail, cashbank_detail_head
	 * and cashbank_detail_item come first, because a shorter prefix sorts before its extensions.
	 */
	public static final int cashbank_detail = 0x7f030011;
	public static final int cashbank_detail_head = 0x7f030012;
	public static final int cashbank_detail_item = 0x7f030013;
	public static final int cashbank_item = 0x7f030014;
	public static final int cashbank_listview_header = 0x7f030015;
	public static final int cashbank_main = 0x7f030016;
	public static final int cashbank_search1 = 0x7f030017;
	public static final int cashbank_search2 = 0x7f030018;
	/**
	 * checkbox (0x7f030019) sorts after cashbank_search2 and before contact_add (0x7f03001a),
	 * since "ch" falls between "ca" and "co".
	 */
	public static final int checkbox = 0x7f030019;
	public static final int contact_add = 0x7f03001a;
	public static final int contact_birthday_lis_item = 0x7f03001b;
	public static final int contact_detail = 0x7f03001c;
	public static final int contact_list = 0x7f03001d;
	public static final int contact_list_item = 0x7f03001e;
	public static final int contact_search_menu = 0x7f03001f;
	public static final int contact_sort_menu = 0x7f030020;
	public static final int contract_detail = 0x7f030021;
	public static final int contract_lis_expire_item = 0x7f030022;
	public static final int contract_lis_item = 0x7f030023;
	public static final int contract_main = 0x7f030024;
	public static final int contract_search_menu = 0x7f030025;
	public static final int contract_sort_menu = 0x7f030026;
	public static final int custom_add = 0x7f030027;
	public static final int custom_add_menu = 0x7f030028;
	public static final int custom_detail = 0x7f030029;
	public static final int custom_detail_linear = 0x7f03002a;
	public static final int custom_detail_linear2 = 0x7f03002b;
	/**
	 * custom_detail_list_item (0x7f03002c) and custom_detail_list_item1 (0x7f03002d) are separate
	 * layouts that differ only by the trailing digit. The same holds for custom_summary_lis_item
	 * and custom_summary_lis_item1 at 0x7f030033 and 0x7f030034.
	 */
	public static final int custom_detail_list_item = 0x7f03002c;
	public static final int custom_detail_list_item1 = 0x7f03002d;
	public static final int custom_list_custom = 0x7f03002e;
	public static final int custom_search_menu = 0x7f03002f;
	public static final int custom_select = 0x7f030030;
	public static final int custom_select_item = 0x7f030031;
	public static final int custom_sort_menu = 0x7f030032;
	public static final int custom_summary_lis_item = 0x7f030033;
	public static final int custom_summary_lis_item1 = 0x7f030034;
	/**
	 * The day_ entries fill 0x7f030035 to 0x7f03003c. day_add_progress comes before day_manager,
	 * because 'a' sorts before 'm'.
	 */
	public static final int day_add_progress = 0x7f030035;
	public static final int day_manager = 0x7f030036;
	public static final int day_manager_add = 0x7f030037;
	public static final int day_manager_detail = 0x7f030038;
	public static final int day_manager_list_item = 0x7f030039;
	public static final int day_review = 0x7f03003a;
	public static final int day_search = 0x7f03003b;
	public static final int day_summary = 0x7f03003c;
	public static final int detail_double_field = 0x7f03003d;
	public static final int detail_single_field = 0x7f03003e;
	public static final int detail_title = 0x7f03003f;
	public static final int dialog_serviceip_set = 0x7f030040;
	public static final int divider_line = 0x7f030041;
	public static final int edit_text = 0x7f030042;
	public static final int erp_about = 0x7f030043;
	public static final int fields_listview = 0x7f030044;
	public static final int fields_textview = 0x7f030045;
	public static final int fyfl_lis_item = 0x7f030046;
	public static final int group_name = 0x7f030047;
	public static final int helper_row_one = 0x7f030048;
	public static final int helper_row_remark = 0x7f030049;
	public static final int helper_row_two = 0x7f03004a;
	public static final int info_dialog = 0x7f03004b;
	public static final int item_person_sh = 0x7f03004c;
	public static final int joindata_layout = 0x7f03004d;
	public static final int kengdie_item = 0x7f03004e;
	public static final int kengdie_main_item = 0x7f03004f;
	public static final int layout_feedback_web = 0x7f030050;
	public static final int layout_help = 0x7f030051;
	public static final int layout_help_detail = 0x7f030052;
	public static final int layout_help_detail_child_item = 0x7f030053;
	public static final int layout_help_detail_item = 0x7f030054;
	public static final int layout_help_web = 0x7f030055;
	public static final int listview_page = 0x7f030056;
	public static final int ll_detail_group_name = 0x7f030057;
	public static final int login = 0x7f030058;
	public static final int main_item = 0x7f030059;
	public static final int month_add = 0x7f03005a;
	public static final int month_manager = 0x7f03005b;
	public static final int month_manager_detail = 0x7f03005c;
	public static final int month_manager_list_item = 0x7f03005d;
	public static final int month_plan_add = 0x7f03005e;
	public static final int month_search = 0x7f03005f;
	public static final int month_summary_add = 0x7f030060;
	public static final int navigator = 0x7f030061;
	/**
	 * no_info (0x7f030062), noninfo (0x7f030063) and noninfo2 (0x7f030064) are three distinct
	 * layouts. no_info comes first because '_' (0x5f) sorts before 'n' (0x6e). R$drawable has its
	 * own no_info at 0x7f02009b.
	 */
	public static final int no_info = 0x7f030062;
	public static final int noninfo = 0x7f030063;
	public static final int noninfo2 = 0x7f030064;
	public static final int notice_add = 0x7f030065;
	public static final int notice_category = 0x7f030066;
	public static final int notice_foot = 0x7f030067;
	public static final int notice_item = 0x7f030068;
	public static final int notice_main = 0x7f030069;
	public static final int notice_main2 = 0x7f03006a;
	public static final int notice_search = 0x7f03006b;
	public static final int notice_sort = 0x7f03006c;
	public static final int person_jsr = 0x7f03006d;
	public static final int person_sh = 0x7f03006e;
	public static final int person_share = 0x7f03006f;
	public static final int person_tree = 0x7f030070;
	/**
	 * The pop_ entries occupy 0x7f030071 to 0x7f030075, and popup_phone follows at 0x7f030076. Its
	 * fourth character 'u' (0x75) sorts above '_' (0x5f), so all pop_ names come first.
	 */
	public static final int pop_join_pick_item_layout = 0x7f030071;
	public static final int pop_join_pick_layout = 0x7f030072;
	public static final int pop_list_item_layout = 0x7f030073;
	public static final int pop_list_layout = 0x7f030074;
	public static final int pop_pageto = 0x7f030075;
	public static final int popup_phone = 0x7f030076;
	public static final int price_main = 0x7f030077;
	public static final int progress_dialog = 0x7f030078;
	public static final int project_main = 0x7f030079;
	/**
	 * receivable_main, receivable_search_menu and receivable_sort_menu (0x7f03007a to 0x7f03007c)
	 * are a separate set from the five receivables_ entries (0x7f03007d to 0x7f030081). Dropping
	 * or adding the trailing s in a reference switches to a different constant.
	 */
	public static final int receivable_main = 0x7f03007a;
	public static final int receivable_search_menu = 0x7f03007b;
	public static final int receivable_sort_menu = 0x7f03007c;
	public static final int receivables_detail = 0x7f03007d;
	public static final int receivables_lis_item = 0x7f03007e;
	public static final int receivables_main = 0x7f03007f;
	public static final int receivables_search_menu = 0x7f030080;
	public static final int receivables_sort_menu = 0x7f030081;
	public static final int remind_main = 0x7f030082;
	public static final int remind_main_item = 0x7f030083;
	public static final int remind_settings = 0x7f030084;
	public static final int remind_settings_head = 0x7f030085;
	public static final int remind_settings_item = 0x7f030086;
	/**
	 * The repertory_ entries run from 0x7f030087 to 0x7f030090, with repertoryname_select_item at
	 * 0x7f030091 after them. The letter 'n' (0x6e) sorts above '_' (0x5f).
	 */
	public static final int repertory_item = 0x7f030087;
	public static final int repertory_item_line = 0x7f030088;
	public static final int repertory_item_line_one = 0x7f030089;
	public static final int repertory_item_table_head = 0x7f03008a;
	public static final int repertory_item_tablerow = 0x7f03008b;
	public static final int repertory_main = 0x7f03008c;
	public static final int repertory_search = 0x7f03008d;
	public static final int repertory_select = 0x7f03008e;
	public static final int repertory_select_item = 0x7f03008f;
	public static final int repertory_sort = 0x7f030090;
	public static final int repertoryname_select_item = 0x7f030091;
	public static final int reply_lis_item = 0x7f030092;
	public static final int reply_main = 0x7f030093;
	public static final int salary_main = 0x7f030094;
	public static final int schedule_main = 0x7f030095;
	public static final int search_menu_spinner = 0x7f030096;
	/**
	 * settings here is 0x7f030097, and R$drawable.settings is 0x7f0200b3. Nothing in either class
	 * ties the two together.
	 */
	public static final int settings = 0x7f030097;
	public static final int spinner_dropdown_item = 0x7f030098;
	public static final int spinner_item_text = 0x7f030099;
	public static final int statistics_main = 0x7f03009a;
	public static final int tab_indicator = 0x7f03009b;
	public static final int text_button = 0x7f03009c;
	public static final int time_layout = 0x7f03009d;
	/**
	 * treceivables_lis_item (0x7f03009e) sits between time_layout (0x7f03009d) and tree_item
	 * (0x7f03009f). "tr" sorts after "ti", and "trec" sorts before "tree" because 'c' precedes
	 * 'e'.
	 */
	public static final int treceivables_lis_item = 0x7f03009e;
	public static final int tree_item = 0x7f03009f;
	public static final int tree_person_item = 0x7f0300a0;
	public static final int tree_person_single_item = 0x7f0300a1;
	/**
	 * The week_ entries fill 0x7f0300a2 to 0x7f0300a7 in name order. week_plan_add and
	 * week_summary_add are consecutive at 0x7f0300a5 and 0x7f0300a7, with week_search between
	 * them.
	 */
	public static final int week_manager = 0x7f0300a2;
	public static final int week_manager_detail = 0x7f0300a3;
	public static final int week_manager_list_item = 0x7f0300a4;
	public static final int week_plan_add = 0x7f0300a5;
	public static final int week_search = 0x7f0300a6;
	public static final int week_summary_add = 0x7f0300a7;
	/**
	 * welcome here is 0x7f0300a8. The drawable table has its own welcome at 0x7f0200c9.
	 */
	public static final int welcome = 0x7f0300a8;
	/**
	 * The widget_ entries are the last six values, 0x7f0300a9 to 0x7f0300ae. widget_edit_text and
	 * widget_edit_text2 are adjacent, followed by widget_email_edit_text.
	 */
	public static final int widget_edit_text = 0x7f0300a9;
	public static final int widget_edit_text2 = 0x7f0300aa;
	public static final int widget_email_edit_text = 0x7f0300ab;
	public static final int widget_num_edit_text = 0x7f0300ac;
	public static final int widget_row = 0x7f0300ad;
	public static final int widget_text_view = 0x7f0300ae;

	public R$layout() {
	}
}
