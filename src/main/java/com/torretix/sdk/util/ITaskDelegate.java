package com.torretix.sdk.util;

/**
 * Receives the result of a GetUrlContentTask together with the method number the task was made with.
 */
public interface ITaskDelegate {
	/**
	 * result is the body as a String, or null on failure; method tells which request it answers.
	 */
	void taskCompletionResult(Object result, Integer method);
}
