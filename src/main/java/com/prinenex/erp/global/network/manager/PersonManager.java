/*
 * Wraps the contact, talk (reply) and schedule calls of the sale or office web service, and turns
 * field definitions from the server into form widget beans. Each call method stores its request in
 * a field before calling getResult. setParams then reads the field that matches the method name to
 * build the SOAP properties, and parseJson maps the JSON reply to a result class by the same name.
 * Only one instance exists, and its url is the one set by whichever getInstance method ran last.
 * getIFieldGroups is static and builds widget groups from a DetailResult, with ADD or UPDATE
 * deciding whether the server values are preloaded.
 */
package com.prinenex.erp.global.network.manager;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinenex.erp.CustomSelectActivity;
import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.bean.client.AddPersonRequest;
import com.prinenex.erp.global.bean.client.AddSavePersonRequest;
import com.prinenex.erp.global.bean.client.AddSaveRequest;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.AddTalkRequest;
import com.prinenex.erp.global.bean.client.ClientListRequest;
import com.prinenex.erp.global.bean.client.DetailRequest;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.IFieldGroup;
import com.prinenex.erp.global.bean.client.SaveRProcessRequest;
import com.prinenex.erp.global.bean.client.SaveTalkRequest;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.TalkDetailResult;
import com.prinenex.erp.global.bean.client.TallPartRequest;
import com.prinenex.erp.global.bean.client.UpdateRequest;
import com.prinenex.erp.global.network.WebServiceUtil;
import com.prinenex.erp.global.network.WebServiceUtil.WebserviceAdapter;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.global.widget.EditTextBigBean;
import com.prinenex.erp.global.widget.EditTextDateBean;
import com.prinenex.erp.global.widget.EditTextDatePickBean;
import com.prinenex.erp.global.widget.EditTextTableBean;
import com.prinenex.erp.global.widget.HiddenBean;
import com.prinenex.erp.global.widget.PersonTreeBean;
import com.prinenex.erp.global.widget.SpinnerBean;
import com.prinenex.erp.global.widget.SpinnerDateBean;
import com.prinenex.erp.global.widget.TreeBean;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class PersonManager implements WebserviceAdapter {
	// 客户联系人列表
	private final String PERSON_LIST = "PersonList";
	private final String PERSON_DETAIL = "PersonDetails";
	private final String PERSON_ADD_INIT = "InitPersonAdd";

	// 新增联系人沟通
	private final String TALK_ADD_INIT = "InitReplyAdd";

	// 联系人根据下拉框发生的变化刷新的字段部分
	private final String TALK_ADD_PART_INIT = "GetReplyPartFields";

	// 新增
	public static final int ADD = 0;
	/**
	 * ADD and UPDATE are the mode values getIFieldGroups compares against. Any mode other than ADD
	 * is handled as an update, so widgets are filled with the server's text and value.
	 */
	public static final int UPDATE = 1;

	private final String TALK_ADD_TEMPLATE = "AddReplyModel";
	private final String TALK_SAVE = "SaveReply";

	private final String PERSON_UPDATE_INIT = "InitPersonUpdate";
	private final String PERSON_SAVE = "SavePerson";

	// 新联系人保存接口
	private final String PERSONS_SQVE = "SaveSchedule";

	private final String TALK_ADD_INIT_SCHEDULE = "InitScheduleQTAdd";

	/**
	 * getInstance and getInstancePerson return this same object, so switching between the sale and
	 * office services changes the url for every holder of the instance.
	 */
	private static PersonManager instance;
	// 客户接口
	private static String url;
	private static String ip;

	private PersonManager() {
	}

	public static PersonManager getInstance(String ips) {

		if (instance == null) {
			instance = new PersonManager();
		}
		ip = ips;
		// With ips "A", the sale service url becomes "A/mobile/sale.asmx". getInstancePerson would
		// instead set "A/mobile/office.asmx".
		url = ips + "/mobile/sale.asmx";
		return instance;
	}

	// 联系人接口Office
	public static PersonManager getInstancePerson(String ips) {

		if (instance == null) {
			instance = new PersonManager();
		}
		ip = ips;
		url = ips + "/mobile/office.asmx";
		return instance;
	}

	/**
	 * Each request field holds the last request passed to its call method. setParams reads it by
	 * method name, so a field has to be set before getResult runs for that name.
	 */
	private ClientListRequest request;
	private DetailRequest detailRequest;
	private AddTalkRequest addTalkRequest;
	private UpdateRequest updateRequest;
	private AddPersonRequest addPersonRequest;
	private AddSaveRequest addSaveRequest;
	private SaveTalkRequest saveTalkRequest;
	private TalkTemplateSave templateSave;

	private TallPartRequest mTallPartRequest;
	private AddSavePersonRequest mAddSavePersonRequest;
	
	//新的联系人保存界面
	private SaveRProcessRequest saveRProcessRequest;

	// 客户或联系人列表
	public TableListResult getPersonList(ClientListRequest request) throws AppException {

		WebServiceUtil webserviceUtil = new WebServiceUtil(PERSON_LIST, this, url);
		// Stored before getResult so setParams can add the paging, filter and sort properties for
		// PersonList.
		this.request = request;
		TableListResult result = (TableListResult) webserviceUtil.getResult();

		return result;
	}

	public DetailResult getAddPersonInit(AddPersonRequest addPersonRequest, Context context) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(PERSON_ADD_INIT, this, url);
		this.addPersonRequest = addPersonRequest;
		DetailResult result = (DetailResult) webserviceUtil.getResult();

		return result;
	}

	public TalkDetailResult getAddTalkInit(AddTalkRequest addTalkRequest, int mode) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(TALK_ADD_INIT, this, url);
		this.addTalkRequest = addTalkRequest;
		TalkDetailResult result = (TalkDetailResult) webserviceUtil.getResult();

		return result;
	}

	public AddSaveResult getAddTalkTemplate(TalkTemplateSave templateSave) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(TALK_ADD_TEMPLATE, this, url);
		this.templateSave = templateSave;
		AddSaveResult result = (AddSaveResult) webserviceUtil.getResult();

		return result;
	}

	// 联系人详情
	public DetailResult getDetails(DetailRequest detailRequest) throws AppException {

		WebServiceUtil webserviceUtil = new WebServiceUtil(PERSON_DETAIL, this, url);
		this.detailRequest = detailRequest;
		DetailResult result = (DetailResult) webserviceUtil.getResult();
		return result;
	}

	public TalkDetailResult getScheduleAddTalkInit(AddTalkRequest addTalkRequest, int mode) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(TALK_ADD_INIT_SCHEDULE, this, url);
		// Shares addTalkRequest with getAddTalkInit. The two calls differ only in method name and
		// in which properties setParams sends.
		this.addTalkRequest = addTalkRequest;
		TalkDetailResult result = (TalkDetailResult) webserviceUtil.getResult();

		return result;
	}
	
	
    // 沟通单保存
    public AddSaveResult saveTalk2(SaveRProcessRequest saveRProcessRequest) throws AppException {
        // Clearing saveAddPersons' request makes setParams build SaveSchedule from this one.
        WebServiceUtil webserviceUtil = new WebServiceUtil(PERSONS_SQVE, this, url);
        this.saveRProcessRequest = saveRProcessRequest;
        this.mAddSavePersonRequest = null;
        // Logs the JSON payload before the request is sent.
        Log.i("test", "----json----"+saveRProcessRequest.getJsonData());
        AddSaveResult result = (AddSaveResult) webserviceUtil.getResult();

        return result;
    }

	/**
	 * The context is cast to Activity, so callers must pass an Activity or the cast throws. The
	 * result, each group list and each field list must be non-null. Each group becomes an
	 * IFieldGroup holding one bean per field whose utype is handled. For example, fields with
	 * utype 0, 9 and 2 yield a spinner, a hidden bean and nothing, because utypes without a branch
	 * add no widget.
	 */
	public static List<IFieldGroup> getIFieldGroups(DetailResult result, Context context, int mode) {
		Activity activity = (Activity) context;
		List<IFieldGroup> saveFieldGroups = new ArrayList<IFieldGroup>();

		List<FieldGroup> fieldGroups = result.getFieldGroups();
		for (int i = 0; i < fieldGroups.size(); i++) {

			// The group index i, not the field index j, is passed to every bean as its position
			// argument.
			IFieldGroup applyDetailGroup = new IFieldGroup();
			FieldGroup fieldGroup = fieldGroups.get(i);
			applyDetailGroup.setName(fieldGroup.getName());
			List<EditBaseField> fieldBases = new ArrayList<EditBaseField>();
			List<Field> appField = fieldGroup.getFields();
			for (int j = 0; j < appField.size(); j++) {
				Field field = appField.get(j);
				int utype = field.getUtype();// 控件类型
				int srType = field.getSrType();// 表格编辑搜索控制类型

				// Utypes 3, 10, 14, 15, 16 and 17 all become a single-line EditTextBean that
				// watches itself.
				if (utype == 3 || utype == 10 || utype == 14 || utype == 15 || utype == 16 || utype == 17) {
					// 文本搜索框控制
					if (srType == 3) {

						new EditTextTableBean(field.getSize(), i, field.getMaxv(), field.getMinv(), field.isNnull(),
								field.getDtype(), field.getName(), field.getKey(), fieldGroup.getName(), context, activity, CustomSelectActivity.class,
								166);

					}

					EditTextBean edit;
					// In ADD mode the bean starts empty. Otherwise it also receives the read-only
					// flag, text and value from the server.
					if(mode == PersonManager.ADD){
						 edit = new EditTextBean(field.getSize(), i, field.getMaxv(), field.getMinv(), field.isNnull(),
								 field.getUtype(), field.getName(), field.getKey(), fieldGroup.getName(), context);
					}else{
						 edit = new EditTextBean(field.isOread(), field.getSize(), i, field.getMaxv(),
					                field.getMinv(), field.isNnull(), field.getUtype(), field.getName(), field.getKey(),
					                field.getText(), field.getValue(), fieldGroup.getName(), context);
					}
					

					edit.setWatcher(edit);
					fieldBases.add(edit);
				} else if (utype == 0) {
					SpinnerBean spinnerBean;

					if(mode == PersonManager.ADD){
						spinnerBean = new SpinnerBean(i, field.getListData(), field.isNnull(), field.getName(),
								field.getKey(), fieldGroup.getName(), context);
					}else{
						spinnerBean = new SpinnerBean(field.isOread(), i, field.getListData(), field.isNnull(), field.getName(), field.getKey(), field.getValue(), fieldGroup.getName(), context);
					}

					fieldBases.add(spinnerBean);
				} else if (utype == 1) {
					SpinnerBean spinnerBean = new SpinnerBean(i, field.getListData(), field.isNnull(), field.getName(),
							field.getKey(), fieldGroup.getName(), context);
					fieldBases.add(spinnerBean);
				}
				else if (utype == 4) { // 日期
					EditTextDateBean time;
					if(mode == PersonManager.ADD){
						 time = new EditTextDateBean(field.isNnull(), i, field.getName(),
								StringsUtil.hasText(field.getValue()) ? field.getValue() : field.getText(),
								field.getKey(), true, applyDetailGroup.getName(), context, 1);
					}else{
						 time = new EditTextDateBean(field.isNnull(), i, field.getName(),
									StringsUtil.hasText(field.getValue()) ? field.getValue() : field.getText(),
									field.getKey(), true, applyDetailGroup.getName(), context, 1);
					}
					fieldBases.add(time);
				} else if (utype == 5) {// 浮点
					if (srType == 3) {

						new EditTextTableBean(field.getSize(), i, field.getMaxv(), field.getMinv(), field.isNnull(),
								field.getUtype(), field.getName(), field.getKey(), fieldGroup.getName(), context, activity, CustomSelectActivity.class,
								166);

					}

					EditTextBean edit;
					
					if(mode == PersonManager.ADD){
						edit =new EditTextBean(field.getSize(), i, field.getMaxv(), field.getMinv(), field.isNnull(),
								field.getDtype(), field.getName(), field.getKey(), fieldGroup.getName(), context);
					}else{
						edit =new EditTextBean(field.isOread(), field.getSize(), i, field.getMaxv(), field.getMinv(), field.isNnull(),
								field.getDtype(), field.getName(), field.getKey(), field.getText(), field.getValue(), fieldGroup.getName(), context);
					}
					
					
					edit.setWatcher(edit);
					fieldBases.add(edit);
				} else if (utype == 8) {// 部门

					if(mode == PersonManager.ADD){
						fieldBases.add(new TreeBean(String.valueOf(field.getSrId()), i, field.isNnull(), field.getName(),
								field.getKey(), fieldGroup.getName(), field.getUtype(), context));
					}else{
						fieldBases.add(new TreeBean(field.isOread(), String.valueOf(field.getSrId()), i, field.isNnull(),
								field.getName(), field.getKey(),field.getValue(),field.getText(), fieldGroup.getName(), field.getUtype(),activity));
					}
					
				} else if (utype == 9) {
					// Hidden fields carry their value text but are set not to show.
					HiddenBean bean = new HiddenBean(field.getValueText(), i, field.isNnull(), field.getName(), field.getKey(),
							fieldGroup.getName(), context);
					bean.setShow(false);
					fieldBases.add(bean);

				} else if (utype == 11) {
					// A new contact gets a PersonTreeBean filled from the field's tree data. An
					// update gets a plain TreeBean preset with value and text.
					if(mode == PersonManager.ADD){
						PersonTreeBean treeBean = new PersonTreeBean(String.valueOf(field.getSrId()), i, field.isNnull(),
								field.getName(), field.getKey(), fieldGroup.getName(), field.getTreeData(), context);
						treeBean.setWatcher(treeBean);
						fieldBases.add(treeBean);
					}else{
						TreeBean treeBean = new TreeBean(field.isOread(),String.valueOf(field.getSrId()), i, field.isNnull(),
								field.getName(), field.getKey(),field.getValue(),field.getText(), fieldGroup.getName(),field.getUtype(),activity);
						treeBean.setWatcher(treeBean);
						fieldBases.add(treeBean);
					}
					

				} else if (utype == 19) {// 多行文本框
					EditTextBigBean bigBean;
					if(mode == PersonManager.ADD){
						 bigBean = new EditTextBigBean(field.getSize(), i, field.getMaxv(),
								field.getMinv(), field.isNnull(), field.getUtype(), field.getName(), field.getKey(),
								fieldGroup.getName(), context);
					}else{
						 bigBean = new EditTextBigBean(field.isOread(), field.getSize(), i, field.getMaxv(),
									field.getMinv(), field.isNnull(), field.getUtype(), field.getName(), field.getKey(), field.getText(),field.getValue(),
									fieldGroup.getName(), context);
					}
					
					bigBean.setWatcher(bigBean);
					fieldBases.add(bigBean);

				} else if (utype == 20) {
					SpinnerDateBean bean = new SpinnerDateBean(i, field.getListData(), field.isNnull(), field.getName(),
							field.getKey(), fieldGroup.getName(), context,field.getText());
					fieldBases.add(bean);

				} else if (utype == 21) {
					SpinnerDateBean bean = new SpinnerDateBean(i, field.getListData(), field.isNnull(), field.getName(),
							field.getKey(), fieldGroup.getName(), context,field.getText());
					fieldBases.add(bean);
				} else if (utype == 22) {
					
					// Takes the text of the first field in the same group whose key is "timeday".
					// If there is none it stays "", and that is what the date-pick bean receives
					// as dayTypes.
					String dayTypes = "";
					for (int h = 0; h < appField.size(); h++) {

						if ("timeday".equals(appField.get(h).getKey())) {
							dayTypes = appField.get(h).getText();
							break;
						}

					}
					
					EditTextDatePickBean time;
					if(mode == PersonManager.ADD){
						time = new EditTextDatePickBean(field.isNnull(), i, field.getName(),
								StringsUtil.hasText(field.getValue()) ? field.getValue() : field.getText(),
										field.getKey(), true, applyDetailGroup.getName(), context, 3, dayTypes);
					}else{
						time = new EditTextDatePickBean(field.isNnull(), i, field.getName(),
								StringsUtil.hasText(field.getValue()) ? field.getValue() : field.getText(),
										field.getKey(), true, applyDetailGroup.getName(), context, 3, dayTypes);
					}
				 
					fieldBases.add(time);

				}

			}
			// Groups are added in server order, and fields keep their order within each group.
			applyDetailGroup.setFields(fieldBases);

			saveFieldGroups.add(applyDetailGroup);

		}

		return saveFieldGroups;
	}

	public DetailResult getTallPartRequest(TallPartRequest mTallPartRequest, int mode) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(TALK_ADD_PART_INIT, this, url);
		// Stored for setParams, which sends it under a lowercase "session" property, unlike the
		// other calls.
		this.mTallPartRequest = mTallPartRequest;
		DetailResult result = (DetailResult) webserviceUtil.getResult();

		return result;
	}

	public DetailResult getUpdatePersonInit(UpdateRequest updateRequest, Context context) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(PERSON_UPDATE_INIT, this, url);
		this.updateRequest = updateRequest;
		DetailResult result = (DetailResult) webserviceUtil.getResult();

		return result;
	}

	// 保存新建
	public AddSaveResult saveAddPerson(AddSaveRequest addSaveRequest, Context context) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(PERSON_SAVE, this, url);
		this.addSaveRequest = addSaveRequest;
		AddSaveResult result = (AddSaveResult) webserviceUtil.getResult();

		return result;
	}

	public AddSaveResult saveAddPersons(AddSavePersonRequest mAddSavePersonRequest, Context context) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(PERSONS_SQVE, this, url);
		// Set without clearing saveRProcessRequest. Because the non-null request field is checked
		// first in setParams, this request wins for SaveSchedule until saveTalk2 clears it.
		this.mAddSavePersonRequest = mAddSavePersonRequest;
		AddSaveResult result = (AddSaveResult) webserviceUtil.getResult();

		return result;
	}

	public AddSaveResult saveTalk(SaveTalkRequest saveTalkRequest) throws AppException {
		WebServiceUtil webserviceUtil = new WebServiceUtil(TALK_SAVE, this, url);
		this.saveTalkRequest = saveTalkRequest;
		AddSaveResult result = (AddSaveResult) webserviceUtil.getResult();

		return result;
	}

	@Override
	public Object parseJson(String methodName, String json) {

		// PersonDetails, InitPersonAdd, InitPersonUpdate and GetReplyPartFields all parse to
		// DetailResult. The save-style calls parse to AddSaveResult, and any unmatched name
		// returns null.
		Object result = null;
		if (methodName.equals(PERSON_LIST)) {
			result = JSON.parseObject(json, TableListResult.class);
		} else if (methodName.equals(PERSON_DETAIL)) {
			result = JSON.parseObject(json, DetailResult.class);
		} else if (methodName.equals(PERSON_ADD_INIT)) {
			result = JSON.parseObject(json, DetailResult.class);
		} else if (methodName.equals(PERSON_UPDATE_INIT)) {
			result = JSON.parseObject(json, DetailResult.class);
		} else if (methodName.equals(PERSON_SAVE)) {
			result = JSON.parseObject(json, AddSaveResult.class);
		} else if (methodName.equals(TALK_ADD_INIT)) {
			result = JSON.parseObject(json, TalkDetailResult.class);
		} else if (methodName.equals(TALK_SAVE)) {
			result = JSON.parseObject(json, AddSaveResult.class);
		} else if (methodName.equals(TALK_ADD_INIT_SCHEDULE)) {
			result = JSON.parseObject(json, TalkDetailResult.class);
		} else if(methodName.equals(PERSONS_SQVE)){
		    result = JSON.parseObject(json, AddSaveResult.class);
		} else if (methodName.equals(TALK_ADD_TEMPLATE)) {
			result = JSON.parseObject(json, AddSaveResult.class);
		} else if (methodName.equals(TALK_ADD_PART_INIT)) {
			result = JSON.parseObject(json, DetailResult.class);
		}

		return result;
	}

	@Override
	public SoapObject setParams(String methodName, SoapObject soapObject) {
		// Property names must match the service exactly, including case, so "ID" and "id" are
		// different parameters here.
		if (methodName.equals(PERSON_LIST)) {
			soapObject.addProperty("Session", request.getSession());
			soapObject.addProperty("PageIndex", request.getPageIndex());
			soapObject.addProperty("PageSize", request.getPageSize());
			soapObject.addProperty("IsGeneral", request.isGenernal());
			// WhereCol and SortCol are added only when StringsUtil.hasText returns true for
			// them.
			if (StringsUtil.hasText(request.getWhereCol())) {
				soapObject.addProperty("WhereCol", request.getWhereCol());
			}
			if (StringsUtil.hasText(request.getSortCol())) {
				soapObject.addProperty("SortCol", request.getSortCol());
			}
		} else if (methodName.equals(PERSON_DETAIL)) {
			soapObject.addProperty("Session", detailRequest.getSession());
			soapObject.addProperty("ID", detailRequest.getClientId());

		} else if (methodName.equals(PERSON_ADD_INIT)) {
			soapObject.addProperty("Session", addPersonRequest.getSession());
			soapObject.addProperty("IsManCustom", addPersonRequest.isLinkMan());

		} else if (methodName.equals(PERSON_UPDATE_INIT)) {
			soapObject.addProperty("Session", updateRequest.getSession());
			soapObject.addProperty("ID", updateRequest.getId());
			soapObject.addProperty("IsManCustom", updateRequest.isLinkMan());

		} else if (methodName.equals(PERSON_SAVE)) {
			soapObject.addProperty("Session", addSaveRequest.getSession());
			soapObject.addProperty("JsonData", addSaveRequest.getJsonData());
			soapObject.addProperty("IsManCustom", addSaveRequest.isIsManCustom());

		} else if (methodName.equals(TALK_ADD_INIT)) {
			// InitReplyAdd sends valueid and id, while InitScheduleQTAdd sends only Session and ID
			// from the same request object.
			soapObject.addProperty("Session", addTalkRequest.getSession());
			soapObject.addProperty("valueid", addTalkRequest.getValueid());
			soapObject.addProperty("id", addTalkRequest.getId());

		} else if (methodName.equals(TALK_SAVE)) {
			soapObject.addProperty("Session", saveTalkRequest.getSession());
			soapObject.addProperty("JsonData", saveTalkRequest.getJsonData());
			soapObject.addProperty("id", saveTalkRequest.getId());
			Log.i("test", "====json to server===="+saveTalkRequest.getJsonData());

		} else if (methodName.equals(TALK_ADD_TEMPLATE)) {
			soapObject.addProperty("Session", templateSave.getSession());
			soapObject.addProperty("newtext", templateSave.getNewText());

		} else if (methodName.equals(TALK_ADD_PART_INIT)) {
			soapObject.addProperty("session", mTallPartRequest.getSession());
			soapObject.addProperty("CompanyId", mTallPartRequest.getCompanyId());
			soapObject.addProperty("PersonId", mTallPartRequest.getPersonId());
			soapObject.addProperty("sort", mTallPartRequest.getSort());
			soapObject.addProperty("sort1", mTallPartRequest.getSort1());
			
			Log.i("test", "==="+mTallPartRequest.getCompanyId()+"===="+mTallPartRequest.getPersonId()+"==="+mTallPartRequest.getSort()+"===="+mTallPartRequest.getSort1());

		} else if (methodName.equals(TALK_ADD_INIT_SCHEDULE)) {
			soapObject.addProperty("Session", addTalkRequest.getSession());
			soapObject.addProperty("ID", addTalkRequest.getId());

		} else if (methodName.equals(PERSONS_SQVE) && mAddSavePersonRequest != null) {
			soapObject.addProperty("Session", mAddSavePersonRequest.getSession());
			soapObject.addProperty("tag", mAddSavePersonRequest.getTag());
			soapObject.addProperty("JsonData", mAddSavePersonRequest.getJsonData());

		} else if (methodName.equals(PERSONS_SQVE)){
			soapObject.addProperty("Session", saveRProcessRequest.getSession());
			soapObject.addProperty("tag", saveRProcessRequest.getTag());
			soapObject.addProperty("JsonData", saveRProcessRequest.getJsonData());
			
		}
		return soapObject;
	}

	public void setBlodPlusRed(TextView textView, String content, String content2) {
		// Content is inserted into HTML as is, so markup inside it is rendered. content is shown
		// bold and followed by four non-breaking spaces, and content2 is shown in red with an
		// ideographic space appended.
		String bstr = "<b>" + content + "</b>&nbsp;&nbsp;&nbsp;&nbsp;";
		String rstr = "<font color='red'>" + content2 + "\u3000</font>";
		textView.setText(Html.fromHtml(bstr + rstr));

	}

	/**
	 * With "A" and "B", the result is "A--B" when hasText returns true for both, and "AB"
	 * otherwise.
	 */
	public void setCenterLineView(TextView textView, String content, String content2) {
		if (StringsUtil.hasText(content) && StringsUtil.hasText(content2)) {

			textView.setText(content + "--" + content2);
		} else {
			// Java concatenation turns a null argument here into the text "null".
			textView.setText(content + content2);
		}
	}

}
