/*
 * Sends each module's web-service calls through one private call, which hands the Request to
 * WebServiceUtils and casts the result to the type the caller expects. It also lays out, checks
 * and clears the form controls built from a detail result's field groups. A typical form runs
 * getIFieldGroups, then setAddData to place the controls in a layout, optionally setPymAutoInput,
 * then getSaveFieldByFieldGroups on save and clean on reset. Service failures arrive as
 * AppException, while a result of a type other than the cast throws ClassCastException.
 */
package com.prinenex.erp.global.network.manager;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.IFieldGroup;
import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.TreeData;
import com.prinenex.erp.global.bean.client.TreeDataForPerson;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.network.WebServiceUtils;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.PinyinUtil;
import com.prinenex.erp.global.widget.EditBaseField;
import com.prinenex.erp.global.widget.EditTextBean;
import com.prinenex.erp.remind.entity.SaveResultReport;
import com.prinenex.erp.repertory.entity.Repertory;

import java.util.ArrayList;
import java.util.List;

/**
 * 各模块的网络请求：每个请求由Request给出方法、地址、参数和结果类型，经WebServiceUtils发送
 */
public class Manager {

	private static Manager instance;

	private Manager() {
	}

	/**
	 * Creates the instance on first use; synchronized so that threads racing on the first call
	 * still share one instance.
	 */
	public static synchronized Manager getInstance() {
		if (instance == null) {
			instance = new Manager();
		}
		return instance;
	}

	/**
	 * The Request alone chooses the method, address and result type, so each public fetch method's
	 * cast must match the Request it is given.
	 */
	private Object call(Request request) throws AppException {
		return new WebServiceUtils(request).getResult();
	}

	/** 列表 */
	public TableListResult getList(Request request) throws AppException {
		// The fetch methods below differ only in the type they cast to.
		return (TableListResult) call(request);
	}

	/** 回复、费用列表 */
	public TableListResult getListReply(Request request) throws AppException {
		return (TableListResult) call(request);
	}

	/** 详情 */
	public DetailResult getDetails(Request request) throws AppException {
		return (DetailResult) call(request);
	}

	/** 银行账户详情 */
	public com.prinenex.erp.cashbank.entity.DetailResult getDetailBank(Request request) throws AppException {
		return (com.prinenex.erp.cashbank.entity.DetailResult) call(request);
	}

	/** 新增表单初始化 */
	public DetailResult getAddInit(Request request) throws AppException {
		return (DetailResult) call(request);
	}

	/** 修改表单初始化 */
	public DetailResult getUpdateInit(Request request) throws AppException {
		return (DetailResult) call(request);
	}

	/** 客户审批表单 */
	public DetailResult getPersonSH(Request request) throws AppException {
		return (DetailResult) call(request);
	}

	/** 保存 */
	public AddSaveResult saveAddClient(Request request) throws AppException {
		return (AddSaveResult) call(request);
	}

	/** 新版本下载地址，没有新版本时为空 */
	public String getUpdateVersion(Request request) throws AppException {
		// Casts to String, so a null result comes back as null.
		return (String) call(request);
	}

	/** 选项值 */
	public TableListResult getOptionValues(Request request) throws AppException {
		return (TableListResult) call(request);
	}

	/** 检索数据 */
	public TableListResult getSearchData(Request request) throws AppException {
		return (TableListResult) call(request);
	}

	/** 检索数据（人员树） */
	public TreeDataForPerson getSearchData2(Request request) throws AppException {
		return (TreeDataForPerson) call(request);
	}

	/** 检索数据（树） */
	public TreeData getSearchData3(Request request) throws AppException {
		return (TreeData) call(request);
	}

	/** 共享客户 */
	public SaveResultReport getSaveShare(Request request) throws AppException {
		return (SaveResultReport) call(request);
	}

	/** 提交客户审批 */
	public SaveResultReport commitPersonSH(Request request) throws AppException {
		return (SaveResultReport) call(request);
	}

	/** 提醒的显示设置 */
	public SaveResultReport getRemindVisible(Request request) throws AppException {
		return (SaveResultReport) call(request);
	}

	/** 库存列表 */
	public Repertory getListRepertory(Request request) throws AppException {
		return (Repertory) call(request);
	}

	/** 根据字段组生成表单控件（与联系人表单相同） */
	public List<IFieldGroup> getIFieldGroups(DetailResult result, Activity activity, int mode) {
		// Delegates to PersonManager, so these forms build their controls the same way contact
		// forms do.
		return PersonManager.getIFieldGroups(result, activity, mode);
	}

