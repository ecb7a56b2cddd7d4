/*
 * Shows the details of one receivable. initData sets the manager and service url, shows progress
 * and starts DetailLoadRunnable on a new thread, which stores detailResult and posts to
 * DetailHandler. The handler hands the result to DetailDynamicAdapter, with this activity as the
 * row layout helper. layoutARow turns each field list into an empty placeholder, a one-field row
 * with optional call and message icons, or a two-field row. The scroll area is resized to fill the
 * space between header and footer.
 */
package com.prinenex.erp.receivable;

import com.prinenex.erp.global.listener.PhoneClickListener;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.helper.DetailDynamicAdapter.SetLayoutHelper;
import com.prinenex.erp.global.helper.FieldKeyValue;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.FuctionButton;

import java.util.List;

public class ReceivablesDetailActivity extends BaseActivity implements OnClickListener, SetLayoutHelper
{	
	private ScrollView scrollView;
 	/**
 	 * Package-visible so that DetailHandler can clear and refill it.
 	 */
 	LinearLayout detailLayout;//内容
 	
 	private FuctionButton paybackButton;//回款
 	private FuctionButton addPlanButtonAlt;//添加计划
 	private FuctionButton addPlanButton;//添加计划
 	private Button cancelButton;//取消
 	private Button payButton;//首页
    
	private LinearLayout headerLayout; // 标题栏布局
	private LinearLayout footerLayout; // 底部控制布局
	
	/**
	 * Written by DetailLoadRunnable from the intent; it is -1 when the intent has no id.
	 */
	int detailId;
	String url;
	Manager manager;
	/**
	 * Set on the worker thread and read by DetailHandler after message 0 arrives.
	 */
	DetailResult detailResult;
	
	private final int stateNone = 0;
    private final int stateActive = 1;
	
    /**
     * These four strings start empty and are filled from resources in initListeners.
     * formatWithSpacers uses them, so labels padded before that carry no padding.
     */
    private String spacer = "";
    private String titleText = "";    
    private String middleSpacer = "";
    private String suffix = "";
	
	/**
	 * Created during field initialization on the main thread, so its messages are handled there.
	 */
	Handler handler = new DetailHandler(this);
	
