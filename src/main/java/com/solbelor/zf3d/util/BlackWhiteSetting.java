/*
 * Decides, per payment channel, whether the app counts as white-listed. init loads five cached
 * per-carrier flags from the activity's private preferences and starts a thread that sends the
 * package name with the phone number, SIM serial and device ID to a server. That thread parses
 * carrier flags from the reply, writes them back to preferences and calls the listener's initEnd.
 * SetPayment, honoured once per process, copies one flag into isWhitePackage by channel, and
 * GetState reports it. SetPayment reads the flags at the moment it runs, so it reflects the server
 * reply only if called after initEnd.
 */
package com.solbelor.zf3d.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BlackWhiteSetting
{
	/**
	 * Channel codes for SetPayment; PAY_THIRD_PAY and any value outside 0 to 3 make the package
	 * white.
	 */
	public static final int PAY_MM = 0;
	public static final int PAY_CM = 1;
	public static final int PAY_EGAME = 2;
	public static final int PAY_UNICOM = 3;
	public static final int PAY_THIRD_PAY = 4;

	static final String SERVER_ADDR = "https://server.example:8082/q";

	static final String BLACK_WHITE_PREFIX = "blackwhite.";

	/**
	 * isSet is static, so SetPayment's one-call limit holds for the whole process, not per
	 * instance.
	 */
	static BlackWhiteSetting _INSTANCE;
	public static  boolean isSet = false;
	Activity activity;

	public static BlackWhiteSetting getInstance()
	{
		if(_INSTANCE == null)
		{
			_INSTANCE = new BlackWhiteSetting();
		}

		return _INSTANCE;
	}

	/**
	 * Returns 1 or 0 for the value chosen by SetPayment, and -1 until SetPayment has run, whatever
	 * the server fetch has done.
	 */
	public int GetState()
	{
		if(isSet)
		{
			Log.e("xxx", "AA1 " + isWhitePackage);
			return isWhitePackage ? 1 : 0;
		}

		Log.e("xxx", "AA2");
		return -1;
	}

	/**
	 * Only the first call has an effect; later calls log and return, so the channel cannot be
	 * switched afterwards.
	 */
	public void SetPayment(final int pay)
	{
		if(isSet)
		{
			Log.e("xxx", "BlackWhiteSetting.SetPayment can be called only one time");
			return;
		}

		isSet = true;

		currentPay = pay;

		if(currentPay == PAY_THIRD_PAY)
		{
			Log.e("xxx", "AA3"+currentPay);
			isWhitePackage = true;
		}
		else
		{
			Log.e("xxx", "AA4"+currentPay);

			switch(currentPay)
			{
				case PAY_UNICOM:
					isWhitePackage = isUnicomWhite;
					break;
				case PAY_MM:
					isWhitePackage = isMMWhite;
					break;
				case PAY_CM:
					isWhitePackage = isCMWhite;
					break;
				case PAY_EGAME:
					isWhitePackage = isEGAMEWhite;
					break;
				default:
					isWhitePackage = true;
			}
		}

		Log.e("xxx", "current is white " + isWhitePackage);
	}

	/**
	 * These false starting values are replaced by the preference values in init and then by the
	 * server reply.
	 */
	boolean isUnicomWhite = false;
	boolean isMMWhite = false;
	boolean isCMWhite = false;
	boolean isEGAMEWhite = false;
	boolean isCTEWhite = false;

	/**
	 * Stays true until SetPayment picks a carrier flag.
	 */
	public boolean isWhitePackage = true;

	int currentPay = PAY_THIRD_PAY;

    /**
     * Returns the response body with its line breaks removed, because readLine strips them and
     * lines are appended directly. Any exception, such as the 5-second read timeout or an HTTP
     * error status, yields null.
     */
    public String executeHttpGet(URL url)
    {
       BufferedReader br = null;
       String result = null;

       HttpURLConnection connection = null;
       InputStreamReader inputReader = null;

       try
       {  
          //-------------------------------获取用於讀取資料的HttpURLConnection实例-------------------------
          connection = (HttpURLConnection) url.openConnection();
          // 设置读取超时
          connection.setReadTimeout(5000);

          //--------------------读取資料-------------------------
          inputReader = new InputStreamReader(connection.getInputStream());
          br = new BufferedReader(inputReader);

          StringBuffer sb = new StringBuffer();
          String tmp;
          while ((tmp = br.readLine()) != null)
          {
             sb.append(tmp);
          }
    
          result = sb.toString();
       }
       catch (Exception e)
       {
          e.printStackTrace();
       }
       finally
       {
          if (connection != null)
          {
             // 关掉URL連接
             connection.disconnect();
          }

          if (inputReader != null)
          {
             try
             {	
            	//關閉read
                inputReader.close();
             }
             catch (IOException e)
             {
                e.printStackTrace();
             }
          }
       }

       return result;
    }

    BlackWhiteListener listener;
    
	/**
	 * Without init, SetPayment would use the false field values. The fetch runs on a new thread,
	 * so init returns at once and initEnd is called on that thread, not on the caller's.
	 */
	public void init(Activity a, BlackWhiteListener listener)
	{
		this.listener = listener;
		activity = a;

		// A missing preference counts as white, so before any server reply has been saved every
		// carrier is white.
		isUnicomWhite = activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("isUnicomWhite", true);
		isMMWhite = activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("isMMWhite", true);
		isCMWhite = activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("isCMWhite", true);
		isEGAMEWhite = activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("isEGAMEWhite", true);
		isCTEWhite = activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("isCTEWhite", true);

		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				obtainSettingFromServer();
			}
		}).start();
	}

	// Asks the server for the per-carrier white list flags and stores them in the preferences
	void obtainSettingFromServer()
	{
		// Preferences are written through UnityPlayer.currentActivity, not the activity passed to
		// init, so the two preference files differ if those activities differ.
		Activity activity = UnityPlayer.currentActivity;
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		
		String phoneNumber = "";
		String imei = "";
		String iccid = "";
		// If tm is null, all three identifiers stay empty and no request is sent; null results
		// from the getters are handled by the checks below.
		if(tm != null)
		{
			phoneNumber = tm.getLine1Number();
			imei = tm.getDeviceId();
			iccid = tm.getSimSerialNumber();
		}
		
		try
		{
		    // Example: with phone number 123 and no SIM serial or device ID, the query becomes
		    // ?pkg=blackwhite.<package name>&&num=123.
		    String addr = SERVER_ADDR + "?pkg=" + BLACK_WHITE_PREFIX + activity.getPackageName();  
			Boolean isOk = false;
			
	        if(phoneNumber != null && phoneNumber.length() > 0)
	        {
				addr += "&&num="+phoneNumber;
				isOk=true;
	        }
	        
	        if(iccid != null && iccid.length() > 0)
	        {
				addr += "&&iccid="+iccid;
				isOk=true;
	        }
	        
	        if(imei != null && imei.length() > 0)
	        {
				addr += "&&imei="+imei;
				isOk=true;
	        }
			
			Log.e("xxx", "addr:" + SERVER_ADDR);
			
			// With no identifier the request is skipped and the flags are neither changed nor
			// saved, but initEnd is still called below.
			if(isOk)
			{
				String result = executeHttpGet(new URL(addr));

				if(result != null && result.length() > 0)
				{
					// Each comma-separated token that contains a carrier keyword sets that flag to
					// whether the token also contains "true". Tokens with no keyword change
					// nothing, so "unicom=true,mm=false" sets two flags and leaves the rest as
					// loaded.
					String[] str = result.split(",");
					if(str != null)
					{
						for(int i = 0; i < str.length; i++ )
						{
							if(str[i].contains("unicom"))
							{
								if(str[i].contains("true"))
								{
									isUnicomWhite = true;
								}
								else
								{
									isUnicomWhite = false;
								}
							}

							if(str[i].contains("mm"))
							{
								if(str[i].contains("true"))
								{
									isMMWhite = true;
								}
								else
								{
									isMMWhite = false;
								}
							}

							if(str[i].contains("cm"))
							{
								if(str[i].contains("true"))
								{
									isCMWhite = true;
								}
								else
								{
									isCMWhite = false;
								}
							}

							if(str[i].contains("egame"))
							{
								if(str[i].contains("true"))
								{
									isEGAMEWhite = true;
								}
								else
								{
									isEGAMEWhite = false;
								}
							}

							if(str[i].contains("cte"))
							{
								if(str[i].contains("true"))
								{
									isCTEWhite = true;
								}
								else
								{
									isCTEWhite = false;
								}
							}
						}
					}
				}

				Log.e("xxx", "result:" + result);
				Log.e("xxx", "AA5 " + isUnicomWhite + isMMWhite + isCMWhite  + isEGAMEWhite);

				// Saved even when the reply was null or empty, in which case the loaded values are
				// just written back.
				activity.getPreferences(Activity.MODE_PRIVATE).edit().putBoolean("isUnicomWhite", isUnicomWhite).commit();
				activity.getPreferences(Activity.MODE_PRIVATE).edit().putBoolean("isMMWhite", isMMWhite).commit();
				activity.getPreferences(Activity.MODE_PRIVATE).edit().putBoolean("isCMWhite", isCMWhite).commit();
				activity.getPreferences(Activity.MODE_PRIVATE).edit().putBoolean("isEGAMEWhite", isEGAMEWhite).commit();
				activity.getPreferences(Activity.MODE_PRIVATE).edit().putBoolean("isCTEWhite", isCTEWhite).commit();
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}


		// Reached after success, skip and exception alike, so initEnd signals that the attempt
		// finished, not that the fetch succeeded.
		if(listener != null)
		{
			listener.initEnd();
		}
	}
}
