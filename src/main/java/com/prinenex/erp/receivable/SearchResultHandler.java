/*
 * Handles the reply to one search option fetch on the main thread. Every message hides the
 * progress indicator, and only message 2 does more. It replaces the button with the spinner and
 * turns each row of the activity's searchResult into a SearchMenuBean. It then binds the beans to
 * the spinner and picks the first as payer.
 */
package com.prinenex.erp.receivable;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SearchResultHandler extends Handler {
		private final Button button;
		private final Spinner spinner;
	    final SearchClickListener parentListener;
	    SearchResultHandler(SearchClickListener listener, Button button, Spinner spinner) {
	    	this.parentListener = listener;
	        this.button = button;
	        this.spinner = spinner;
	    }

	    @Override
	    public final void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        // Runs for every code, including the failure code 3, which the switch ignores.
	        parentListener.activity.hideProgress();
	        switch (msg.what) {
	            case 2:
	            	// 隐藏Button
	                button.setVisibility(View.GONE);
	                // 显示Spinner
	                spinner.setVisibility(View.VISIBLE);
	                // 获取选项数据
	                parentListener.activity.menuBeans = new SearchMenuBean[parentListener.activity.searchResult.getRows().length];
	                // The array has one bean per returned row, so zero rows give an empty spinner.
	                for (int i = 0; i < parentListener.activity.menuBeans.length; i++) {
	                	// Each row must have at least two columns; columns 0 and 1 fill the bean,
	                	// and the third value is empty.
	                	parentListener.activity.menuBeans[i] = new SearchMenuBean(parentListener.activity.searchResult.getRows()[i][0], parentListener.activity.searchResult.getRows()[i][1], "");
	                }
	                
	                
	             // 绑定收款方式数据
                    ReceivablesMainActivity.bindSearchMenu(parentListener.activity, parentListener.activity.menuBeans, spinner);
                    // 设置默认的收款方式
                    if (parentListener.activity.menuBeans.length > 0) {
                        // Preselects the first option to match the spinner's starting position;
                        // with zero rows the payer keeps its earlier value.
                        parentListener.activity.selectedPayer = parentListener.activity.menuBeans[0];
                    }
                    
	                break;
	        }
	    }
		
	}
