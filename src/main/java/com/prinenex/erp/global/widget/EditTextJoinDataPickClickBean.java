/*
 * Offers the same two-level choice from a JoinDataBean as a comma-joined value pair. Here the pair
 * is picked with two WheelView wheels in a popup and handed to an EditTextJoinSubmitCallBack,
 * rather than written into the field's text. init() resolves the initial value into texts and
 * indices, and tapping the field opens the popup. The first wheel's change listener reloads the
 * second wheel with the selected entry's children. On confirm, both wheels are read into dataNum1
 * and dataNum2 before value is built. A lone comma marks an empty choice.
 */
package com.prinenex.erp.global.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amo.demo.wheelview.WheelView;
import com.amo.demo.wheelview.a;
import com.amo.demo.wheelview.c;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Nodes;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.AndroidUtil;

import java.util.Calendar;

public class EditTextJoinDataPickClickBean extends EditBaseField implements EditBaseField.DataWatcher {

	public static final int DATE_POP_HMS = 2;
	public static final int DATE_POP_YMDHMS = 3;
	public static final int DATE_POP_Join = 5;
	/**
	 * Receives the value pair on confirm, so it must be non-null by the time confirm is tapped.
	 */
	EditTextJoinSubmitCallBack mEditTextJoinSubmitCallBack;

	private DatePickerDialog dialog;

	private String initValue = "";

	private EditText et;
	private Context context;
	private int typeId;
	JoinDataBean JoinData;
	PopupWindow dialogPop;
	
	 /**
	  * Indices into getDatas() and that entry's getNodes(). Unlike the list variant, they are not
	  * reset when the popup opens; they are overwritten on confirm.
	  */
	 int dataNum1 ;
	 int dataNum2 ;

	public EditTextJoinDataPickClickBean(boolean nnull, int size, String key,
			String name, String hint, boolean editable, String label,
			Context context, int typeId,JoinDataBean JoinData,EditTextJoinSubmitCallBack mEditTextJoinSubmitCallBack) {
		super(nnull, size, key, hint, editable, label, context);
		this.context = context;
		this.typeId = typeId;
		this.initValue = name;
		this.JoinData = JoinData;
		this.mEditTextJoinSubmitCallBack = mEditTextJoinSubmitCallBack;
		et = (EditText) LayoutInflater.from(context).inflate(
				R.layout.global_address_edittext, null);
		init();
	}

