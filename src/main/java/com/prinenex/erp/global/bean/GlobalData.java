/*
 * Holds settings returned after login: decimal places for quantities and for money, the currency
 * table, a map from key to Currency, the user's linked entity name, the modules the user may use,
 * and the help-center string.
 */
package com.prinenex.erp.global.bean;

import com.prinenex.erp.global.bean.client.TableListResult;

import java.util.List;
import java.util.Map;

public class GlobalData {

	// 数据保留小数位
	private int floatBit;
	// 金钱保留小数位
	private int moneyBit;
	// 货币表（简）
	private TableListResult currency;
	// 货币对应名称的Map
	private Map<String, Currency> curerncyMap;
	// 用户关联的实体
	private String UniqueName;
	// 用户拥有权限的模块
	private List<Menus> menus;
	// 模块帮助中心
	private String helpModels;

	public GlobalData() {
		super();
	}

	/**
	 * Sets only the two precision values and the currency data; UniqueName, menus and helpModels
	 * stay null until their setters are called.
	 */
	public GlobalData(int floatBit, int moneyBit, TableListResult currency,
			Map<String, Currency> curerncyMap) {
		super();
		this.floatBit = floatBit;
		this.moneyBit = moneyBit;
		this.currency = currency;
		this.curerncyMap = curerncyMap;
	}

	public Map<String, Currency> getCurerncyMap() {
		return curerncyMap;
	}

	public TableListResult getCurrency() {
		return currency;
	}

	public int getFloatBit() {
		return floatBit;
	}

	public String getHelpModels() {
		return helpModels;
	}

	/**
	 * Returns the stored list itself, so callers such as a menu grid see any later changes made to
	 * it.
	 */
	public List<Menus> getMenus() {
		return menus;
	}

	public int getMoneyBit() {
		return moneyBit;
	}

	public String getUniqueName() {
		return UniqueName;
	}

	public void setCurerncyMap(Map<String, Currency> curerncyMap) {
		this.curerncyMap = curerncyMap;
	}

	public void setCurrency(TableListResult currency) {
		this.currency = currency;
	}

	public void setFloatBit(int floatBit) {
		this.floatBit = floatBit;
	}

	public void setHelpModels(String helpModels) {
		this.helpModels = helpModels;
	}

	public void setMenus(List<Menus> menus) {
		this.menus = menus;
	}

	public void setMoneyBit(int moneyBit) {
		this.moneyBit = moneyBit;
	}

	public void setUniqueName(String uniqueName) {
		UniqueName = uniqueName;
	}

}
