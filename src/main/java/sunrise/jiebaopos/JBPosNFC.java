/*
 * Adapts the POS terminal SDK's card manager and printer to IPOSCardReader. init sets an RF
 * register and opens the printer if one exists. findIDCard opens the contactless reader, registers
 * mListener and starts detection. When a card is found, the stored ReaderCallback is called, and
 * callers then exchange data through transceive for ID-card commands or icCardTransmitApdu for
 * APDUs. stopFindIDCard unregisters the listener and closes the reader. mPrintListener releases
 * the printer once it reports the normal state.
 */
package sunrise.jiebaopos;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;

import com.pos.sdk.accessory.PosAccessoryManager;
import com.pos.sdk.card.PosCardManager;
import com.pos.sdk.printer.PosPrinter;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;
import com.renletro.convert.HexUtils;
import com.renletro.reader.pos.IPOSCardReader;
import com.renletro.reader.Log2;

public class JBPosNFC implements IPOSCardReader {

	String TAG = this.getClass().getName();

	private PosCardManager mPosCardManager;

	/**
	 * A non-zero value replaces the 60000 ms detection timeout for one findIDCard call only,
	 * because it is reset to 0 once detection starts.
	 */
	private int timeoutMs = 0;

	private PosPrinter mPrinter;

	private PosPrinter.Parameters param = null;

	/**
	 * Kept across calls so findICCard can restart detection with the last callback; passing null
	 * to findIDCard keeps the previous one.
	 */
	NfcAdapter.ReaderCallback nfcCallBack = null;

	private void deviceTurnOff() {
		if (mPrinter != null) {
			mPrinter.setOnEventListener(null);

			mPrinter.release();
			mPrinter = null;
		}
	}

