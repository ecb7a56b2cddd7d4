/*
 * Declares two constants, summary and detail, with no fields or methods.
 */
package com.prinenex.erp.global.enums;

public enum EnumClientList {

	/**
	 * 客户-全部客户
	 */
	summary,
	/**
	 * 客户-我负责的
	 */
	detail;

}
