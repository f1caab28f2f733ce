/*
 * Turns the financial-application command interface of the EMV service into Java calls that report
 * failure through DeviceErrorHandler instead of integer codes. The constructor turns the binder
 * from EmvManager into the IICCardFinancialAppCmd proxy held in mService, which every method uses.
 * Status-only calls pass the returned int straight to the error handler. Data calls receive a
 * BinderRet and return its data only when its code is 0, handing any other code to the handler.
 * Methods that take an ICCardAppMsgReport wrap it in a new ICCardAppMsgReportProxy for each call.
 */
package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

public class ICCardFinancialAppCmdManager {

	private IICCardFinancialAppCmd mService;

	public ICCardFinancialAppCmdManager(IBinder iBinder) {
		mService = IICCardFinancialAppCmd.Stub.asInterface(iBinder);
	}

	/**
	 * 清交易数据
	 */
	public void clearTransData() throws DeviceBaseException {
		// A RemoteException is only printed, so the caller sees a normal return and no
		// DeviceBaseException. Every other method here with a catch block behaves the same way.
		try {
			int ret = mService.clearTransData();
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除收集的批结算数据
	 */
	public void clearBatchSent() throws DeviceBaseException {
		try {
			int ret = mService.clearBatchSent();
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通信测试
	 *
	 * @throws DeviceBaseException
	 */
	public void comTest() throws DeviceBaseException {
		try {
			int ret = mService.comTest();
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 格式化内核系统
	 *
	 * @throws DeviceBaseException
	 */
	public void formartCoreSystem() throws DeviceBaseException {
		try {
			int ret = mService.formartCoreSystem();
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 参数设置
	 *
	 * @param paramType
	 * @param paramCode
	 * @return 参数
	 */
	public byte[] paramsSettings(byte paramType, byte paramCode)
			throws DeviceBaseException {
		try {
			BinderRet ret = mService.paramsSettings(paramType, paramCode);
			// Code 0 means success and the payload is returned. Any other code goes to the error
			// handler, and null is returned if the handler does not throw.
			if (ret.getRet() == 0) {
				return ret.getData();
			} else {
				DeviceErrorHandler.throwException(ret.getRet());
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// This line is reached only when the remote call threw RemoteException.
		return null;
	}

	/**
	 * 参数获取
	 */
	public byte paramsGetting(byte paramType) throws DeviceBaseException {
		// The int from the service is both passed to the error handler and, if the handler
		// returns, narrowed to the result byte. For example, 300 becomes 44 (300 - 256).
		int ret = 0;
		try {
			ret = mService.paramsGetting(paramType);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
			// -1 marks a transport failure, but an int of 255 also narrows to -1, so callers
			// cannot tell the two apart by value.
			return -1;
		}
		return (byte) ret;
	}

	/**
	 * 读取CA公钥参数
	 *
	 * @param index
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] caPublicKeyParamRead(byte[] index) throws DeviceBaseException {
		try {
			BinderRet binder = mService.caPublicKeyParamRead(index);
			if (binder.getRet() == 0) {
				return binder.getData();
			} else {
				// Unlike paramsSettings there is no return here. If the handler does not throw,
				// control falls through to the null below.
				DeviceErrorHandler.throwException(binder.getRet());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 收集批上送数据
	 *
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] collectBatchSent() throws DeviceBaseException {
		try {
			BinderRet binder = mService.collectBatchSent();
			if (binder.getRet() == 0) {
				return binder.getData();
			} else {
				DeviceErrorHandler.throwException(binder.getRet());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 取消刷卡
	 *
	 * @throws DeviceBaseException
	 */
	public void cancelCheckCard() throws DeviceBaseException {
		try {
			int ret = mService.cancelCheckCard();
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测卡片
	 *
	 * @param subCode
	 * @param terminalType
	 * @param cardAppMsgReport
	 * @throws DeviceBaseException
	 */
	public void checkCard(byte subCode, byte terminalType,
			ICCardAppMsgReport cardAppMsgReport) throws DeviceBaseException {
		try {
			// Only the immediate return code is checked here. Anything the service reports later
			// goes through the wrapped callback.
			int ret = mService
					.checkCard(subCode, terminalType,
							new ICCardAppMsgReportProxy(cardAppMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取存储信息
	 *
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] readStorageInfo() throws DeviceBaseException {
		try {
			BinderRet binder = mService.readStorageInfo();
			if (binder.getRet() == 0) {
				return binder.getData();
			} else {
				DeviceErrorHandler.throwException(binder.getRet());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * AID参数读取
	 *
	 * @param aid
	 * @return
	 */
	public byte[] aidParamRead(byte[] aid) throws DeviceBaseException {
		try {
			BinderRet binder = mService.aidParamRead(aid);
			if (binder.getRet() == 0) {
				return binder.getData();
			} else {
				DeviceErrorHandler.throwException(binder.getRet());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int updateAIDParams(byte option, byte[] aidParamData)
			throws DeviceBaseException {
		// result starts at -1, so a RemoteException returns -1. Otherwise the service code is
		// returned once the error handler has let it through.
		int result = -1;
		try {
			result = mService.updateAIDParams(option, aidParamData);
			DeviceErrorHandler.throwException(result);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;

	}

	public int updateCAPKParams(byte option, byte[] capkParamData)
			throws DeviceBaseException {
		// Follows the same flow as updateAIDParams for CAPK data: -1 after a RemoteException,
		// otherwise the service code.
		int result = -1;
		try {
			result = mService.updateCAPKParams(option, capkParamData);
			DeviceErrorHandler.throwException(result);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	public void ymodemPramasDownload(ICCardAppMsgReport cardAppMsgReport)
			throws DeviceBaseException {
		try {
			// No data argument is sent; only the callback proxy goes to the service.
			int ret = mService
					.ymodemPramasDownload(new ICCardAppMsgReportProxy(
							cardAppMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印
	 *
	 * @param subCode
	 * @param cardAppMsgReport
	 * @throws Exception
	 */
	public void print(byte[] subCode, ICCardAppMsgReport cardAppMsgReport)
			throws Exception {
		// There is no try block here, so a RemoteException propagates to the caller, which is why
		// the method declares Exception. The same holds for saveTxnLog, updatePublicKey, online,
		// onlinePackage and buildPrinterData.
		int ret = mService.print(subCode, new ICCardAppMsgReportProxy(
				cardAppMsgReport));
		DeviceErrorHandler.throwException(ret);
	}

	/**
	 * 保存交易日志
	 *
	 * @param code
	 * @throws Exception
	 */
	public void saveTxnLog(byte[] code) throws Exception {
		int ret = mService.saveTxnLog(code);
		DeviceErrorHandler.throwException(ret);
	}

	public void updatePublicKey(byte[] byKeyData) throws Exception {
		int ret = mService.updatePublicKey(byKeyData);
		DeviceErrorHandler.throwException(ret);
	}

	public void abortKernel(byte slot, ICCardAppMsgReport cardAppMsgReport)
			throws DeviceBaseException {
		try {
			int ret = mService.abortKernel(slot,
					new ICCardAppMsgReportProxy(cardAppMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消刷卡，放弃交易
	 *
	 * @throws DeviceBaseException
	 */
	public void cancelCheck(byte terminalType,
			ICCardAppMsgReport cardAppMsgReport) throws DeviceBaseException {
		try {
			int ret = mService.cancelCheck(terminalType,
					new ICCardAppMsgReportProxy(cardAppMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 联机处理
	 */
	public void online(byte subCode, byte terminalType, byte[] data,
                              ICCardAppMsgReport cardAppMsgReport) throws Exception {
		// Subcode, terminal type and data are forwarded unchanged, and only the immediate status
		// is checked.
		int ret = mService.online(subCode, terminalType, data,
				new ICCardAppMsgReportProxy(cardAppMsgReport));
		DeviceErrorHandler.throwException(ret);
	}

	public byte[] onlinePackage(byte[] data)
			throws Exception {
		// Returns the payload on code 0. Any other code goes to the error handler, and null is
		// returned if the handler does not throw. RemoteException passes up unchanged.
		BinderRet ret = mService.onlinePackage(data);
		if (ret.getRet() == 0) {
			return ret.getData();
		} else {
			DeviceErrorHandler.throwException(ret.getRet());
			return null;
		}
	}

	/**
	 * TypeC打印数据包获取
	 */
	public byte[] buildPrinterData(byte[] data) throws Exception {
      // Uses the same success test and RemoteException behaviour as onlinePackage.
      BinderRet ret = mService.buildPrinterData(data);
      if (ret.getRet() == 0) {
          return ret.getData();
      } else {
          DeviceErrorHandler.throwException(ret.getRet());
          return null;
      }
  }
}
