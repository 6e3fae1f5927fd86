/*
 * Runs the game's Android activity, which hosts the native cocos2d-x engine and bridges its text
 * requests to the Egame payment, login and exit SDKs. onCreate stores the activity in a static
 * field, hands mainHandler to Utils, initialises payment and builds the shared payment and login
 * listeners. Each message posted to mainHandler carries a semicolon-separated command whose first
 * field selects paying for diamonds, checking a nickname, exiting or logging in. Results go back
 * through Utils calls and toasts.
 */
package com.valnetor.crazytouch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import egame.terminal.usersdk.CallBackListener;
import egame.terminal.usersdk.EgameUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CrazyTouchEgame extends Cocos2dxActivity{

	public static CrazyTouchEgame crazyTouch;
	public static EgamePayListener listener;
	public static CallBackListener loginCallBackListener;
	private static final int CLIENT_ID = 31601433;
	
	static 
	{
		System.loadLibrary("cocos2dcpp");
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must be set before any handler message or listener runs, since they all reach the
		// activity through this static field.
		crazyTouch = this;
		try
		{
			Utils.initialize(this, mainHandler);
		}
		catch (Exception e)
		{
		}
		
		EgamePay.init(this);
		// Shared by every pay call; each outcome shows a toast naming the price from the request
		// map and logs an analytics event.
		listener = new EgamePayListener() {
			//支付成功回调
			@Override
			public void paySuccess(Map params) {
				String msg = "道具" + params.get("toolsPrice") + "支付成功";
				Toast.makeText(crazyTouch, msg, Toast.LENGTH_SHORT).show();
				EgameAgent.onEvent(crazyTouch, "payment success");
			}
			@Override
			public void payFailed(Map params, int errorInt) {
				String msg = "道具" + params.get("toolsPrice") + "支付失败：" + "错误代码：" + errorInt;
				Toast.makeText(crazyTouch, msg, Toast.LENGTH_SHORT).show();
				HashMap<String, String> eventIdData = new HashMap<String, String>();
				eventIdData.put("errorInt", errorInt+"");
				EgameAgent.onEvent(crazyTouch, "errorInt", eventIdData);

			}

			@Override
			public void payCancel(Map params) {
				String msg = "道具" + params.get("toolsPrice") + "支付已取消";
				Toast.makeText(crazyTouch, msg, Toast.LENGTH_SHORT).show();
				EgameAgent.onEvent(crazyTouch, "payment cancelled");
			}
		};

		loginCallBackListener = new CallBackListener() {
			@Override
			public void onSuccess(String info) {
				Utils.sendInfo(info);
			}
			@Override
			public void onFailed(int code) {
				Toast.makeText(crazyTouch, "登录失败， 错误码是" + code, Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancel() {
				Toast.makeText(crazyTouch, "登录取消", Toast.LENGTH_SHORT).show();
			}
		};
    }
    
    public Cocos2dxGLSurfaceView onCreateView()
    {
		Cocos2dxGLSurfaceView glSurfaceView = new  Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
    }
    
    /**
	 * 提取昵称中的汉字（以逗号分隔），并标记昵称中是否含有特殊字符
	 */
	public String checkBannedWord(String nickName) {
		String bannedWord = "";
		// Reset on every call so a flag from an earlier nickname does not carry over; the handler
		// reads it right after this method returns.
		isHaveSpecilCharater = 0;
		char[] msgChar = nickName.toCharArray();
		for (int i = 0; i < msgChar.length; i++) {
			String str = String.valueOf(msgChar[i]);
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(msgChar[i]);
			Pattern p = Pattern.compile("[a-zA-Z0-9]");
			Matcher m = p.matcher(str);
			if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {// 汉字
				bannedWord += str + ",";
			} else if (!m.find()) {// 非汉字，非字母，非数字
				isHaveSpecilCharater = 1;
				// Stops at the first disallowed character, so CJK characters after it are not
				// collected; e.g. "a中!文" yields "中" with the flag set to 1.
				break;
			}
		}
		// Drops the trailing comma; an empty result stays empty.
		if (bannedWord.length() > 1)
			bannedWord = bannedWord.substring(0,
					bannedWord.length() - 1);
		return bannedWord;
	}
	
	public static int isHaveSpecilCharater = 0;
	static Handler mainHandler = new Handler()	{
			@Override
			public void handleMessage(Message msg) 
			{    				
				String text = (String)msg.obj;
				// Limit -1 keeps trailing empty fields, so "pay_diamond;3;" still yields three
				// parts.
				String[] parts = text.split(";", -1);
				if (parts[0].compareTo("pay_diamond") == 0)
				{
					crazyTouch.pay(parts);
				}
				else if (parts[0].compareTo("check_bannedword") == 0)
				{
					String bannedWord = crazyTouch.checkBannedWord(parts[1]);
					Utils.checkBannword(isHaveSpecilCharater, bannedWord);
				}
				else if (parts[0].compareTo("exit_game") == 0)
				{
					crazyTouch.exitGame();
				}
				else if (parts[0].compareTo("login") == 0)
				{
					EgameUser.start(crazyTouch, CLIENT_ID, loginCallBackListener);
				}
			}
		};
		
		public int getRmbByPackageId(int packid)
		{
			int rmb = 0;
			// Package ids 0 to 9 map to prices from 2 up to 30; any other id leaves 0.
			switch (packid)
			{
			case 0 : rmb = 2; break;
			case 1 : rmb = 4; break;
			case 2 : rmb = 6; break;
			case 3 : rmb = 8; break;
			case 4 : rmb = 10; break;
			case 5 : rmb = 12; break;
			case 6 : rmb = 16; break;
			case 7 : rmb = 18; break;
			case 8 : rmb = 20; break;				
			case 9 : rmb = 30; break;
			}
			return rmb;
		}
		
		public void pay(String[] parts) 
		{
			//参数准备
			HashMap<String, String> map = new HashMap<String, String>();
			// parts[1] is the package id and parts[2] the player id; a non-numeric id throws
			// NumberFormatException.
			int rmb = crazyTouch.getRmbByPackageId(Integer.parseInt(parts[1]));
			String playId = parts[2];
			String packId = parts[1];
			String price = rmb + "";
			String toolsDesc = "购买钻石";
			Date date = new Date(); 
			SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMddHHmmss"); 
			String timeString = formatter.format(date);
			// Joins player, package, price and timestamp with 'a'; e.g. player p1 buying package 3
			// gives "p1a3a8a" followed by the 14-digit time.
			String cpParam = playId+"a"+ packId+"a"+price+"a"+timeString;
			Log.e("cpParam", cpParam);
			//价格
			map.put("toolsPrice", price);
			//cp自定义透传参数
			map.put("cpParams", cpParam);
			//道具描述
			map.put("toolsDesc", toolsDesc);
			//支付
			EgamePay.pay(this, map, listener);
		}
		
		public void exitGame()
		{
			// The exit callback reports 1 to Utils and then ends the process; cancel reports 0 and
			// keeps the game running.
			CheckTool.exit(CrazyTouchEgame.crazyTouch, new ExitCallBack() {
				
				@Override
				public void exit() {
					Utils.exitGame(1);
					System.exit(0);
				}
				
				@Override
				public void cancel() {
					Utils.exitGame(0);
				}
			});
		}
}
