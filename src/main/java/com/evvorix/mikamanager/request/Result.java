/*
 * Base reply shape for every request: a result word, a message and a numeric code, plus constants
 * to compare them against; SimpleCallback counts codes 0 and 202 as success and answers 205 and
 * 701 by logging in again.
 */
package com.evvorix.mikamanager.request;

import com.mn.tiger.request.TGResult;

public class Result extends TGResult {

	public static final String FAILED = "fail";
	public static final String EXPIRED = "expire";
	public static final String SUCCESS = "success";
	public static final int RESULT_CODE_SUCCESS = 0;
	public static final int RESULT_CODE_DIALOG_202 = 202;
	public static final int RESULT_CODE_RELOGIN_205 = 205;
	public static final int RESULT_CODE_FAILED = 1;
	public static final int RESULT_CODE_FAILD_500= 500;
	public static final int RESULT_CODE_FAILD_600= 600;
	public static final int RESULT_CODE_FAILD_607= 607;
	public static final int RESULT_CODE_FAILD_608= 608;
	public static final int RESULT_CODE_FAILD_701= 701;
	/**
	 * Starts as SUCCESS so a reply with no result key is not read as failed.
	 */
	public String result = SUCCESS;
	public String msg = "";
	public int code;

}
