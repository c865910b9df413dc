/*
 * Runs the base parse, then prints the whole raw JSON response to standard output, and keeps no
 * fields of its own.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public final class LogResult extends DataResult {

	@Override
	public final void parseJson(JSONObject jobj) {
		super.parseJson(jobj);
		System.out.println(jobj.toString());
	}
}
