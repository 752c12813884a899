/*
 * Static Android helpers: a hex MD5 fingerprint of the app's first signing certificate, a
 * newline-joined stack trace, a Material or Holo theme chosen by API level, and a loader for
 * tab-separated rows of three or four fields from an asset file. The methods share no state and
 * can be called in any order. The fingerprint and the loader report the failures they catch as ""
 * or null instead of throwing.
 */
package com.solbelor.zf3d.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AndroidUtil
{
	/**
	 * Returns the 32-character lowercase hex MD5 of the first signature's bytes, or "" if there
	 * are no signatures or any step throws.
	 */
	public static String GetMD5(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
							context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			if (signs.length == 0) return "";


			Signature sign = signs[0];
			byte[] data = sign.toByteArray();
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(data);
			// Signum 1 reads the 16 digest bytes as a non-negative number, so a leading byte such
			// as 0x80 gives no minus sign.
			BigInteger bi = new BigInteger(1, md5.digest());
			String ret = bi.toString(16);
			// toString(16) drops leading zeros: a digest starting with byte 0x0a yields 31 digits,
			// and one '0' is prepended to reach 32.
			while (ret.length() < 32)
			{
				ret = "0" + ret;
			}


			return ret;
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Appends each frame's toString plus a newline; the exception's message and cause are not
	 * included, and an empty trace gives "".
	 */
	public static String GetStackTrace(final Exception ex)
	{
		String ret = "";
		StackTraceElement[] stackTrace = ex.getStackTrace();
		for (StackTraceElement stack : stackTrace)
		{
			ret += stack.toString() + "\n";
		}


		return ret;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void SetTheme(final Activity activity)
	{
		// The annotation only covers the lint check; this runtime test is what keeps devices below
		// Lollipop on Holo.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			activity.setTheme(android.R.style.Theme_Material);
		}
		else
		{
			activity.setTheme(android.R.style.Theme_Holo);
		}
	}
	
	/**
	 * Each line must split on tabs into exactly three or four fields, which are copied into a new
	 * array of that length. The first bad line, including an empty one (split gives one field), is
	 * logged and makes the whole result null. An IOException also gives null, and an empty file
	 * gives an empty list. Trailing empty fields are dropped by split, so "a\tb\tc\t" counts as
	 * three.
	 */
	public static List<String[]> loadTelePurchaseCode(Context context, String assetsFile) 
	{		    
	    BufferedReader bufReader = null;
	    try 
    	{
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(assetsFile));
            bufReader = new BufferedReader(inputReader);
            List<String[]> array = new ArrayList<String[]>(); 

            String line;
            while((line = bufReader.readLine()) != null)
            {
            	String[] s = line.split("\t");
            	if(s.length == 3 || s.length == 4)
                {
                	if(s.length == 3)
                		array.add(new String[]{s[0], s[1], s[2]});
                	else
                		array.add(new String[]{s[0], s[1], s[2], s[3]});
                }
                else
                {
                	Log.e("xxx", assetsFile + " format error:" + line);
                	return null;
                }
            }

            return array;
        } 
        catch (IOException e) 
        {
            Log.e("xxx", "zf3d_android_ui.jar  " + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            // Closing the BufferedReader also closes the wrapped reader and asset stream; this
            // runs on success, on the format-error return and after an IOException.
            if (bufReader != null)
            {
                try
                {
                    bufReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
	    
	    return null;
	}
}