	private void init() {
		et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showJoninDataPicker(getView(),JoinData);
				
			}
		});
		// A lone comma means no choice: nothing is shown and value keeps the comma for
		// getWatchResult.
		if(",".equals(initValue.trim())){
			initValue = "";
			value = ",";
		}else if(!"".equals(initValue.trim())){
			// Example: if the lookups return {"North", 2} and {"Depot", 0}, the field shows
			// "North,Depot" with dataNum1 2 and dataNum2 0. The initial value needs text on both
			// sides of the comma.
			String [] initStrs = initValue.split(",");
			
			Object[] values1 = JoinData.getTextFromValue(initStrs[0]);
			Object[] values2 = JoinData.getDatas()[(Integer) values1[1]].getTextFromValue(initStrs[1]);
		    initValue = (String)values1[0] + "," + (String)values2[0];
			dataNum1 = (Integer) values1[1];
		    dataNum2 = (Integer) values2[1];
			
		    value = JoinData.getDatas()[dataNum1].getValue() + "," + JoinData.getDatas()[dataNum1].getNodes()[dataNum2].getValue();
		}else{
			// With a blank initial value both indices are 0, so value defaults to the first entry
			// and its first child while the field shows nothing.
			value = JoinData.getDatas()[dataNum1].getValue() + "," + JoinData.getDatas()[dataNum1].getNodes()[dataNum2].getValue();
		}
		et.setText(initValue);
	}
	
    final void showJoninDataPicker(View view,final JoinDataBean bean){
      dialogPop = new PopupWindow(view, AndroidUtil.dip2px(context, 260), AndroidUtil.dip2px(context, 232));
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View contentView = inflater.inflate(R.layout.comm_join_data_pick_comfirm_pop, null);
      TextView label1 = (TextView) contentView.findViewById(R.id.tv_wheel_label_1);
      TextView label2 = (TextView) contentView.findViewById(R.id.tv_wheel_label_2);
      label1.setText(bean.getLabels()[0]);
      label2.setText(bean.getLabels()[1]);
      final WheelView wv_1 = (WheelView) contentView.findViewById(R.id.wv_data1);
      
      // Kept final so the wheel listener can rebuild the second wheel from it.
      final Nodes [] nodes = bean.getDatas();
      
      String [] data1Str = new String [nodes.length];
      for(int i = 0 ; i<data1Str.length;i++){
    	  data1Str[i]  = nodes[i].getText();
      }
      wv_1.a(new a(data1Str,nodes.length) );
		/*
		 * 设置是否循环播放
		 */
		wv_1.a(true);

      wv_1.a(0);
      final WheelView wv_2 = (WheelView) contentView.findViewById(R.id.wv_data2);
      
      // The second wheel starts with the children of entry 0, matching the first wheel's start
      // position.
      String [] data2Str = new String [nodes[0].getNodes().length];
      for(int i = 0 ; i<data2Str.length;i++){
    	  data2Str[i]  = nodes[0].getNodes()[i].getText();
      }
		wv_2.a(new a(data2Str, nodes[0].getNodes().length) );
		wv_2.a(true);
		wv_2.a(0);
		/*
		 * 设置滚动监听事件
		 */
		wv_1.a(new c() {

			// When the first wheel reports newValue, the second wheel is rebuilt from that entry's
			// child texts. This keeps the two wheels pointing at the same entry.
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			    String [] data2Str = new String [nodes[newValue].getNodes().length];
			    for(int i = 0 ; i<data2Str.length;i++){
			    	  data2Str[i]  = nodes[newValue].getNodes()[i].getText();
			      }
				wv_2.a(new a(data2Str,nodes[newValue].getNodes().length));
				wv_2.a(0);
			}
		});
		/**
		 * 根据屏幕密度来指定选择器字体的大小
		 */
		wv_2.a = wv_1.a = AndroidUtil.sp2px(context, 16);
      
      final Button confirmButton = (Button) contentView.findViewById(R.id.btn_wheel_confirm);
      Button cancelButton = (Button) contentView.findViewById(R.id.btn_wheel_cancel);
      
      // The results of wv_1.a() and wv_2.a() serve as indices into getDatas() and that entry's
      // getNodes(). Only value is set and sent to the callback; the field text is not changed
      // here.
      confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			dialogPop.dismiss();
			 dataNum1 = wv_1.a();
			 dataNum2 = wv_2.a();
			value = bean.getDatas()[dataNum1].getValue() + "," + bean.getDatas()[dataNum1].getNodes()[dataNum2].getValue();
			mEditTextJoinSubmitCallBack.submit(value);
			}
		});
      
      // Cancel dismisses without touching value or the callback.
      cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogPop.dismiss();
			}
		});
      dialogPop.setContentView(contentView);
      dialogPop.setFocusable(true);
      
      dialogPop.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public void clean() {
		// Only the shown text is reset; value keeps its last confirmed pair.
		et.setText(initValue);
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public View getView() {
		return et;
	}

	@Override
	public Watch getWatchResult(String pattributename, String pattributevalue,
			String pattributelabel) {
		Log.i("test", "-------------watch----------------->>>>>"
				+ pattributelabel + "=====" + pattributevalue);
		Watch result = new Watch();
		result.setKey(pattributename);
		result.setName(pattributevalue);
		// Fails only when the field is required and the value is exactly ","; otherwise returns null.
		if (nnull) {
			if (",".equals(pattributevalue)) {
				result.setFailText(pattributelabel + "不能为空");
				result.setPass(false);
				return result;
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Only DATE_POP_Join opens the popup, and null is returned for every id.
	 */
	public Dialog onCreateDialog(int id) {
		Calendar.getInstance();
		
         
		switch (id) {
		case DATE_POP_Join:
			showJoninDataPicker(getView(),JoinData);
			break;
		}
		return null;
	}

	@Override
	public void setValue(String value) {
		// A lone comma shows as an empty field; value is not changed.
		if(",".equals(value)){
			et.setText("");
		}else{
			et.setText(value);
		}
		
	}

}
