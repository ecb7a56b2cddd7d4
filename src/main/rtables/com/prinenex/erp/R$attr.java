/*
 * Declares an empty attr table: it has no constants, only a public no-argument constructor.
 */
package com.prinenex.erp;

public final class R$attr {
	public R$attr() {
	}
}
