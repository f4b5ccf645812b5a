/*
 * Callback pair that receives an AsyncLoader reply as success or failure.
 */
package com.obvofen.helper;

public interface ResponseHandler {

	void processSuccessMessage(String msg);

	void processFaliureMessage(String msg);
}
