/*
 * Offers a two-level choice from a JoinDataBean inside an EditText. Tapping the field opens a
 * popup with two lists: the left one holds the top-level entries and the right one holds the child
 * nodes of the selected entry. The list click handlers record the chosen indices in dataNum1 and
 * dataNum2, and the confirm handler reads them back. It stores the pair of values in value and
 * shows the pair of texts in the field. Both pairs are joined by a comma, and a lone comma stands
 * for an empty choice.
 */
package com.prinenex.erp.global.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.adapter.SingleChoiceAdapter;
import com.prinenex.erp.global.bean.client.Nodes;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EditTextJoinDataPickBean extends EditBaseField implements EditBaseField.DataWatcher {

	public static final int DATE_POP_HMS = 2;
	public static final int DATE_POP_YMDHMS = 3;
	public static final int DATE_POP_Join = 5;
	 /**
	  * Index of the chosen entry in JoinData.getDatas(); dataNum2 indexes that entry's getNodes().
	  * Both start at 0 as int defaults.
	  */
	 int dataNum1 ;
	 int dataNum2 ;
	private DatePickerDialog dialog;

	/**
	 * Starts as the initial value pair; init() turns it into the text pair that is shown and that
	 * clean() restores.
	 */
	private String initValue = "";
	/**
	 * Backing lists of the left and right adapters. They are cleared and refilled in place on each
	 * opening and on each left click.
	 */
	private List<String> list1 = new ArrayList<String>();
	List<String> list2 = new ArrayList<String>();

	private EditText et;
	private Context context;
	private int typeId;
	JoinDataBean JoinData;
	PopupWindow dialogPop;
	String [] data1Str;
	 String [] data2Str;
	 Nodes [] nodes ;

	public EditTextJoinDataPickBean(boolean nnull, int size, String key,
			String name, String hint, boolean editable, String label,
			Context context, int typeId,JoinDataBean JoinData) {
		super(nnull, size, key, hint, editable, label, context);
		this.context = context;
		this.typeId = typeId;
		this.initValue = name;
		this.JoinData = JoinData;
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
		// A lone comma means no choice: the field shows nothing, but value keeps the comma, which
		// getWatchResult treats as empty for a required field.
		if(",".equals(initValue.trim())){
			initValue = "";
			value = ",";
		}else if(!"".equals(initValue.trim())){
			// Example: for "p,q", suppose JoinData.getTextFromValue("p") returns {"North", 2} and
			// entry 2's getTextFromValue("q") returns {"Depot", 0}. That gives initValue
			// "North,Depot", dataNum1 2 and dataNum2 0. Both sides of the comma are needed, since
			// initStrs[1] is read.
			String [] initStrs = initValue.split(",");
			
			Object[] values1 = JoinData.getTextFromValue(initStrs[0]);
			Object[] values2 = JoinData.getDatas()[(Integer) values1[1]].getTextFromValue(initStrs[1]);
		    initValue = (String)values1[0] + "," + (String)values2[0];
			dataNum1 = (Integer) values1[1];
		    dataNum2 = (Integer) values2[1];
			
		    // value is rebuilt from the entry and node found at the resolved indices, not copied
		    // from initStrs.
		    value = JoinData.getDatas()[dataNum1].getValue() + "," + JoinData.getDatas()[dataNum1].getNodes()[dataNum2].getValue();
		}else{
			// With a blank initial value both indices are still 0, so value defaults to the first
			// entry and its first child while the field stays empty. This needs a non-empty
			// getDatas() and a first entry that has nodes.
			value = JoinData.getDatas()[dataNum1].getValue() + "," + JoinData.getDatas()[dataNum1].getNodes()[dataNum2].getValue();
		}
		et.setText(initValue);
	}
	
    final void showJoninDataPicker(View view,final JoinDataBean bean){
    	//设置计数器为初始值
    	nodes= null;
		 data1Str = null;
		 data2Str = null;
    	 dataNum1 = 0;
    	 dataNum2 = 0;
    	 
      dialogPop = new PopupWindow(view, AndroidUtil.dip2px(context, 260), AndroidUtil.dip2px(context, 232));
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View contentView = inflater.inflate(R.layout.comm_join_data_pick_pop, null);
      TextView label1 = (TextView) contentView.findViewById(R.id.tv_label_1);
      TextView label2 = (TextView) contentView.findViewById(R.id.tv_label_2);
      label1.setText(bean.getLabels()[0]);
      label2.setText(bean.getLabels()[1]);
      final ListView leftList = (ListView) contentView.findViewById(R.id.lv_1);
      final ListView rightList = (ListView) contentView.findViewById(R.id.lv_2);
      final Button confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
      Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
      
      // The right list starts with the children of entry 0, matching dataNum1 = 0.
      nodes = bean.getDatas();
      data1Str = new String [nodes.length] ;
      for(int i = 0 ; i<data1Str.length;i++){
    	  data1Str[i]  = nodes[i].getText();
      }
      data2Str = new String [nodes[0].getNodes().length];
      for(int i = 0 ; i<data2Str.length;i++){
    	  data2Str[i]  = nodes[0].getNodes()[i].getText();
      }
      
      list1.clear();
      list2.clear();
      list1.addAll(Arrays.asList(data1Str));
      list2.addAll(Arrays.asList(data2Str));
      final SingleChoiceAdapter leftAdapter = new SingleChoiceAdapter(context, list1);
      final SingleChoiceAdapter rightAdapter = new SingleChoiceAdapter(context, list2);
      leftList.setAdapter(leftAdapter);
      rightList.setAdapter(rightAdapter);
      // Picking a left entry loads that entry's children into the right list and resets dataNum2
      // to 0. This way a right index taken from another entry is never applied to this one.
      leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			leftAdapter.selectPosition(arg2);
			List<String> list = null;
			data2Str = null;
			data2Str = new String [nodes[arg2].getNodes().length];
		      for(int i = 0 ; i<data2Str.length;i++){
		    	  data2Str[i]  = nodes[arg2].getNodes()[i].getText();
		      }
		      
			list = Arrays.asList(data2Str);
			list2.clear();
			list2.addAll(list);
			rightAdapter.notifyDataSetChanged();
			dataNum1 = arg2;
			dataNum2 = 0;
			
		}
	});
      rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

  		@Override
  		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
  			rightAdapter.selectPosition(arg2);
  			dataNum2 = arg2;
  		}
  	  });
      // Confirm stores the value pair in value and passes the text pair to setValue, which only
      // changes the displayed text.
      confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			dialogPop.dismiss();
			value = bean.getDatas()[dataNum1].getValue() + "," + bean.getDatas()[dataNum1].getNodes()[dataNum2].getValue();
			setValue(bean.getDatas()[dataNum1].getText() + "," + bean.getDatas()[dataNum1].getNodes()[dataNum2].getText());
			}
		});
      
      // Cancel leaves value, the field text and both indices as they were.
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
		// Only the shown text is reset; value keeps its last selection.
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
	 * Only DATE_POP_Join opens the popup; every id returns null, so no Dialog is ever created
	 * here.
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
		// A lone comma is shown as an empty field; value itself is not touched.
		if(",".equals(value)){
			et.setText("");
		}else{
			et.setText(value);
		}
		
	}

}
