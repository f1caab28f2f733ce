/*
 * Maps each device or service interface to a concrete implementation chosen at run time from the
 * version number that VersionHelper reports. Version 1 builds classes from this package by name
 * through their no-argument constructors. Where version 2 is supported, the method builds the v8
 * variant and passes it the Context stored by setCtx, so setCtx must run before those requests or
 * the constructors receive null. Depending on the method, a failure shows up as an
 * UnsupportInterfaceException, as a plain Exception naming an unimplemented feature, or as a
 * printed stack trace with a null result. Except in getHsmDev, which ignores the version, any
 * version other than 1 or 2 yields null.
 */
package com.dralero.mid.imp.socketimp;

import android.content.Context;

import java.lang.reflect.Method;

import com.dralero.mid.inf.AutoCheckInf;
import com.dralero.mid.inf.CashierSysInf;
import com.dralero.mid.inf.EnMagCardDevInf;
import com.dralero.mid.inf.ExternalPINPadInf;
import com.dralero.mid.inf.FelicaDevInf;
import com.dralero.mid.inf.HsM1CardInf;
import com.dralero.mid.inf.HsmDevInf;
import com.dralero.mid.inf.ICCard2DevInf;
import com.dralero.mid.inf.ICCardDevInf;
import com.dralero.mid.inf.ICCardFinancialAppCmdInf;
import com.dralero.mid.inf.ICCardFinancialKernelCmdInf;
import com.dralero.mid.inf.ICCardLoadToKernelRequstCmdInf;
import com.dralero.mid.inf.IdCardReader;
import com.dralero.mid.inf.KeyEventInf;
import com.dralero.mid.inf.LcdManager;
import com.dralero.mid.inf.MEM1608CardDevInf;
import com.dralero.mid.inf.MEMAT24C02CardDevInf;
import com.dralero.mid.inf.MEMCard2DevInf;
import com.dralero.mid.inf.MEMCardDevInf;
import com.dralero.mid.inf.MagCardDevInf;
import com.dralero.mid.inf.MifareDevInf;
import com.dralero.mid.inf.ModemInf;
import com.dralero.mid.inf.OledDevInf;
import com.dralero.mid.inf.OneCardSolutionInf;
import com.dralero.mid.inf.PINPadDevInf;
import com.dralero.mid.inf.PINPadGlobalNorKeyUtilInf;
import com.dralero.mid.inf.PINPadNorKeyDevInf;
import com.dralero.mid.inf.PSAMDevinf;
import com.dralero.mid.inf.PrinterDevInf;
import com.dralero.mid.inf.RFIDDevInf;
import com.dralero.mid.inf.ScreenTouchListener;
import com.dralero.mid.inf.SerialPort7Inf;
import com.dralero.mid.inf.SerialPortInf;
import com.dralero.mid.inf.ShellMoniter;
import com.dralero.mid.inf.SystemDevInf;
import com.dralero.mid.inf.SystemUtilInf;
import com.dralero.mid.inf.TextToSpeechInf;
import com.dralero.mid.inf.UpdateM3Inf;
import com.dralero.mid.inf.UpdateUtil;
import com.dralero.mid.inf.UsbSerialPortInf;
import com.dralero.mid.inf.VFDCustomDisplayDevInf;
import com.dralero.mid.inf.XZF10PINPadInf;
import com.dralero.mid.util.VersionHelper;

public class DeviceFactory {
    /**
     * The version is read again on every call and never cached, so each factory method follows
     * whatever VersionHelper reports at that moment.
     */
    private static int choseVersion() {
    	return VersionHelper.getInstance().getVersion();
    }
    
    /**
     * Every version-2 branch that calls a Context constructor reads this field. It stays null
     * until setCtx runs. getLcdManager and getTextToSppechDev use their own context parameter
     * instead.
     */
    private static Context ctx = null;
    
    /**
     * Stores the application context used to construct the v8 implementations.
     * @param _ctx
     */
    public static void setCtx(final Context _ctx){
    	// The application context derived from the argument is kept, not the argument itself. A
    	// null argument throws NullPointerException here. A later call replaces the value for all
    	// later version-2 requests.
    	ctx = _ctx.getApplicationContext();
    }

