/*
 * Converts between negative int status codes and device exception types. Six fixed codes map
 * straight to generic exception types. Any other negative code is split into a device id and an
 * error id. The device id picks a class name from sDeviceMap, and that class is built reflectively
 * from the error id. throwException goes from code to exception, exceptionToCode goes back, and
 * getErrorReson reuses throwException to get reason text. Codes of 0 or above count as success and
 * throw nothing.
 */
package com.dralero.dev.error;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 设备错误处理
 */
public class DeviceErrorHandler {

	/**设备未初始化异常*/
	public static final int ERROR_SERVICE_NOT_INIT = -4;
	/**设备忙异常*/
	public static final int ERROR_DEVICE_BUSY = -3;
	/**超时异常*/
	public static final int ERROR_TIMEOUT = -2;
	/**设备未知异常*/
	public static final int ERROR_UNKOWN = -1;
	/**设备未发现异常*/
	public static final int ERROR_SERVICE_NOT_FOUND = -5;
	/**参数错误异常*/
	public static final int ERROR_ARGS = -6;


    @SuppressLint("UseSparseArrays")
	public final static HashMap sDeviceMap = new HashMap();

    static {
    	// Because of the casts, the keys are boxed as Byte, so every lookup must also pass a byte;
    	// an int key boxes to Integer and never matches. Each mapped class needs a public
    	// constructor that takes one short, because newInstance calls that constructor.
    	sDeviceMap.put((byte) 0,SystemDevException.class.getName());// 基础服务
    	sDeviceMap.put((byte) 1,PinpadException.class.getName());// 密码键盘
    	sDeviceMap.put((byte) 2,MagCardException.class.getName());// 磁条卡
    	sDeviceMap.put((byte) 3,ICCardException.class.getName());// 内置IC卡
    	sDeviceMap.put((byte) 4,PSAMCardException.PSAMCard1Exception.class.getName());// 内置SAM卡1
    	sDeviceMap.put((byte) 5,PSAMCardException.PSAMCard2Exception.class.getName());// 内置SAM卡2
    	sDeviceMap.put((byte) 6,PSAMCardException.PSAMCard3Exception.class.getName());// 内置SAM卡3
    	sDeviceMap.put((byte) 7,PrinterException.class.getName());// 打印机
    	sDeviceMap.put((byte) 8,RFCardException.class.getName());// 内置RFCARD
    	sDeviceMap.put((byte) 14,Memory4442CardException.class.getName());//4442卡
    	sDeviceMap.put((byte) 15,BarCodeException.class.getName());//条码扫描器
    	sDeviceMap.put((byte) 17,Memory102CardException.class.getName());//存储卡
    	sDeviceMap.put((byte) -127,SerialPortException.SerialPort1Exception.class.getName());//串口设备
    	sDeviceMap.put((byte) -126,SerialPortException.SerialPort2Exception.class.getName());//串口设备
    }
    
    /**
     * @description 将异常转为错误码
     */
	public static int exceptionToCode(DeviceBaseException e){
		// The checks run in this order and the first matching type wins; a type that matches none
		// of them maps to ERROR_UNKOWN.
		if(e instanceof TimeOutException){
			//超时异常
			return ERROR_TIMEOUT;
		} else if (e instanceof DeviceBusyException) {
			//设备忙
			return ERROR_DEVICE_BUSY;
		}else if (e instanceof DeviceServiceInitException) {
			//设备服务未初始化
			return ERROR_SERVICE_NOT_INIT;
		}else if (e instanceof DeviceNotFoundException) {
			//设备未发现
			return ERROR_SERVICE_NOT_FOUND;
		}else if (e instanceof DeviceArgsException) {
			//参数错误
			return ERROR_ARGS;
		}else if (e instanceof DeviceIndicationException) {
			// A device-specific exception reports the code it carries instead of a fixed constant.
			return ((DeviceIndicationException)e).getErrorCode();
		}else{
			//未知异常
			return ERROR_UNKOWN;
		}
	}

    /**
     * @description 获取设备名称
     */
    private static String getDeviceClassName(final byte nDev) {
        String sDevName =(String) sDeviceMap.get(nDev);
        // An unmapped id gives null, and newInstance then fails in Class.forName.
        if (TextUtils.isEmpty(sDevName)) {
            return null;
        }

        return sDevName;
    }


    /**
     * 根据错误码获取具体错误原因
     */
	public static String getErrorReson(int nErrCode){
		 try {
         	// This call is used only for the exception it throws. A code of 0 or above returns
         	// normally, so the method falls through to the empty string.
         	DeviceErrorHandler.throwException(nErrCode);
         } catch (DeviceBaseException ex) {
    	        return ex.getErrorReason();
         }
		return "";
	}
    /**
     * @description 获取异常实例
     */
    @SuppressWarnings("unchecked")
	private static Object newInstance(final String nDev, final short nError) throws Exception {

        // Resolves the class by name and calls its public (short) constructor, with nError boxed
        // to Short. A class without that constructor makes getConstructor throw.
        final Class clz = Class.forName(nDev);
        final Class[] parmtype = new Class[1];
        parmtype[0] = short.class;
        final Constructor clzCtu = clz.getConstructor(parmtype);

        return clzCtu.newInstance(nError);
    }

    /**
     * @description 抛出异常
     */
    public static void throwException(final byte nDev, final short nError) throws DeviceIndicationException {
    	 try {
    	        // Throwing inside the try sends both the built exception and any reflection
    	        // failure into the one catch below.
    	        throw (Exception) newInstance(getDeviceClassName(nDev), nError);
    	    } catch (final Exception ex) {
    	        if (ex instanceof DeviceBaseException) {
    	            throw (DeviceIndicationException) ex;
    	        }else{
    	            // Failures that are not device exceptions, such as an unmapped device id, are
    	            // only printed, so this overload can return without throwing.
    	            ex.printStackTrace();
    	        }
    	    }
    }

    /**
     * @description 根据错误码抛出异常
     */
    public static void throwException(final int nDevBit) throws DeviceBaseException {

        // 0 and positive values mean success.
        if (nDevBit >= 0) {
            return;
        }
        switch (nDevBit) {

            case ERROR_UNKOWN:
                throw new DeviceUnkownException();
            case ERROR_TIMEOUT:
                throw new TimeOutException();
            case ERROR_DEVICE_BUSY:
                throw new DeviceBusyException();
            case ERROR_SERVICE_NOT_INIT:
                throw  new DeviceServiceInitException();
            case ERROR_SERVICE_NOT_FOUND:
                throw  new DeviceNotFoundException();
            case ERROR_ARGS:
                throw  new DeviceArgsException();
            default:
                break;
        }

        // Only negative codes other than the six fixed ones reach this point;
        // DeviceIndicationException decides how the int splits into the two ids.
        final byte nDev = DeviceIndicationException.getDeviceId(nDevBit);
        final short nError = DeviceIndicationException.getErrorId(nDevBit);
        // A non-positive error id, or a device id missing from sDeviceMap, cannot be mapped to a
        // class, so it falls back to the generic unknown exception.
        if (nError <= 0 || !sDeviceMap.containsKey(nDev)) {
            throw new DeviceUnkownException();
        }

        try {
            throw (Exception) newInstance(getDeviceClassName(nDev), nError);

        } catch (final Exception ex) {
            if (ex instanceof DeviceBaseException) {
                throw (DeviceBaseException) ex;
            }
            // A reflection failure, or a built object that is not a DeviceBaseException, also ends
            // as the unknown exception.
            throw new DeviceUnkownException();
        }

    }

}
