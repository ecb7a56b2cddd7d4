/*
 * Declares two constants, person and birthday, with no fields or methods.
 */
package com.prinenex.erp.global.enums;

public enum EnumPersonList {

	/**
	 * 联系人-全部的
	 */
	person,
	/**
	 * 联系人-生日提醒
	 */
	birthday;

}