    /**
     * 获取自动检测接口
     * @return
     * @throws Exception
     */
	public static AutoCheckInf getAutoCheck() throws Exception {
		// Most methods follow this pattern, with the switch outside the try. A failure to load,
		// cast or instantiate the version-1 class becomes UnsupportInterfaceException and the
		// original cause is dropped. Version 2 throws a plain Exception whose message names the
		// missing feature.
		switch (choseVersion()) {
		case 1:
			 try {
				return (AutoCheckInf)Class.forName("com.dralero.mid.imp.socketimp.AutoCheckImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现自动检测");
		}
		// Reached only for versions other than 1 and 2, since both cases either return or throw.
		return null;
	}

	/**
	 * 获取收银系统对象设备接口
	 * @return
	 */
	public static CashierSysInf getCashierSystem() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				return (CashierSysInf)Class.forName("com.dralero.mid.imp.socketimp.CashierSysImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}

		case 2:
			throw new Exception("未实现收银接口");
		}
		return null;
	}

	/**
	 * 获取客显对象设备接口
	 * @return
	 */
	public static VFDCustomDisplayDevInf getCustomDisplayDev() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				// Class.forName loads and initializes SerialPort2Native before the display class
				// is touched. If it cannot be found, the exception lands in the catch and
				// VFDCustomDisplayImp is never instantiated.
				Class.forName("com.dralero.dev_manager.SerialPort2Native");
				return (VFDCustomDisplayDevInf)Class.forName("com.dralero.mid.imp.socketimp.VFDCustomDisplayImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现客显接口");
		}
		return null;
	}

	/**
	 * 获取EnMagCardDev设备接口
	 * @return
	 * @throws Exception
	 */
	public static EnMagCardDevInf getEnMagCardDev() throws Exception {
		switch(choseVersion())
		{
		case 1:
			try {
				return (EnMagCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.EnMagCardDevSocketImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现EnMagCardDev设备");
		}
		return null;
	}

	/**
	 * 获取外置密码键盘对象设备接口
	 * @return
	 */
	public static ExternalPINPadInf getExternalPINPadDev() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				// Both classes are loaded and initialized in this order before the PIN pad
				// implementation is created. If either is missing, no instance is made and
				// UnsupportInterfaceException is thrown.
				Class.forName("com.dralero.dev_manager.SerialPort7Native");
				Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp");
				return (ExternalPINPadInf)Class.forName("com.dralero.mid.imp.socketimp.ExternalPINPadDevSocketImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现外置密码键盘");
		}
		return null;
	}

	/**
	 * 获取Felica设备接口
	 * @return
	 */
	public static FelicaDevInf getFelicaDev() {
		switch (choseVersion()) {
		case 1:
			try {
				// The cast is to the concrete FelicaDevSocketImp rather than to the interface. Any
				// failure, including a ClassCastException, prints the cause and a fresh
				// UnsupportInterfaceException trace and then returns null, so callers must check
				// for null instead of catching.
				return (FelicaDevSocketImp)Class.forName("com.dralero.mid.imp.socketimp.FelicaDevSocketImp").newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * 盒装定制M1接口
	 * @return
	 */
	public static HsM1CardInf getHsM1Card() {
		switch (choseVersion()) {
		case 1:
			try {
				return (HsM1CardInf)Class.forName("com.dralero.mid.imp.socketimp.HsM1CardImp").newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}

		// Version 2 has no implementation here and returns null without printing anything, unlike
		// a version-1 failure.
		case 2:
			return null;
		}
		return null;
	}

	/**
	 * 获取加密狗接口
	 * @return
	 */
	public static HsmDevInf getHsmDev(){
			// No version check is made here. HsmDevImp is requested under every version, and a
			// failure yields null after both traces are printed.
			try {
				return (HsmDevImp)Class.forName("com.dralero.mid.imp.socketimp.HsmDevImp").newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
	}

	/**
	 * 获取ICCard2Dev设备接口
	 * @return
	 * @throws Exception
	 */
	public static ICCard2DevInf getICCard2Dev() throws Exception {
		// Version 2 throws a plain Exception whose message says the device is absent, not that a
		// feature is unimplemented.
		switch(choseVersion())
		{
		case 1:
			try {
				return (ICCard2DevInf)Class.forName("com.dralero.mid.imp.socketimp.ICCard2DevSocketImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("无立式IC卡设备");
		}
		return null;
	}

	/**
	 * 获取获取IC卡读卡器接口
	 * @return
	 */
	public static ICCardDevInf getICCardDev() throws Exception {
		// Here the try wraps the switch, so errors from either version's reflection become
		// UnsupportInterfaceException. That includes a missing Context constructor on the v8 class
		// and an exception thrown inside it. This method also prints the original stack trace
		// first, which most sibling methods do not.
		try{		
			switch (choseVersion()){
			case 1:
				return (ICCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.ICCardDevSocketImp").newInstance();
			case 2:
				// getConstructor(Context.class) needs a public constructor whose only parameter is
				// a Context. The static ctx is passed as it stands, so it is null if setCtx was
				// never called.
				return (ICCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new UnsupportInterfaceException();
		}
		return null;
	}


    /**
     * 获取金融应用命令接口
     * @return
     * @throws Exception
     */
	public static ICCardFinancialAppCmdInf getICCardFinancialAppDev() throws Exception {
		// Same try-around-switch pattern as getICCardDev but without printing the cause, so any
		// reflection or constructor error reaches the caller only as UnsupportInterfaceException.
		// Each call creates a new instance.
		try{		
			switch (choseVersion()){
			case 1:
				return (ICCardFinancialAppCmdInf)Class.forName("com.dralero.mid.imp.socketimp.ICCardFinancialAppCmdImp").newInstance();
			case 2:
				return (ICCardFinancialAppCmdInf)Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardFinancialAppCmdImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

    /**
     * 获取金融交易内核接口
     * @return
     * @throws Exception
     */
	public static ICCardFinancialKernelCmdInf getICCardFinancialKernelDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (ICCardFinancialKernelCmdInf)Class.forName("com.dralero.mid.imp.socketimp.ICCardFinancialKernelCmdImp").newInstance();
			case 2:
				return (ICCardFinancialKernelCmdInf)Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardFinancialKernelCmdImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	
	/**
	 * 获取第二代金融命令获取过程控制接口
	 * @return
	 */
	public static ICCardLoadToKernelRequstCmdInf getICCardLoadToKernelRequstCmdInf() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (ICCardLoadToKernelRequstCmdInf)Class.forName("com.dralero.mid.imp.socketimp.ICCardLoadToKernelRequstCmdImp").newInstance();
			case 2:
				return (ICCardLoadToKernelRequstCmdInf)Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardLoadToKernelRequstCmdImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}
	
	/**
	 * 获取身份阅读器接口
	 * @return
	 */
	public static IdCardReader getIdCardDev() {
		switch (choseVersion()) {
		case 1:
			try {
				return (IdCardReader)Class.forName("com.dralero.mid.imp.socketimp.IdCardReaderImp").newInstance();
			} catch (Exception e) {
				// Only the trace of the newly created exception is printed, so the real cause e is
				// lost and the caller just sees null.
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}

		case 2:
			return null;
		}
		return null;
	}
	
	/**
	 * 获取键盘事件注册与维护接口
	 * @return
	 */
	public static KeyEventInf getKeyEventInf() throws Exception
	{
		try
		{
			switch(choseVersion())
			{
			case 1:
				return (KeyEventInf)Class.forName("com.dralero.mid.imp.socketimp.KeyEventSocketImp").newInstance();
				
			case 2:
				return (KeyEventInf)Class.forName("com.dralero.mid.imp.socketimp.v8.KeyEventSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e)
		{
			throw new UnsupportInterfaceException();
		}
		
		return null;
	}
	

	/**
	 * 获取LCD屏亮度对比度管理接口
	 * @return
	 */
	public static LcdManager getLcdManager(Context ctx) {
		// The parameter ctx shadows the static field, so the caller's context reaches
		// LcdManagerImp, not the one stored by setCtx.
		switch (choseVersion()) {
		case 1:
			try {
				// Forces loading and initialization of ShellmoniterImp and then LcdManagerImp
				// before getInstance runs. A missing class ends in a printed trace and a null
				// result.
				Class.forName("com.dralero.mid.imp.socketimp.ShellmoniterImp");
				Class.forName("com.dralero.mid.imp.socketimp.LcdManagerImp");
				// getInstance is called directly rather than through reflection, so this method
				// refers to LcdManagerImp by type, unlike most of the factory.
				return LcdManagerImp.getInstance(ctx);
			} catch (Exception e) {
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		case 2:
			return null;
		}
		return null;
	}

	/**
	 * 获取MEM1608CardDev设备接口
	 * @return
	 * @throws Exception
	 */
	public static MEM1608CardDevInf getMEM1608CardDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (MEM1608CardDevInf)Class.forName("com.dralero.mid.imp.socketimp.MEM1608CardDevSocketImp").newInstance();
			case 2:
				return (MEM1608CardDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.MEM1608CardDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	/**
	 * 获取MEMCard2设备接口
	 * @return
	 * @throws Exception
	 */
	public static MEMCard2DevInf getMEM2CardDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (MEMCard2DevInf)Class.forName("com.dralero.mid.imp.socketimp.MEMCard2DevSocketImp").newInstance();
			case 2:
				return (MEMCard2DevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.MEMCard2DevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}
	
	/**
	 * 获取MEMAT24C02CardDev设备接口
	 * @return
	 * @throws Exception
	 */
	public static MEMAT24C02CardDevInf getMEMAT24C02CardDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (MEMAT24C02CardDevInf)Class.forName("com.dralero.mid.imp.socketimp.MEMAT24C02CardDevSocketImp").newInstance();
			case 2:
				return (MEMAT24C02CardDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.MEMAT24C02CardDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}
	
	/**
	 * 获取存储器卡设备接口
	 * @return
	 */
	public static MEMCardDevInf getMEMCardDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (MEMCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.MEMCardDevSocketImp").newInstance();
			case 2:
				return (MEMCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.MEMCardDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}
	
	/**
	 * 获取MagCardDev设备接口
	 * @return
	 * @throws Exception
	 */
	public static MagCardDevInf getMagCardDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (MagCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.MagCardDevSocketImp").newInstance();
			case 2:
				return (MagCardDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.MagCardDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	/**
	 * 获取射频卡接口
	 * @return
	 */
	public static MifareDevInf getMifrareDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				// RFIDDevSocketImp is loaded and initialized before the Mifare class. If it is
				// absent, version 1 fails with UnsupportInterfaceException even when
				// MifareDevSocketImp exists.
				Class.forName("com.dralero.mid.imp.socketimp.RFIDDevSocketImp");
				return (MifareDevInf)Class.forName("com.dralero.mid.imp.socketimp.MifareDevSocketImp").newInstance();
			case 2:
				return (MifareDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.MifareDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	/**
	 * 获取modem接口
	 * @return
	 */
	public static ModemInf getModemDev() {
		// Only version 1 is handled. Every other version, including 2, falls out of the switch and
		// returns null.
		switch (choseVersion()) {
		case 1:
			try {
				return (ModemInf)Class.forName("com.dralero.mid.imp.socketimp.ModemImp").newInstance();
			} catch (Exception e) {
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 获取Oled屏接口
	 * @return
	 */
	public static OledDevInf getOledDev() {
		switch (choseVersion()) {
		case 1:
			try {
				return (OledDevInf)Class.forName("com.dralero.mid.imp.socketimp.OledDevImp").newInstance();
			} catch (Exception e) {
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 获取一卡通接口
	 * @return
	 * @throws Exception
	 */
	public static OneCardSolutionInf getOneCardSolutionDev() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				// As in getCustomDisplayDev, SerialPort2Native must load before the implementation
				// is created, or UnsupportInterfaceException is thrown.
				Class.forName("com.dralero.dev_manager.SerialPort2Native");
				return (OneCardSolutionInf)Class.forName("com.dralero.mid.imp.socketimp.OneCardSolutionImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现一卡通接口");
		}
		return null;
	}


	/**
	 * 获取密码键盘接口对象
	 * @return
	 */
	public static PINPadDevInf getPINPadDev() throws Exception {
			try{		
				switch (choseVersion()){
				case 1:
					// SystemDevSocketImp is initialized first on version 1 only. The v8 branch
					// loads no such companion class.
					Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp");
					return (PINPadDevInf)Class.forName("com.dralero.mid.imp.socketimp.PinPadDevSocketImp").newInstance();
				case 2:
					return (PINPadDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.PinPadDevSocketImp").getConstructor(Context.class).newInstance(ctx);
				}
			}catch(Exception e){
				throw new UnsupportInterfaceException();
			}
			return null;
	}


	/**
	 * A failure prints only the original stack trace and returns null, with no
	 * UnsupportInterfaceException trace. Versions other than 1 also get null.
	 */
	public static PINPadGlobalNorKeyUtilInf getPINPadGlobalNkeyUtil() {
		switch (choseVersion()) {
		case 1:
			try {
				return (PINPadGlobalNorKeyUtilInf)Class.forName("com.dralero.mid.imp.socketimp.PINPadGlobalNorKeyUtil").newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * 获取普通密码键盘接口对象
	 * @return
	 */
	public static PINPadNorKeyDevInf getPINPadNorKeyDev() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				return (PINPadNorKeyDevInf)Class.forName("com.dralero.mid.imp.socketimp.PINPadNorKeyDevSocketImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现PINPadNorKeyDev设备");
		}
		return null;
	}

	
	/**
	 * 获取PSAM卡设备接口
	 * @return
	 */
	public static PSAMDevinf getPSAMCardDev(final byte deviceNum) throws Exception {
		try{
			switch (choseVersion()){
			case 1:
				// deviceNum is forwarded unchanged. getConstructor(byte.class) matches a primitive
				// byte parameter, and reflection unboxes the autoboxed argument. For example,
				// deviceNum 2 reaches the version-1 constructor as (byte) 2 and the v8 one as
				// (ctx, (byte) 2).
				return (PSAMDevinf)Class.forName("com.dralero.mid.imp.socketimp.PSAMDevSocketImp").getConstructor(byte.class).newInstance(deviceNum);
			case 2:
				return (PSAMDevinf)Class.forName("com.dralero.mid.imp.socketimp.v8.PSAMDevSocketImp").getConstructor(Context.class, byte.class).newInstance(ctx, deviceNum);
			}
		}catch(Exception e){
			// Like getICCardDev, this prints the real cause before replacing it with
			// UnsupportInterfaceException.
			e.printStackTrace();
			throw new UnsupportInterfaceException();
		}
		return null;
	}


	/**
	 * 获取打印机接口
	 * @return
	 */
	public static PrinterDevInf getPrinterDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				// The same SystemDevSocketImp pre-load as in getPINPadDev applies, on version 1
				// only.
				Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp");
				return (PrinterDevInf)Class.forName("com.dralero.mid.imp.socketimp.PrinterDevSocketImp").newInstance();
			case 2:
				return (PrinterDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.PrinterDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	/**
	 * 获取RFID接口对象
	 * @return
	 */
	public static RFIDDevInf getRFIDDev() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (RFIDDevInf)Class.forName("com.dralero.mid.imp.socketimp.RFIDDevSocketImp").newInstance();
			case 2:
				return (RFIDDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.RFIDDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}


	/**
	 * 获取屏幕触摸监听接口
	 * @return
	 */
	public static ScreenTouchListener getScreenTouchListener() throws Exception {
		try{		
			switch (choseVersion()){
			case 1:
				return (ScreenTouchListener)Class.forName("com.dralero.mid.imp.socketimp.ScreenOnTouchListsnerSocketImp").newInstance();
			case 2:
				return (ScreenTouchListener)Class.forName("com.dralero.mid.imp.socketimp.v8.ScreenOnTouchListsnerSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	/**
	 * 获取串口7接口
	 * @return
	 */
	public static SerialPort7Inf getSerialPort7Inf() throws Exception {
		// Follows the getAutoCheck pattern. The version-1 class name is used exactly as written,
		// and any mismatch with the class on the classpath surfaces as
		// UnsupportInterfaceException.
		switch (choseVersion()) {
		case 1:
			try {
				return (SerialPort7Inf)Class.forName("com.dralero.mid.imp.socketimp.SerialPoart7Imp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现串口7测试");
		}
		return null;
	}

	/**
	 * 获取串口接口
	 * @return
	 */
	public static SerialPortInf getSerialPortDev() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				return (SerialPortInf)Class.forName("com.dralero.mid.imp.socketimp.SerialPortSocketImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现串口接口");
		}
		return null;
	}

	/**
	 * 获取shell模拟器
	 * @return
	 * @throws Exception
	 */
	public static ShellMoniter getShellMoniter() throws Exception {
		// ShellmoniterImp is instantiated here, while getLcdManager only loads it. Each call
		// returns a new object.
		switch (choseVersion()) {
		case 1:
			try {
				return (ShellMoniter)Class.forName("com.dralero.mid.imp.socketimp.ShellmoniterImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现shell模拟器");
		}
		return null;
	}

    /**
     * 获取系统设备接口
     * @return
     * @throws Exception
     */
	public static  SystemDevInf getSystemDev() throws Exception{
		// getExternalPINPadDev, getPINPadDev and getPrinterDev only pre-load SystemDevSocketImp on
		// version 1. Here it is instantiated, giving a new object on every call.
		try{		
			switch (choseVersion()){
			case 1:
				return (SystemDevInf)Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp").newInstance();
			case 2:
				return (SystemDevInf)Class.forName("com.dralero.mid.imp.socketimp.v8.SystemDevSocketImp").getConstructor(Context.class).newInstance(ctx);
			}
		}catch(Exception e){
			throw new UnsupportInterfaceException();
		}
		return null;
	}

	/**
	 * 获取杂项接口
	 * @return
	 */
	public static SystemUtilInf getSystemUtil() {
		// A version-1 load failure and version 2 both return null, and only the first prints a
		// trace.
		switch (choseVersion()) {
		case 1:
			try {
				return (SystemUtilInf)Class.forName("com.dralero.mid.imp.socketimp.SystemUtilImp").newInstance();
			} catch (Exception e) {
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		case 2:
			return null;
		}
		return null;
	}

	/**get text to speech 
	 * @param context
	 * @return
	 */
	public static TextToSpeechInf getTextToSppechDev(Context context) {
		switch (choseVersion()) {
		case 1:
			Class<?> clz;
			try {
				clz = Class.forName("com.dralero.mid.imp.socketimp.TextToSpeachImp");
				// No constructor is used here. The public static getInstance(Context) method is
				// looked up and invoked with a null receiver, which is how Method.invoke calls a
				// static method. The caller's context is passed, not the stored ctx.
				Method get = clz.getMethod("getInstance" , Context.class);
				return (TextToSpeechInf) get.invoke(null, context);
			} catch (Exception e) {
				// Both the real cause and a fresh UnsupportInterfaceException trace are printed
				// before null is returned.
				e.printStackTrace();
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		case 2:
			return null;
		}
		return null;
	}

	/**
	 * 获取updateM3接口
	 * @return
	 * @throws Exception
	 */
	public static UpdateM3Inf getUpdateM3Inf() throws Exception {
		switch (choseVersion()) {
		case 1:
			try {
				return (UpdateM3Inf)Class.forName("com.dralero.mid.imp.socketimp.UpdateM3Imp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现UpdateM3");
		}
		return null;
	}

	/**
	 * 获取mid2升级接口
	 * @return
	 */
	public static UpdateUtil getUpdateMid2Util() {
		// Version 2 returns null silently, whereas a version-1 failure prints an
		// UnsupportInterfaceException trace first.
		switch (choseVersion()) {
		case 1:
			try {
				return (UpdateUtil)Class.forName("com.dralero.mid.imp.socketimp.UpdateUtilImp").newInstance();
			} catch (Exception e) {
				new UnsupportInterfaceException().printStackTrace();
				return null;
			}
		case 2:
			return null;
		}
		return null;
	}
	
	/**
	 * get UsbSerialPort by port
	 * @param port
	 * @return
	 * @throws Exception
	 */
	public static UsbSerialPortInf getUsbSerialPort(int port) throws Exception {
		// There is no try/catch here, so on version 2 reflection failures such as
		// ClassNotFoundException or InvocationTargetException reach the caller as they are, not as
		// UnsupportInterfaceException. Version 1 always throws.
		switch (choseVersion()) {
		case 1:
			throw new Exception("未实现usb设备");
		case 2:
			// port is autoboxed to Integer and unboxed to match the (Context, int) constructor.
			// For example, port 3 builds UsbSerialPortSocketImp(ctx, 3), with ctx null if setCtx
			// never ran.
			return (UsbSerialPortInf)Class.forName("com.dralero.mid.imp.socketimp.v8.UsbSerialPortSocketImp").getConstructor(Context.class , int.class).newInstance(ctx , port);
		}
		return null;
	}

	/**
	 * 获取XZF10密码键盘接口对象
	 * @return
	 */
	public static XZF10PINPadInf getXZF10PINPadDev() throws Exception {
		// Same throw-on-failure pattern as getAutoCheck. Version 2 reports this PIN pad as
		// unimplemented through a plain Exception.
		switch (choseVersion()) {
		case 1:
			try {
				return (XZF10PINPadInf)Class.forName("com.dralero.mid.imp.socketimp.XZF10PINPadDevSocketImp").newInstance();
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现XZF10密码键盘");
		}
		return null;
	}

}