	/**
	 * 打印文本和图片
	 * 
	 * @param string
	 * @param imagePath
	 */
	private void deviceTurnOn(String string, String imagePath) {
		try {

			// Needs the printer opened by init. Otherwise the exception is caught and printed and
			// nothing is printed. The order is parameters, cleared cache, optional text, optional
			// image, print.
			mPrinter.setParameters(param);
			mPrinter.cleanCache();

			if (string != null && !string.equals("")) {
				mPrinter.addTextToCurCache(string);
			}

			if (imagePath != null && !imagePath.equals("")) {
				mPrinter.addBmpToCurCache(imagePath);
			}

			mPrinter.print();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean findIDCard(NfcAdapter.ReaderCallback callback) {
		try {
			mPosCardManager = PosCardManager.getDefault();
			if (mPosCardManager != null) {
				// Any earlier detection is stopped first, so mListener is not registered twice and
				// the reader is closed before it is reopened.
				stopFindIDCard();
				// 打开射频
				if (mPosCardManager.open(7, null) == 0) {

					if (callback != null) {
						nfcCallBack = callback;
					}
					// 寻卡监听
					mPosCardManager.registerListener(mListener);

					int timeout = 60000;
					if (timeoutMs != 0) {
						timeout = timeoutMs;
					}

					// 设置寻卡选项
					Bundle bundle = new Bundle();
					bundle.putInt("picccard-mode", 1);

					// 设置超时时间和寻卡选项
					mPosCardManager.detectCard(bundle, timeout);

					timeoutMs = 0;

					// True means detection has started, not that a card was found; arrival is
					// reported later through mListener.
					return true;
				}
			}
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
			// Missing SDK classes, or ones that fail to initialise, are logged, and the method
			// returns false.
			Log.d(TAG, "not shengben_pos");
		} catch (NoClassDefFoundError e) {
			Log.d(TAG, "no shengben_pos");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private PosCardManager.EventListener mListener = new PosCardManager.EventListener() {

		@Override
		public void onCardDetected(String type, final String uid, int timeout) {

			// 侦测到卡
			try {
				if (nfcCallBack != null) {
					// The Tag argument is null because the card is then used through
					// mPosCardManager, so callbacks must not rely on it.
					nfcCallBack.onTagDiscovered(null);
				}

			} catch (ExceptionInInitializerError e) {
				Log.d(TAG, "not shengben_pos");
			} catch (NoClassDefFoundError e) {
				Log.d(TAG, "no shengben_pos");
			}
		}

		@Override
		public void onTimeout() {
			// 寻卡超时
		}

		@Override
		public void onError() {

		}
	};

	@Override
	public void stopFindIDCard() {
		if (mPosCardManager != null) {
			mPosCardManager.unregisterListener(mListener);
			mPosCardManager.close();
		}
	}

	@Override
	public boolean isConnected() {
		return true;
	}

	@Override
	public boolean findICCard() {
		return findIDCard(nfcCallBack);
	}

	@Override
	public void stopFindICCard() {
		stopFindIDCard();
	}

	@Override
	public byte[] icCardTransmitApdu(byte[] cmd) {
		byte[] temp = null;
		try {
			if (mPosCardManager != null) {
				PosByteArray recvData = new PosByteArray();
				PosByteArray sw = new PosByteArray();
				mPosCardManager.transmitApduToCard(cmd, cmd.length,
						recvData, sw);
				// The status bytes are appended after the response data. For example, 2 data bytes
				// followed by 90 00 give a 4-byte result; with no data, only the status is
				// returned.
				if (recvData.buffer == null) {
					temp = sw.buffer;
				} else {
					// 合并状态吗
					byte[] temp2 = new byte[recvData.buffer.length
							+ sw.buffer.length];
					temp = temp2;
					System.arraycopy(recvData.buffer, 0, temp2, 0,
							recvData.buffer.length);
					System.arraycopy(sw.buffer, 0, temp2,
							recvData.buffer.length, sw.buffer.length);
				}

				Log2.log(HexUtils.toHexString(temp, 0, 0, temp.length));
			}
		} catch (Exception e) {
			Log2.log(e.getMessage());
			if (temp != null) {
				Log2.log(HexUtils.toHexString(temp, 0, 0, temp.length));
			}
			e.printStackTrace();
		}

		return temp;
	}

	@Override
	public void icCardPowerOff() {
		Bundle data = new Bundle();
		data.putString("picccard-mode", "h");
		// Like icCardPowerOn, this needs mPosCardManager, which findIDCard or the second
		// constructor sets.
		mPosCardManager.removeCard(data);

	}

	@Override
	public boolean icCardPowerOn() {
		// Powering on counts as successful only when resetCard returns 0.
		if (mPosCardManager.resetCard() == 0) {
			return true;
		}
		return false;
	}

	private IJBPOSBankCardCallback ijbposBankCardCallback;
	private PosPrinter.EventListener mPrintListener = new PosPrinter.EventListener() {
		@Override
		public void onEvent(int i) {

			if (i == PosPrinter.PRINTER_STATE_NORMAL) {
				// 打印完成后释放打印机
				deviceTurnOff();
			}
		}
	};

	public void setBankCardCallback(IJBPOSBankCardCallback b) {
		this.ijbposBankCardCallback = b;
	}

	public JBPosNFC() {
	}

	public JBPosNFC(PosCardManager posCardManager) {
		this.mPosCardManager = posCardManager;
	}

	@Override
	public void init() {
		try {
			// 设置射频寄存器
			PosAccessoryManager.getDefault().setRFRegister(0x3E, 0x27, 0x00);

			// The printer is opened only if the terminal reports at least one, and its parameters
			// are saved for deviceTurnOn.
			if (PosPrinter.getNumberOfPrinters() > 0) {
				mPrinter = PosPrinter.open();
				mPrinter.setOnEventListener(this.mPrintListener);
				param = mPrinter.getParameters();
			}
		} catch (Exception e) {
			Log.d(TAG, new StringBuilder().append("no shengben_pos")
					.append(e.toString()).toString());
		} catch (NoClassDefFoundError e) {
			Log.d(TAG, new StringBuilder().append("no shengben_pos")
					.append(e.getMessage()).toString());
		}
	}

	@Override
	public byte[] transceive(byte[] data) {
		try {
			if (mPosCardManager != null) {

				PosByteArray result = new PosByteArray();

				mPosCardManager.SidCardTransmitCmd(data, result);

				// 用Tlv对象解析返回的结果，拼接各对象的数据
				PosTlv mTlv = new PosTlv(result.buffer, 0,
						result.buffer.length - 0);
				byte[] terminalDataObject = new byte[3096];
				int curObjectOffset = 0;
				if (mTlv != null) {
					while (mTlv.isValidObject()) {
						byte[] resp = mTlv.getData();
						System.arraycopy(resp, 0, terminalDataObject,
								curObjectOffset, resp.length);
						curObjectOffset += mTlv.getData().length;
						mTlv.nextObject();
					}
				}

				byte[] finalTerminalDataObject = new byte[curObjectOffset];
				System.arraycopy(terminalDataObject, 0,
						finalTerminalDataObject, 0,
						finalTerminalDataObject.length);

				// The result carries one extra zero byte at the end, so 10 data bytes return an
				// 11-byte array.
				byte[] resultBytes = new byte[finalTerminalDataObject.length + 1];
				System.arraycopy(finalTerminalDataObject, 0, resultBytes, 0,
						resultBytes.length - 1);

				return resultBytes;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
