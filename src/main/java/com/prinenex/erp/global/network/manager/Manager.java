package com.prinenex.erp.global.network.manager;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.AddSaveResult;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.bean.client.TreeData;
import com.prinenex.erp.global.bean.client.TreeDataForPerson;
import com.prinenex.erp.global.network.WebServiceUtils;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.remind.entity.SaveResultReport;
import com.prinenex.erp.repertory.entity.Repertory;

/**
 * 各模块的网络请求：每个请求由Request给出方法、地址、参数和结果类型，经WebServiceUtils发送
 */
public class Manager {

	private static Manager instance;

	private Manager() {
	}

	public static synchronized Manager getInstance() {
		if (instance == null) {
			instance = new Manager();
		}
		return instance;
	}

	private Object call(Request request) throws AppException {
		return new WebServiceUtils(request).getResult();
	}

	/** 列表 */
	public TableListResult getList(Request request) throws AppException {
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
}
