/*
 * Builds and saves a same-day evaluation form. initData reads the record id, category id, lcb
 * value and a date string from the intent, shows progress and starts DayReviewInitTask on a new
 * thread. showFieldGroups then turns detailresult into titled groups of field rows and keeps the
 * groups list that later callbacks read. Picker screens write their results back into those fields
 * by request code. The save button checks every field, forces the date1, cateid, lcb and type
 * values, and runs a SaveData request on another thread through DayReviewSaveTask and the handler.
 */
package com.prinenex.erp.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.BaseActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.IFieldGroup;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.SaveJsonData;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.network.manager.PersonManager;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextDateBean;
import com.prinenex.erp.global.widget.FuctionButton;
import com.prinenex.erp.global.widget.PersonTreeBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

public class DayReviewActivity extends BaseActivity implements OnClickListener,OnTouchListener{
	
	
	
	LinearLayout contentLayout;
	private LinearLayout bottomLayout;
	LinearLayout sizeLayout;
	
	private ScrollView layoutScroll;
	
	private Button saveBut,cancelBut;
	private FuctionButton saveBut1,cancelBut1;
	
	List<IFieldGroup> groups;
	
	DetailResult detailresult;
	String url;
	Manager manage;
	String id;
	PersonManager personManage;
	private TextView companyName;
	private int what;
	private boolean islinkman=true;
	private boolean linkman=true;
	private final int type1=1;
	private final int type2=2;
	private final int type3=3;
	private final int type4=4;
	private final int twoValue=2;
	private final int oneValue=1;
	
	String date1;
	private String date;
	private String cateid;
	private String lcb;
	
