/*
 * Turns game event commands into analytics reports. The text before the first comma picks the
 * event and the rest is its payload. For most events the payload is sent as one attribute of a
 * MobclickAgent event with the same name. Two-field events split it on ';' into two attributes.
 * Mission start, finish and fail go to UMGameAgent level tracking instead, and DOLLAR_BUY also
 * records a payment. Commands without a comma and unknown names send nothing and are not reported
 * back, and any exception is caught and logged.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.MyProcessor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class RecordDealer {
	public static void Deal(String str, ActivityMessage.Umessage _Umessage) {
		String funcName = "";
		String eventNexthalf = "";

		try {
			int spliterIndex = str.indexOf(',');

			if (spliterIndex >= 0) {
				funcName = str.substring(0, spliterIndex);
				
				// A trailing comma leaves the payload empty, so "TUTORIAL," sends step "".
				if(spliterIndex + 1 < str.length()){
					eventNexthalf = str.substring(spliterIndex + 1);
				}

				Log.e("xxx", "eventNexthalf  " + eventNexthalf);
				
				// --------------------- level
				if (funcName.equals("MISSION_COMPLETE")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("level", eventNexthalf);

					// Each branch builds a fresh attribute map and uses the command name as the
					// event id.
					MobclickAgent.onEvent(MyProcessor.act, "MISSION_COMPLETE",
							_map);
				}

				else if (funcName.equals("MISSION_FAILED")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "MISSION_FAILED",
							_map);
				}

				else if (funcName.equals("MISSION_BOSS_COMPLETE")) {
					Map<String, String> _map = new HashMap<String, String>();

					// A two-field payload reads "a;b", so "MISSION_BOSS_COMPLETE,3;500" sends
					// level 3 and money 500. With no ';' the array has one element, result[1]
					// throws, and the outer catch logs it, so no event is sent.
					String[] result = Split(eventNexthalf);

					_map.put("level", result[0]);
					_map.put("money", result[1]);

					MobclickAgent.onEvent(MyProcessor.act,
							"MISSION_BOSS_COMPLETE", _map);
				}

				else if (funcName.equals("MISSION_BOSS_FAILED")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "MISSION_BOSS_FAILED",
							_map);
				}

				else if (funcName.equals("MISSION_SNIPER_FAILED")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"MISSION_SNIPER_FAILED", _map);
				}

				// --------------------- item
				else if (funcName.equals("USE_ITEM")) {
					Map<String, String> _map = new HashMap<String, String>();

					// Same "level;item" layout as the boss event; a payload without ';' is dropped
					// by the outer catch.
					String[] result = Split(eventNexthalf);

					_map.put("level", result[0]);
					_map.put("item", result[1]);

					MobclickAgent.onEvent(MyProcessor.act, "USE_ITEM", _map);
				}

				else if (funcName.equals("BUY_WEAPON_IN_AREA")) {
					Map<String, String> _map = new HashMap<String, String>();

					String[] result = Split(eventNexthalf);

					_map.put("level", result[0]);
					_map.put("name", result[1]);

					MobclickAgent.onEvent(MyProcessor.act,
							"BUY_WEAPON_IN_AREA", _map);

				}

				else if (funcName.equals("DAILY_REWARD")) {
					Map<String, String> _map = new HashMap<String, String>();
					// The single field is keyed as day rather than level.
					_map.put("day", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "DAILY_REWARD", _map);
				}

				else if (funcName.equals("MISSION_SNIPER_COMPLETE")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"MISSION_SNIPER_COMPLETE", _map);
				}

				else if (funcName.equals("BUY_WEAPON")) {
					Map<String, String> _map = new HashMap<String, String>();

					// Here the first field is the weapon, not the level: "BUY_WEAPON,rifle;300"
					// sends weapon rifle and money 300.
					String[] result = Split(eventNexthalf);

					_map.put("weapon", result[0]);
					_map.put("money", result[1]);

					MobclickAgent.onEvent(MyProcessor.act, "BUY_WEAPON", _map);
				} else if (funcName.equals("BUY_FEATURE_WEAPON")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("weapon", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "BUY_FEATURE_WEAPON",
							_map);
				} else if (funcName.equals("BUY_DAILYOFFER_WEAPON")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("weapon", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"BUY_DAILYOFFER_WEAPON", _map);
				}

				else if (funcName.equals("ACTIVITY_REFRESH")) {
					Map<String, String> _map = new HashMap<String, String>();
					// The price is sent as text with no number parsing, unlike DOLLAR_BUY.
					_map.put("price", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "ACTIVITY_REFRESH",
							_map);
				}

				else if (funcName.equals("MISSION_POWER_INSUFF")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"MISSION_POWER_INSUFF", _map);
				}

				else if (funcName.equals("UPGRADE_FINISH_BY_GOLD")) {
					Map<String, String> _map = new HashMap<String, String>();
					_map.put("price", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"UPGRADE_FINISH_BY_GOLD", _map);
				}

				else if (funcName.equals("BUY_IN_MISSION")) {
					Map<String, String> _map = new HashMap<String, String>();

					String[] result = Split(eventNexthalf);

					_map.put("level", result[0]);
					_map.put("price", result[1]);

					MobclickAgent.onEvent(MyProcessor.act, "BUY_IN_MISSION",
							_map);
				} else if (funcName.equals("DOLLAR_BUY")) {
					Map<String, String> _map = new HashMap<String, String>();

					// Payload reads "item;price", so "DOLLAR_BUY,gem;6" sends item gem and price
					// 6, then a payment of 6.0.
					String[] result = Split(eventNexthalf);

					_map.put("item", result[0]);
					_map.put("price", result[1]);

					MobclickAgent.onEvent(MyProcessor.act, "DOLLAR_BUY", _map);

					// Runs after the event is sent, so a non-numeric price still records
					// DOLLAR_BUY before parseFloat throws and the payment is skipped.
					UMGameAgent
							.pay(Float.parseFloat(result[1]), 0, 1);
				}

				else if (funcName.equals("TUTORIAL")) {
					Map<String, String> _map = new HashMap<String, String>();

					_map.put("step", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "TUTORIAL", _map);
				}

				else if (funcName.equals("BUY_ITEM")) {
					Map<String, String> _map = new HashMap<String, String>();

					_map.put("item", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act, "BUY_ITEM", _map);
				}

				else if (funcName.equals("START_MISSION")) {
					// Level tracking takes the raw payload as the level name, with no ';'
					// splitting.
					UMGameAgent.startLevel(eventNexthalf);
				}

				else if (funcName.equals("FINISH_MISSION")) {
					UMGameAgent.finishLevel(eventNexthalf);
				}

				else if (funcName.equals("FAIL_MISSION")) {
					UMGameAgent.failLevel(eventNexthalf);
				}

				else if (funcName.equals("FIRST_START_MISSION")) {

					Log.e("xxx", "FIRST_START_MISSION " + eventNexthalf);
					
					Map<String, String> _map = new HashMap<String, String>();

					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"FIRST_START_MISSION", _map);
				} 
				
				else if (funcName.equals("FIRST_FINISH_MISSION")) {
					Log.e("xxx", "FIRST_FINISH_MISSION " + eventNexthalf);
					
					Map<String, String> _map = new HashMap<String, String>();

					_map.put("level", eventNexthalf);

					MobclickAgent.onEvent(MyProcessor.act,
							"FIRST_FINISH_MISSION", _map);
				}

			}

		} catch (Exception e) {
			// Index and number-format errors from malformed payloads end here and are logged
			// instead of reaching the caller.
			Log.e("xxx", e.getMessage());
		}
	}

	/**
	 * String.split drops trailing empty fields, so "3;" yields one element and the second-field
	 * reads in Deal throw.
	 */
	static String[] Split(String toSplit) {
		return toSplit.split(";");
	}
}
