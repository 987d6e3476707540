/*
 * Robolectric tests cover the rules behind payment: the IMSI prefix picks the SIM type, and each
 * billing answer becomes the payback and chargeResult. Other tests check the catalogue lookups for
 * fee codes, buttons, entry points and prices, and the control data skipping answers it cannot
 * use.
 */
package org.cocos2dx.lua;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.ralvidex.sdk.PaySDK;
import com.solritia.game.ctrl.base.ContrlCenter;
import com.solritia.game.payment.Payments;
import com.solritia.game.util.GamePluginUtils;
import com.unicom.dcLoader.Utils;

import host.NativeSide;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.cocos2dx.lua.AppTest.MOBILE;
import static org.cocos2dx.lua.AppTest.TELECOM;
import static org.cocos2dx.lua.AppTest.UNICOM;
import static org.cocos2dx.lua.AppTest.idle;
import static org.cocos2dx.lua.AppTest.reports;
import static org.cocos2dx.lua.AppTest.start;
import static org.cocos2dx.lua.AppTest.telephony;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that payment, the SIM type and the control data rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void simTypeFollowsTheImsiPrefix() throws Exception {
		start(MOBILE);
		// Traced: 460021 and 460071 give 0, 460061 gives 1, 460051 gives 2, and a foreign 310260
		// or no IMSI at all gives -1.
		String[] imsis = { "460021", "460071", "460061", "460051", "310260", null };
		int[] types = { 0, 0, 1, 2, -1, -1 };
		for (int i = 0; i < imsis.length; i++) {
			shadowOf(telephony()).setSubscriberId(imsis[i]);
			// getSiminfo reads the subscriber id on each call, so changing it needs no restart.
			assertEquals(imsis[i], types[i], PaySDK.getSiminfo());
		}
	}

	@Test
	public void billingResultsGiveThePaybackAndTheChargeResult() throws Exception {
		String[] sims = { MOBILE, TELECOM, UNICOM };
		for (String answer : new String[] { "paid", "cancelled" }) {
			for (String sim : sims) {
				start(sim);
				// == works because sim holds the very constants of the sims array; a test answer
				// counts for one billing only, so it is set again after every start.
				if (sim == MOBILE) {
					GameInterface.setTestAnswer(answer);
				} else if (sim == TELECOM) {
					EgamePay.setTestAnswer(answer);
				} else {
					Utils.setTestAnswer(answer);
				}
				PaySDK.pay("buy_toolgift", 2, 21);
				idle();
				boolean paid = answer.equals("paid");
				assertEquals(sim, "nativepayback(buy_toolgift, " + paid + ", 2)", NativeSide.calls.get(0));
				// Paid gives chargeResult 1 and cancelled gives 0.
				assertEquals(sim, paid ? "1" : "0", reports("Charge").get(0).get("chargeResult"));
			}
		}
	}

	@Test
	public void feeCodesFollowTheSimTypeAndAnUnknownItemIsNotReported() throws Exception {
		start(MOBILE);
		// The lookup answers keys of all three SIM families while a MOBILE SIM is in; an item
		// missing from the catalogue, like migu_10, gives "".
		assertEquals("007", Payments.getPayItem("migu_7", Payments.PAY_FEECODE));
		assertEquals("TOOL9", Payments.getPayItem("189_1", Payments.PAY_FEECODE));
		assertEquals("005", Payments.getPayItem("uion_6", Payments.PAY_FEECODE));
		assertEquals("", Payments.getPayItem("migu_10", Payments.PAY_FEECODE));
		// An unknown item fails at once and sends no Charge report.
		PaySDK.pay("buy_nothing", 10, 35);
		idle();
		assertEquals("nativepayback(buy_nothing, false, 10)", NativeSide.calls.get(0));
		assertTrue(reports("Charge").isEmpty());
	}

	@Test
	public void buttonTypeAndChargeEnter() {
		// Needs no running app: 35 gives button 2 and entry "5", 123 gives 0 and "23", and 10
		// gives 0 and "1".
		assertEquals(2, Payments.getButtonType(35));
		assertEquals("5", Payments.getChargeEnter(35));
		assertEquals(0, Payments.getButtonType(123));
		assertEquals("23", Payments.getChargeEnter(123));
		assertEquals(0, Payments.getButtonType(10));
		assertEquals("1", Payments.getChargeEnter(10));
	}

	@Test
	public void payidsAndPrices() throws Exception {
		assertTrue(Payments.getPayidCanUse("9"));
		assertFalse(Payments.getPayidCanUse("10"));
		assertEquals("", Payments.getPrice(""));
		start(MOBILE);
		// The same payid costs 29 with MOBILE and 19 with TELECOM, and 30 while game control is
		// offline.
		assertEquals("29", Payments.getPrice("1"));
		start(TELECOM);
		assertEquals("19", Payments.getPrice("1"));
		GamePluginUtils.GAME_CONTROL_CURRENTS = GamePluginUtils.GAME_CONTROL_OFFLINE;
		try {
			assertEquals("30", Payments.getPrice("1"));
		} finally {
			// The field is static, so it is put back even when the assertion fails.
			GamePluginUtils.GAME_CONTROL_CURRENTS = GamePluginUtils.GAME_CONTROL_ONLINE;
		}
	}

	@Test
	public void controlDataSkipsEmptyAndRefusedAnswers() throws Exception {
		start(MOBILE);
		String login = ContrlCenter.getData(ContrlCenter.TYPE_LOGIN);
		// An empty answer is ignored and the stored login answer stays.
		ContrlCenter.saveData("", true);
		assertEquals(login, ContrlCenter.getData(ContrlCenter.TYPE_LOGIN));
		// An answer with status 0 is not passed on to the native side.
		ContrlCenter.saveData("{\"status\":\"0\"}", true);
		idle();
		assertTrue(NativeSide.calls.isEmpty());
	}
}
