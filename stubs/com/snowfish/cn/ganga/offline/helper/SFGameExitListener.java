// Stand-in for the Snowfish channel SDK's exit callback.
package com.snowfish.cn.ganga.offline.helper;

public interface SFGameExitListener {
	void onGameExit(boolean exit);
}
