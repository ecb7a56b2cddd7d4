/*
 * Holds six boolean flags (detail, reply, update, list, add, share), each false until it is set.
 */
package com.prinenex.erp.global.bean.client;

public class Power {
	/**
	 * Each isX field is read by isX() and written by setX(...), so the setters drop the is prefix;
	 * for example, isAdd is written by setAdd.
	 */
	private boolean isDetail;
	private boolean reply;
	private boolean isUpdate;
	private boolean isList;
	private boolean isAdd;
	/**
	 * Share is capitalised but is still read by isShare and written by setShare.
	 */
	private boolean Share;

	public boolean isAdd() {
		return isAdd;
	}

	public boolean isDetail() {
		return isDetail;
	}

	public boolean isList() {
		return isList;
	}

	public boolean isReply() {
		return reply;
	}

	public boolean isShare() {
		return Share;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public void setDetail(boolean isDetail) {
		this.isDetail = isDetail;
	}

	public void setList(boolean isList) {
		this.isList = isList;
	}

	public void setReply(boolean reply) {
		this.reply = reply;
	}

	public void setShare(boolean share) {
		Share = share;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

}
