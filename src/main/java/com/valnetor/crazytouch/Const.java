/*
 * Reports a fixed login type of 3 and the installed app's version code and name, read through the
 * running activity's package manager, falling back to 0 and "1.0" when the lookup fails.
 */
package com.valnetor.crazytouch;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Const {
	public static int getLoginType(){
		return 3;
	}
	public static int getVersionCode(){
		int versionCode = 0;
		try{
			// Requires onCreate to have set crazyTouch before this is called.
			PackageInfo pinfo = CrazyTouchEgame.crazyTouch.getPackageManager().getPackageInfo(CrazyTouchEgame.getContext().getPackageName(), 0);
			versionCode = pinfo.versionCode;
		}catch(PackageManager.NameNotFoundException e){
		}
		return versionCode;
	}
	public static String getVersionName(){
		String versionName = "1.0";
	    try{
	    	PackageInfo pinfo = CrazyTouchEgame.crazyTouch.getPackageManager().getPackageInfo(
	    			CrazyTouchEgame.getContext().getPackageName(), 0);
	        versionName = pinfo.versionName;
	    }catch(Exception e){
	    	
	    }
	    return versionName;
	}
}
