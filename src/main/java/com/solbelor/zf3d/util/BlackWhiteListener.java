package com.solbelor.zf3d.util;

/**
 * Unity hands this in to BlackWhiteSetting.init, which calls initEnd once the list server has
 * answered or failed.
 */
public interface BlackWhiteListener {
	void initEnd();
}
