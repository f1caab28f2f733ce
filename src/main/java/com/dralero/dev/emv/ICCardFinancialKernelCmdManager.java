/*
 * Turns the EMV kernel command interface into Java calls whose integer status codes go through
 * DeviceErrorHandler. The constructor builds the IICCardFinancialKernelCmd proxy from the binder.
 * The read methods return BinderRet data on code 0 and hand any other code to the handler. The
 * process methods send an input byte array together with a new ICCardKernelMsgReportProxy around
 * the caller's callback, and they check only the immediate return code. No order between start,
 * process and complete calls is tracked here; each is an independent remote call. Every method
 * catches RemoteException and only prints it, so a broken connection yields null from readers and
 * a silent return from the rest.
 */
package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

public class ICCardFinancialKernelCmdManager {

	private IICCardFinancialKernelCmd mService;

	public ICCardFinancialKernelCmdManager(IBinder iBinder) {
		mService = IICCardFinancialKernelCmd.Stub.asInterface(iBinder);
	}

	/**
	 * 读取卡片脱机余额
	 *
	 * @param index
	 * @param kernelMsgReport
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] readCardOfflineBalance(byte index,
			ICCardKernelMsgReport kernelMsgReport) throws DeviceBaseException {
		try {
			// A new callback proxy is created for each call. The code is then checked as in the
			// other readers: data on 0, error handler otherwise.
			BinderRet ret = mService.readCardOfflineBalance(index,
					new ICCardKernelMsgReportProxy(kernelMsgReport));
			if (ret.getRet() == 0) {
				return ret.getData();
			} else {
				DeviceErrorHandler.throwException(ret.getRet());
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// This line is reached only after a RemoteException, so callers get null both for a
		// transport failure and for a nonzero code the handler let through.
		return null;
	}

	/**
	 * 读取复合账户余额
	 *
	 * @param index
	 * @param kernelMsgReport
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] readCardOfflineDoubleBalance(byte index,
			ICCardKernelMsgReport kernelMsgReport) throws DeviceBaseException {
		try {
			// The flow is identical to readCardOfflineBalance; only the remote method differs. The
			// payload layout is left to the caller.
			BinderRet ret = mService.readCardOfflineDoubleBalance(index,
					new ICCardKernelMsgReportProxy(kernelMsgReport));
			if (ret.getRet() == 0) {
				return ret.getData();
			} else {
				DeviceErrorHandler.throwException(ret.getRet());
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取圈存日志 readCardLoadLog
	 *
	 * @param optionNum
	 * @param kernelMsgReport
	 * @throws DeviceBaseException
	 */
	public byte[] readCardLoadLog(byte code, byte optionNum,
			ICCardKernelMsgReport kernelMsgReport) throws DeviceBaseException {
		try {
			BinderRet ret = mService.readCardLoadLog(code, optionNum,
					new ICCardKernelMsgReportProxy(kernelMsgReport));
			if (ret.getRet() == 0) {
				return ret.getData();
			} else {
				DeviceErrorHandler.throwException(ret.getRet());
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取卡片日志
	 *
	 * @param code
	 * @param kernelMsgReport
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] readCardLog(byte code,
			ICCardKernelMsgReport kernelMsgReport) throws DeviceBaseException {
		try {
			// Follows the same reader flow; code is the only selector sent.
			BinderRet ret = mService.readCardLog(code,
					new ICCardKernelMsgReportProxy(kernelMsgReport));
			if (ret.getRet() == 0) {
				return ret.getData();
			} else {
				DeviceErrorHandler.throwException(ret.getRet());
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 读取内核数据
	 *
	 * @param tagArry
	 * @return
	 * @throws DeviceBaseException
	 */
	public byte[] readKernelData(byte[] tagArry) throws DeviceBaseException {
		try {
			// tagArry is sent as is, and the returned bytes are passed back without any parsing
			// here.
			BinderRet ret = mService.readKernelData(tagArry);
			if (ret.getRet() == 0) {
				return ret.getData();
			} else {
				DeviceErrorHandler.throwException(ret.getRet());
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 内核复位
	 *
	 * @param terminalType
	 * @throws DeviceBaseException
	 */
	public void resetKernel(byte terminalType) throws DeviceBaseException {
		try {
			// This call takes no callback, so the status code is its only feedback.
			int ret = mService.resetKernel(terminalType);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void inputOnlineRespDataInf(byte[] byOnlineRespData,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			// The bytes are forwarded unchanged. This class reads back nothing but the status
			// code, so any further result must come through the callback.
			int ret = mService.inputOnlineRespDataInf(byOnlineRespData,
					new ICCardKernelMsgReportProxy(cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 非接流程完成
	 *
	 * @throws DeviceBaseException
	 */
	public void rfCompleteProcInf(byte[] byOnlineRespData,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			int ret = mService.rfCompleteProcInf(byOnlineRespData,
					new ICCardKernelMsgReportProxy(cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 输入流程开始信息 视为开始交易
	 *
	 * @throws DeviceBaseException
	 */
	public void rfStartProcInf(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			// Each call builds its own proxy, so passing the same ICCardKernelMsgReport to later
			// steps still gives every remote call a separate proxy object.
			int ret = mService.rfStartProcInf(byIntputBytes,
					new ICCardKernelMsgReportProxy(cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 非接预处理
	 *
	 * @throws DeviceBaseException
	 */
	public void rfPretreatmentProcess(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			// No null or length check is made on the input before it is sent.
			int ret = mService.rfPretreatmentProcess(byIntputBytes,
					new ICCardKernelMsgReportProxy(cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 脱机认证流程开始
	 *
	 * @throws DeviceBaseException
	 */
	public void offlineAuthStartProcInf(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			// The call follows the same single-call pattern: the input bytes and a fresh callback
			// proxy go out, and the status is checked on return.
			int ret = mService.offlineAuthStartProcInf(byIntputBytes,
					new ICCardKernelMsgReportProxy(cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 非接内核流程处理
	 *
	 * @throws DeviceBaseException
	 */
	public void rfKernelProcInf(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			int ret = mService.rfKernelProcInf(byIntputBytes,
					new ICCardKernelMsgReportProxy(cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 标准借贷记卡内核流程完成
	 *
	 * @throws DeviceBaseException
	 */
	public void standardDebitAndCreditCompleteProcInf(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			int ret = mService.standardDebitAndCreditCompleteProcInf(
					byIntputBytes, new ICCardKernelMsgReportProxy(
							cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 标准借贷记卡内核流程开始
	 *
	 * @throws DeviceBaseException
	 */
	public void standardDebitAndCreditStartProcInf(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			// The standard debit/credit start, process and complete calls are independent here,
			// and this class does not prevent calling complete before start.
			int ret = mService.standardDebitAndCreditStartProcInf(
					byIntputBytes, new ICCardKernelMsgReportProxy(
							cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 标准借贷记卡内核流程处理
	 */
	public void standardDebitAndCreditKernelProcInf(byte[] byIntputBytes,
			ICCardKernelMsgReport cardKernelMsgReport) throws DeviceBaseException {
		try {
			int ret = mService.standardDebitAndCreditKernelProcInf(
					byIntputBytes, new ICCardKernelMsgReportProxy(
							cardKernelMsgReport));
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


}
