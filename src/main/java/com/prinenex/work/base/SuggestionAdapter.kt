/*
 * Binds each suggestion to a list row, showing its key as the title and its address, or city and
 * district joined by a hyphen when the address is empty.
 */
package com.prinenex.work.base

import android.text.TextUtils
import androidx.annotation.LayoutRes
import com.ax.common.bean.SuggestionInfoManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SuggestionAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<SuggestionInfoManager, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: SuggestionInfoManager) {
        // With an empty address, city "Lyon" and district "Centre" show as "Lyon-Centre".
        holder.setText(R.id.tvSearchTitle, item.key)
            .setText(R.id.tvSearchAddress,
                if (!TextUtils.isEmpty(item.address)) item.address else item.city + "-" + item.district
            )
    }

}
