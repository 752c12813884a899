package com.solbelor.message;

public class ActivityMessage {

	/**
	 * The callback that Unity hands in with each message. The dealers answer through it.
	 */
	public interface Umessage {
		void SuccessFunction(String str);

		void FailedFunction(String str);
	}
}
