/*
 * Fetches one level of a search tree, such as areas, from the Search.asmx SOAP service.
 * getTreeNodes stores the request in a field. WebServiceUtil then calls back setParams, which
 * copies that request into the SOAP parameters, and parseJson, which turns the reply into TreeNode
 * objects. The singleton and the static url are shared by every caller, and the stored request
 * covers one call at a time.
 */
package com.prinenex.erp.global.network.manager;

import com.alibaba.fastjson.JSON;
import com.prinenex.erp.global.bean.client.AreaTreeRequest;
import com.prinenex.erp.global.bean.client.TreeNode;
import com.prinenex.erp.global.network.WebServiceUtil;
import com.prinenex.erp.global.network.WebServiceUtil.WebserviceAdapter;
import com.prinenex.erp.global.system.AppException;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 检索树（地区等）：按检索号、父节点值和检索文字取一层节点
 */
public class ClientManager implements WebserviceAdapter {

	private final String TREE_NODES = "GetSearchData";

	private static ClientManager instance;

	private static String url;

	private AreaTreeRequest areaTreeRequest;

	private ClientManager() {
	}

	/**
	 * Every call replaces the static url for all holders of the instance; an ip of host:port gives
	 * host:port/mobile/Search.asmx.
	 */
	public static ClientManager getInstance(String ip) {
		if (null == instance) {
			instance = new ClientManager();
		}
		url = ip + "/mobile/Search.asmx";
		return instance;
	}

	@SuppressWarnings("unchecked")
	public List<TreeNode> getTreeNodes(AreaTreeRequest request) throws AppException {
		areaTreeRequest = request;
		return (List<TreeNode>) new WebServiceUtil(TREE_NODES, this, url).getResult();
	}

	@Override
	public SoapObject setParams(String methodName, SoapObject params) {
		// These five names are the parameters that the GetSearchData method receives.
		params.addProperty("Session", areaTreeRequest.getSession());
		params.addProperty("SearchID", areaTreeRequest.getSearchId());
		params.addProperty("InitValue", areaTreeRequest.getInitValue());
		params.addProperty("InitText", areaTreeRequest.getInitText());
		params.addProperty("BillID", areaTreeRequest.getBillID());
		return params;
	}

	@Override
	public Object parseJson(String method, String json) {
		// The reply must be a JSON array, and fastjson maps each element to a TreeNode.
		return JSON.parseArray(json, TreeNode.class);
	}
}