	/**
	 * Called by BaseActivity as its layout step; the later steps look up views from this layout.
	 */
	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_dayreview);
	}
	
	@Override
	protected final void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.layout_v);
		bottomLayout = (LinearLayout) findViewById(R.id.lay_bottom);
		layoutScroll = (ScrollView) findViewById(R.id.layout_scroll);
		sizeLayout = (LinearLayout) findViewById(R.id.llNav);
		companyName = (TextView) findViewById(R.id.lay_customDetail_name);
		saveBut1 = (FuctionButton) findViewById(R.id.savebu);
		cancelBut1 = (FuctionButton) findViewById(R.id.cancal);
		saveBut = (Button) findViewById(R.id.but_save_bj);
		cancelBut = (Button) findViewById(R.id.but_cancel_bj);
	}
	
	/**
	 * Sets the labels and icons of the two function buttons, then routes all four buttons and the
	 * scroll view's touches to this activity.
	 */
	@Override
	protected final void initListeners() {
		saveBut1.setContent("保存", 0, R.drawable.savedialog);
		cancelBut1.setContent("取消", 0, R.drawable.cancal1);
		cancelBut1.setOnClickListener(this);
		saveBut1.setOnClickListener(this);
		saveBut.setOnClickListener(this);
		cancelBut.setOnClickListener(this);
		layoutScroll.setOnTouchListener(this);
		
	}
	
	/**
	 * The progress indicator is shown before the load thread starts, so the UI waits until the
	 * task hands back its result.
	 */
	@Override
	protected final void initData() {
		Intent in = getIntent();
		linkman = in.getBooleanExtra("CONTACT_LIST_DETAIL",true);
		what = in.getIntExtra("what", 0);
		id = in.getStringExtra("updateId");
		islinkman=in.getBooleanExtra("isLinkMan", true);
		personManage = PersonManager.getInstancePerson(appContext.getServerUrl());
		companyName.setText("当天评定");
		manage = Manager.getInstance();
		// Endpoint for both the load and save requests.
		url = appContext.getServerUrl() + "/mobile/" + "office.asmx";
		
		cateid = in.getStringExtra("catid");
		date = in.getStringExtra("date");
		lcb=in.getStringExtra("lcb");
		// Takes the last space and everything after it, then removes that text. For example, "a b
		// c" gives me = " c" and date1 = "a b". Because me goes to replaceAll, it is read as a
		// regular expression.
		String me=date.substring(date.lastIndexOf(" "));
		date1=date.replaceAll(me, "");
		
		// Serialized parameters sent with the save as both the JSON tag and the "tag" parameter.
		// The H value matches the "17" written into the type field.
		dialogTitle="date1="+date1+";cateid="+cateid+";lcb="+lcb+";H="+"17";
		
		showProgress();

		Thread t = new Thread(new DayReviewInitTask(this, what, islinkman));
		t.start();

	}
	
	/**
	 * Fills the content layout with a title view and a block of field rows for each field group.
	 */
	static void showFieldGroups(DayReviewActivity activity) {
		activity.groups = activity.personManage.getIFieldGroups(activity.detailresult, activity, 1);
		activity.contentLayout.removeAllViews();
		for (int i = 0; i < activity.groups.size(); i++) {
			IFieldGroup group = activity.groups.get(i);
			View titleView = LayoutInflater.from(activity).inflate(R.layout.group_name, null);
			// Each title row copies the current width and height of the llNav bar.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.bottomMargin = 10;
			params.width = activity.sizeLayout.getWidth();
			params.height = activity.sizeLayout.getHeight();
			titleView.setPadding(0, 0, 0, 0);
			titleView.setLayoutParams(params);
			((TextView) titleView.findViewById(R.id.tvGroupname)).setText(group.getName());
			activity.contentLayout.addView(titleView);
			View groupView = LayoutInflater.from(activity).inflate(R.layout.bg_base_info, null);
			LinearLayout fieldsLayout = (LinearLayout) groupView.findViewById(R.id.llBg);
			fieldsLayout.removeAllViews();
			LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.widget_row, null);
			rowLayout.removeAllViews();
			// Fields are packed into rows. For fields A, B (changeRow) and C (last), A and B form
			// one row and C forms another. Hidden fields add nothing.
			for (int j = 0; j < group.getFields().size(); j++) {
				EditBaseField field = (EditBaseField) group.getFields().get(j);
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					// a field that ends its row starts a new row layout
					if (field.isChangeRow()) {
						fieldsLayout.addView(rowLayout);
						rowLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.widget_row, null);
					} else if (j == group.getFields().size() - 1) {
						fieldsLayout.addView(rowLayout);
					}
				}
			}
			// Adds a pending row when the last field is hidden, so visible fields placed earlier
			// are not lost. An empty row left by a final changeRow field is skipped.
			if (rowLayout.getParent() == null && rowLayout.getChildCount() > 0) {
				fieldsLayout.addView(rowLayout);
			}
			activity.contentLayout.addView(groupView);
			// Empty padded layout that spaces one group block from the next.
			LinearLayout spacer = new LinearLayout(activity);
			spacer.setPadding(10, 30, 10, 10);
			activity.contentLayout.addView(spacer);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result from a customer picker. It fills company, sort and sort1 in the first group, and
		// the company field also stores ord as its id value.
		if(requestCode == 166){
			if(resultCode == RESULT_OK){
				String customName= data.getStringExtra("customName"); 
				String customType = data.getStringExtra("customType"); 
				String customFollow = data.getStringExtra("customFollow"); 
				String ord = data.getStringExtra("ord"); 
				Log.e("back*****",customName+":"+customType+":"+customFollow);
				EditTextBean androidName = (EditTextBean) groups.get(0).getFieldByKey("company");
				androidName.setIdValue(ord);
				groups.get(0).getFieldByKey("company").setValue(customName);
				groups.get(0).getFieldByKey("sort").setValue(customType);
				groups.get(0).getFieldByKey("sort1").setValue(customFollow);
			}
		}else if(requestCode == 168){
			if(resultCode == RESULT_OK){
				// Tree picker result. The key and group index sent back find the TreeBean, which
				// takes the selected ids as its value and the area text for display.
				String selectedAreaList = data.getStringExtra("selectedArea");
				
				Log.e("value______",selectedAreaList);
				String key = data.getStringExtra("key");
				int indexi = data.getIntExtra("indexi", -1);
				String str = data.getStringExtra("areaText");
				
				TreeBean treeBean = (TreeBean) groups.get(indexi).getFieldByKey(key);
				treeBean.setValue(selectedAreaList);
				treeBean.setText(str);
			}
		}else if(requestCode == 170){
			if(resultCode == RESULT_OK){
				// Person picker result, applied like the tree result but to a PersonTreeBean using
				// the ids and texts extras.
				String selectedAreaList = data.getStringExtra("ids");
				
				String personTexts = data.getStringExtra("texts");
				
				String key = data.getStringExtra("key");
				int indexi = data.getIntExtra("indexi", -1);
				
				PersonTreeBean personTreeBean = (PersonTreeBean) groups.get(indexi).getFieldByKey(key);
				personTreeBean.setValue(selectedAreaList);
				personTreeBean.setText(personTexts);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.but_save_bj:
			finishToMain();
			break;
		case R.id.but_cancel_bj:
			finish();
			break;
		case R.id.savebu:
			
			// The lists are created on the first group. If groups is empty, both stay null, which
			// the check below allows for.
			SaveJsonData saveJsonData = new SaveJsonData();
			List<SaveField> saveFields = null;
			List<Watch> watchList = null;
			for (int i = 0; i < groups.size(); i++) {
				if(saveFields == null){
					saveFields = new ArrayList<SaveField>();
				}
				if(watchList == null){
					watchList = new ArrayList<Watch>();
				}
				
				List<EditBaseField> editBaseFields = groups.get(i).getFields();
				for (int j = 0; j < editBaseFields.size(); j++) {
					EditBaseField editBaseField = (EditBaseField) editBaseFields.get(j);
					// A failed check is collected instead of stopping, so every failing field is
					// reported together.
					Watch watcha =  editBaseField.checkData();
					if(watcha != null && !watcha.isPass()){
						watchList.add(watcha);				
					}
					SaveField saveField = (SaveField) editBaseField.getResult();
					// These keys always take the intent values or the fixed "17", whatever the
					// form holds.
					if("date1".equals(editBaseField.getKey())){
						saveField.setValue(date1);
					}
					if("cateid".equals(editBaseField.getKey())){
						saveField.setValue(cateid);
					}
					if("lcb".equals(editBaseField.getKey())){
						saveField.setValue(lcb);
					}
					if("type".equals(editBaseField.getKey())){
						saveField.setValue("17");
					}					
					saveFields.add(saveField);
				}
				
			}
			
			// Lists each failure as "1.text", "2.text" and so on, then returns without sending
			// anything.
			if(watchList != null && watchList.size() > 0){
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < watchList.size(); i++) {
					buffer.append(i + 1).append(".").append(watchList.get(i).getFailText()).append("\n");
				}
				Toast.makeText(DayReviewActivity.this, buffer.toString(), Toast.LENGTH_SHORT).show();
				return;
			}
			
			saveJsonData.setSaveFields(saveFields);
			saveJsonData.setTag(dialogTitle);
			
			List<Param> params = new ArrayList<Param>();

			params.add(new Param("Session", appContext.getLoginResult().getSession()));
			params.add(new Param("JsonData", saveJsonData.toJson()));
			params.add(new Param("tag", dialogTitle));
			
			Request request = new Request("SaveData", url, params, AddSaveResult.class);
			
			// Progress is shown before the save thread starts; the result goes to addSaveResult
			// through the handler.
			showProgress();
			Thread t = new Thread(new DayReviewSaveTask(this, request));
			t.start();
			
			break;
		case R.id.cancal:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only logs scroll positions during a drag. Returning false lets the scroll view keep
		// handling the touch.
		if(event.getAction()==MotionEvent.ACTION_MOVE){
			
			getSystemService(Context.INPUT_METHOD_SERVICE);
			
			
			Log.i("trace", "ACTION_MOVE X="+layoutScroll.getScrollX()+"w="+layoutScroll.getScrollY());
		}
		return false;
	}
	
	AddSaveResult addSaveResult;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialogs are created by the year1 date field of the first group, so this only works once
		// groups has been built.
		EditTextDateBean fg = (EditTextDateBean) groups.get(0).getFieldByKey("year1");
		return fg.onCreateDialog(id);
	}
	
	

	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		
		ViewGroup.LayoutParams layoutParams = layoutScroll.getLayoutParams();
		// Makes the scroll area fill the space left between the nav bar, the bottom bar and the
		// status bar. For example, 1280 − 100 − 120 − 50 gives 1010.
		layoutParams.height = AppContext.screenHeight - sizeLayout.getHeight() - bottomLayout.getHeight() - statusBarHeight;
		layoutParams.width = AppContext.screenWidth;
		layoutScroll.setLayoutParams(layoutParams);
	}

	/**
	 * Built when the activity is constructed and holds a reference to it.
	 */
	Handler handler = new DayReviewHandler(this);
	
}
