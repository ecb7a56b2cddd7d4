package com.prinenex.erp.repertory;

import android.widget.TextView;

/**
*  名称条目视图
*/
final class NameViewHolder{
	/**
	 * Holds the row's name TextView and is saved as the row's tag for reuse.
	 */
	TextView nameView;
}
