package com.solbelor.message;

import com.solbelor.message.dealer.ActivityDealer;
import com.solbelor.message.dealer.ClickDealer;
import com.solbelor.message.dealer.RecordDealer;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;

public class MyProcessor {

	/**
	 * The running host activity, set in its onCreate.
	 */
	public static UnityAndroidSystem act;

	/**
	 * The one entry Unity calls: hands str to the dealer that the name picks.
	 */
	public static void Deal(String dealer, String str, ActivityMessage.Umessage _Umessage) {
		if (dealer.equals("ACTIVITY")) {
			ActivityDealer.Deal(str, _Umessage);
		} else if (dealer.equals("CLICK")) {
			ClickDealer.Deal(str, _Umessage);
		} else if (dealer.equals("RECORD")) {
			RecordDealer.Deal(str, _Umessage);
		} else {
			_Umessage.FailedFunction(str);
		}
	}
}
