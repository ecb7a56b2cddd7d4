/*
 * Declares 205 named int identifiers for the drawable table. The values rise by exactly one per
 * line, following the names in character-code order, from add at 0x7f020000 to wheel_val at
 * 0x7f0200cc, so there are no gaps or repeats. Each field is a public static final int set from a
 * literal, which makes it a Java constant variable. Code that reads one has the number copied in
 * when it compiles, so a changed value here reaches that code only after it is recompiled.
 */
package com.prinenex.erp;

/**
 * Final, and all of its fields are static, so it cannot be extended and an instance carries no
 * data of its own.
 */
public final class R$drawable {
	/**
	 * The line order is plain character-code order, so the value follows from the position: add is
	 * 0x7f020000, add1 0x7f020001, add2 0x7f020002. That holds for the whole list as it stands.
	 */
	public static final int add = 0x7f020000;
	public static final int add1 = 0x7f020001;
	public static final int add2 = 0x7f020002;
	public static final int alert_manager_bg = 0x7f020003;
	public static final int area_btn_search = 0x7f020004;
	public static final int arrow = 0x7f020005;
	/**
	 * asc, asc1 and asc2 are three separate identifiers, 0x7f020006 to 0x7f020008. The same shape
	 * repeats for desc, desc1 and desc2 at 0x7f020047 to 0x7f020049. Nothing in the code links one
	 * variant to another beyond the shared prefix.
	 */
	public static final int asc = 0x7f020006;
	public static final int asc1 = 0x7f020007;
	public static final int asc2 = 0x7f020008;
	public static final int back = 0x7f020009;
	public static final int back_clicked = 0x7f02000a;
	public static final int back_unclick = 0x7f02000b;
	public static final int bank_detail_icon = 0x7f02000c;
	public static final int bank_manager_bg = 0x7f02000d;
	public static final int bg_area_text = 0x7f02000e;
	public static final int bg_base_info = 0x7f02000f;
	/**
	 * bg_btn (0x7f020010) comes before bg_btn_clicked (0x7f020011), bg_btn_clk (0x7f020012) and
	 * bg_btn_unclick (0x7f020013). A name that is a prefix of another sorts first, and "clicked"
	 * precedes "clk" because 'i' has a lower code than 'k'.
	 */
	public static final int bg_btn = 0x7f020010;
	public static final int bg_btn_clicked = 0x7f020011;
	public static final int bg_btn_clk = 0x7f020012;
	public static final int bg_btn_unclick = 0x7f020013;
	public static final int bg_click_menu = 0x7f020014;
	public static final int bg_client_add = 0x7f020015;
	public static final int bg_client_item = 0x7f020016;
	public static final int bg_detail_content = 0x7f020017;
	public static final int bg_detail_content2 = 0x7f020018;
	public static final int bg_detail_title = 0x7f020019;
	public static final int bg_down = 0x7f02001a;
	public static final int bg_end = 0x7f02001b;
	public static final int bg_first = 0x7f02001c;
	public static final int bg_function = 0x7f02001d;
	public static final int bg_header = 0x7f02001e;
	public static final int bg_last = 0x7f02001f;
	public static final int bg_list_clicked = 0x7f020020;
	public static final int bg_nav = 0x7f020021;
	public static final int bg_next = 0x7f020022;
	public static final int bg_search = 0x7f020023;
	public static final int bg_service_ip = 0x7f020024;
	public static final int btn_add = 0x7f020025;
	public static final int btn_add2 = 0x7f020026;
	public static final int btn_main_menu = 0x7f020027;
	public static final int btn_search = 0x7f020028;
	public static final int btn_search2 = 0x7f020029;
	public static final int btn_set = 0x7f02002a;
	public static final int btn_share1 = 0x7f02002b;
	public static final int btn_share2 = 0x7f02002c;
	public static final int btn_summary = 0x7f02002d;
	public static final int button_common = 0x7f02002e;
	public static final int button_common_clk = 0x7f02002f;
	public static final int button_common_selector = 0x7f020030;
	/**
	 * cacel and cacel2 (0x7f020031, 0x7f020032) are spelled differently from cancel3 (0x7f020034),
	 * with call_phone_icon between them. A reference must use the exact spelling shown, or it will
	 * not compile.
	 */
	public static final int cacel = 0x7f020031;
	public static final int cacel2 = 0x7f020032;
	public static final int call_phone_icon = 0x7f020033;
	public static final int cancel3 = 0x7f020034;
	public static final int checkbox_selector = 0x7f020035;
	public static final int checked = 0x7f020036;
	public static final int clean = 0x7f020037;
	public static final int clean2 = 0x7f020038;
	public static final int clean3 = 0x7f020039;
	public static final int compact_manager_bg = 0x7f02003a;
	/**
	 * The corner_list group takes nine consecutive values, 0x7f02003b to 0x7f020043. Within it,
	 * names with _pressed and _selector pair up by prefix: first, last, the bare name and single.
	 */
	public static final int corner_list_bg = 0x7f02003b;
	public static final int corner_list_first_pressed = 0x7f02003c;
	public static final int corner_list_first_selector = 0x7f02003d;
	public static final int corner_list_last_pressed = 0x7f02003e;
	public static final int corner_list_last_selector = 0x7f02003f;
	public static final int corner_list_pressed = 0x7f020040;
	public static final int corner_list_selector = 0x7f020041;
	public static final int corner_list_single_pressed = 0x7f020042;
	public static final int corner_list_single_selector = 0x7f020043;
	public static final int custom_manager = 0x7f020044;
	public static final int custom_manager2 = 0x7f020045;
	public static final int d_userinfo_item_bg = 0x7f020046;
	public static final int desc = 0x7f020047;
	public static final int desc1 = 0x7f020048;
	public static final int desc2 = 0x7f020049;
	public static final int detail = 0x7f02004a;
	public static final int detail_clicked = 0x7f02004b;
	public static final int edit = 0x7f02004c;
	public static final int edit_text_selector = 0x7f02004d;
	/**
	 * end and end_b (0x7f02004e, 0x7f02004f) and first_a and first_b (0x7f020050, 0x7f020051) sit
	 * next to each other. last and last_b (0x7f020069, 0x7f02006a) and next and next_b
	 * (0x7f020099, 0x7f02009a) are much further down, because the list is in name order, not
	 * grouped by use.
	 */
	public static final int end = 0x7f02004e;
	public static final int end_b = 0x7f02004f;
	public static final int first_a = 0x7f020050;
	public static final int first_b = 0x7f020051;
	public static final int follow1 = 0x7f020052;
	public static final int follow2 = 0x7f020053;
	public static final int help_normal = 0x7f020054;
	public static final int help_press = 0x7f020055;
	public static final int home = 0x7f020056;
	public static final int home_clicked = 0x7f020057;
	public static final int home_unclick = 0x7f020058;
	/**
	 * ic_launcher (0x7f020059) comes before icon (0x7f02005a) because '_' (0x5f) has a lower code
	 * than 'o' (0x6f). This byte comparison decides the position, and so the value, of every line
	 * here.
	 */
	public static final int ic_launcher = 0x7f020059;
	public static final int icon = 0x7f02005a;
	public static final int icon14 = 0x7f02005b;
	/**
	 * ie_arrow1_disable, ie_arrow1_normal and ie_arrow1_press (0x7f02005c to 0x7f02005e) come
	 * before the three ie_arrow_ entries (0x7f02005f to 0x7f020061). The digit '1' (0x31) sorts
	 * below '_' (0x5f).
	 */
	public static final int ie_arrow1_disable = 0x7f02005c;
	public static final int ie_arrow1_normal = 0x7f02005d;
	public static final int ie_arrow1_press = 0x7f02005e;
	public static final int ie_arrow_disable = 0x7f02005f;
	public static final int ie_arrow_normal = 0x7f020060;
	public static final int ie_arrow_press = 0x7f020061;
	public static final int info_dialog_bg = 0x7f020062;
	public static final int iv_code = 0x7f020063;
	public static final int iv_contact = 0x7f020064;
	public static final int iv_date = 0x7f020065;
	public static final int iv_line = 0x7f020066;
	public static final int iv_name = 0x7f020067;
	public static final int iv_person = 0x7f020068;
	public static final int last = 0x7f020069;
	public static final int last_b = 0x7f02006a;
	public static final int layout_bg = 0x7f02006b;
	public static final int linear_btn = 0x7f02006c;
	public static final int link = 0x7f02006d;
	public static final int list_go_icon = 0x7f02006e;
	public static final int list_item_select = 0x7f02006f;
	public static final int list_selector_background = 0x7f020070;
	public static final int list_viewholder_btn = 0x7f020071;
	public static final int listview_bg_clk = 0x7f020072;
	public static final int listview_bg_clk2 = 0x7f020073;
	public static final int listview_bg_clk3 = 0x7f020074;
	public static final int listview_divider = 0x7f020075;
	public static final int listview_selector = 0x7f020076;
	public static final int listview_selector2 = 0x7f020077;
	/**
	 * loading through loading8 hold eight consecutive values, 0x7f020078 to 0x7f02007f. The code
	 * fixes only each literal, so reaching one by adding to another, such as loading plus 7 for
	 * loading8, works only while these literals stay as written.
	 */
	public static final int loading = 0x7f020078;
	public static final int loading2 = 0x7f020079;
	public static final int loading3 = 0x7f02007a;
	public static final int loading4 = 0x7f02007b;
	public static final int loading5 = 0x7f02007c;
	public static final int loading6 = 0x7f02007d;
	public static final int loading7 = 0x7f02007e;
	public static final int loading8 = 0x7f02007f;
	public static final int login_about = 0x7f020080;
	/**
	 * The login_ entries fill 0x7f020081 to 0x7f02008b in name order. login_btn, login_btn_normal
	 * and login_btn_press are three distinct ids at 0x7f020082 to 0x7f020084.
	 */
	public static final int login_bg = 0x7f020081;
	public static final int login_btn = 0x7f020082;
	public static final int login_btn_normal = 0x7f020083;
	public static final int login_btn_press = 0x7f020084;
	public static final int login_checkbox_selector = 0x7f020085;
	public static final int login_checked = 0x7f020086;
	public static final int login_et_bg = 0x7f020087;
	public static final int login_lock = 0x7f020088;
	public static final int login_logo = 0x7f020089;
	public static final int login_uncheck = 0x7f02008a;
	public static final int login_user = 0x7f02008b;
	public static final int main_bg = 0x7f02008c;
	public static final int main_contact_manager_bg = 0x7f02008d;
	public static final int main_custom_manager_bg = 0x7f02008e;
	/**
	 * main_exit, main_exit_btn and main_exit_press (0x7f02008f to 0x7f020091) follow the same
	 * bare, _btn, _press pattern as main_zx, main_zx_btn and main_zx_press (0x7f020093 to
	 * 0x7f020095). main_help_btn sits alone between them at 0x7f020092.
	 */
	public static final int main_exit = 0x7f02008f;
	public static final int main_exit_btn = 0x7f020090;
	public static final int main_exit_press = 0x7f020091;
	public static final int main_help_btn = 0x7f020092;
	public static final int main_zx = 0x7f020093;
	public static final int main_zx_btn = 0x7f020094;
	public static final int main_zx_press = 0x7f020095;
	public static final int money_manager_bg = 0x7f020096;
	public static final int msg_icon = 0x7f020097;
	public static final int myhome_groupbg = 0x7f020098;
	public static final int next = 0x7f020099;
	public static final int next_b = 0x7f02009a;
	/**
	 * no_info here is 0x7f02009b, while R$layout.no_info is 0x7f030062. The shared name is the
	 * only link between them, so the class prefix decides which value a reference gets.
	 */
	public static final int no_info = 0x7f02009b;
	public static final int no_link = 0x7f02009c;
	public static final int no_power_info = 0x7f02009d;
	public static final int notice_manager_bg = 0x7f02009e;
	public static final int nums = 0x7f02009f;
	public static final int pagedown = 0x7f0200a0;
	public static final int pageup = 0x7f0200a1;
	public static final int person1 = 0x7f0200a2;
	public static final int person2 = 0x7f0200a3;
	public static final int pop_bg = 0x7f0200a4;
	public static final int popup_et = 0x7f0200a5;
	public static final int program_manager_bg = 0x7f0200a6;
	public static final int receive = 0x7f0200a7;
	public static final int receive2 = 0x7f0200a8;
	public static final int receive3 = 0x7f0200a9;
	public static final int remind_bottom = 0x7f0200aa;
	public static final int remind_top = 0x7f0200ab;
	public static final int schedule_bg = 0x7f0200ac;
	public static final int schedule_tabhost_normal = 0x7f0200ad;
	public static final int schedule_tabhost_pressd = 0x7f0200ae;
	/**
	 * search (0x7f0200af), settings (0x7f0200b3), share (0x7f0200b6) and sort (0x7f0200b9) each
	 * share a name with a constant in another table: R$string.search, R$layout.settings,
	 * R$string.share and R$string.sort. Every one is an int, so the compiler accepts the wrong
	 * class without complaint.
	 */
	public static final int search = 0x7f0200af;
	public static final int search2 = 0x7f0200b0;
	public static final int search_edit_bg = 0x7f0200b1;
	public static final int separate_line = 0x7f0200b2;
	public static final int settings = 0x7f0200b3;
	public static final int settings_clk = 0x7f0200b4;
	public static final int settings_selector = 0x7f0200b5;
	public static final int share = 0x7f0200b6;
	public static final int share2 = 0x7f0200b7;
	public static final int share3 = 0x7f0200b8;
	public static final int sort = 0x7f0200b9;
	public static final int sort2 = 0x7f0200ba;
	/**
	 * sort_down (0x7f0200bb) comes before sort_up (0x7f0200bc) because 'd' sorts before 'u'. Both
	 * follow sort and sort2, because '2' (0x32) has a lower code than '_' (0x5f).
	 */
	public static final int sort_down = 0x7f0200bb;
	public static final int sort_up = 0x7f0200bc;
	public static final int stock_manager_bg = 0x7f0200bd;
	public static final int summary = 0x7f0200be;
	public static final int summary_clicked = 0x7f0200bf;
	public static final int tabhost_selector = 0x7f0200c0;
	public static final int test = 0x7f0200c1;
	/**
	 * toggle_button_close and toggle_button_open are adjacent at 0x7f0200c2 and 0x7f0200c3. Their
	 * order comes only from 'c' sorting before 'o'.
	 */
	public static final int toggle_button_close = 0x7f0200c2;
	public static final int toggle_button_open = 0x7f0200c3;
	public static final int txt_bg = 0x7f0200c4;
	public static final int txt_bg_focus = 0x7f0200c5;
	public static final int un_checked = 0x7f0200c6;
	public static final int wb_forward_btn = 0x7f0200c7;
	public static final int wb_next_btn = 0x7f0200c8;
	/**
	 * welcome (0x7f0200c9) and welcome_set (0x7f0200ca) are adjacent here. R$layout.welcome, a
	 * different constant, is 0x7f0300a8.
	 */
	public static final int welcome = 0x7f0200c9;
	public static final int welcome_set = 0x7f0200ca;
	public static final int wheel_bg = 0x7f0200cb;
	public static final int wheel_val = 0x7f0200cc;

	/**
	 * Public and empty. Since every field is static, a new instance changes nothing.
	 */
	public R$drawable() {
	}
}
