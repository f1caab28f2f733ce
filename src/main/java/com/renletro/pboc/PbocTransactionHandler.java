/*
 * Runs a card transaction as a chain of Handler messages, where each msg.what value is one step. A
 * step reads the previous result from the shared QPbocManager.context.info or calls the static
 * QPbocManager.emv kernel, writes state and a description back into info, and posts the next step
 * number to owner.handler, sometimes after a short delay. Results leave through EventDispatcher
 * events: card data, online request, final result, balance and transaction logs. Contact and
 * magnetic-stripe handovers go to a ContactProcessor that is created on first use. Steps also
 * share owner fields such as onlineFlag and responseData, and step 1 is the common end point that
 * releases the device.
 */
package com.renletro.pboc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pos.sdk.accessory.PosAccessoryManager;
import com.renletro.i18n.Lang;
import com.renletro.log.Logger;
import com.renletro.model.BalanceResult;
import com.renletro.model.CardMode;
import com.renletro.model.CardResult;
import com.renletro.model.FinalResult;
import com.renletro.model.OnlineRequest;
import com.renletro.model.ResponseParser;
import com.renletro.model.TransLogResult;
import com.renletro.service.PosService;
import com.renletro.util.AppData;
import com.renletro.util.BcdUtil;
import com.renletro.util.HexUtil;
import com.renletro.util.PanUtil;
import com.renletro.util.Track2Parser;
import com.renletro.util.TrackUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 处理QPBOC交易流程各步骤消息的Handler
 */
class PbocTransactionHandler extends Handler {
	
	/**
	 * Manager that supplies the next-step handler and shared state to later steps: onlineFlag,
	 * responseData, contactProcessor, the timeout task and the transaction log reader.
	 */
	final QPbocManager owner;
	
	/**
	 * Binds the handler to the given looper, so every step runs on that looper's thread, and the
	 * pause between failure beeps blocks that thread for 200 ms.
	 */
	PbocTransactionHandler(QPbocManager manager, Looper looper) {
		super(looper);
		owner = manager;
	}

