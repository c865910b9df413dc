package com.cyvorio.base.auth;

import com.solsabex.framework.data.DataResult;

import org.json.JSONObject;

/**
 * Token information parsed from a server response.
 */
public final class TokenInfo extends DataResult {

    /** The Token. */
    public String token;

    /** The Token expired ts. */
    public long expiredTimeStamp;

    /** The Domain name. */
    public String domainName;

    /*
     * (non-Javadoc)
     * 
     * @see com.solsabex.framework.data.DataResult#parseJson(org.json.JSONObject)
     */
    @Override
    public final void parseJson(JSONObject jsonObject) {
	// Fields may sit under a "data" object or at the top level; missing keys leave an empty string
	// or 0 rather than throwing.
	super.parseJson(jsonObject);
	if (jsonObject.optJSONObject("data") != null) {
	    jsonObject = jsonObject.optJSONObject("data");
	}
	token = jsonObject.optString("token");
	expiredTimeStamp = jsonObject.optLong("expiredTimeStamp");
	domainName = jsonObject.optString("domainName");
    }

}
