package com.obratix.android.uo;

/**
 * An error reported to the game: a code and a message.
 */
public class ObraTixError {

	private final int errorCode;
	private final String errorMessage;

	/**
	 * Both fields are final, so an error never changes once made.
	 */
	public ObraTixError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
