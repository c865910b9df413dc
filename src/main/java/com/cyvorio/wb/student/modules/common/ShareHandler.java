/*
 * Holder that gives share callbacks access to the web fragment that started the share.
 */
package com.cyvorio.wb.student.modules.common;

public final class ShareHandler {
	final WebFragment fragment;

	public ShareHandler(WebFragment fragment) {
		this.fragment = fragment;
	}
}
