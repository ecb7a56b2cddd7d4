/*
 * Declares two named int identifiers for the anim table, menu_up and progress_round, as
 * compile-time constants.
 */
package com.prinenex.erp;

/**
 * Final, with only static fields, so it cannot be subclassed and an instance holds no state.
 */
public final class R$anim {
	public static final int menu_up = 0x7f040000;
	public static final int progress_round = 0x7f040001;

	public R$anim() {
	}
}