	/** 输入名称时自动填写拼音码 */
	public void setPymAutoInput(String nameKey, String pymKey, List<IFieldGroup> groups) {
		EditBaseField name = null;
		EditBaseField pym = null;
		// Each key keeps the first group that holds it; once found, later groups are not asked
		// again.
		for (IFieldGroup group : groups) {
			if (name == null) {
				name = group.getFieldByKey(nameKey);
			}
			if (pym == null) {
				pym = group.getFieldByKey(pymKey);
			}
		}
		// Only a text-box name field gets the watcher; any other field type, or a missing pinyin
		// field, leaves the form unchanged.
		if (name instanceof EditTextBean && pym != null) {
			final EditBaseField pymField = pym;
			((EditTextBean) name).getEt().addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Every change rewrites the pinyin field from the whole current name,
					// replacing whatever was typed there.
					pymField.setValue(PinyinUtil.getPinYinHeadChar(s.toString()));
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	/** 把字段组逐组（组标题+按行排列的控件）填充到布局中 */
	public void setAddData(Activity activity, List<IFieldGroup> groups, LinearLayout layout, int width, int height) {
		// Clearing first means a second call rebuilds the form instead of appending a copy.
		layout.removeAllViews();
		for (IFieldGroup group : groups) {
			View titleView = LayoutInflater.from(activity).inflate(R.layout.group_title_layout, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
			// Each group title is width by height pixels with a 10-pixel gap below it.
			lp.bottomMargin = 10;
			titleView.setLayoutParams(lp);
			((TextView) titleView.findViewById(R.id.group_title_text)).setText(group.getName());
			layout.addView(titleView);
			View groupView = LayoutInflater.from(activity).inflate(R.layout.group_content_layout, null);
			LinearLayout groupLayout = (LinearLayout) groupView.findViewById(R.id.group_content);
			groupLayout.removeAllViews();
			LinearLayout rowLayout = new LinearLayout(activity);
			rowLayout.setPadding(10, 10, 10, 10);
			List<EditBaseField> fields = group.getFields();
			for (int j = 0; j < fields.size(); j++) {
				EditBaseField field = fields.get(j);
				// A visible field adds its label and then its control to the open row; a field
				// marked changeRow closes that row. Fields A, B(changeRow), C give rows [A,B] and
				// [C].
				if (field.isShow()) {
					rowLayout.addView(field.getTvField());
					rowLayout.addView(field.getView());
					if (field.isChangeRow()) {
						groupLayout.addView(rowLayout);
						rowLayout = new LinearLayout(activity);
						rowLayout.setPadding(10, 10, 10, 10);
					} else if (j == fields.size() - 1) {
						groupLayout.addView(rowLayout);
					}
				}
			}
			// Adds a row left open when the last field is hidden, for example A then a hidden B.
			// The parent check skips a row that is already attached, and the count check skips the
			// empty row left after a changeRow.
			if (rowLayout.getChildCount() > 0 && rowLayout.getParent() == null) {
				groupLayout.addView(rowLayout);
			}
			layout.addView(groupView);
		}
	}

	/** 校验全部字段：有未通过的提示并返回null，否则返回要保存的字段 */
	public List<SaveField> getSaveFieldByFieldGroups(List<IFieldGroup> groups, Context context) {
		List<SaveField> saveFields = new ArrayList<SaveField>();
		StringBuffer sb = new StringBuffer();
		int n = 0;
		for (IFieldGroup group : groups) {
			for (EditBaseField field : group.getFields()) {
				// Every field is checked even after a failure, so the toast lists all failures,
				// numbered from 1, as number, dot, name and fail text.
				Watch watch = field.checkData();
				// A null Watch counts as a pass.
				if (watch != null && !watch.isPass()) {
					sb.append(++n).append(".").append(watch.getName()).append(watch.getFailText()).append("\n");
				}
				// Results are gathered for hidden fields too, but the whole list is dropped if any
				// check failed.
				saveFields.add(field.getResult());
			}
		}
		if (n > 0) {
			Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
			return null;
		}
		return saveFields;
	}

	/** 重填：清空所有显示的字段 */
	public void clean(List<IFieldGroup> groups) {
		for (IFieldGroup group : groups) {
			for (EditBaseField field : group.getFields()) {
				// Hidden fields keep their values.
				if (field.isShow()) {
					field.clean();
				}
			}
		}
	}

	/** 检索数据转为下拉选项：第0列显示文字，第1列值 */
	public KeyValue[] getKeyValuesBySearchData(TableListResult result) {
		// Each row needs at least two columns and any further columns are ignored; a result with
		// no rows gives an empty array.
		String[][] rows = result.getRows();
		KeyValue[] keyValues = new KeyValue[rows.length];
		for (int i = 0; i < rows.length; i++) {
			keyValues[i] = new KeyValue(rows[i][0], rows[i][1]);
		}
		return keyValues;
	}
}
