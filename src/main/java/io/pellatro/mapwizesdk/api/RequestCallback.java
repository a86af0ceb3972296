package io.pellatro.mapwizesdk.api;

/**
 * Callback for asynchronous requests. Each request ends in one of the received methods or in
 * onError.
 */
public interface RequestCallback {

	/**
	 * Notify that an issue have been successfully received
	 * @param response the issue we have received
	 */
	void onIssueReceived(Issue response);

	/**
	 * Notify that the server answered with an error: its message and the fields' errors
	 * @param response the error we have received
	 */
	void onErrorResponseReceived(Category response);

	/**
	 * Notify that an error have been catched
	 * @param throwable the error that have occured
	 */
	void onError(Throwable throwable);
}
