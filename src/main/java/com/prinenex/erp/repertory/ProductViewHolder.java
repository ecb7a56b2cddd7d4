package com.prinenex.erp.repertory;

import android.widget.LinearLayout;
import android.widget.TableLayout;

/**
*  适配器缓存:产品显示
*/
final class ProductViewHolder{
	/**
	 * Holds the container for the label–value lines of one product row.
	 */
	LinearLayout layout;
	/**
	 * Holds the quantity table of one product row.
	 */
	TableLayout table;
}
