package com.prinenex.erp.global.enums;

/**
 * 合同
 * 
 */
public enum EnumContractList {

	/**
	 * 合同-全部合同
	 */
	allPact,
	/**
	 * 合同-即将到期合同
	 */
	matures;
}
