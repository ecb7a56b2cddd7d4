/*
 * Declares 434 named int identifiers for the id table. The values lie between 0x7f0a0000 (llNav)
 * and 0x7f0a01b1 (action_settings). The lines are in character-code order of the names, so the
 * values jump around: btnBack at 0x7f0a0003 is followed by btnCallAsc at 0x7f0a00e3. As
 * compile-time constants, they can be case labels in a switch over an int. Two labels with the
 * same value in one switch are a compile-time error.
 */
package com.prinenex.erp;

public final class R$id {
	/**
	 * The capitalised names, FollowLayout through TelLayout, lead the list because uppercase
	 * letters have lower codes than lowercase ones. They get no low values, though: FollowLayout
	 * is 0x7f0a00d2.
	 */
	public static final int FollowLayout = 0x7f0a00d2;
	public static final int RecentContactLayout = 0x7f0a00d3;
	public static final int RightListView1 = 0x7f0a0168;
	public static final int RightText = 0x7f0a0165;
	/**
	 * Tab1, Tab2 and Tab3 hold consecutive values, 0x7f0a0025 to 0x7f0a0027. The literals fix
	 * that, not any rule in the class.
	 */
	public static final int Tab1 = 0x7f0a0025;
	public static final int Tab2 = 0x7f0a0026;
	public static final int Tab3 = 0x7f0a0027;
	public static final int TelLayout = 0x7f0a0077;
	public static final int about_to_next = 0x7f0a011b;
	public static final int actionContentLL = 0x7f0a001a;
	public static final int actionContentLL2 = 0x7f0a001b;
	/**
	 * action_settings holds the highest value here, 0x7f0a01b1. R$string also declares
	 * action_settings, as 0x7f070038. Both are plain int, so passing the string constant where a
	 * view id is expected compiles and yields a different number.
	 */
	public static final int action_settings = 0x7f0a01b1;
	public static final int addressLayout = 0x7f0a00d6;
	public static final int birthdayLayout = 0x7f0a006e;
	public static final int bottom_layout = 0x7f0a0126;
	/**
	 * btnAbout, btnExit, btnLogin, btnLogoff, btnSet, cbPassword and cbUsername share their names
	 * with R$string constants. For example, btnAbout is 0x7f0a0131 here and 0x7f07003a there, so
	 * the class prefix is what selects the right value.
	 */
	public static final int btnAbout = 0x7f0a0131;
	public static final int btnAllPact = 0x7f0a00a7;
	/**
	 * btnBack (0x7f0a0003) and buttonBack (0x7f0a0035) are distinct constants. Likewise btnHome
	 * (0x7f0a0001) and buttonHome (0x7f0a0033), btnFirst (0x7f0a0045) and buttonFirst
	 * (0x7f0a012a), btnLast (0x7f0a0046) and buttonLast (0x7f0a012f), and btnNext (0x7f0a0049) and
	 * buttonNext (0x7f0a012e). Similar names do not mean similar values.
	 */
	public static final int btnBack = 0x7f0a0003;
	public static final int btnCallAsc = 0x7f0a00e3;
	public static final int btnCancel = 0x7f0a005f;
	public static final int btnCategoryAsc = 0x7f0a015e;
	public static final int btnChoice = 0x7f0a0192;
	public static final int btnClean = 0x7f0a002d;
	public static final int btnCleanA = 0x7f0a00be;
	/**
	 * btnCodeAsc (0x7f0a00bb) and btnCodeDesc (0x7f0a017b) are far apart, as are btnDateAsc
	 * (0x7f0a00bc) and btnDateDesc (0x7f0a017d), and btnNameAsc (0x7f0a008d) and btnNameDesc
	 * (0x7f0a017a). Code cannot get one member of a pair from the other by arithmetic.
	 */
	public static final int btnCodeAsc = 0x7f0a00bb;
	public static final int btnCodeDesc = 0x7f0a017b;
	public static final int btnConfirm = 0x7f0a010b;
	/**
	 * btnDate1 and btnDate2 (0x7f0a0056, 0x7f0a0057) are followed in value by editTextBalance1 and
	 * editTextBalance2 (0x7f0a0058, 0x7f0a0059), then btnReset (0x7f0a005a). The value order cuts
	 * across the name order used by the lines.
	 */
	public static final int btnDate1 = 0x7f0a0056;
	public static final int btnDate2 = 0x7f0a0057;
	public static final int btnDateAsc = 0x7f0a00bc;
	public static final int btnDateDesc = 0x7f0a017d;
	public static final int btnDateNext = 0x7f0a0054;
	public static final int btnDatePreview = 0x7f0a0052;
	public static final int btnDesktopSet = 0x7f0a0160;
	public static final int btnEnd = 0x7f0a004a;
	public static final int btnEnterprise = 0x7f0a00c1;
	public static final int btnExit = 0x7f0a0022;
	public static final int btnFirst = 0x7f0a0045;
	public static final int btnFollow = 0x7f0a007f;
	public static final int btnFree = 0x7f0a0006;
	public static final int btnHome = 0x7f0a0001;
	public static final int btnLast = 0x7f0a0046;
	public static final int btnLogin = 0x7f0a013b;
	public static final int btnLogoff = 0x7f0a0023;
	public static final int btnMainMenu = 0x7f0a0161;
	public static final int btnMatures = 0x7f0a0082;
	public static final int btnNameAsc = 0x7f0a008d;
	public static final int btnNameDesc = 0x7f0a017a;
	public static final int btnNext = 0x7f0a0049;
	public static final int btnNumberAsc = 0x7f0a0195;
	public static final int btnOwnerAsc = 0x7f0a0096;
	public static final int btnPerson = 0x7f0a00c2;
	public static final int btnPersonAsc = 0x7f0a00e7;
	public static final int btnPhone = 0x7f0a016f;
	public static final int btnReceivables = 0x7f0a001f;
	public static final int btnReset = 0x7f0a005a;
	public static final int btnSave = 0x7f0a005e;
	public static final int btnSearch = 0x7f0a002c;
	public static final int btnSet = 0x7f0a00f7;
	public static final int btnSettings = 0x7f0a0132;
	public static final int btnShare = 0x7f0a00c0;
	public static final int btnSms = 0x7f0a0170;
	public static final int btnSourceAsc = 0x7f0a0092;
	public static final int btnSummary = 0x7f0a0081;
	public static final int btnTemplate = 0x7f0a0005;
	public static final int btnTimeAsc = 0x7f0a015f;
	public static final int btnTitleAsc = 0x7f0a015d;
	public static final int btnTypeAsc = 0x7f0a0196;
	public static final int btnUpdate = 0x7f0a0080;
	public static final int btnUse = 0x7f0a00bf;
	public static final int btn_datetime_cancel = 0x7f0a0114;
	public static final int btn_datetime_sure = 0x7f0a0113;
	public static final int button1 = 0x7f0a001e;
	/**
	 * The button* family (buttonBack, buttonFirst, buttonHome, buttonLast, buttonNext,
	 * buttonPreview, buttonSettings) is a separate set of constants from the btn* family above. A
	 * reference must name the exact one.
	 */
	public static final int buttonBack = 0x7f0a0035;
	public static final int buttonFirst = 0x7f0a012a;
	public static final int buttonHome = 0x7f0a0033;
	public static final int buttonLast = 0x7f0a012f;
	public static final int buttonNext = 0x7f0a012e;
	public static final int buttonPreview = 0x7f0a012b;
	public static final int buttonSettings = 0x7f0a017f;
	public static final int call_phone_imageView1 = 0x7f0a0102;
	public static final int cancel_btn = 0x7f0a016a;
	public static final int cbPassword = 0x7f0a013e;
	public static final int cbPerson = 0x7f0a01ac;
	public static final int cbUsername = 0x7f0a013d;
	public static final int center_layout = 0x7f0a0166;
	public static final int contactLayout = 0x7f0a0064;
	public static final int container = 0x7f0a0153;
	public static final int content = 0x7f0a0036;
	public static final int contentLL = 0x7f0a0019;
	/**
	 * custonmLayout is spelled as shown, and references must use that exact spelling. Its value is
	 * 0x7f0a0061, directly before tvNameKey at 0x7f0a0062.
	 */
	public static final int custonmLayout = 0x7f0a0061;
	/**
	 * data1 and data2 (0x7f0a0111, 0x7f0a0112) are followed in value by btn_datetime_sure
	 * (0x7f0a0113) and then btn_datetime_cancel (0x7f0a0114). So sure has the lower value, even
	 * though cancel is listed first.
	 */
	public static final int data1 = 0x7f0a0111;
	public static final int data2 = 0x7f0a0112;
	public static final int data_tv = 0x7f0a00e8;
	/**
	 * day here is 0x7f0a019d, and R$string.day is 0x7f070086. The same holds for month: 0x7f0a019c
	 * here, 0x7f070089 there.
	 */
	public static final int day = 0x7f0a019d;
	public static final int departmentLayout = 0x7f0a0068;
	/**
	 * editTextBalance1 and editTextBalance2 are consecutive. The other editText entries (Content,
	 * Name, Number, Operator, Title, Type) are scattered between 0x7f0a005b and 0x7f0a0191.
	 */
	public static final int editTextBalance1 = 0x7f0a0058;
	public static final int editTextBalance2 = 0x7f0a0059;
	public static final int editTextContent = 0x7f0a014e;
	public static final int editTextName = 0x7f0a018f;
	public static final int editTextNumber = 0x7f0a0190;
	public static final int editTextOperator = 0x7f0a005b;
	public static final int editTextTitle = 0x7f0a014b;
	public static final int editTextType = 0x7f0a0191;
	public static final int etCustom = 0x7f0a0175;
	/**
	 * etDate1 (0x7f0a00b7) and etDate2 (0x7f0a00b9) are not adjacent: tvPactDate2 sits between
	 * them at 0x7f0a00b8. The same happens with etMoney1 (0x7f0a00b2) and etMoney2 (0x7f0a00b4),
	 * which have tvPactMoney2 between them at 0x7f0a00b3.
	 */
	public static final int etDate1 = 0x7f0a00b7;
	public static final int etDate2 = 0x7f0a00b9;
	public static final int etEndDate = 0x7f0a0179;
	public static final int etMoney1 = 0x7f0a00b2;
	public static final int etMoney2 = 0x7f0a00b4;
	public static final int etName = 0x7f0a0134;
	public static final int etPact = 0x7f0a00ac;
	public static final int etPactCode = 0x7f0a00af;
	public static final int etPage = 0x7f0a0047;
	public static final int etPassword = 0x7f0a0136;
	public static final int etRndCode = 0x7f0a0138;
	public static final int etSearch = 0x7f0a0031;
	public static final int etServiceIp = 0x7f0a00f4;
	public static final int etStartDate = 0x7f0a0178;
	public static final int etTalk = 0x7f0a0008;
	public static final int etTalkContent = 0x7f0a002a;
	public static final int et_day_summary = 0x7f0a00f0;
	/**
	 * The fb-prefixed names (fbAdd through fbUpdate) and the fbtn-prefixed names (fbtnCancel,
	 * fbtnClean, fbtnSave) are separate sets. fbSave is 0x7f0a000d and fbtnSave is 0x7f0a0150.
	 */
	public static final int fbAdd = 0x7f0a0011;
	public static final int fbCategory = 0x7f0a0157;
	public static final int fbClean = 0x7f0a000e;
	public static final int fbFriend = 0x7f0a007e;
	public static final int fbReset = 0x7f0a0199;
	public static final int fbSave = 0x7f0a000d;
	public static final int fbSearch = 0x7f0a004b;
	public static final int fbSearch2 = 0x7f0a0140;
	public static final int fbSort = 0x7f0a0084;
	public static final int fbUpdate = 0x7f0a0015;
	public static final int fbtnCancel = 0x7f0a0152;
	public static final int fbtnClean = 0x7f0a0151;
	public static final int fbtnSave = 0x7f0a0150;
	public static final int feedback_to_next = 0x7f0a011f;
	public static final int gj_linear = 0x7f0a00cc;
	public static final int gridViewContainer = 0x7f0a017e;
	public static final int gridViewMain = 0x7f0a0020;
	public static final int help_btn = 0x7f0a0024;
	public static final int help_detail_listView1 = 0x7f0a0122;
	public static final int help_item_imageView1 = 0x7f0a0125;
	public static final int help_to_next = 0x7f0a011d;
	public static final int help_webView1 = 0x7f0a0119;
	/**
	 * hour is 0x7f0a019e and mins is 0x7f0a019f. Together with year (0x7f0a019b), month
	 * (0x7f0a019c) and day (0x7f0a019d), they form a run of five consecutive values, though the
	 * lines spread them across the list.
	 */
	public static final int hour = 0x7f0a019e;
	public static final int id_tv_loadingmsg = 0x7f0a0172;
	public static final int imageView1 = 0x7f0a00f9;
	public static final int imageView2 = 0x7f0a0133;
	public static final int imageView3 = 0x7f0a0135;
	public static final int imageViewIcon = 0x7f0a013f;
	public static final int imageViewRemind = 0x7f0a0184;
	public static final int iv = 0x7f0a0037;
	/**
	 * iv1 through iv6 are not consecutive: iv3 is 0x7f0a0012, but iv6 is 0x7f0a0016, because
	 * fbUpdate holds 0x7f0a0015.
	 */
	public static final int iv1 = 0x7f0a000f;
	public static final int iv2 = 0x7f0a0010;
	public static final int iv3 = 0x7f0a0012;
	public static final int iv4 = 0x7f0a0013;
	public static final int iv5 = 0x7f0a0014;
	public static final int iv6 = 0x7f0a0016;
	public static final int ivCall = 0x7f0a00e1;
	public static final int ivCode = 0x7f0a0090;
	public static final int ivDate = 0x7f0a0094;
	public static final int ivDetail = 0x7f0a0060;
	public static final int ivInfo = 0x7f0a0109;
	public static final int ivLine = 0x7f0a008e;
	public static final int ivLine2 = 0x7f0a017c;
	public static final int ivName = 0x7f0a008b;
	public static final int ivPerson = 0x7f0a00e5;
	public static final int ivRndCode = 0x7f0a0139;
	public static final int ivgDetail = 0x7f0a007c;
	public static final int jobLayout = 0x7f0a006b;
	public static final int khbh_layout = 0x7f0a00de;
	public static final int khmc_layout = 0x7f0a00dd;
	/**
	 * leftListView1 (0x7f0a0167) and leftText (0x7f0a0164) pair by name with RightListView1
	 * (0x7f0a0168) and RightText (0x7f0a0165), but they differ in case. The capitalised pair sits
	 * at the top of the list and the lowercase pair sits here.
	 */
	public static final int leftListView1 = 0x7f0a0167;
	public static final int leftText = 0x7f0a0164;
	public static final int line = 0x7f0a0185;
	public static final int linearLayout1 = 0x7f0a0198;
	public static final int listView = 0x7f0a0156;
	public static final int listViewPage = 0x7f0a0129;
	public static final int listViewRemind = 0x7f0a0182;
	public static final int listViewSelectRepertory = 0x7f0a0194;
	public static final int llAccount = 0x7f0a0040;
	public static final int llAccountName = 0x7f0a003d;
	public static final int llAdd = 0x7f0a005d;
	public static final int llBg = 0x7f0a0039;
	public static final int llBottom = 0x7f0a007d;
	public static final int llBtn = 0x7f0a002b;
	public static final int llContainer = 0x7f0a003a;
	public static final int llContent = 0x7f0a002f;
	public static final int llCustom = 0x7f0a00aa;
	public static final int llDateNextPreview = 0x7f0a0051;
	public static final int llEmpty = 0x7f0a0055;
	public static final int llList = 0x7f0a0004;
	public static final int llName = 0x7f0a0086;
	/**
	 * llNav holds the lowest value, 0x7f0a0000. btnHome, tvTitle and btnBack follow it at
	 * 0x7f0a0001 to 0x7f0a0003.
	 */
	public static final int llNav = 0x7f0a0000;
	public static final int llPactCode = 0x7f0a00ad;
	public static final int llPage = 0x7f0a0044;
	public static final int llPhone = 0x7f0a0089;
	public static final int llPopuView = 0x7f0a015c;
	public static final int llPycode = 0x7f0a00db;
	/**
	 * llRecMonry (0x7f0a0176) and tvRecMonry (0x7f0a0177) are spelled as shown and sit next to
	 * each other in value. References must copy that spelling.
	 */
	public static final int llRecMonry = 0x7f0a0176;
	public static final int llRndCode = 0x7f0a0137;
	public static final int llTelPhone = 0x7f0a0088;
	public static final int llTime = 0x7f0a003b;
	public static final int llTop = 0x7f0a0017;
	public static final int ll_content = 0x7f0a00ef;
	/**
	 * llbiaodi, llfenlei, llneirong and llnnn are kept as written. Their values are 0x7f0a014a,
	 * 0x7f0a0147, 0x7f0a014c and 0x7f0a014f, so name order and value order disagree.
	 */
	public static final int llbiaodi = 0x7f0a014a;
	public static final int llfenlei = 0x7f0a0147;
	public static final int llneirong = 0x7f0a014c;
	public static final int llnnn = 0x7f0a014f;
	public static final int loadingImageView = 0x7f0a0171;
	public static final int lvAllPact = 0x7f0a00a8;
	public static final int lvAreaTree = 0x7f0a0032;
	public static final int lvCustoms = 0x7f0a00dc;
	public static final int lvDetail = 0x7f0a0083;
	public static final int lvField = 0x7f0a00ff;
	public static final int lvMatures = 0x7f0a00a9;
	public static final int lvSummary = 0x7f0a0043;
	public static final int ly_layout = 0x7f0a008f;
	public static final int lyrq_layout = 0x7f0a00df;
	public static final int lyry_layout = 0x7f0a00e4;
	public static final int mainItem = 0x7f0a0021;
	public static final int main_radio = 0x7f0a0115;
	public static final int mins = 0x7f0a019f;
	public static final int mobilephoneLayout = 0x7f0a0074;
	public static final int model_contentLL = 0x7f0a0018;
	public static final int month = 0x7f0a019c;
	public static final int msg_phone_imageView1 = 0x7f0a0103;
	public static final int name_next = 0x7f0a0124;
	public static final int ok_btn = 0x7f0a0169;
	public static final int page_editText1 = 0x7f0a016d;
	public static final int person_relative = 0x7f0a010c;
	public static final int pop_join_pick_text = 0x7f0a0162;
	public static final int pop_list_item_textView1 = 0x7f0a016b;
	public static final int pop_list_listView1 = 0x7f0a016c;
	/**
	 * radio_day, radio_week and radio_month hold 0x7f0a0116, 0x7f0a0117 and 0x7f0a0118 in that
	 * order. The lines list month before week, because name order puts 'm' ahead of 'w'.
	 */
	public static final int radio_day = 0x7f0a0116;
	public static final int radio_month = 0x7f0a0118;
	public static final int radio_week = 0x7f0a0117;
	public static final int rcnr_tv = 0x7f0a00ed;
	public static final int repertoryName = 0x7f0a0197;
	/**
	 * rgTalk (0x7f0a000a), rlBottom2 (0x7f0a000b) and rlBottom (0x7f0a000c) show that a numbered
	 * suffix does not imply a higher value: rlBottom2 is one below rlBottom.
	 */
	public static final int rgTalk = 0x7f0a000a;
	public static final int rlBottom = 0x7f0a000c;
	public static final int rlBottom2 = 0x7f0a000b;
	public static final int rlBottomA = 0x7f0a00bd;
	public static final int rlBtn = 0x7f0a013a;
	public static final int rlChk = 0x7f0a013c;
	public static final int rlCustom = 0x7f0a00b0;
	public static final int rlList = 0x7f0a0007;
	public static final int rlSearch = 0x7f0a0030;
	public static final int rl_ed = 0x7f0a0029;
	public static final int scrollView1 = 0x7f0a00f8;
	public static final int spCustom = 0x7f0a00d9;
	public static final int spCustom_sp = 0x7f0a0173;
	public static final int spName = 0x7f0a0085;
	public static final int spPhone = 0x7f0a0028;
	public static final int spPycode = 0x7f0a00da;
	public static final int spTelPhone = 0x7f0a0087;
	public static final int spinnerCategoryChoice = 0x7f0a0149;
	public static final int spinnerPath = 0x7f0a0193;
	public static final int styleLayout = 0x7f0a00cf;
	public static final int svAdd = 0x7f0a005c;
	public static final int svDetail = 0x7f0a007b;
	public static final int svTalk = 0x7f0a0009;
	public static final int syz_layout = 0x7f0a0093;
	public static final int tab_label = 0x7f0a019a;
	public static final int table = 0x7f0a0186;
	public static final int textV = 0x7f0a00fc;
	public static final int textV2 = 0x7f0a00fd;
	/**
	 * textView1 and textView2 are 0x7f0a001c and 0x7f0a001d, but textView3 and textView4 are
	 * 0x7f0a00fb and 0x7f0a00fe. The numeric suffixes are not indexes into a range.
	 */
	public static final int textView1 = 0x7f0a001c;
	public static final int textView2 = 0x7f0a001d;
	public static final int textView3 = 0x7f0a00fb;
	public static final int textView4 = 0x7f0a00fe;
	/**
	 * textViewAccountName (0x7f0a0041) and textViewAcountName (0x7f0a0050) are two different
	 * constants whose spellings differ by one letter. Both compile, so a reference picks its value
	 * purely by which spelling it uses.
	 */
	public static final int textViewAccountName = 0x7f0a0041;
	public static final int textViewAccountValue = 0x7f0a0042;
	public static final int textViewAcountName = 0x7f0a0050;
	public static final int textViewAddress = 0x7f0a0189;
	public static final int textViewBalance = 0x7f0a004d;
	public static final int textViewCategory = 0x7f0a0148;
	public static final int textViewContent = 0x7f0a014d;
	public static final int textViewCurrentPage = 0x7f0a012c;
	public static final int textViewDate = 0x7f0a004c;
	public static final int textViewDateNextPreview = 0x7f0a0053;
	public static final int textViewFirst = 0x7f0a0187;
	public static final int textViewMoney = 0x7f0a004f;
	public static final int textViewName = 0x7f0a003e;
	public static final int textViewNameValue = 0x7f0a003f;
	/**
	 * textViewNumber1 through textViewNumber4 hold four consecutive values, 0x7f0a018b to
	 * 0x7f0a018e.
	 */
	public static final int textViewNumber1 = 0x7f0a018b;
	public static final int textViewNumber2 = 0x7f0a018c;
	public static final int textViewNumber3 = 0x7f0a018d;
	public static final int textViewNumber4 = 0x7f0a018e;
	public static final int textViewNums = 0x7f0a0180;
	public static final int textViewOperator = 0x7f0a004e;
	public static final int textViewReleaseDate = 0x7f0a0155;
	public static final int textViewReleasePerson = 0x7f0a0154;
	public static final int textViewRemind = 0x7f0a0183;
	public static final int textViewSecond = 0x7f0a0188;
	public static final int textViewTime = 0x7f0a003c;
	public static final int textViewTitle = 0x7f0a0034;
	public static final int textViewTotalPage = 0x7f0a012d;
	public static final int textViewUnit = 0x7f0a018a;
	public static final int timePicker1 = 0x7f0a0110;
	public static final int title_layout = 0x7f0a0163;
	public static final int title_linear = 0x7f0a010d;
	public static final int title_textView1 = 0x7f0a010e;
	public static final int title_textView2 = 0x7f0a010f;
	/**
	 * to_about_layou2, to_feedback_layou2, to_help_layou2, to_next_layou2 and to_update_layou2 are
	 * spelled as shown. The about/help/feedback/update ones interleave in value with their
	 * *_to_next partners, for example to_about_layou2 at 0x7f0a011a and about_to_next at
	 * 0x7f0a011b.
	 */
	public static final int to_about_layou2 = 0x7f0a011a;
	public static final int to_feedback_layou2 = 0x7f0a011e;
	public static final int to_help_layou2 = 0x7f0a011c;
	public static final int to_next_layou2 = 0x7f0a0123;
	public static final int to_page_button1 = 0x7f0a016e;
	public static final int to_update_layou2 = 0x7f0a0120;
	public static final int tobirthdayLayout = 0x7f0a0071;
	/**
	 * toggleButton1 through toggleButton4 hold 0x7f0a0158 to 0x7f0a015b. toggleButtonRemind is
	 * separate, at 0x7f0a0181.
	 */
	public static final int toggleButton1 = 0x7f0a0158;
	public static final int toggleButton2 = 0x7f0a0159;
	public static final int toggleButton3 = 0x7f0a015a;
	public static final int toggleButton4 = 0x7f0a015b;
	public static final int toggleButtonRemind = 0x7f0a0181;
	public static final int tv = 0x7f0a0038;
	public static final int tvAddressContact = 0x7f0a00d7;
	public static final int tvAddressContent = 0x7f0a00d8;
	/**
	 * tvAdress and tvAdressValue (0x7f0a00ca, 0x7f0a00cb) are spelled as shown. They are separate
	 * from tvAddressContact and tvAddressContent (0x7f0a00d7, 0x7f0a00d8).
	 */
	public static final int tvAdress = 0x7f0a00ca;
	public static final int tvAdressValue = 0x7f0a00cb;
	public static final int tvArea = 0x7f0a01ab;
	public static final int tvBill = 0x7f0a01a7;
	public static final int tvBillStatus = 0x7f0a01a5;
	public static final int tvCall = 0x7f0a00e2;
	public static final int tvClientType = 0x7f0a00c3;
	public static final int tvClientTypeValue = 0x7f0a00c4;
	public static final int tvCustom = 0x7f0a0174;
	public static final int tvCustomCode = 0x7f0a00ba;
	public static final int tvCustomKey = 0x7f0a009a;
	public static final int tvCustomName = 0x7f0a008c;
	public static final int tvCustomValue = 0x7f0a009b;
	public static final int tvDate = 0x7f0a0095;
	public static final int tvDetailTitle = 0x7f0a007a;
	public static final int tvExport = 0x7f0a00a3;
	public static final int tvExportValue = 0x7f0a00a4;
	public static final int tvField = 0x7f0a0100;
	public static final int tvFollow = 0x7f0a00cd;
	public static final int tvFollowContent = 0x7f0a00ce;
	public static final int tvGroupname = 0x7f0a0101;
	public static final int tvImei = 0x7f0a00f5;
	public static final int tvImeiValue = 0x7f0a00f6;
	public static final int tvInfo = 0x7f0a010a;
	/**
	 * tvKey, tvKey1 and tvKey2 and their tvValue counterparts interleave in value: tvKey1 is
	 * 0x7f0a0105, tvValue1 0x7f0a0106, tvKey2 0x7f0a0107 and tvValue2 0x7f0a0108. tvKey and
	 * tvValue are further down, at 0x7f0a00f1 and 0x7f0a00f2.
	 */
	public static final int tvKey = 0x7f0a00f1;
	public static final int tvKey1 = 0x7f0a0105;
	public static final int tvKey2 = 0x7f0a0107;
	public static final int tvMoney = 0x7f0a01a0;
	public static final int tvMore = 0x7f0a0130;
	public static final int tvName = 0x7f0a002e;
	public static final int tvNameKey = 0x7f0a0062;
	public static final int tvNameValue = 0x7f0a0063;
	public static final int tvNotReturnKey = 0x7f0a00a1;
	public static final int tvNotReturnValue = 0x7f0a00a2;
	public static final int tvPact = 0x7f0a00ab;
	public static final int tvPactCode = 0x7f0a00ae;
	public static final int tvPactDate = 0x7f0a00b5;
	public static final int tvPactDate1 = 0x7f0a00b6;
	public static final int tvPactDate2 = 0x7f0a00b8;
	public static final int tvPactKey = 0x7f0a0097;
	public static final int tvPactMoney = 0x7f0a009d;
	public static final int tvPactMoney1 = 0x7f0a00b1;
	public static final int tvPactMoney2 = 0x7f0a00b3;
	public static final int tvPactMoneyValue = 0x7f0a009e;
	public static final int tvPactValue = 0x7f0a0098;
	public static final int tvPage = 0x7f0a0048;
	public static final int tvPerson = 0x7f0a00e6;
	public static final int tvRecMonry = 0x7f0a0177;
	public static final int tvReceStatus = 0x7f0a01a2;
	public static final int tvReceivable = 0x7f0a01a4;
	public static final int tvRecentContact = 0x7f0a00d4;
	public static final int tvRecentContactContent = 0x7f0a00d5;
	public static final int tvRelatedCustomer = 0x7f0a01aa;
	public static final int tvReturnMoneyKey = 0x7f0a009f;
	public static final int tvReturnMoneyValue = 0x7f0a00a0;
	public static final int tvSaleMan = 0x7f0a0067;
	public static final int tvSalesMan = 0x7f0a009c;
	public static final int tvServiceIp = 0x7f0a00f3;
	public static final int tvShipment = 0x7f0a00a5;
	public static final int tvShipmentValue = 0x7f0a00a6;
	public static final int tvSignDate = 0x7f0a0099;
	public static final int tvStatus = 0x7f0a01a1;
	public static final int tvTel = 0x7f0a0065;
	public static final int tvTelCall = 0x7f0a00c6;
	public static final int tvTelCallValue = 0x7f0a00c7;
	public static final int tvTelContent = 0x7f0a0079;
	public static final int tvTelDept = 0x7f0a00c5;
	public static final int tvTelName = 0x7f0a0066;
	public static final int tvTelPhone = 0x7f0a00c8;
	public static final int tvTelPhoneValue = 0x7f0a00c9;
	public static final int tvTelValue = 0x7f0a0078;
	public static final int tvTheme = 0x7f0a01a8;
	public static final int tvTitle = 0x7f0a0002;
	public static final int tvValue = 0x7f0a00f2;
	public static final int tvValue1 = 0x7f0a0106;
	public static final int tvValue2 = 0x7f0a0108;
	/**
	 * The tv_day_ entries run from 0x7f0a00e9 (tv_day_time) to 0x7f0a00ee (tv_day_schedule).
	 * wczt_tv (0x7f0a00eb) and rcnr_tv (0x7f0a00ed) fall inside that range, so the group is not a
	 * contiguous block of its own.
	 */
	public static final int tv_day_executors = 0x7f0a00ea;
	public static final int tv_day_schedule = 0x7f0a00ee;
	public static final int tv_day_status = 0x7f0a00ec;
	public static final int tv_day_time = 0x7f0a00e9;
	public static final int tv_month_executors = 0x7f0a0142;
	public static final int tv_month_plan = 0x7f0a0144;
	public static final int tv_month_sum = 0x7f0a0146;
	public static final int tv_month_time = 0x7f0a0141;
	/**
	 * The tv_week_ entries hold 0x7f0a01ad to 0x7f0a01b0 with time lowest. The tv_month_ entries
	 * span 0x7f0a0141 to 0x7f0a0146, interleaved with zjh_tv (0x7f0a0143) and zzj_tv (0x7f0a0145).
	 */
	public static final int tv_week_executor = 0x7f0a01ae;
	public static final int tv_week_plan = 0x7f0a01af;
	public static final int tv_week_summary = 0x7f0a01b0;
	public static final int tv_week_time = 0x7f0a01ad;
	public static final int tvbirthday = 0x7f0a006f;
	public static final int tvbirthdayContent = 0x7f0a0070;
	public static final int tvcontractTheme = 0x7f0a01a9;
	public static final int tvdepartment = 0x7f0a0069;
	public static final int tvdepartmentContent = 0x7f0a006a;
	public static final int tvfront = 0x7f0a01a3;
	public static final int tvfront2 = 0x7f0a01a6;
	public static final int tvjob = 0x7f0a006c;
	public static final int tvjobContent = 0x7f0a006d;
	public static final int tvlyCustomCode = 0x7f0a0091;
	public static final int tvmobilephone = 0x7f0a0075;
	public static final int tvmobilephoneContent = 0x7f0a0076;
	public static final int tvstyle = 0x7f0a00d0;
	public static final int tvstyleContent = 0x7f0a00d1;
	public static final int tvtobirthday = 0x7f0a0072;
	public static final int tvtobirthdayContent = 0x7f0a0073;
	public static final int update_to_next = 0x7f0a0121;
	public static final int version_textView2 = 0x7f0a00fa;
	public static final int wb_forward_imageView1 = 0x7f0a0127;
	public static final int wb_next_imageView1 = 0x7f0a0128;
	public static final int wczt_tv = 0x7f0a00eb;
	public static final int wvRemark = 0x7f0a0104;
	public static final int xm_layout = 0x7f0a008a;
	public static final int year = 0x7f0a019b;
	public static final int zjh_tv = 0x7f0a0143;
	public static final int zjlx_layout = 0x7f0a00e0;
	public static final int zzj_tv = 0x7f0a0145;

	public R$id() {
	}
}
