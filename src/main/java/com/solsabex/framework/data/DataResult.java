/*
 * parseJson fills the status fields and setRawResult stores the text, so a caller sets both.
 * isAvailable is the only success test.
 */
package com.solsabex.framework.data;

import org.json.JSONObject;

/**
 * The server's JSON envelope: "code" ("success" or "failure"), "message", "errorCode", and the
 * bean-specific "data" that subclasses read in parseJson after calling super. The raw response
 * text is kept as well.
 */
public class DataResult {

	private String code;
	private String message;
	private String errorCode;
	private String rawResult;

	public void parseJson(JSONObject jo) {
		// optString gives an empty string for a missing key, so the fields are not null after
		// parsing.
		code = jo.optString("code");
		message = jo.optString("message");
		errorCode = jo.optString("errorCode");
	}

	public boolean isAvailable() {
		return "success".equals(code);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return message;
	}

	public String getRawResult() {
		return rawResult;
	}

	public void setRawResult(String rawResult) {
		this.rawResult = rawResult;
	}
}
