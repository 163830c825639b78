package com.fennono.sdk.recorder;

public class Constants {

	public final static String MAX_FILE_SIZE_KEY = "maxFileSize";
	public final static String ERROR_REASON_KEY = "errorReason";
	public final static String ERROR_KEY = "error";
	public final static String ON_COMPLETE_EVENT = "onComplete";
	public final static String ON_START_EVENT = "onStart";
	public final static String URI_PASSED_MESSAGE = "Uri was passed";
	public final static String ON_PAUSE_EVENT = "onPause";
	public final static String ON_RESUME_EVENT = "onResume";
	public final static String PAUSED_STATE = "Paused";
	public final static String RESUMED_STATE = "Resumed";

	/**
	 * These names spell out their own values, so changing a value means renaming the constant too,
	 * or every use will read wrong.
	 */
	public final static int CODE_38 = 38;
	public final static int CODE_48 = 48;
	public final static int CODE_100 = 100;
	public final static int CODE_111 = 111;
	public final static int CODE_0 = 0;

}
