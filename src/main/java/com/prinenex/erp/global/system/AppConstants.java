/*
 * Static fields shared by all screens: the help topics and their pages, the current company,
 * selection maps for the person tree and linked dropdowns, flags, screen size and the sort
 * direction of each list. Every field is mutable static state, so a change made by one screen is
 * seen by every other screen in the process.
 */
package com.prinenex.erp.global.system;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局常量和界面间共享的状态
 */
public class AppConstants {

	/** 帮助主题（服务器 /mobile/cshelp/ 下的目录名）：前两个总有，其后按登录结果的helpModels逐个开放 */
	public static String[] HELP_TITLES = { "系统登录", "系统主页", "客户", "联系人", "合同", "库存",
			"现金银行", "回款", "通知", "日程", "提醒" };
	/** 每个帮助主题下的页面（同名html） */
	public static String[][] HELP_CHILE_TITLES = { { "登录", "设置" }, { "主页", "退出" },
			{ "客户列表", "添加客户" }, { "联系人列表", "添加联系人" }, { "合同列表", "合同详情" },
			{ "库存查询" }, { "账户列表", "账户明细" }, { "回款列表" }, { "通知列表", "发布通知" },
			{ "日程列表", "添加日程" }, { "提醒列表" } };
	/**
	 * Both start empty. HELP_TITLES and HELP_CHILE_TITLES are aligned by index, with topic i
	 * owning page row i, so a pair should be copied into these lists together.
	 */
	public static List<String> HELP_TITLES_RES = new ArrayList<String>();
	public static List<String[]> HELP_CHILD_TITLES_RES = new ArrayList<String[]>();

	/** 当前客户（公司）编号 */
	public static String COMPANYID;
	/** 经手人树：节点值 → 是否选中 */
	public static Map<String, Boolean> ZXRSAVE_MAP = new HashMap<String, Boolean>();
	/** 联动下拉框：标签 → 已选值 */
	public static Map<String, String> JOINLIST = new HashMap<String, String>();
	/** 下拉框程序选中（非用户操作）的标记 */
	public static int FLAG;
	/** 正在编辑的字段键 */
	public static String data;
	/** 日程列表的条件 */
	public static String scheduleWhere;
	/** 日志是否已上传 */
	public static int ISUPLOAD;
	/**
	 * Both stay 0 until a screen sets them; the sort flags below start false.
	 */
	public static int HIGHT;
	public static int WEITH;

	/** 排序方向（true为升序）：合同 */
	public static boolean htzt, htbh, qdrq;
	/** 客户 */
	public static boolean khmc, khbh, lyrq, zjlx, lyry;
	/** 联系人 */
	public static boolean xm, ly, syz;
	/** 通知 */
	public static boolean fl, fbsj, bt;
	/** 库存 */
	public static boolean cpxh, cpmc, cpbh;
	/** 回款 */
	public static boolean ysrq, dzrq, skje, hkzt, ddbh;
}