	/**
	 * Handles one step per message. Cases 0, 4, 9 and 12 route on a result code, and cases 5, 6
	 * and 8 finish an outcome. Cases 7, 20, 21 and 22 produce output for the caller, and cases 10,
	 * 14 and 15 hand over to the contact processor. Unknown what values are ignored.
	 */
	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		// Fetched once per message and used for LED and beeper control in cases 1, 9 and 21.
		PosAccessoryManager posAccessoryManager = PosAccessoryManager.getDefault();
		try {
			switch(msg.what) {
			case 0:{
				// Result code left by the previous kernel step. -2 and -3 hand over to steps 14
				// and 15, and -5 goes on to step 9 unless the AID below matches. -6 and any other
				// nonzero code end the transaction as failed, and 0 posts nothing.
				int ret = QPbocManager.context.info.getResultCode();
				if(ret == -2) {
					owner.handler.sendEmptyMessage(14);
					return;
				} else if(ret == -3) {
					owner.handler.sendEmptyMessage(15);
					return;
				} else if(ret == -5) {
					// 获取ＡＩＤ
					byte[] aid = QPbocManager.emv.EmvGetTlvData(0x4F);
					// Only the first eight bytes of tag 4F are compared as hex. With this AID the
					// -5 result is reported as lack of balance and ends the flow instead of
					// continuing to step 9.
					if("A000000333010106".equals(HexUtil.toHex(aid, 0, 8))) {
						// 保存交易状态和描述.设置交易标志
						QPbocManager.context.info.setTransDesc(Lang.getInstance().text("余额不足", "Lack of balance"));
						QPbocManager.context.info.setTransState(-1);
						owner.handler.sendEmptyMessage(1);
						return;
					}
					owner.handler.sendEmptyMessage(9);
					QPbocManager.context.info.setDescCode(2);
					// Setting onlineFlag changes step 7: with the flag set, a CVM result other
					// than -70005 no longer jumps to step 21 but goes on to the PIN or error
					// branch.
					owner.onlineFlag = true;
					return;
				} else if(ret == -6) {
					// 保存交易状态和描述.设置交易标志
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("该卡被列入黑名单", "The card was blacklisted"));
					QPbocManager.context.info.setTransState(-1);
					owner.handler.sendEmptyMessage(1);
				}
				else if(ret != 0) {
					// 保存交易状态和描述.设置交易标志
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("请选择其他界面", "Please select other interfaces"));
					QPbocManager.context.info.setTransState(-1);
					owner.handler.sendEmptyMessage(1);
				}
			}
			break;
			case 1:{
				// Releases the EMV device and turns off LED 240 whatever the outcome. A transState
				// below zero means failure and triggers the double beep.
				QPbocManager.emv.EmvDevRelease();
				posAccessoryManager.setLed(240, false);
				// 交易失败时蜂鸣两次提示
				if (QPbocManager.context.info.getTransState() < 0) {
					posAccessoryManager.setBeep(true, 1500, 500);
					// The 200 ms pause blocks the looper thread so that the two beep calls are
					// separated.
					try {
						Thread.currentThread();
						Thread.sleep(200);
					} catch (Exception re) {
						re.printStackTrace();
					}

					posAccessoryManager.setBeep(true, 1500, 500);
				}
			}
			break;
			case 4: {
				Logger.debug(this.getClass(), "TODOTERMPROCES");
				// Stores the raw result code as transState. -70009 forwards to step 10, which
				// starts contact processor step 51, and -70008 goes to step 9. Any other code,
				// including 0, fails the transaction after releasing the device.
				int ret = QPbocManager.context.info.getResultCode();
				QPbocManager.context.info.setTransState(ret);
				switch (ret) {
				case -70009:
					owner.handler.sendEmptyMessage(10);
					break;
				case -70008:
					owner.handler.sendEmptyMessage(9);
					break;
				default:
					// 保存交易状态和描述.设置交易标志
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("交易失败", "Transaction failure"));
					QPbocManager.emv.EmvDevRelease();
					owner.handler.sendEmptyMessageDelayed(1, 10);
				}
				break;
			}
			case 5: {
				Logger.debug(this.getClass(), "TODOFDDA");
				int ret11 = QPbocManager.context.info.getResultCode();
				Logger.debug(this.getClass(), "QPbocFdda return: " + ret11);
				// Zero means success: the available offline spend amount becomes the balance, and
				// ecOffline is true only when tag 9F74 is present. Otherwise step 12 chooses
				// between going online and declining.
				if (ret11 == 0) {
					long offlineAmount = QPbocManager.emv.QPbocGetAvailableOffSpdAmt();
					QPbocManager.context.info.setBalance(String.valueOf(offlineAmount));
					QPbocManager.context.info.setEcOffline(QPbocManager.emv.EmvGetTlvData((short) 0x9F74) != null ? true : false);

					// 保存交易状态和描述.设置交易标志
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("交易成功", "A successful deal"));
					QPbocManager.context.info.setTransState(0);
					owner.handler.sendEmptyMessageDelayed(1, 0);
				} else {
					owner.handler.sendEmptyMessageDelayed(12, 0);
				}
				break;
			}
			case 6: {
				// Releases the device before reading the offline amount. A value of -1 means none,
				// and the previous balance is then kept.
				QPbocManager.emv.EmvDevRelease();
				// 保存交易状态和描述.设置交易标志
				QPbocManager.context.info.setTransDesc(Lang.getInstance().text("交易成功", "A successful deal"));
				QPbocManager.context.info.setTransState(0);
				long offlineAmount = QPbocManager.emv.QPbocGetAvailableOffSpdAmt();
				if (offlineAmount != -1) 
					QPbocManager.context.info.setBalance(String.valueOf(offlineAmount));
				owner.handler.sendEmptyMessageDelayed(1, 10);
				break;
			}
			case 7: {
				// Runs cardholder verification and reports the raw return code to the PosService
				// result listener. A listener failure is only printed, so the step continues.
				int ret = QPbocManager.emv.QPbocDoCvm();
				Logger.debug(this.getClass(), "TODOCVM");
				Logger.debug(this.getClass(), "ret = " + ret);
				try {
					PosService.getInstance().getResultListener().onResult(ret);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Unless the code is -70005 or onlineFlag is already set, the flow jumps straight
				// to step 21 to build the online request. Otherwise a negative code dispatches
				// error code 770, and a non-negative one requests PIN entry only when pinOptions
				// says a PIN is required.
				if (ret != -70005) {
					if (!owner.onlineFlag) {
						owner.handler.sendEmptyMessage(21);
						break;
					}
				}

				if (ret < 0) {
					Logger.debug(this.getClass(), "输入联机pin失败");

					Intent intent = new Intent();
					intent.putExtra("state", "PBOC");
					intent.putExtra("code", 770);
					EventDispatcher.getInstance().dispatch(0, intent);
				} else {
					if (QPbocManager.context.pinOptions.isPinRequired()) {
						EventDispatcher.getInstance().dispatchWithArgs(6, Boolean.valueOf(true), Integer.valueOf(3));
					}
				}
				break;
			}
			case 8: {
				Logger.debug(this.getClass(), "TOSENDFINALREQ");
				// Parses the host reply held in owner.responseData. The approval codes listed
				// below are all normalized to "00"; every other code, "01" included, is left as is
				// and leads to the 516 event.
				String PosRspCode = new ResponseParser(owner.responseData).getResponseCode();
				Logger.debug(this.getClass(), "PosRspCode = " + PosRspCode);
				Logger.debug(this.getClass(), "联机后处理---1");
				String ret39 = PosRspCode;
				if ("01".equals(PosRspCode)) {
					byte ScriptMsg[] = QPbocManager.emv.EmvGetTlvData(0x5A);
					new String(ScriptMsg, 0, ScriptMsg.length);
				} else if ("00".equals(PosRspCode) || "10".equals(PosRspCode) || "11".equals(PosRspCode) 
						|| "A2".equals(PosRspCode) || "A4".equals(PosRspCode) || "A5".equals(PosRspCode) 
						|| "A6".equals(PosRspCode)) {
					ret39 = "00";
				} 
				// The description shows the offline amount divided by 100, e.g. 12345 appears as
				// 123.45. A value of -1 marks the amount as unavailable and sets transState to -1
				// even when the host approved.
				long offlineAmount = QPbocManager.emv.QPbocGetAvailableOffSpdAmt();
				if (offlineAmount != -1) {
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("可用脱机消余额:" + (offlineAmount / 100.0D) + "元", "The unbalance can be used offline:" + (offlineAmount / 100.0D) + "yuan"));
					QPbocManager.context.info.setTransState(0);
				} else {
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("获取可用脱机消余额失败","Obtain the available offline cancellation balance failed"));
					QPbocManager.context.info.setTransState(-1);
				}
				// Only an approved reply collects the card tags into a FinalResult. An absent tag
				// leaves its extra null, and the text tags 50 and FF21 are decoded as GBK.
				if (ret39 == "00") {
					// 获得tvr
					byte data[] = QPbocManager.emv.EmvGetTlvData(0x95);
					String str = null;
					if (data != null) {
						str = HexUtil.toHex(data, 0, data.length);
					}
					// 获得tsi
					byte data9B[] = QPbocManager.emv.EmvGetTlvData(0x9B);
					String data9 = null;
					if (data9B != null) {
						data9 = HexUtil.toHex(data9B, 0, data9B.length);
					}
					// 获得tc
					byte data9F26[] = QPbocManager.emv.EmvGetTlvData((short) 0x9F26);
					String data9f26 = null;
					if (data9F26 != null) {
						data9f26 = HexUtil.toHex(data9F26, 0, data9F26.length);
					}

					// 获得AID
					byte data9F06[] = QPbocManager.emv.EmvGetTlvData(0x84);
					String data06 = null;
					if (data9F06 != null) {
						data06 = HexUtil.toHex(data9F06, 0, data9F06.length);
					}

					// 获得ATC
					byte data9F36[] = QPbocManager.emv.EmvGetTlvData((short) 0x9F36);
					String data36 = null;
					if (data9F36 != null) {
						data36 = HexUtil.toHex(data9F36, 0, data9F36.length);
					}

					// 获得APP_LABEL
					byte data50[] = QPbocManager.emv.EmvGetTlvData(0x50);
					String data5 = null;
					if (data50 != null) {
						try {
							data5 = new String(data50, "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// 获得APN
					byte dataff21[] = QPbocManager.emv.EmvGetTlvData((short) 0xFF21);
					String dataff2 = null;
					if (dataff21 != null) {
						try { 
							dataff2 = new String(dataff21, "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// 获得IAD
					byte data9F10[] = QPbocManager.emv.EmvGetTlvData((short) 0x9F10);
					String data910 = null;
					if (data9F10 != null) {
						data910 = HexUtil.toHex(data9F10, 0, data9F10.length);
					}
					// 获得AIP
					byte data82[] = QPbocManager.emv.EmvGetTlvData(0x82);
					String data82str = null;
					if (data82 != null) {
						data82str = HexUtil.toHex(data82, 0, data82.length);
					}
					// 获得CSN
					byte data5F34[] = QPbocManager.emv.EmvGetTlvData(0x5F34);
					String data5F34str = null;
					if (data5F34 != null) {
						data5F34str = HexUtil.toHex(data5F34, 0, data5F34.length);
					}
					// 获得Unpr Num
					byte data9F37[] = QPbocManager.emv.EmvGetTlvData((short) 0x9F37);
					String data9F30 = null;
					if (data9F37 != null) {
						data9F30 = HexUtil.toHex(data9F37, 0, data9F37.length);
					}
					// 获得CVMR
					byte data9F34[] = QPbocManager.emv.EmvGetTlvData((short) 0x9F34);
					String data9F34str = null;
					if (data9F34 != null) {
						data9F34str = HexUtil.toHex(data9F34, 0, data9F34.length);
					}
					// 获得Term Cap
					byte data9F33[] = QPbocManager.emv.EmvGetTlvData((short) 0x9F33);
					String data9F33str = null;
					if (data9F33 != null) {
						data9F33str = HexUtil.toHex(data9F33, 0, data9F33.length);

					}

					Intent intent = new Intent();
					intent.putExtra("TC", data9f26);
					intent.putExtra("TVR", str);
					intent.putExtra("AID", data06);
					intent.putExtra("ATC", data36);
					intent.putExtra("TSI", data9);
					intent.putExtra("APP_LABEL", data5);
					intent.putExtra("APN", dataff2);
					intent.putExtra("IAD", data910);
					intent.putExtra("AIP", data82str);
					intent.putExtra("CSN", data5F34str);
					intent.putExtra("Unpr Num", data9F30);
					intent.putExtra("CVMR", data9F34str);
					intent.putExtra("Term Cap", data9F33str);

					FinalResult finalResult = new FinalResult(intent);
					finalResult.setResult(0);
					// The cryptogram field takes only the first eight bytes of tag 9F26 as hex,
					// while the TC extra above holds the whole tag.
					byte[] outData = QPbocManager.emv.EmvGetTlvData((short) 0x9F26);
					if (outData != null) {
						Logger.info(this.getClass(), "0x9F26[outdata]:" + outData);
						finalResult.setCryptogram(HexUtil.toHex(outData, 0, 8));
					}
					Logger.info(this.getClass(), "[getIssuerScript]:" + QPbocManager.context.info.getIssuerScript());
					if (QPbocManager.context.info.getIssuerScript() != null) {
						finalResult.setIssuerScript(HexUtil.toHex(QPbocManager.context.info.getIssuerScript(), 0, QPbocManager.context.info.getIssuerScript().length));
					}
					Logger.info(this.getClass(), "onTransactionResult----11");
					Logger.info(this.getClass(), "onTransactionResult----22");
					byte[] scriptResult = owner.getScriptResult();
					Logger.info(this.getClass(), "onTransactionResult----33");
					finalResult.setScriptResult(HexUtil.toHex(scriptResult, 0, scriptResult.length));
					Logger.info(this.getClass(), "onTransactionResult----44");
					// Approved results go out as event 8 with code 513 and the built FinalResult,
					// and declines send code 516 with no payload. Step 1 follows in both cases.
					EventDispatcher.getInstance().dispatchWithArgs(8, 513, finalResult.build());
				} else {
					EventDispatcher.getInstance().dispatchWithArgs(8, 516, null);
				}
				owner.handler.sendEmptyMessageDelayed(1, 10);
				break;
			}
			case 9: {
				Logger.debug(this.getClass(), "TODOQPBOCTRANS");
				int ret = QPbocManager.context.info.getResultCode();
				// Transaction types 280 and 281 skip the result code entirely: 280 goes to the
				// balance step 20 and 281 to the transaction log step 22.
				if(QPbocManager.context.info.getTransType() == 280) {
					owner.handler.sendEmptyMessage(20);
					return;
				}
				if(QPbocManager.context.info.getTransType() == 281) {
					owner.handler.sendEmptyMessage(22);
					return;
				}
				// Kernel result: 0 declines, 1 finishes offline and 2 goes online. 80 and 81
				// release the device and hand over to steps 14 and 15, and any other code posts
				// 11.
				switch (ret) {

				// 交易拒绝
				case 0: {
					QPbocManager.emv.EmvDevRelease();
					Logger.debug(this.getClass(), "trans denil");
					long offlineAmount = QPbocManager.emv.QPbocGetAvailableOffSpdAmt();
					if (offlineAmount != -1) {
						Logger.info(QPbocManager.class, "可用脱机消余额: " + offlineAmount);
					}
					// 保存交易状态和描述.设置交易标志
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("交易拒绝", "Transaction declined to"));
					QPbocManager.context.info.setTransState(-1);
					owner.handler.sendEmptyMessageDelayed(1, 10);
					break;
				}

				// 离线成功
				case 1: {
					Logger.debug(this.getClass(), "AC_TC");
					// The CVM return value is discarded here. The record read result decides the
					// next step and is also passed to the result listener.
					QPbocManager.emv.QPbocDoCvm();
					int readRet = QPbocManager.emv.QPbocReadRecordData();
					QPbocManager.emv.EmvDevRelease();
					Logger.debug(this.getClass(), "QPbocReadRecordData return :" + readRet);
					try {
						PosService.getInstance().getResultListener().onResult(readRet);
					} catch (Exception re) {
						re.printStackTrace();
					}
					// A read result of 0 beeps once and goes to step 5, which checks the stored
					// result code again before reporting success.
					switch (readRet) {
					case 80:
						owner.handler.sendEmptyMessageDelayed(14, 10);
						break;
					case 81:
						owner.handler.sendEmptyMessageDelayed(15, 10);
						break;
					case 0x00:
						posAccessoryManager.setBeep(true, 1500, 500);
						Logger.debug(this.getClass(), "请移卡 TC");
						owner.handler.sendEmptyMessageDelayed(5, 10);
						break;
					default:
						QPbocManager.context.info.setTransDesc(Lang.getInstance().text("交易失败", "Transaction failure"));
						QPbocManager.context.info.setTransState(-1);
						owner.handler.sendEmptyMessageDelayed(1, 10);
					}
					break;
				}

				// 请求联机
				case 2: {
					Logger.debug(this.getClass(), "请移卡 ARQC");
					// prepareOnline runs before the tags and field 55 are read. The first length
					// bytes of field 55 become the hex ICC data of the card result.
					owner.prepareOnline();
					byte[] data53 = QPbocManager.emv.EmvGetTlvData(0x95);
					String tvr = null;
					if (data53 != null) {
						tvr = HexUtil.toHex(data53, 0, data53.length);
					}
					byte[] data9B = QPbocManager.emv.EmvGetTlvData(0x9B);
					String tsi = null;
					if (data9B != null) {
						tsi = HexUtil.toHex(data9B, 0, data9B.length);
					}
					byte[] data9F26 = QPbocManager.emv.EmvGetTlvData(0x9F26);
					String tc = null;
					if (data9F26 != null) {
						tc = HexUtil.toHex(data9F26, 0, data9F26.length);
					}
					byte[] data9F06 = QPbocManager.emv.EmvGetTlvData(0x84);
					String aid = null;
					if (data9F06 != null) {
						aid = HexUtil.toHex(data9F06, 0, data9F06.length);
					}
					byte[] data9F36 = QPbocManager.emv.EmvGetTlvData(0x9F36);
					String atc = null;
					if (data9F36 != null) {
						atc = HexUtil.toHex(data9F36, 0, data9F36.length);
					}
					byte[] data9F12 = QPbocManager.emv.EmvGetTlvData(0x50);
					String APP_LABEL = null;
					if (data9F12 != null) {
						try {
							APP_LABEL = new String(data9F12, "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					byte[] data50 = QPbocManager.emv.EmvGetTlvData(0xFF21);
					String APN = null;
					if (data50 != null) {
						try {
							APN = new String(data50, "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					byte[] data9F10 = QPbocManager.emv.EmvGetTlvData(0x9F10);
					String IAD = null;
					if (data9F10 != null) {
						IAD = HexUtil.toHex(data9F10, 0, data9F10.length);
					}
					byte[] data82 = QPbocManager.emv.EmvGetTlvData(0x82);
					String AIP = null;
					if (data82 != null) {
						AIP = HexUtil.toHex(data82, 0, data82.length);
					}
					byte[] data5F34 = QPbocManager.emv.EmvGetTlvData(0x5F34);
					String CSN = null;
					if (data5F34 != null) {
						CSN = HexUtil.toHex(data5F34, 0, data5F34.length);
					}
					byte[] data9F37 = QPbocManager.emv.EmvGetTlvData(0x9F37);
					String UnprNum = null;
					if (data9F37 != null) {
						UnprNum = HexUtil.toHex(data9F37, 0, data9F37.length);
					}
					byte[] data9F34 = QPbocManager.emv.EmvGetTlvData(0x9F34);
					String CVMR = null;
					if (data9F34 != null) {
						CVMR = HexUtil.toHex(data9F34, 0, data9F34.length);
					}
					byte[] data9F33 = QPbocManager.emv.EmvGetTlvData(0x9F33);
					String TermCap = null;
					if (data9F33 != null) {
						TermCap = HexUtil.toHex(data9F33, 0, data9F33.length);
					}

					QPbocManager.context.info.setTvr(tvr);
					QPbocManager.context.info.setTsi(tsi);
					Intent intent = new Intent();
					intent.putExtra("TC", tc);
					intent.putExtra("TVR", tvr);
					intent.putExtra("AID", aid);
					intent.putExtra("ATC", atc);
					intent.putExtra("TSI", tsi);
					Logger.info(this.getClass(), "APP_LABEL = " + APP_LABEL);
					intent.putExtra("APP_LABEL", APP_LABEL);
					intent.putExtra("APN", APN);
					intent.putExtra("IAD", IAD);
					intent.putExtra("AIP", AIP);
					intent.putExtra("CSN", CSN);
					intent.putExtra("Unpr Num", UnprNum);
					intent.putExtra("CVMR", CVMR);
					intent.putExtra("Term Cap", TermCap);
					// The card result is kept in the static QPbocManager.cardResult. On this path
					// ecOffline is cleared, onlineResult is reset to 0 and onlineFlag is set.
					QPbocManager.cardResult = new CardResult(intent);
					QPbocManager.cardResult.setIccData(HexUtil.toHex(QPbocManager.context.fields[55].data, 0, QPbocManager.context.fields[55].length));
					QPbocManager.context.info.setEcOffline(false);
					QPbocManager.context.info.setOnlineResult(0);
					owner.onlineFlag = true;

					// 获得二磁道数据
					byte[] tr2 = QPbocManager.emv.EmvGetTlvData(0x57);
					// Tag 57 is BCD, so its byte length times two is the digit count given to
					// toAscii, e.g. 19 bytes yield 38 characters. The PAN is taken from that ASCII
					// track and stored in the card result, AppData and info.
					byte[] bTr = BcdUtil.toAscii(tr2, 0, tr2.length * 2, false);
					if (bTr != null) {
						Logger.info(this.getClass(), "0x57[strac2] length = " + bTr.length);
						QPbocManager.cardResult.setPan(TrackUtil.getPan(bTr, bTr.length));
						AppData.getInstance().cardInfo.pan = QPbocManager.cardResult.getPan();
						QPbocManager.context.info.setPan(TrackUtil.getPan(bTr, bTr.length));
						QPbocManager.cardResult.setMaskedPan(TrackUtil.maskPan(TrackUtil.getPan(bTr, bTr.length), true));
						String pan =  Track2Parser.parse(new String(bTr));
						QPbocManager.cardResult.setParsedTrack(pan);
						QPbocManager.cardResult.setTrack2(TrackUtil.getTrack2(bTr));

						String s = QPbocManager.cardResult.getMaskedPan();
						Logger.info(QPbocManager.class, "maskedpan = " + s);
						s = QPbocManager.cardResult.getExpiryDate();
						Logger.info(QPbocManager.class, "expireddate = " + s);
					} else {
						QPbocManager.context.info.setPan((String) null);
					}

					// 获取cardSeqnumber
					byte[] data5f34 = QPbocManager.emv.EmvGetTlvData(0x5F34);
					if (data5f34 != null) {
						Logger.info(this.getClass(), "0x5F34[cardseqno]:" + HexUtil.toHex(data5f34, 0, data5f34.length));
						QPbocManager.cardResult.setCardSeqNo(HexUtil.toHex(data5f34, 0, data5f34.length));
					}
					PosService.getInstance().setCardInfo(AppData.getInstance().cardInfo.build());
					// The card info is pushed to PosService before the card data goes out as event
					// 8 with code 64257. No next step is posted on this path.
					EventDispatcher.getInstance().dispatchWithArgs(8, 64257, QPbocManager.cardResult.build());
					break;
				}
				case 80:
					QPbocManager.emv.EmvDevRelease();
					owner.handler.sendEmptyMessageDelayed(14, 10);
					break;
				case 81:
					QPbocManager.emv.EmvDevRelease();
					owner.handler.sendEmptyMessageDelayed(15, 10);
					break;
				default:
					owner.handler.sendEmptyMessage(11);
					break;
				}
				break;
			}
			case 10: {
				// The contact processor is created on first use and is given the current EMV
				// kernel before a step is posted to its handler; here that step is 51.
				if (owner.contactProcessor == null) {
					owner.contactProcessor = ContactProcessor.getInstance();
				}
				owner.contactProcessor.setEmv(QPbocManager.emv);
				owner.contactProcessor.getHandler().sendEmptyMessage(51);
				break;
			}
			case 12: {
				// Asks the kernel whether a failed offline attempt should go online. -70010
				// switches to transaction type 258 and fills the PAN, track 2, card sequence
				// number, card organisation and expiry from the card. -70001 posts 11, and any
				// other code declines.
				int ret = QPbocManager.emv.QPbocIfOffToOnline();
				if (ret == -70010) {
					Logger.debug(this.getClass(), "脱机交易失败,转联机");
					QPbocManager.context.info.setTransType(258);
					QPbocManager.context.info.setEcOffline(false);

					// 获取5A数据
					byte[] issuerScript = QPbocManager.emv.EmvGetTlvData(0x5A);
					if (issuerScript != null) {
						String s = HexUtil.toHex(issuerScript, 0, issuerScript.length);
						String c55_9F45 = PanUtil.trimPadding(s);
						QPbocManager.context.info.setPan(c55_9F45);
					}

					// 获取 二磁道数据
					byte[] magTrack2 = QPbocManager.emv.EmvGetTlvData(0x57);
					if (magTrack2 != null) {
						String s = HexUtil.toHex(magTrack2, 0, magTrack2.length);

						// Track 2 is stored as the bytes of its hex text, not as the raw tag
						// bytes.
						QPbocManager.context.info.setTrack2(HexUtil.toHex(magTrack2, 0, magTrack2.length).getBytes());
						String magTrack2Str = s.substring(0, s.indexOf("D"));
						QPbocManager.context.info.setPan(magTrack2Str);
					} else {
						QPbocManager.context.info.setPan((String) null);
					}

					// 获取 卡序列号
					byte[] data5f34 = QPbocManager.emv.EmvGetTlvData(0x5F34);
					if (data5f34 != null) {
						Logger.debug(this.getClass(), " " + HexUtil.toHex(data5f34, 0, data5f34.length));
						QPbocManager.context.info.setCardSeqNo(HexUtil.toHex(data5f34, 0, data5f34.length));
					} else {
						QPbocManager.context.info.setCardSeqNo(null);
					}
					// 未识别卡组织时默认CUP
					if(QPbocManager.context.info.getCardOrg() == null){
						QPbocManager.context.info.setCardOrg("CUP");
					}
					// 获取5F24数据
					byte[] field5F24 = QPbocManager.emv.EmvGetTlvData(0x5F24);
					if(field5F24 != null){
						Logger.debug(this.getClass(), " " + HexUtil.toHex(field5F24, 0, field5F24.length));
						QPbocManager.context.info.setExpiryDate(HexUtil.toHex(field5F24, 0, field5F24.length));
					}
					// No further message is posted on this path; only info and onlineFlag change.
					QPbocManager.context.info.setOnlineResult(0);
					owner.onlineFlag = true;
				} else if (ret == -70001) {
					owner.handler.sendEmptyMessage(11);
				} else {
					Logger.debug(this.getClass(), "交易拒绝");
					Logger.debug(this.getClass(), "trans denil");
					QPbocManager.emv.EmvDevRelease();
					long offlineAmount = QPbocManager.emv.QPbocGetAvailableOffSpdAmt();
					if (offlineAmount != -1) {
						QPbocManager.context.info.setBalance(String.valueOf(offlineAmount));
					}
					// 保存交易状态和描述.设置交易标志
					QPbocManager.context.info.setTransDesc(Lang.getInstance().text("交易拒绝", "Transaction declined to"));
					QPbocManager.context.info.setTransState(-1);
					owner.handler.sendEmptyMessageDelayed(1, 10);
				}
				break;
			}
			case 14: {
				if (owner.contactProcessor == null) {
					owner.contactProcessor = ContactProcessor.getInstance();
				}
				// Switches the kernel to channel 1 and card mode CONTACT before the contact
				// processor starts at its step 1.
				QPbocManager.emv.EmvSetTransChannel(1);
				// 联机
				owner.contactProcessor.setEmv(QPbocManager.emv);
				QPbocManager.context.info.setCardMode(CardMode.CONTACT);
				owner.contactProcessor.getHandler().sendEmptyMessage(1);
				break;
			}
			case 15: {
				if (owner.contactProcessor == null) {
					owner.contactProcessor = ContactProcessor.getInstance();
				}
				// Only the description is set here, with no transState, before the contact
				// processor gets step 9998.
				QPbocManager.context.info.setTransDesc(Lang.getInstance().text("被磁条打断，请使用磁条进行交易", "To be interrupted by a magnetic stripe, use a magnetic stripe for the transaction"));
				owner.contactProcessor.setEmv(QPbocManager.emv);
				owner.contactProcessor.getHandler().sendEmptyMessage(9998);
				break;
			}
			case 20: {
				// 发送查询成功之后的返回的消息数据
				int timeout = 750;
				// The balance comes from terminal parameter tag 9F79, whose hex text is parsed as
				// a decimal integer, e.g. bytes 00 01 23 45 give 12345. A hex letter or a value
				// too large for int makes parseInt throw, which ends in the catch. An absent tag
				// leaves -1 and dispatches error code 65292.
				byte[] balanceTagArray = PosService.getInstance().getTermParams().getTag(0x9F79);
				Logger.info(this.getClass(), "9F79为:" + (balanceTagArray != null ? HexUtil.dump(balanceTagArray, balanceTagArray.length) : null));

				long balance = -1L;
				if (balanceTagArray != null){
					String strbalanceamount = HexUtil.toHex(balanceTagArray, 0, balanceTagArray.length);
					balance = Integer.parseInt(strbalanceamount);
				}
				Logger.info(this.getClass(), "查询余额为:" + balance);
				if (balance < 0) {
					Intent intent = new Intent();
					intent.putExtra("state", "PBOC");
					intent.putExtra("code", 65292);
					EventDispatcher.getInstance().dispatch(0, intent);
				} else {
					
					
				    // The owner's timeout task is scheduled 750 ms ahead before the balance result
				    // is dispatched as event 10.
				    owner.timeoutHandler.postDelayed(owner.timeoutTask, timeout);
				    
					BalanceResult balanceResult = new BalanceResult(new Intent());
					QPbocManager.context.info.setBalance(String.valueOf(balance));
					// 获得终端参数设置信息
					byte[] currency = PosService.getInstance().getTermParams().getTag(0x9F51);
					// The currency falls back to 0156 when tag 9F51 is missing; otherwise its hex
					// text is used. The long balance is cast to int for the result.
					String sCurrency = "0156";
					if (currency != null) {
						Logger.info(this.getClass(), "9F51tagbytes:" + HexUtil.dump(currency, currency.length));
						sCurrency = HexUtil.toHex(currency, 0, currency.length);
					} else {
						Logger.info(this.getClass(), "9F51获取为null");
					}
					balanceResult.setBalance(sCurrency, (int) balance);
					EventDispatcher.getInstance().dispatch(10, balanceResult.build());
				}
				break;
			}
			case 21: {
				// aid stays empty when tag 4F is absent, so no prefix matches and the card
				// organisation is left unchanged. The prefixes are distinct, so at most one of
				// them applies.
				String aid = "";
				OnlineRequest request = new OnlineRequest(new Intent());
				byte[] data4F = QPbocManager.emv.EmvGetTlvData(0x4F);
				if (data4F != null) {
					aid = HexUtil.toHex(data4F, 0, data4F.length);
				}
				// 根据AID设置卡组织
				if (aid.startsWith("A000000003")) {
					QPbocManager.context.info.setCardOrg("VIS");
				}
				if (aid.startsWith("A000000004")) {
					QPbocManager.context.info.setCardOrg("MCC");
				}
				if (aid.startsWith("A000000005")) {
					QPbocManager.context.info.setCardOrg("MAE");
				}
				if (aid.startsWith("A000000065")) {
					QPbocManager.context.info.setCardOrg("JCB");
				}
				if (aid.startsWith("A000000333")) {
					QPbocManager.context.info.setCardOrg("CUP");
				}
				Logger.debug(this.getClass(), "准备联机!");
				posAccessoryManager.setLedFlash(32, 500, 500);
				owner.prepareOnline();
				Logger.debug(this.getClass(), "准备数据1");
				byte[] data9F26 = QPbocManager.emv.EmvGetTlvData((short) 0x9F26);
				if (data9F26 != null) {
					request.setArqc(HexUtil.toHex(data9F26, 0, data9F26.length));
				}
				Logger.debug(this.getClass(), "准备数据2");
				byte[] dataDF31 = QPbocManager.emv.EmvGetTlvData((short) 0xDF31);
				if (dataDF31 != null) {
					// Only the first byte of tag DF31 is passed as the script result flag.
					request.setScriptResultFlag(dataDF31[0]);
				}
				Logger.debug(this.getClass(), "准备数据3");
				byte[] data5F34 = QPbocManager.emv.EmvGetTlvData(0x5F34);
				if (data5F34 != null) {
					request.setCardSeqNo(HexUtil.toHex(data5F34, 0, data5F34.length));
				}
				Logger.debug(this.getClass(), "准备数据4");
				byte[] data5F = QPbocManager.emv.EmvGetTlvData(0x5F);
				if (data5F != null) {
					request.setTag5FData(HexUtil.toHex(data5F, 0, data5F.length));
				}
				Logger.debug(this.getClass(), "准备数据5");
				// Field 55 is read after prepareOnline. The script data joins the whole field 55
				// array, decoded as text with the default charset, with the hex of the kernel's
				// script result.
				request.setIccData(HexUtil.toHex(QPbocManager.context.fields[55].data, 0, QPbocManager.context.fields[55].length));
				Logger.debug(this.getClass(), "准备数据6");
				byte[] scriptResult = QPbocManager.emv.EmvGetScriptResult();
				if (scriptResult != null) {
					request.setScriptData(new String(QPbocManager.context.fields[55].data) + HexUtil.toHex(scriptResult, 0, scriptResult.length));
				}
				// The online request leaves as event 7, and no next step is posted here.
				EventDispatcher.getInstance().dispatch(7, request.build());
				break;
			}
			case 22: {
				TransLogResult userData = new TransLogResult(new Intent());
				Logger.info(this.getClass(), "开始读取交易明细数据");
				Logger.info(this.getClass(), "iLogIndex :" + owner.logIndex);
				// Each log entry becomes a record at its list index, and the count is the list
				// size. An empty list still sends event 11 with count 0.
				List que = owner.readTransLogs();
				for (int i = 0; i < que.size(); i++) {
					userData.setRecord(i, (String) que.get(i));
				}
				userData.setCount(que.size());
				EventDispatcher.getInstance().dispatch(11, userData.build());
				break;
			}
			default:
				break;
			}
		
		
		} catch (Exception ex) {
			// Any exception from a step, including kernel or parse failures, is reported as event
			// 0 with state PBOC and code 65297. No next step is posted, so step 1 does not run.
			Intent intent = new Intent();
			intent.putExtra("state", "PBOC");
			intent.putExtra("code", 65297);
			EventDispatcher.getInstance().dispatch(0, intent);
		}
	}
	
}
