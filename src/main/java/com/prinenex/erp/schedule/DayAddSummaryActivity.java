/*
 * Shows an editable form of field groups for a day's summary, loads it on a background task and
 * saves it as one SaveData request. initData takes the category and date from the intent, strips
 * the time part and starts DayAddSummaryInitTask; fillFieldGroups then turns detailResult into
 * field groups through PersonManager and lays each group out as a title, rows of label and value
 * views, and a spacer. On save every field is checked and collected, with date, category, lcb and
 * type forced to fixed values, and the request runs on DayAddSummarySaveTask. Picker screens
 * report back through onActivityResult, which writes into the matching field.
 */
package com.prinenex.erp.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class DayAddSummaryActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener 
{
	PersonManager						personManager;									// 联系人网络请求
	/**
	 * Sent both inside the JSON and as the separate tag parameter; built once in initData from the
	 * date, category, lcbValue and the fixed H value 11.
	 */
	String								saveTag;										// 保存提交标志
	/** 网络请求 */
	Manager								networkManager;									// 网络请求
	String								serverUrl;										// 服务器请求地址

	/** 组件内容容器 */
	LinearLayout						groupContainer;									// 分组容器
	/**
	 * Created as a field initializer, so it exists before initData starts the load task.
	 */
	Handler								handler							= new DayAddSummaryHandler(this);	// 更新操作handler

	LinearLayout						headerLayout;									// 标题栏
	private LinearLayout				footerLayout;									// 按键栏
	
	private TextView					titleView;										// 页面标题
	private ScrollView					contentScroll;

	/** 底部按键 */
	private FuctionButton				saveButton, cancelButton;						// 保存，取消
	private Button						backButton,closeButton;
	private final int					typeOne							= 1,
			typeTwo							= 2, typeThree = 3, typeFour = 4;
	private final int					typeTwoAlt						= 2,
			typeOneAlt = 1;
	AddSaveResult						saveResult;										// 保存提交结果
	List<IFieldGroup>					fieldGroups;									// 分组字段
	/** 当前请求命令 */
	private int							what;
	/** 是否为联系人模式 */
	private boolean						isLinkMan						= true;
	/**
	 * Fixed at "0" here; it feeds both saveTag and the lcb field on save.
	 */
	String								lcbValue						= "0";

	String								updateId;
	/** 当前详情结果 */
	DetailResult						detailResult;
	/** 是否从联系人列表详情进入 */
	private boolean						isContactDetail					= true;

	private String						dateText;
	private String						catId;
	String								timeSuffix,
			dateOnly;

	@Override
	protected final void initLayout()
	{
		setContentView(R.layout.activity_back_single_layout);
	}
	
	@Override
	protected final void initViews()
	{
		groupContainer = (LinearLayout)findViewById(R.id.new_schedule_container);

		footerLayout = (LinearLayout)findViewById(R.id.new_schedule_footer);
		headerLayout = (LinearLayout)findViewById(R.id.activity_add_header);
		titleView = (TextView)findViewById(R.id.activity_add_title);
		contentScroll = (ScrollView) findViewById(R.id.new_schedule_scrollview);

		//保存和取消
		saveButton = (FuctionButton) findViewById(R.id.new_schedule_save);
		cancelButton = (FuctionButton) findViewById(R.id.new_schedule_cancel);
		backButton = (Button) findViewById(R.id.title_back_button);
		closeButton = (Button) findViewById(R.id.title_close_button);
	}
	
	@Override
	protected final void initListeners()
	{
		//注册按键事件
		saveButton.setContent("保存", 0, R.drawable.frame_save_unlight);
		cancelButton.setContent("取消", 0, R.drawable.frame_cancel);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		//滚动监听
		contentScroll.setOnTouchListener(this);
	}
	@Override
	protected final void initData()
	{
		Intent it = getIntent();
		isContactDetail = it.getBooleanExtra("CONTACT_LIST_DETAIL", true);
		what = it.getIntExtra("what", 0);
		updateId = it.getStringExtra("updateId");
		isLinkMan = it.getBooleanExtra("isLinkMan", true);

		personManager = PersonManager.getInstancePerson(appContext.getServerUrl());
		titleView.setText("当天总结");
		
		networkManager = Manager.getInstance();
		// All save requests go to the base server URL plus the office service path.
		serverUrl = appContext.getServerUrl() + "/mobile/office.asmx";
		//日程分类和日期参数
		catId = it.getStringExtra("catid");
		dateText = it.getStringExtra("date");
		//需要截取时间信息
		timeSuffix = dateText.substring(dateText.lastIndexOf(" "));
		//只提交年月日信息
		dateOnly = dateText.replaceAll(timeSuffix, "");
		saveTag = "date1=" + dateOnly + ";cateid=" + catId + ";lcb=" + lcbValue + ";H=" + "11";
		//初始化组件
		int tmpWhat = what;
		boolean tmpLinkMan = isLinkMan;
		showProgress();
		new Thread(new DayAddSummaryInitTask(this, tmpWhat, tmpLinkMan)).start();
	}
	
	/**
	 * 显示日期选择框
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Dialog creation is delegated to the first group's "year1" field, which is expected to be
		// a date field.
		return ((EditTextDateBean) fieldGroups.get(0).getFieldByKey("year1")).onCreateDialog(id);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		int act = event.getAction();
		if(act == MotionEvent.ACTION_MOVE)
		{
			getSystemService(INPUT_METHOD_SERVICE);
			Log.i("tyh", "ACTION_MOVE X="+contentScroll.getScrollX()+"w="+contentScroll.getScrollY());
		}
		// Returning false leaves the touch to the scroll view, so scrolling still works.
		return false;
	}

	/** 根据详情结果填充分组字段 */
	static void fillFieldGroups(DayAddSummaryActivity activity)
	{
		// Replaces the field groups on every call, and the container is cleared so a refill does
		// not append to the old form.
		activity.fieldGroups = activity.personManager.getIFieldGroups(activity.detailResult, activity, 1);

		activity.groupContainer.removeAllViews();

		//字段设置
		for (int i = 0; i < activity.fieldGroups.size(); i++)
		{
			IFieldGroup group = activity.fieldGroups.get(i);

			// 从外部布局填充，获取标题、绑定布局
			View gview = LayoutInflater.from(activity).inflate(R.layout.activity_mybranch_detail_grouptitle_item, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			params.bottomMargin = 10;
			// Each title view takes the header's current size, which is zero until the header has
			// been laid out.
			params.width = activity.headerLayout.getWidth();
			params.height = activity.headerLayout.getHeight();
			gview.setPadding(0, 0, 0, 0);
			gview.setLayoutParams(params);
			// 绑定内容
			((TextView) gview.findViewById(R.id.mybranch_detail_grouptitle_name)).setText(group.getName());
			activity.groupContainer.addView(gview);

			//组View
			View v = LayoutInflater.from(activity).inflate(R.layout.activity_mybranch_detail_group_item, null);
			LinearLayout container = (LinearLayout) v.findViewById(R.id.mybranch_detail_group_container);
			container.removeAllViews();
			//行容器
			LinearLayout view = new LinearLayout(activity);
			view.setPadding(10, 10, 10, 10);
			view.removeAllViews();
			EditBaseField field = null;
			// Visible fields are added to the current row as label then value; a row is committed
			// when a field asks for a new row or at the last field. With A, B (new row) and a
			// hidden last C, row one holds A and B and the empty second row is dropped.
			for (int j = 0; j < group.getFields().size(); j++)
			{
				field = (EditBaseField) group.getFields().get(j);
				if (!field.isShow())
				{
					// A hidden last field still commits a row that already holds views, so those
					// views are not lost.
					if (j == group.getFields().size() - 1 && view.getChildCount() > 0)
					{
						container.addView(view);
					}
					continue;
				}
				// 标签
				view.addView(field.getTvField());
				// 值组件
				view.addView(field.getView());
				// 换行、重新创建一个行容器
				if (field.isChangeRow())
				{
					container.addView(view);
					view = new LinearLayout(activity);
					view.setPadding(10, 10, 10, 10);
				}
				// 最后一个字段
				else if (j == group.getFields().size() - 1)
				{
					container.addView(view);
				}
			}
			
			activity.groupContainer.addView(v);
			
			// An empty padded layout is added after each group as spacing before the next title.
			LinearLayout offsetLayout = new LinearLayout(activity);
			offsetLayout.setPadding(10, 30, 10, 10);
			activity.groupContainer.addView(offsetLayout);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect rect= new Rect();
		Window window= getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		//屏幕状态栏高度
		int statusBarHeight=rect.top;
		//获取view实际高度
		ViewGroup.LayoutParams layoutParams = contentScroll.getLayoutParams();
		//更新内容的高度
		layoutParams.height = AppContext.screenHeight - headerLayout.getHeight() - footerLayout.getHeight() - statusBarHeight;
		layoutParams.width = AppContext.screenWidth;
		//更新布局以便调整背景图边框大小
		contentScroll.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_close_button:
			finishToMain();
			break;
		case R.id.title_back_button:
			finish();
			break;

		case R.id.new_schedule_cancel:
			//返回上级界面
			finish();
			break;
		case R.id.new_schedule_save:
			//保存按键
			
			SaveJsonData json = new SaveJsonData();
			List<SaveField> list = null;
			List<Watch> watchs = null;
			
			//提交保存事件，需要封装提交信息
			for (int i = 0; i < fieldGroups.size(); i++)
			{
				if (list == null)
				{
					list = new ArrayList<SaveField>();
				}
				if (watchs == null)
				{
					watchs = new ArrayList<Watch>();
				}
				List<EditBaseField> fields = fieldGroups.get(i).getFields();
				// 提交字段获取,进行校验
				for (int j = 0; j < fields.size(); j++)
				{
					EditBaseField tmp = fields.get(j);
					Watch w = tmp.checkData();
					if (w != null && !w.isPass())
					{
						watchs.add(w);
					}
					SaveField sf =  tmp.getResult();
					// Date, category, lcb and type are overwritten with the values from initData,
					// whatever the form holds.
					if("date1".equals(tmp.getKey()))
					{
						sf.setValue(dateOnly);
					}
					if("cateid".equals(tmp.getKey()))
					{
						sf.setValue(catId);
					}
					if("lcb".equals((tmp.getKey())))
					{
						sf.setValue(lcbValue);
					}
					if("type".equals(tmp.getKey()))
					{
						sf.setValue("11");
					}
					list.add(sf);
				}
			}
			// Any failure stops the save and shows numbered lines, such as "1.first\n2.second".
			if (watchs != null && watchs.size() > 0)
			{
				StringBuffer failText = new StringBuffer();
				for (int i = 0; i < watchs.size(); i++)
				{
					failText.append(i + 1).append(".").append(watchs.get(i).getFailText()).append("\n");
				}
				Toast.makeText(this, failText.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
			json.setSaveFields(list);
			json.setTag(saveTag);

			//添加网络请求参数
			List<Param> params = new ArrayList<Param>();
			params.add(new Param("Session", appContext.getLoginResult().getSession()));
			// The same JSON and tag go out as named parameters alongside the session.
			params.add(new Param("JsonData", json.toJson()));
			params.add(new Param("tag", saveTag));
			
			Request request = new Request("SaveData", serverUrl, params, AddSaveResult.class);
			
			showProgress();
			new Thread(new DayAddSummarySaveTask(this, request)).start();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Code 166 returns a picked company: its ord becomes the id and its name, type and follow
		// fill company, sort and sort1.
		if (requestCode == 166)
		{
			if (resultCode == RESULT_OK)
			{
				String ret = data.getStringExtra("customName");
				String type = data.getStringExtra("customType");
				String follow = data.getStringExtra("customFollow");
				String ord = data.getStringExtra("ord");
				Log.e("back*****", ret + ":" + type + ":" + follow);
				((EditTextBean) fieldGroups.get(0).getFieldByKey("company")).setIdValue(ord);
				fieldGroups.get(0).getFieldByKey("company").setValue(ret);
				fieldGroups.get(0).getFieldByKey("sort").setValue(type);
				fieldGroups.get(0).getFieldByKey("sort1").setValue(follow);
			}
		}
		else if (requestCode == 168)
		{
			if (resultCode == RESULT_OK)
			{
				// 地区数据
				String ret = data.getStringExtra("selectedArea");
				Log.e("value______", ret);
				String key = data.getStringExtra("key");
				// indexi picks the field group and key the field inside it, so the picker must
				// return both.
				int indexi = data.getIntExtra("indexi", -1);
				String text = data.getStringExtra("areaText");
				TreeBean bean = (TreeBean) fieldGroups.get(indexi).getFieldByKey(key);
				bean.setValue(ret);
				bean.setText(text);
			}
		}
		else if (requestCode == 170)
		{
			if (resultCode == RESULT_OK)
			{
				// Code 170 returns the chosen people's ids as the value and their names as the
				// shown text.
				String ids = data.getStringExtra("ids");
				String texts = data.getStringExtra("texts");
				String key = data.getStringExtra("key");
				int indexi = data.getIntExtra("indexi", -1);
				PersonTreeBean bean = (PersonTreeBean) fieldGroups.get(indexi).getFieldByKey(key);
				bean.setValue(ids);
				bean.setText(texts);
			}
		}
	}
}
