/*
 * Forwards requests from a runtime bridge to the DataEye analytics SDK's static methods, one
 * nested handler class per operation. initIface switches on the SDK's debug mode and sets a
 * starting report mode. It then builds each handler and calls its inherited init() once. Every
 * handler sets the inherited module and name fields in its constructors. Its doReq reads typed
 * fields from the incoming JSONObject and passes them to one SDK call. Only the four getCfgParams
 * handlers return data, as a JSONObject with the single key "value" handed to doRes.
 */
package com.zalribex.dataeye;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCCoin;
import com.dataeye.DCConfigParams;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCTask;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCCardsGame;
import com.dataeye.plugin.DCLevels;
import com.zalribex.Utils;
import com.zalribex.runtime.RuntimeIface;

import org.json.JSONException;
import org.json.JSONObject;

public class DataEye {
	
	protected final static String TAG = "DataEye";
	
	/**
	 * Sets the SDK defaults, then calls init() on each handler below.
	 */
	public void initIface() {
		
		// No condition guards debug mode, so it is on in every run. The report mode 2 is only a
		// starting value; a later setReportMode request replaces it through RT_setReportMode.
		DCAgent.setDebugMode(true);
		DCAgent.setReportMode(2);

		// Each handler is fully constructed before init() runs, so init() already sees both module
		// and name filled in. No reference to the handler is kept in this class after the call
		// returns.
		new RT_initConfig().init();
		new RT_login().init();
		new RT_setReportMode().init();
		new RT_logout().init();
		new RT_setAccountType().init();
		new RT_setGender().init();
		new RT_setAge().init();
		new RT_setGameServer().init();
		new RT_setLevel().init();
		new RT_addTag().init();
		new RT_removeTag().init();
		new RT_beginLevel().init();
		new RT_completeLevel().init();
		new RT_failLevel().init();
		new RT_beginTask().init();
		new RT_completeTask().init();
		new RT_failTask().init();
		new RT_buyItem().init();
		new RT_buyItemInLevel().init();
		new RT_getItem().init();
		new RT_getItemInLevel().init();
		new RT_consumeItem().init();
		new RT_consumeItemInLevel().init();
		new RT_setCoinNum().init();
		new RT_gainCoin().init();
		new RT_gainCoinInLevel().init();
		new RT_lostCoin().init();
		new RT_lostCoinInLevel().init();
		new RT_paymentSuccess().init();
		new RT_paymentSuccessInLevel().init();
		new RT_onEvent().init();
		new RT_gainCards().init();
		new RT_lostCards().init();
		new RT_playCards().init();
		new RT_getCfgParamsBoolean().init();
		new RT_getCfgParamsInt().init();
		new RT_getCfgParamsLong().init();
		new RT_getCfgParamsStr().init();
		new RT_reportError().init();
		new RT_setVersion().init();
		new RT_updateCfgParams().init();
		new RT_setCfgParamsUpdateListener().init();
    }
	
	
	/**
	 * Every handler subclasses this base, and Java runs this constructor before the subclass
	 * constructor. So module is always "DataEye" by the time the subclass assigns name. These are
	 * inner (non-static) classes, so each instance needs an enclosing DataEye object, which
	 * initIface supplies.
	 */
	public class RT_DataEye extends RuntimeIface {
		public RT_DataEye() {
			module = "DataEye";
		}
	}
	
	
	public class RT_addTag extends RT_DataEye {
		public RT_addTag() {
			name = "addTag";
		}
		
