/*
 * Maps an image URL or path to a local file location by keeping only the part after the last slash
 * and placing it in an image directory.
 */
package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.cyvorio.wb.student.base.util.CacheDirs;

public final class ImagePathUtils {
	
	/**
	 * 缓存路径 
	 */
	public static String getImagePath2(String path){
		String imageName = "";
		String remoteUrl = path;
		// With no slash lastIndexOf gives -1, so the whole string is kept; for example a/b/c.jpg
		// becomes c.jpg under the image cache directory.
		int startIndex = remoteUrl.lastIndexOf("/");
		imageName = remoteUrl.substring(startIndex+1, remoteUrl.length());
		String imagePath = CacheDirs.getImageDir() + "/" + imageName;
		EMLog.d("msg", "image path:" + imagePath);
		return imagePath;
	}
	
	public static String getThumbPath(String path){
		String imageName = "";
		String remoteUrl = path;
		int startIndex = remoteUrl.lastIndexOf("/");
		imageName = remoteUrl.substring(startIndex+1, remoteUrl.length());
		// Thumbnail names get a th prefix in the chat SDK's image directory, so c.jpg maps to
		// thc.jpg.
		String imagePath = PathUtil.getInstance().getImagePath() + "/th" + imageName;
		EMLog.d("msg", "thum image path:" + imagePath);
		return imagePath;
	}
}
