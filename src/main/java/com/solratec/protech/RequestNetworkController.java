package com.solratec.protech;

/**
 * The request methods that callers pass to RequestNetwork.startRequestNetwork.
 */
public class RequestNetworkController {

	/**
	 * Passed as is to HttpURLConnection.setRequestMethod, which takes only standard method names.
	 */
	public static final String GET = "GET";
}
