/*
 * Sends single values, either a byte or a byte array, to the kernel request command service, one
 * remote call per method. The constructor wraps the binder in the IICCardLoadToKernelRequstCmd
 * proxy. Every method forwards its argument unchanged and passes the returned status to
 * DeviceErrorHandler.throwException. No method returns data. A RemoteException is only printed, so
 * the caller sees a normal return.
 */
package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

public class ICCardLoadToKernelRequstCmdManager {

	private IICCardLoadToKernelRequstCmd mService;

	public ICCardLoadToKernelRequstCmdManager(IBinder iBinder) {
		mService = IICCardLoadToKernelRequstCmd.Stub.asInterface(iBinder);
	}

	/**
	 * 应用配置数据
	 *
	 * @param menuChoice
	 * @throws DeviceBaseException
	 */
	public void appConfigData(byte[] menuChoice) throws DeviceBaseException {
		try {
			// The status is checked even on success, and DeviceErrorHandler decides whether a
			// given code throws.
			int ret = mService.appConfigData(menuChoice);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * PAN信息确认结果回填到内核
	 *
	 * @param panInfoConfirm
	 * @throws DeviceBaseException
	 */
	public void panInfoConfirm(byte panInfoConfirm) throws DeviceBaseException {
		try {
			int ret = mService.panInfoConfirm(panInfoConfirm);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void pinByUser(byte[] pinByUser) throws DeviceBaseException {
		try {
			// The PIN bytes go over the binder exactly as given, and this class keeps no reference
			// to them.
			int ret = mService.pinByUser(pinByUser);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void amountByUser(byte[] amountByUser) throws DeviceBaseException {
		try {
			int ret = mService.amountByUser(amountByUser);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * AID选择结果
	 */
	public void resultOfAIDSelect(byte[] resultOfAIDSelect)
			throws DeviceBaseException {
		try {
			int ret = mService.resultOfAIDSelect(resultOfAIDSelect);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 交易过程显示消息内容的处理结果
	 *
	 * @param resultOfMessageExcute
	 */
	public void resultOfMessageExcute(byte resultOfMessageExcute)
			throws DeviceBaseException {
		try {
			int ret = mService.resultOfMessageExcute(resultOfMessageExcute);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void accTypeSelectByUser(byte[] accountToPut)
			throws DeviceBaseException {
		try {
			int ret = mService.accTypeSelectByUser(accountToPut);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回用户认证结果
	 */
	public void resultOfUserAuthentication(byte[] resultOfUserAuthentication)
			throws DeviceBaseException {
		try {
			int ret = mService
					.resultOfUserAuthentication(resultOfUserAuthentication);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 电子现金提示处理结果
	 *
	 * @param resultOfElectricCashTip
	 */
	public void resultOfElectricCashTip(byte... resultOfElectricCashTip)
			throws DeviceBaseException {
		try {
			// Varargs lets callers pass bytes directly. For example,
			// resultOfElectricCashTip((byte) 1) sends a one-byte array, and calling it with no
			// arguments sends an empty array.
			int ret = mService.resultOfElectricCashTip(resultOfElectricCashTip);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户选择发卡行语音参考操作结果信息
	 *
	 * @param resultOfIssuerVoiceReference
	 * @throws DeviceBaseException
	 */
	public void resultOfIssuerVoiceReference(byte... resultOfIssuerVoiceReference)
			throws DeviceBaseException {
		try {
			// Uses the same varargs form as resultOfElectricCashTip, so a call with no arguments
			// sends an empty array.
			int ret = mService
					.resultOfIssuerVoiceReference(resultOfIssuerVoiceReference);
			DeviceErrorHandler.throwException(ret);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
