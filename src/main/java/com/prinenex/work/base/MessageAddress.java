package com.prinenex.work.base;

import com.ax.common.bean.SuggestionInfoManager;

/** EventBus event: the address suggestion the user picked. */
public class MessageAddress {
    public final SuggestionInfoManager address;

    public MessageAddress(SuggestionInfoManager address) {
        this.address = address;
    }
}