	/**
	 * Pads a label with the spacer strings and appends the suffix, and layoutARow compares row
	 * keys against labels padded this way.
	 */
	private String formatWithSpacers (String input) {        
        StringBuffer buffer = new StringBuffer();
        
        switch(input.length()) {
        // For two characters, a first character below 128 gets spacer after it, and middleSpacer
        // goes before the second. So 电话 becomes 电 + middleSpacer + 话 + suffix.
        case 2:
            buffer.append(
                    input.charAt(0) < 128 ? 
                            input.charAt(0) + spacer : 
                                input.charAt(0))
                .append(middleSpacer)
                .append(input.charAt(1));
            break;    
        // Three characters are separated by spacer, giving a + spacer + b + spacer + c + suffix.
        case 3: 
            buffer.append(input.charAt(0))
                .append(spacer)
                .append(input.charAt(1))
                .append(spacer)
                .append(input.charAt(2));
            break;
        // Other lengths stay whole, so the four-character 办公电话 becomes only 办公电话 + suffix.
        default: 
            buffer.append(input);
        }
        
        
        return buffer.append(suffix).toString();
    }
	

	    
	// 显示加载进度，请求由DetailLoadRunnable发出
	void loadDetails() {
		// Only shows the progress indicator; DetailHandler hides it when the load ends.
		showProgress();
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.receivable_detail_main);
	}

	@Override
	protected final void initViews() {
		// 获取内容Layout
		detailLayout = (LinearLayout) findViewById(R.id.main_content_detail); 
		headerLayout = (LinearLayout) findViewById(R.id.header);
        footerLayout = (LinearLayout) findViewById(R.id.detail_bottom);
        scrollView =  (ScrollView) findViewById(R.id.detail_scrollview);
        
	 	paybackButton  = (FuctionButton) findViewById(R.id.detail_note_btn);
	 	addPlanButton = (FuctionButton) findViewById(R.id.detail_home_add_btn);
	 	addPlanButtonAlt = (FuctionButton) findViewById(R.id.detail_note_icon);
        
	 	payButton = (Button) findViewById(R.id.detail_home_btn);
        cancelButton = (Button) findViewById(R.id.detail_cancel_btn);
        
	}

	@Override
	protected final void initListeners() {
		paybackButton.setClickListener(this);		
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        // These strings feed formatWithSpacers and must be loaded before layoutARow compares any
        // keys.
        spacer = getString(R.string.space_half);
        titleText = getString(R.string.detail_title);    
        middleSpacer = getString(R.string.space_two);
        suffix = getString(R.string.space_colon);
	}

	@Override
	protected final void initData() {		
		paybackButton.setContent("回款",R.drawable.product_picture,R.drawable.highlights_picture);
		addPlanButtonAlt.setContent("添加计划",R.drawable.button_no_icon,R.drawable.button_no_icon);
		addPlanButton.setContent("添加计划",R.drawable.btn_order_icon,R.drawable.btn_order_icon);
		addPlanButtonAlt.setClickListener(this);
		addPlanButton.setClickListener(this);
		paybackButton.setClickListener(this);
		
		// 网络层初始化
		manager = Manager.getInstance();
		// 设置服务地址
		url = appContext.getServerUrl()+ "/mobile/Bank.asmx";
		// 加载详细
		this.loadDetails();
		
        // Started after manager and url are set, because the runnable reads both; the result comes
        // back through handler.
        new Thread(new DetailLoadRunnable(ReceivablesDetailActivity.this)).start();
	}
	
	
    @Override
	public String getNextChangeRowsKey() {
		return "crm.detail.layout";
	}
	
    @Override
	public boolean layoutARow(LinearLayout layout, List<FieldKeyValue> list) {
		// Lays out one row from a field list. An empty list, or a single field without data, gets
		// the empty layout. One field gets a key/value row, two fields get a paired row, and
		// larger lists add no view.
		int size = list.size();
		View view = null;
		
		if( size <= 0) { // 无数据
			view = this.getLayoutInflater().inflate(R.layout.layout_empty, null);
		} else if (size == 1)  { // A行一列
			// A single field whose hasData() is false gets the empty placeholder. The key/value
			// row is built only when hasData() is true.
			if(!list.get(0).hasData()){
            	view = this.getLayoutInflater().inflate(R.layout.layout_empty, null);
            	// This branch is the only one that centres the parent layout, and that gravity
            	// stays for later rows.
            	layout.setGravity(Gravity.CENTER);
			} else {
				
				view = this.getLayoutInflater().inflate(R.layout.layout_row_a1, null);
                TextView textView1 = (TextView) view.findViewById(R.id.a1_text);
                TextView textView2 = (TextView) view.findViewById(R.id.a2_text);
                ImageView imagePhone = (ImageView)view.findViewById(R.id.a1_phone);
                ImageView imageSms = (ImageView)view.findViewById(R.id.a1_sms);
                // The icons depend on a non-empty value. The padded 电话 or 办公电话 label shows only
                // the call icon, the padded 手机 label shows both icons, and anything else hides
                // both.
                textView1.setText(list.get(0).getKey());
                // 电话
                if(!"".equals(list.get(0).getValue().trim()) && (formatWithSpacers("电话").equals(list.get(0).getKey().trim()) || formatWithSpacers("办公电话").equals(list.get(0).getKey().trim()))){
                	imagePhone.setVisibility(View.VISIBLE);
                	imageSms.setVisibility(View.GONE);
                // 手机
                }else if(!"".equals(list.get(0).getValue().trim()) && formatWithSpacers("手机").equals(list.get(0).getKey().trim())){
                	imagePhone.setVisibility(View.VISIBLE);
                	imageSms.setVisibility(View.VISIBLE);
                } else {
                	imagePhone.setVisibility(View.GONE);
                	imageSms.setVisibility(View.GONE);
                }
                textView1.setTextColor(this.getResources().getColor(R.color.detail_special_txt_color));
                
                // 判断是否是金额
                if(list.get(0).getuType() == 13){
                		// uType 13 marks an amount. It is shown as the currency symbol, a space,
                		// and the value formatted to the global money digit count.
                		if(list.get(0)!=null){     
                			// The map key is the field's currency as a string, so currency 1 is
                			// looked up under "1". The entry must exist, because its caps are read
                			// at once.
                			Currency currency = (Currency) appContext.getLoginResult().getGlobalData().getCurerncyMap().get(""+list.get(0).getCurrency());
                			String caps = currency.getCaps();
			          		// caps：货币符号 cecimal：位数 value：货币数值
                 			try {
                 				textView2.setText(caps + " " + Utility.formatDecimal(appContext.getLoginResult().getGlobalData().getMoneyBit(),Double.valueOf(list.get(0).getValue())));
                 			} catch (NumberFormatException e) {
                 				// A value that is not a number is shown as received.
                 				textView2.setText(list.get(0).getValue());
                 			}
                    	}else {
                		    textView2.setText(Html.fromHtml(Utility.replaceIMG(list.get(0).getValue())));
                    	}
                    	
                } else {
                	// 日期 时间不做格式处理
                	if( list.get(0).getKey().contains("时间") || list.get(0).getKey().contains("日期") 
                			|| list.get(0).getKey().contains(formatWithSpacers("时间")) || list.get(0).getKey().contains(formatWithSpacers("日期")) ){
                		// Keys containing 时间 or 日期, bare or padded, keep their raw value.
                		textView2.setText(list.get(0).getValue());
                	} else { // 其它
                    	// Other values are rendered from HTML after replaceIMG, then passed
                    	// through cleanNullInString and ToDBC.
                    	textView2.setText(StringsUtil.ToDBC(StringsUtil.cleanNullInString(Html.fromHtml(Utility.replaceIMG(list.get(0).getValue())).toString())));
                	}                	
                }
                
                // 两个按钮的点击事件
                imagePhone.setOnClickListener(new PhoneClickListener(list.get(0).getValue().trim(), this));
                // Both listeners are attached even when the icons are hidden, and a view set to
                // GONE receives no clicks.
                imageSms.setOnClickListener(new SmsClickListener(this,list));
			} 
		} else if(size  == 2){
			// Two fields sit side by side with raw values, and only the key texts get the special
			// colour.
			view = this.getLayoutInflater().inflate(R.layout.layout_row_a2, null);
			TextView textKey1 = (TextView) view.findViewById(R.id.a2_key_one);
			TextView textValue1 = (TextView) view.findViewById(R.id.a2_value_one); 
			TextView textKey2 = (TextView) view.findViewById(R.id.a2_key_two);
			TextView textValue2 = (TextView) view.findViewById(R.id.a2_value_two);
			textKey1.setTextColor(this.getResources().getColor(R.color.detail_special_txt_color));
			textKey1.setText(list.get(0).getKey());
			textValue1.setText(list.get(0).getValue());
			textKey2.setText(list.get(1).getKey());
			textKey2.setTextColor(this.getResources().getColor(R.color.detail_special_txt_color));
			textValue2.setText(list.get(1).getValue());
		} 
		Log.i("test", "--"+layout.toString());
		if( view != null ) {
			layout.addView(view);
		}
		// Returns false for every list.
		return false;
	}
	
    @Override
	public void onClick(View v) {
		// Home returns to the main screen and cancel closes this one. The three function buttons
		// only show a short toast.
		switch (v.getId()) {
		    case R.id.detail_home_btn:
			    this.finishToMain(); // 回到主页面
				break;
			case R.id.detail_cancel_btn:
				this.finish();
				break;
			// 回款
	        case R.id.detail_note_btn:
	        	Toast.makeText(getApplicationContext(), "敬请期待..", Toast.LENGTH_SHORT).show();
	        	break; 
	        // 添加计划
	        case R.id.detail_home_add_btn:
	        	Toast.makeText(getApplicationContext(), "敬请期待..", Toast.LENGTH_SHORT).show();
				break;
	        // 添加计划
	        case R.id.detail_note_icon:
	        	Toast.makeText(getApplicationContext(), "敬请期待..", Toast.LENGTH_SHORT).show();
				break;
		}
	}

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
	    //取得Layout
	    ViewGroup.LayoutParams mlayout = scrollView.getLayoutParams();
	    // Heights are read here because header and footer are measured by the time focus arrives.
	    // For example, 1280 − 25 − 96 − 120 leaves 1039 pixels for the scroll view.
	    mlayout.height = AppContext.screenHeight - statusBarHeight - headerLayout.getHeight() - footerLayout.getHeight();
	    scrollView.setLayoutParams(mlayout);
    }
}
