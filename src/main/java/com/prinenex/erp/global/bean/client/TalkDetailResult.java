/*
 * Extends DetailResult with an ApproveInfo and overrides the tag accessors to use its own tag
 * field, so the parent's Tag field is not touched through getTag or setTag.
 */
package com.prinenex.erp.global.bean.client;

public class TalkDetailResult extends DetailResult {
	private String tag;
	private ApproveInfo approveInfo;

	public ApproveInfo getApproveInfo() {
		return approveInfo;
	}

	@Override
	public String getTag() {
		return tag;
	}

	public void setApproveInfo(ApproveInfo approveInfo) {
		this.approveInfo = approveInfo;
	}

	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}

}
