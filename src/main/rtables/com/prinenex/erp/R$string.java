/*
 * Declares 143 named int identifiers for the string table, with values between 0x7f070000
 * (network_not_connected) and 0x7f07008e (setting_explan). The lines are in character-code order
 * of the names, so values are scattered: the uppercase OAUTH_ and Weibo_ names come first, yet
 * they hold values from 0x7f07002c upward. As constant variables, the values are copied into code
 * that uses them when that code compiles.
 */
package com.prinenex.erp;

public final class R$string {
	/**
	 * The OAUTH_ entries hold 0x7f07002c to 0x7f070031, with OAUTH_ERROR lowest. The RequestToken
	 * pair comes next at 0x7f07002d and 0x7f07002e, then the AccessToken trio.
	 * OAUTH_AccessToken_SXPIRED is spelled as shown, and references must match it exactly.
	 */
	public static final int OAUTH_AccessToken_ACCESS = 0x7f07002f;
	public static final int OAUTH_AccessToken_ERROR = 0x7f070030;
	public static final int OAUTH_AccessToken_SXPIRED = 0x7f070031;
	public static final int OAUTH_ERROR = 0x7f07002c;
	public static final int OAUTH_RequestToken_ACCESS = 0x7f07002d;
	public static final int OAUTH_RequestToken_ERROR = 0x7f07002e;
	/**
	 * Weibo_Message_LONG (0x7f070033) is listed before Weibo_Message_NULL (0x7f070032) because the
	 * lines follow the names, not the values. The Weibo_Share_ trio holds 0x7f070034 to
	 * 0x7f070036, with Success lowest.
	 */
	public static final int Weibo_Message_LONG = 0x7f070033;
	public static final int Weibo_Message_NULL = 0x7f070032;
	public static final int Weibo_Share_Error = 0x7f070035;
	public static final int Weibo_Share_Repeat = 0x7f070036;
	public static final int Weibo_Share_Success = 0x7f070034;
	/**
	 * account (0x7f070074), account_name (0x7f070072) and account_name1 (0x7f070073) are three
	 * separate strings. bank_account (0x7f070071) and bank_account_detail (0x7f070076) sit around
	 * them in value.
	 */
	public static final int account = 0x7f070074;
	public static final int account_name = 0x7f070072;
	public static final int account_name1 = 0x7f070073;
	/**
	 * action_settings here is 0x7f070038, and R$id.action_settings is 0x7f0a01b1. Both are int, so
	 * the class prefix alone decides which number a call receives.
	 */
	public static final int action_settings = 0x7f070038;
	public static final int all_receivable = 0x7f070083;
	public static final int app_error = 0x7f07000a;
	public static final int app_error_message = 0x7f07000b;
	public static final int app_menu_surelogout = 0x7f070007;
	public static final int app_name = 0x7f070037;
	public static final int app_run_code_error = 0x7f070006;
	public static final int attendance_manage = 0x7f07007a;
	/**
	 * balance is 0x7f07006c, balance2 is 0x7f07006d and balance1 is 0x7f070070. The numeric
	 * suffixes do not follow the values, so code should name each constant rather than step from
	 * one to the next.
	 */
	public static final int balance = 0x7f07006c;
	public static final int balance1 = 0x7f070070;
	public static final int balance2 = 0x7f07006d;
	public static final int bank_account = 0x7f070071;
	public static final int bank_account_detail = 0x7f070076;
	/**
	 * btnAbout, btnExit, btnHelp, btnLogin, btnLogoff and btnSet are string constants. Except for
	 * btnHelp, each has a namesake in R$id with an unrelated value: btnAbout is 0x7f07003a here
	 * and 0x7f0a0131 there.
	 */
	public static final int btnAbout = 0x7f07003a;
	public static final int btnExit = 0x7f07003b;
	public static final int btnHelp = 0x7f07003c;
	public static final int btnLogin = 0x7f070043;
	public static final int btnLogoff = 0x7f07003d;
	public static final int btnSet = 0x7f07003f;
	/**
	 * cancle is spelled as shown. It holds 0x7f070009, directly after sure at 0x7f070008.
	 */
	public static final int cancle = 0x7f070009;
	public static final int cash_bank = 0x7f070069;
	public static final int cbPassword = 0x7f070045;
	public static final int cbUsername = 0x7f070044;
	public static final int checkCode = 0x7f070042;
	public static final int choice = 0x7f070054;
	public static final int choose_image = 0x7f070018;
	public static final int clearwords = 0x7f07001d;
	public static final int company_notice = 0x7f070046;
	public static final int company_notice_add = 0x7f070047;
	public static final int company_notice_category = 0x7f070048;
	public static final int content = 0x7f070052;
	public static final int custom_manage = 0x7f07007e;
	/**
	 * title (0x7f07004a), date (0x7f07004b), date1 (0x7f07004c), date2 (0x7f07004d), to
	 * (0x7f07004e), then title2 to title4 (0x7f07004f to 0x7f070051) run consecutively in value.
	 * The lines split them apart by name.
	 */
	public static final int date = 0x7f07004b;
	public static final int date1 = 0x7f07004c;
	public static final int date2 = 0x7f07004d;
	/**
	 * day (0x7f070086), day_status (0x7f070087), week (0x7f070088) and month (0x7f070089) are
	 * consecutive in value. R$id has its own day and month, at 0x7f0a019d and 0x7f0a019c.
	 */
	public static final int day = 0x7f070086;
	public static final int day_status = 0x7f070087;
	public static final int delete_blog = 0x7f07001b;
	public static final int delete_image = 0x7f070019;
	public static final int delete_tweet = 0x7f07001a;
	public static final int detail_content = 0x7f070075;
	public static final int hello_world = 0x7f070039;
	/**
	 * The error strings xml_parser_failed, io_exception_error, http_status_code_error,
	 * http_exception_error, socket_exception_error and app_run_code_error hold 0x7f070001 to
	 * 0x7f070006 in that order. network_not_connected precedes them at 0x7f070000.
	 */
	public static final int http_exception_error = 0x7f070004;
	public static final int http_status_code_error = 0x7f070003;
	public static final int io_exception_error = 0x7f070002;
	public static final int linkman_manage = 0x7f07007f;
	/**
	 * The load_ entries hold 0x7f07000d to 0x7f070011 in the order more, ing, full, empty, error.
	 * The lines show them alphabetically instead.
	 */
	public static final int load_empty = 0x7f070010;
	public static final int load_error = 0x7f070011;
	public static final int load_full = 0x7f07000f;
	public static final int load_ing = 0x7f07000e;
	public static final int load_more = 0x7f07000d;
	public static final int money_in = 0x7f07006a;
	public static final int money_out = 0x7f07006b;
	public static final int month = 0x7f070089;
	public static final int msg_load_image_fail = 0x7f070026;
	public static final int msg_load_is_null = 0x7f07001e;
	public static final int msg_load_userface_fail = 0x7f070025;
	/**
	 * The msg_login_ group holds 0x7f07001f to 0x7f070024: email_error, email_null, pwd_null,
	 * success, fail, error. msg_load_is_null sits just below at 0x7f07001e.
	 */
	public static final int msg_login_email_error = 0x7f07001f;
	public static final int msg_login_email_null = 0x7f070020;
	public static final int msg_login_error = 0x7f070024;
	public static final int msg_login_fail = 0x7f070023;
	public static final int msg_login_pwd_null = 0x7f070021;
	public static final int msg_login_success = 0x7f070022;
	public static final int msg_noaccess_delete = 0x7f070028;
	public static final int msg_read_detail_fail = 0x7f070027;
	public static final int name = 0x7f070053;
	public static final int network_not_connected = 0x7f070000;
	public static final int new_data_toast_message = 0x7f070012;
	public static final int new_data_toast_none = 0x7f070013;
	public static final int no_info_text = 0x7f070085;
	public static final int no_receivable = 0x7f070084;
	public static final int no_store = 0x7f07003e;
	public static final int notice_category = 0x7f070064;
	public static final int notice_category2 = 0x7f070065;
	public static final int notice_release_person = 0x7f070066;
	public static final int number = 0x7f070056;
	public static final int operator = 0x7f07006e;
	public static final int operator1 = 0x7f07006f;
	public static final int pact_manage = 0x7f070080;
	public static final int password = 0x7f070041;
	public static final int price_manage = 0x7f07007c;
	public static final int product_name = 0x7f070055;
	public static final int product_number = 0x7f070058;
	public static final int product_type = 0x7f07005a;
	public static final int project_manage = 0x7f07007d;
	public static final int publishing = 0x7f070017;
	public static final int receivables_manage = 0x7f070082;
	public static final int remind = 0x7f070078;
	public static final int remind_settings = 0x7f070079;
	public static final int repertory = 0x7f070067;
	public static final int repertory_amount = 0x7f070057;
	public static final int repertory_list = 0x7f070068;
	public static final int republish_tweet = 0x7f07001c;
	public static final int reset = 0x7f070060;
	public static final int salary_query = 0x7f07007b;
	public static final int save = 0x7f070049;
	public static final int schedule_manage = 0x7f070081;
	/**
	 * search (0x7f07005e), share (0x7f070015) and sort (0x7f07005f) each share a name with an
	 * R$drawable constant of a different value, for example R$drawable.search at 0x7f0200af.
	 */
	public static final int search = 0x7f07005e;
	public static final int select = 0x7f070014;
	public static final int select_repertory = 0x7f07005b;
	public static final int select_repertory2 = 0x7f07005c;
	public static final int setting_explan = 0x7f07008e;
	public static final int share = 0x7f070015;
	public static final int sharing = 0x7f070016;
	public static final int sinalogin_check_account = 0x7f070029;
	public static final int sinalogin_check_pass = 0x7f07002a;
	public static final int sinalogin_check_server = 0x7f07002b;
	public static final int socket_exception_error = 0x7f070005;
	public static final int sort = 0x7f07005f;
	/**
	 * space_half, space_one, space_two and space_colon hold 0x7f07008a to 0x7f07008d in that
	 * order. The lines list space_colon first because 'c' sorts lowest.
	 */
	public static final int space_colon = 0x7f07008d;
	public static final int space_half = 0x7f07008a;
	public static final int space_one = 0x7f07008b;
	public static final int space_two = 0x7f07008c;
	public static final int statistics = 0x7f070077;
	public static final int submit_report = 0x7f07000c;
	public static final int sure = 0x7f070008;
	/**
	 * time, time2 and time3 hold consecutive values, 0x7f070061 to 0x7f070063. notice_category,
	 * notice_category2 and notice_release_person follow at 0x7f070064 to 0x7f070066.
	 */
	public static final int time = 0x7f070061;
	public static final int time2 = 0x7f070062;
	public static final int time3 = 0x7f070063;
	public static final int title = 0x7f07004a;
	public static final int title2 = 0x7f07004f;
	public static final int title3 = 0x7f070050;
	public static final int title4 = 0x7f070051;
	public static final int to = 0x7f07004e;
	public static final int type = 0x7f070059;
	public static final int unit = 0x7f07005d;
	public static final int username = 0x7f070040;
	public static final int week = 0x7f070088;
	public static final int xml_parser_failed = 0x7f070001;

	public R$string() {
	}
}
