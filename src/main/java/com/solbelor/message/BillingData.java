/*
 * Looks up purchase entries read from the BillingData.config asset. It translates between an item
 * name and its code, and gives the price and optional detail text for a name. Each getter loads
 * the table on first use. After that, one map from name and one from code point to the row's index
 * in the shared row list. Unknown keys fall back to empty text, to the name itself, or to a price
 * of 10000.
 */
package com.solbelor.message;

import android.util.Log;

import com.solbelor.zf3d.util.AndroidUtil;

import java.util.HashMap;
import java.util.List;

public class BillingData {
	static final int NAME = 0;
	static final int CODE = 1;
	static final int PRICE = 2;
	static final int DETAIL = 3;
	public static HashMap<String, Integer> namehashMaps;
	public static HashMap<String, Integer> codehashMaps;
	/**
	 * Rows as loaded, read by the column positions NAME, CODE, PRICE and DETAIL.
	 */
	static List<String[]> billing;

	static boolean haveDetail = false;

	public static String GetCode(String name) {
		if (namehashMaps == null) {
			Load();
		}

		if (namehashMaps.containsKey(name)) {
			return billing.get(namehashMaps.get(name))[CODE];
		}

		return "";
	}

	public static String GetDetail(String name) {
		if (namehashMaps == null) {
			Load();
		}

		if (namehashMaps.containsKey(name) && haveDetail) {
			return billing.get(namehashMaps.get(name))[DETAIL];
		}

		return name;
	}

	public static String GetName(String code) {
		// Load fills both maps together, so a lookup by name also prepares lookups by code, and
		// the other way round.
		if (codehashMaps == null) {
			Load();
		}

		if (codehashMaps.containsKey(code)) {
			return billing.get(codehashMaps.get(code))[NAME];
		}

		return "";
	}

	public static float GetPrice(String name) {
		if (namehashMaps == null) {
			Load();
		}

		if (namehashMaps.containsKey(name)) {
			// Parses the PRICE cell as text, so a row {"coin","A1","6"} gives 6.0; a non-numeric
			// cell throws NumberFormatException.
			return Float.parseFloat(billing.get(namehashMaps.get(name))[PRICE]);
		}

		return 10000;
	}

	static void Load() {
		haveDetail = false;

		namehashMaps = new HashMap<String, Integer>();
		codehashMaps = new HashMap<String, Integer>();

		billing = AndroidUtil.loadTelePurchaseCode(MyProcessor.act,
				"BillingData.config");

		int num = billing.size();
		for (int i = 0; i < num; i++) {
			Log.e("xxx", "name " + billing.get(i)[NAME] + " code "
					+ billing.get(i)[CODE]);

			// With a repeated name or code, the later row's index replaces the earlier one, so the
			// last row wins.
			namehashMaps.put(billing.get(i)[NAME], i);
			codehashMaps.put(billing.get(i)[CODE], i);

			// One row with a fourth column is enough to switch on detail lookups for every name.
			if (billing.get(i).length >= 4) {
				haveDetail = true;
			}
		}
	}
}
