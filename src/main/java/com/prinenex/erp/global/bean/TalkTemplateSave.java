/*
 * Pairs a session id with the new text of a template that is to be saved.
 */
package com.prinenex.erp.global.bean;

public class TalkTemplateSave {
	// 会话标识
	private String Session;
	// 新模板内容
	private String newText;

	public String getNewText() {
		return newText;
	}

	public String getSession() {
		return Session;
	}

	public void setNewText(String newText) {
		this.newText = newText;
	}

	public void setSession(String session) {
		Session = session;
	}

}
