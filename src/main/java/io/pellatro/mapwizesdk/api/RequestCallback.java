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
	 * Notify that a category have been successfully received
	 * @param response the category we have received
	 */
	void onErrorResponseReceived(Category response);

	/**
	 * Notify that an error have been catched
	 * @param throwable the error that have occured
	 */
	void onError(Throwable throwable);
}
