/*
 * Holds one chunk of a file transfer as public fields: the chunk's position, the file's name and
 * size, a byte offset, and the chunk bytes or the source File.
 */
package com.ax.common.bean;

import java.io.File;

public class FileChunkReq {

	public int chunkIndex;
	public int chunkCount;
	public String fileName;
	public long fileSize;
	public long offset;
	public byte[] fileByte;
	public File file;
	
	
	/**
	 * Prints only the scalar fields and the name; fileByte and file are left out, so a large chunk
	 * is never dumped.
	 */
	@Override
	public String toString() {
		StringBuilder sbBuilder = new StringBuilder();
		sbBuilder.append("FileChunkReq{");
		sbBuilder.append(", chunkIndex=").append(chunkIndex);
		sbBuilder.append(", chunkCount=").append(chunkCount);
		sbBuilder.append(", fileName='").append(fileName).append('\'');
		sbBuilder.append(", fileSize=").append(fileSize);
		sbBuilder.append(", offset=").append(offset);
		sbBuilder.append('}');
		return sbBuilder.toString();
	}
	
	
}
