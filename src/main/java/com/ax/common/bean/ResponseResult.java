/*
 * Gson-mapped result holding an error flag, a chunk index and count, and a server path and id.
 * Keys missing from the JSON leave false, 0 or null, so a reply without "error" reads as success.
 */
package com.ax.common.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseResult {

	@SerializedName("error")
	private boolean error;
	@SerializedName("chunkCount")
	private int chunkCount;
	@SerializedName("chunkIndex")
	private int chunkIndex;
	@SerializedName("serverpath")
	private String serverpath;
	@SerializedName("serverid")
	private int serverid;

	/**
	 * Covers all five fields, quoting serverpath so a null path prints as 'null'.
	 */
	@Override
	public String toString() {
		return "ResponseResult{" +
				"error=" + error +
				", chunkCount=" + chunkCount +
				", chunkIndex=" + chunkIndex +
				", serverpath='" + serverpath + '\'' +
				", serverid=" + serverid +
				'}';
	}

	public int getChunkCount() {
		return chunkCount;
	}

	public int getChunkIndex() {
		return chunkIndex;
	}

	public int getServerid() {
		return serverid;
	}

	public String getServerpath() {
		return serverpath;
	}

	/**
	 * Boolean getter uses the "is" prefix, following JavaBean convention.
	 */
	public boolean isError() {
		return error;
	}

	public void setChunkCount(int chunkCount) {
		this.chunkCount = chunkCount;
	}

	public void setChunkIndex(int chunkIndex) {
		this.chunkIndex = chunkIndex;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}

	public void setServerpath(String serverpath) {
		this.serverpath = serverpath;
	}
}
