/*
 * Robolectric tests start the whole app against the loopback ControlServer and drive PaySDK,
 * UMengSDK and PhoneUtilCtrl the way the game calls them. start sets the SIM, clears the recorded
 * server requests and native calls, then builds the activity, so each test checks only the traffic
 * of its own start. Native callbacks land in NativeSide.calls, server requests in
 * ControlServer.requests and agent calls in the log, which reports and logs filter. The three
 * payment tests share assertPayFails, which expects a failed payment and its Charge report on each
 * SIM.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ralvidex.sdk.MyApplication;
import com.ralvidex.sdk.PaySDK;
import com.ralvidex.sdk.UMengSDK;
import com.solritia.game.ctrl.base.ContrlCenter;
import com.solritia.game.ctrl.utl.PhoneUtilCtrl;

import host.ControlServer;
import host.NativeSide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started from the manifest, the game's calls made as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The prefixes 46000, 46003 and 46001 send payment to GameInterface, EgamePay and UnicomUtils
	 * in turn, as the log tags in the payWith tests show.
	 */
	static final String MOBILE = "460001234567890", TELECOM = "460031234567890", UNICOM = "460011234567890";
	static final String DEVICE = "864000000000001";

	static TelephonyManager telephony() {
		return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Starts the app as the launcher does, with the given SIM in the device. */
	static ActivityController<AppActivity> start(String imsi) throws Exception {
		// The server is only started once; the lists are cleared after that, so only this start's
		// entries are checked.
		ControlServer.start();
		ControlServer.requests.clear();
		NativeSide.calls.clear();
		// The SIM must be set before setup, since the app reads the IMSI and device id while
		// starting, e.g. for the login report.
		shadowOf(telephony()).setSubscriberId(imsi);
		shadowOf(telephony()).setDeviceId(DEVICE);
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	static void idle() {
		// Runs whatever the app posted to the main looper, so results handled there are in place
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<Map<String, String>> reports(String opType) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> request : ControlServer.requests) {
			if (opType.equals(request.get("opType"))) {
				found.add(request);
			}
		}
		return found;
	}

	static List<String> logs(String tag) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			found.add(item.msg);
		}
		return found;
	}

	@Test
	public void startCreatesTheAppAndPassesTheLifecycleOn() throws Exception {
		ActivityController<AppActivity> controller = start(MOBILE);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertSame(controller.get(), PaySDK.getActivity());
		// Stop and destroy add no UMGameAgent line, so the expected log ends at onPause.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("init", "setDebugMode false", "onResume", "onPause"), logs("UMGameAgent"));
	}

	@Test
	public void loginAtStartSendsTheDeviceAndTheGameReadsTheAnswer() throws Exception {
		start(MOBILE);
		// The first login report is sent while starting; cusid and versionCode match the
		// UMENG_CHANNEL meta value and the version code that deviceAndAppInformation reads.
		Map<String, String> login = reports("login").get(0);
		assertEquals(DEVICE, login.get("deviceId"));
		assertEquals(MOBILE, login.get("imsi"));
		assertEquals("huawei", login.get("cusid"));
		assertEquals("40000000", login.get("channel"));
		assertEquals("1", login.get("versionCode"));
		// qlnetparam answers through nativeUmengback with the stored control answer, which must
		// carry status 1.
		UMengSDK.getOnlineConfig("qlnetparam");
		String answer = NativeSide.calls.get(0);
		assertTrue(answer, answer.startsWith("nativeUmengback(qlnetparam, {") && answer.contains("\"status\":\"1\""));
	}

	static void assertPayFails(String imsi, String tag, String feeCode, String resultMsg) throws Exception {
		start(imsi);
		// The 3 comes back in the payback; 35 gives getButtonType 2 and getChargeEnter "5", which
		// the Charge report carries as buttonMothed and chargeEnter.
		PaySDK.pay("buy_diamond", 3, 35);
		idle();
		String answer = ContrlCenter.getData(ContrlCenter.TYPE_LOGIN);
		// After the failed payback the app passes the control answer on as qlnetparam; it equals
		// the login answer because the server gives every request the same body.
		assertEquals(Arrays.asList("nativepayback(buy_diamond, false, 3)", "nativeUmengback(qlnetparam, " + answer + ")"),
				NativeSide.calls);
		Map<String, String> charge = reports("Charge").get(0);
		assertEquals("2", charge.get("buttonMothed"));
		assertEquals("NomPay", charge.get("payMothed"));
		assertEquals("5", charge.get("chargeEnter"));
		assertEquals("1", charge.get("chargeType"));
		assertEquals("20", charge.get("chargeMoney"));
		// chargeResult 2 marks a failure; RulesTest shows 1 for paid and 0 for cancelled.
		assertEquals("2", charge.get("chargeResult"));
		assertEquals(resultMsg, charge.get("resultMsg"));
		// Each billing SDK logs the fee code it was given, so buy_diamond maps to 008, TOOL13 or
		// 013 depending on the SIM.
		assertTrue(logs(tag).toString(), logs(tag).toString().contains(feeCode));
	}

	@Test
	public void payWithChinaMobileSim() throws Exception {
		// GameInterface answers code 2, failed, when no test answer was set, and resultMsg carries
		// that code.
		assertPayFails(MOBILE, "GameInterface", "payCode=008", "migu:2");
	}

	@Test
	public void payWithChinaTelecomSim() throws Exception {
		assertPayFails(TELECOM, "EgamePay", "toolsAlias=TOOL13", "dianxin:fail");
	}

	@Test
	public void payWithChinaUnicomSim() throws Exception {
		assertPayFails(UNICOM, "UnicomUtils", "payCode=013", "lingtong=2");
	}

	@Test
	public void payWithoutSimFailsAtOnceWithoutReport() throws Exception {
		// With no subscriber id there is no SIM type, so payment fails at once and nothing is
		// reported.
		start(null);
		PaySDK.pay("buy_diamond", 3, 35);
		idle();
		assertEquals(Arrays.asList("nativepayback(buy_diamond, false, 3)"), NativeSide.calls);
		assertTrue(reports("Charge").isEmpty());
	}

	@Test
	public void exitDialogCancelLeavesTheGameRunning() throws Exception {
		AppActivity activity = start(MOBILE).get();
		PaySDK.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button closes the dialog, leaves the activity running and sends nothing to
		// the native side.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(NativeSide.calls.isEmpty());
	}

	@Test
	public void analyticsReachTheAgent() throws Exception {
		start(MOBILE);
		// Drops the lines logged while starting, so only the calls below are compared.
		ShadowLog.clear();
		UMengSDK.onProfileSignIn("player", "store");
		UMengSDK.onProfileSignOff();
		UMengSDK.setPlayerLevel("4");
		UMengSDK.startLevel("2");
		UMengSDK.failLevel("2");
		UMengSDK.finishLevel("3");
		UMengSDK.buy("gem", 2, 1.5);
		UMengSDK.use("gem", 1, 1.5);
		UMengSDK.bonus("coin", 5, 0.5, 1);
		UMengSDK.pay(6, "gem", 10, 0.6, 2);
		UMengSDK.onEvent("click", "shop");
		// The expected lines show what UMengSDK changes on the way: sign-in carries the device id,
		// not "player"; the level becomes an int; the money 6 becomes 6.0; and onEvent's value
		// goes into a map under code.
		assertEquals(Arrays.asList("onProfileSignIn " + DEVICE + " store", "onProfileSignOff", "setPlayerLevel 4",
				"startLevel 2", "failLevel 2", "finishLevel 3", "buy gem 2 1.5", "use gem 1 1.5", "bonus coin 5 0.5 1",
				"pay 6.0 gem 10 0.6 2", "onEvent click {code=shop}"), logs("UMGameAgent"));
	}

	@Test
	public void onlineParametersAnswerThroughTheNativeSide() throws Exception {
		AppActivity activity = start(MOBILE).get();
		// Each key is answered from the online parameters through nativeUmengback; an unknown key
		// such as none gives an empty value.
		for (String key : new String[] { "game_control", "exittype", "loading", "versionName", "share_open", "qudaoPay", "none" }) {
			UMengSDK.getOnlineConfig(key);
		}
		UMengSDK.netParamsBack("sound", "off");
		// play_phone answers by starting a dial activity rather than with a native call, so it has
		// no entry in the calls list.
		UMengSDK.getOnlineConfig("play_phone");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:12345678900", dial.getDataString());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, qudaoPay answers "" instead of 1.
		shadowOf(cm).setActiveNetworkInfo(null);
		UMengSDK.getOnlineConfig("qudaoPay");
		assertEquals(Arrays.asList("nativeUmengback(game_control, online)", "nativeUmengback(exittype, 0)",
				"nativeUmengback(loading, 0)", "nativeUmengback(versionName, 1.0)", "nativeUmengback(share_open, 0)",
				"nativeUmengback(qudaoPay, 1)", "nativeUmengback(none, )", "nativeUmengback(sound, off)",
				"nativeUmengback(qudaoPay, )"), NativeSide.calls);
	}

	@Test
	public void deviceAndAppInformation() throws Exception {
		AppActivity activity = start(MOBILE).get();
		shadowOf(telephony()).setLine1Number("13800000000");
		assertTrue(PhoneUtilCtrl.isNetworkAvailable(activity));
		assertTrue(PhoneUtilCtrl.isNetworkConnecting(activity));
		assertEquals(PhoneUtilCtrl.SIM_TYPE_CNMOBILE, PhoneUtilCtrl.getSimType(activity));
		assertEquals(MOBILE, PhoneUtilCtrl.getSimImsi(activity));
		assertEquals("Sweety Link", PhoneUtilCtrl.getAppName(activity));
		assertEquals("1.0", PhoneUtilCtrl.getVersionName(activity));
		assertEquals("1", PhoneUtilCtrl.getVersionCode(activity));
		assertEquals("huawei", PhoneUtilCtrl.getAppxmlMeta(activity, "UMENG_CHANNEL"));
		assertEquals("com.solritia.sweetylink.tg.huawei", PhoneUtilCtrl.getAppPackageName(activity));
		assertEquals(DEVICE, PhoneUtilCtrl.getPhoneInfo(activity, PhoneUtilCtrl.PHONE_IMEI));
		assertEquals(DEVICE, PhoneUtilCtrl.getPhoneInfo(activity, PhoneUtilCtrl.PHONE_DEVICEID));
		assertEquals(MOBILE, PhoneUtilCtrl.getPhoneInfo(activity, PhoneUtilCtrl.PHONE_IMSI));
		// A null context falls back to the activity that start created.
		assertEquals(DEVICE, AppActivity.getIMEI(null));
		assertEquals("13800000000", PhoneUtilCtrl.getPhoneNumber(activity));
	}
}
