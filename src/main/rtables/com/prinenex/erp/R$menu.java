/*
 * Declares one identifier for the menu table: main, at 0x7f090000.
 */
package com.prinenex.erp;

public final class R$menu {
	public static final int main = 0x7f090000;

	public R$menu() {
	}
}