		/**
		 * Every handler repeats this same one-line callback, which passes the raw string unchanged
		 * to the inherited doCallback.
		 */
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		/**
		 * Any missing key makes the org.json getter throw JSONException. The exception propagates
		 * out of doReq before the SDK call, so no partial event is recorded.
		 */
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// Both tag and subTag are required here; there is no fallback when subTag is absent.
			String tag = resp.getString("tag");
			String subTag = resp.getString("subTag");
			DCAccount.addTag(tag, subTag);
		}
	}
	
	
	public class RT_beginLevel extends RT_DataEye {
		public RT_beginLevel() {
			name = "beginLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// The levelId string is passed to DCLevels.begin unchanged. Pairing it with a later
			// complete or fail call is left to the caller sending the same id.
			String levelId = resp.getString("levelId");
			DCLevels.begin(levelId);
		}
	}
	
	
	public class RT_beginTask extends RT_DataEye {
		public RT_beginTask() {
			name = "beginTask";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String taskId = resp.getString("taskId");
			// The request type is read with getInt and passed on without any range check. A value
			// sent as 1.9 reaches the SDK as 1, because org.json truncates through
			// Number.intValue.
			int type = resp.getInt("type");
			DCTask.begin(taskId, type);
		}
	}
	
	
	public class RT_buyItem extends RT_DataEye {
		public RT_buyItem() {
			name = "buyItem";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String itemId = resp.getString("itemId");
			String itemType = resp.getString("itemType");
			int itemCnt = resp.getInt("itemCnt");
			// The price key is spelled "vituralCurrency" and read as an int. A request carrying
			// 12.5 therefore reports 12 to DCItem.buy.
			int vituralCurrency = resp.getInt("vituralCurrency");
			String currencyType = resp.getString("currencyType");
			String consumePoint = resp.getString("consumePoint");
			DCItem.buy(itemId, itemType, itemCnt, vituralCurrency, currencyType, consumePoint);
		}
	}
	
	
	public class RT_buyItemInLevel extends RT_DataEye {
		public RT_buyItemInLevel() {
			name = "buyItemInLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}

		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String itemId = resp.getString("itemId");
			String itemType = resp.getString("itemType");
			int itemCnt = resp.getInt("itemCnt");
			int vituralCurrency = resp.getInt("vituralCurrency");
			String currencyType = resp.getString("currencyType");
			String consumePoint = resp.getString("consumePoint");
			// levelId is read last, after the other six fields. Its absence still aborts the whole
			// request, because DCItem.buyInLevel is only reached after every getter succeeds.
			String levelId = resp.getString("levelId");
			DCItem.buyInLevel(itemId, itemType, itemCnt, vituralCurrency, currencyType, consumePoint, levelId);
		}
	}
	
	
	public class RT_completeLevel extends RT_DataEye {
		public RT_completeLevel() {
			name = "completeLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String levelId = resp.getString("levelId");
			// Unlike failLevel, no reason is read, so a request needs only levelId.
			DCLevels.complete(levelId);
		}
	}
	
	
	public class RT_completeTask extends RT_DataEye {
		public RT_completeTask() {
			name = "completeTask";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String taskId = resp.getString("taskId");
			// Only taskId is needed. The type sent with beginTask is not repeated on completion.
			DCTask.complete(taskId);
		}
	}
	
	
	public class RT_consumeItem extends RT_DataEye {
		public RT_consumeItem() {
			name = "consumeItem";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String itemId = resp.getString("itemId");
			String itemType = resp.getString("itemType");
			// The count goes to DCItem.consume as sent. Zero or negative counts are not rejected
			// here.
			int itemCnt = resp.getInt("itemCnt");
			String reason = resp.getString("reason");
			DCItem.consume(itemId, itemType, itemCnt, reason);
		}
	}
	
	
	public class RT_consumeItemInLevel extends RT_DataEye {
		public RT_consumeItemInLevel() {
			name = "consumeItemInLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String itemId = resp.getString("itemId");
			String itemType = resp.getString("itemType");
			int itemCnt = resp.getInt("itemCnt");
			String reason = resp.getString("reason");
			String levelId = resp.getString("levelId");
			// This handler uses the same fields as consumeItem plus levelId, passed as the final
			// argument of consumeInLevel.
			DCItem.consumeInLevel(itemId, itemType, itemCnt, reason, levelId);
		}
	}
	
	
	public class RT_failLevel extends RT_DataEye {
		public RT_failLevel() {
			name = "failLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String levelId = resp.getString("levelId");
			String reason = resp.getString("reason");
			// The reason is mandatory. A failLevel request without it throws before DCLevels.fail
			// is called.
			DCLevels.fail(levelId, reason);
		}
	}
	
	
	public class RT_failTask extends RT_DataEye {
		public RT_failTask() {
			name = "failTask";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String taskId = resp.getString("taskId");
			String reason = resp.getString("reason");
			// This mirrors failLevel, but targets DCTask with taskId.
			DCTask.fail(taskId, reason);
		}
	}
	
	
	public class RT_gainCards extends RT_DataEye {
		public RT_gainCards() {
			name = "gainCards";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String roomId = resp.getString("roomId");
			String roomType = resp.getString("roomType");
			String currencyType = resp.getString("currencyType");
			// The gain and left values use getLong, so balances beyond int range, such as
			// 3000000000, reach DCCardsGame.gain intact.
			long gain = resp.getLong("gain");
			long left = resp.getLong("left");
			DCCardsGame.gain(roomId, roomType, currencyType, gain, left);
		}
	}
	
	
	public class RT_gainCoin extends RT_DataEye {
		public RT_gainCoin() {
			name = "gainCoin";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String reason = resp.getString("reason");
			String coinType = resp.getString("coinType");
			// The argument order for DCCoin.gain is reason, coinType, gain, left. The JSON key
			// order does not matter, because fields are fetched by name.
			long gain = resp.getLong("gain");
			long left = resp.getLong("left");
			DCCoin.gain(reason, coinType, gain, left);
		}
	}
	
	
	public class RT_gainCoinInLevel extends RT_DataEye {
		public RT_gainCoinInLevel() {
			name = "gainCoinInLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String reason = resp.getString("reason");
			String coinType = resp.getString("coinType");
			long gain = resp.getLong("gain");
			long left = resp.getLong("left");
			String levelId = resp.getString("levelId");
			// This handler reads the same four fields as gainCoin, with levelId appended as the
			// last SDK argument.
			DCCoin.gainInLevel(reason, coinType, gain, left, levelId);
		}
	}
	
	
	public class RT_getCfgParamsBoolean extends RT_DataEye {
		public RT_getCfgParamsBoolean() {
			name = "getCfgParamsBoolean";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// The caller supplies the fallback value. For example, {"key":"k","defaultValue":true}
			// gives value true whenever DCConfigParams has no boolean stored for k.
			String key = resp.getString("key");
			boolean defaultValue = resp.getBoolean("defaultValue");
			boolean value = DCConfigParams.getParameterBoolean(key, defaultValue);
			
			JSONObject res = new JSONObject();
			res.put("value", value);
			// doRes carries the reply. The handlers that only record events never call it, so they
			// return nothing beyond what the base class does.
			doRes(res);
		}
	}
	
	
	public class RT_getCfgParamsInt extends RT_DataEye {
		public RT_getCfgParamsInt() {
			name = "getCfgParamsInt";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String key = resp.getString("key");
			int defaultValue = resp.getInt("defaultValue");
			// Example: {"key":"lives","defaultValue":3} yields a reply of {"value":3} when no
			// parameter named lives is configured. Otherwise the reply holds the configured int.
			int value = DCConfigParams.getParameterInt(key, defaultValue);
			
			JSONObject res = new JSONObject();
			res.put("value", value);
			doRes(res);
		}
	}
	
	
	public class RT_getCfgParamsLong extends RT_DataEye {
		public RT_getCfgParamsLong() {
			name = "getCfgParamsLong";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String key = resp.getString("key");
			// This is a long variant of the int getter. The reply puts a Java long under "value",
			// so large configured numbers are not narrowed.
			long defaultValue = resp.getLong("defaultValue");
			long value = DCConfigParams.getParameterLong(key, defaultValue);
			
			JSONObject res = new JSONObject();
			res.put("value", value);
			doRes(res);
		}
	}
	
	
	public class RT_getCfgParamsStr extends RT_DataEye{
		public RT_getCfgParamsStr() {
			name = "getCfgParamsStr";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String key = resp.getString("key");
			// defaultValue is required even when the caller expects the key to exist. Omitting it
			// throws before DCConfigParams is queried.
			String defaultValue = resp.getString("defaultValue");
			String value = DCConfigParams.getParameterString(key, defaultValue);
			
			JSONObject res = new JSONObject();
			res.put("value", value);
			doRes(res);
		}
	}
	
	
	public class RT_getItem extends RT_DataEye {
		public RT_getItem() {
			name = "getItem";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String itemId = resp.getString("itemId");
			String itemType = resp.getString("itemType");
			int itemCnt = resp.getInt("itemCnt");
			String reason = resp.getString("reason");
			// DCItem.get takes the same four fields as consumeItem, in the same order, but records
			// a gain rather than a consumption.
			DCItem.get(itemId, itemType, itemCnt, reason);
		}
	}
		
	
		public class RT_getItemInLevel extends RT_DataEye {
		public RT_getItemInLevel() {
			name = "getItemInLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String itemId = resp.getString("itemId");
			String itemType = resp.getString("itemType");
			int itemCnt = resp.getInt("itemCnt");
			String reason = resp.getString("reason");
			String levelId = resp.getString("levelId");
			// The levelId is appended after reason, matching the layout of consumeItemInLevel.
			DCItem.getInLevel(itemId, itemType, itemCnt, reason, levelId);
		}
	}
	
	
	public class RT_initConfig extends RT_DataEye {
		public RT_initConfig() {
			name = "initConfig";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}

		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String appId = resp.getString("appId");
			String channel = resp.getString("channel");
			// Utils.ACTIVITY is read when this request is handled, not when initIface runs.
			// Whatever value it holds at that moment is what DCAgent.initConfig receives.
			DCAgent.initConfig(Utils.ACTIVITY, appId, channel);
		}
	}
	
	
	public class RT_login extends RT_DataEye {
		public RT_login() {
			name = "login";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String accountId = resp.getString("accountId");
			// The gameServer key is optional. {"accountId":"a1","gameServer":"s1"} calls
			// login("a1","s1"), while {"accountId":"a1"} calls the single-argument overload.
			if (resp.has("gameServer")) {
				String gameServer = resp.getString("gameServer");
				DCAccount.login(accountId, gameServer);
			} else {
				DCAccount.login(accountId);
			}
		}
	}
	
		
	public class RT_logout extends RT_DataEye {
		public RT_logout() {
			name = "logout";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp){
			DCAccount.logout();
		}
	}
	
	
	public class RT_lostCards extends RT_DataEye {
		public RT_lostCards() {
			name = "lostCards";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String roomId = resp.getString("roomId");
			String roomType = resp.getString("roomType");
			String currencyType = resp.getString("currencyType");
			long lost = resp.getLong("lost");
			long left = resp.getLong("left");
			// The amount key is "lost" rather than "gain". Otherwise the handler matches gainCards
			// field for field.
			DCCardsGame.lost(roomId, roomType, currencyType, lost, left);
		}
	}
	
		
	public class RT_lostCoin extends RT_DataEye {
		public RT_lostCoin() {
			name = "lostCoin";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String reason = resp.getString("reason");
			String coinType = resp.getString("coinType");
			long lost = resp.getLong("lost");
			long left = resp.getLong("left");
			// This is the counterpart of gainCoin, with "lost" in place of "gain" and the same
			// long handling.
			DCCoin.lost(reason, coinType, lost, left);
		}
	}
	
	
	public class RT_lostCoinInLevel extends RT_DataEye {
		public RT_lostCoinInLevel() {
			name = "lostCoinInLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String reason = resp.getString("reason");
			String coinType = resp.getString("coinType");
			long lost = resp.getLong("lost");
			long left = resp.getLong("left");
			String levelId = resp.getString("levelId");
			// The coin loss is tied to a level through the trailing levelId argument.
			DCCoin.lostInLevel(reason, coinType, lost, left, levelId);
		}
	}
	
	
	public class RT_onEvent extends RT_DataEye {
		public RT_onEvent() {
			name = "onEvent";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String eventId = resp.getString("eventId");
			// Only the event id is forwarded. Any other keys in the request are ignored.
			DCEvent.onEvent(eventId);
		}
	}
		
	
	public class RT_paymentSuccess extends RT_DataEye {
		public RT_paymentSuccess() {
			name = "paymentSuccess";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String orderId = resp.getString("orderId");
			String iapId = resp.getString("iapId");
			// getDouble keeps fractional amounts such as 6.99. Item prices, in contrast, go
			// through getInt and lose their fraction.
			double currencyAmount = resp.getDouble("currencyAmount");
			String currencyType = resp.getString("currencyType");
			String paymentType = resp.getString("paymentType");
			DCVirtualCurrency.paymentSuccess(orderId, iapId, currencyAmount, currencyType, paymentType);
		}
	}
	
	
	public class RT_paymentSuccessInLevel extends RT_DataEye {
		public RT_paymentSuccessInLevel() {
			name = "paymentSuccessInLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String orderId = resp.getString("orderId");
			String iapId = resp.getString("iapId");
			double currencyAmount = resp.getDouble("currencyAmount");
			String currencyType = resp.getString("currencyType");
			String paymentType = resp.getString("paymentType");
			String levelId = resp.getString("levelId");
			// This is paymentSuccess with levelId appended as the sixth SDK argument.
			DCVirtualCurrency.paymentSuccessInLevel(orderId, iapId, currencyAmount, currencyType, paymentType, levelId);
		}
	}
	
	
	public class RT_playCards extends RT_DataEye {
		public RT_playCards() {
			name = "playCards";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String roomId = resp.getString("roomId");
			String roomType = resp.getString("roomType");
			String currencyType = resp.getString("currencyType");
			// loseOrGain is one signed long, and tax travels as a separate long. DCCardsGame.play
			// receives both alongside the remaining balance in left.
			long loseOrGain = resp.getLong("loseOrGain");
			long tax = resp.getLong("tax");
			long left = resp.getLong("left");
			DCCardsGame.play(roomId, roomType, currencyType, loseOrGain, tax, left);
		}
	}
	
	
	public class RT_removeTag extends RT_DataEye {
		public RT_removeTag() {
			name = "removeTag";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String tag = resp.getString("tag");
			String subTag = resp.getString("subTag");
			// This mirrors addTag, and both tag and subTag are required.
			DCAccount.removeTag(tag, subTag);
		}
	}
	
	
	public class RT_reportError extends RT_DataEye {
		public RT_reportError() {
			name = "reportError";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String title = resp.getString("title");
			String error = resp.getString("error");
			// title and error are forwarded as plain strings. No stack trace or exception object
			// is built here.
			DCAgent.reportError(title, error);
		}
	}
	

	public class RT_setAccountType extends RT_DataEye {
		public RT_setAccountType() {
			name = "setAccountType";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}

		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// The JSON key is "accountType" even though the local variable is named type. Requests
			// must use the key name.
			int type = resp.getInt("accountType");
			DCAccount.setAccountType(type);
		}
	}
	
	
	public class RT_setAge extends RT_DataEye {
		public RT_setAge() {
			name = "setAge";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			int age = resp.getInt("age");
			// The age is passed as an int without any bounds check.
			DCAccount.setAge(age);
		}
	}
	
	
	public class RT_setCfgParamsUpdateListener extends RT_DataEye {
		public RT_setCfgParamsUpdateListener() {
			name = "setCfgParamsUpdateListener";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
		}
	}
	

	public class RT_setCoinNum extends RT_DataEye {
		public RT_setCoinNum() {
			name = "setCoinNum";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// The request keys are read by name, then passed to DCCoin.setCoinNum as number first
			// and type second.
			long coinNum = resp.getLong("coinNum");
			String coinType = resp.getString("coinType");
			DCCoin.setCoinNum(coinNum, coinType);
		}
	}
	
	
	public class RT_setGameServer extends RT_DataEye {
		public RT_setGameServer() {
			name = "setGameServer";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// This handler uses the same "gameServer" key that login treats as optional. Here it
			// is mandatory.
			String server = resp.getString("gameServer");
			DCAccount.setGameServer(server);
		}
	}
	
	
	public class RT_setGender extends RT_DataEye {
		public RT_setGender() {
			name = "setGender";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			int gender = resp.getInt("gender");
			// The gender value is forwarded as an int, with no mapping or validation in this
			// handler.
			DCAccount.setGender(gender);
		}
	}
	
	
	public class RT_setLevel extends RT_DataEye {
		public RT_setLevel() {
			name = "setLevel";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			int level = resp.getInt("level");
			// This sets the account level through DCAccount. It is separate from the level ids
			// used by the DCLevels handlers.
			DCAccount.setLevel(level);
		}
	}
	
	
	public class RT_setReportMode extends RT_DataEye{
		public RT_setReportMode() {
			name = "setReportMode";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			int mode = resp.getInt("mode");
			// This overrides the report mode 2 that initIface set, and lasts until another
			// setReportMode request arrives.
			DCAgent.setReportMode(mode);
		}
	}
	
	
	public class RT_setVersion extends RT_DataEye {
		public RT_setVersion() {
			name = "setVersion";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			String version = resp.getString("version");
			// The version string is passed straight to DCAgent.setVersion.
			DCAgent.setVersion(version);
		}
	}
	
	
	public class RT_updateCfgParams extends RT_DataEye {
		public RT_updateCfgParams() {
			name = "updateCfgParams";
		}
		
		public void callback(String resp) {
			super.doCallback(resp);
		}
		
		@Override
		public void doReq(JSONObject resp) throws JSONException {
			// No request fields are read and no reply is sent through doRes. Callers read
			// parameters back through the getCfgParams handlers.
			DCConfigParams.update();
		}
	}
}
