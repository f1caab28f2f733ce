/*
 * Client-side singleton that forwards EMV kernel steps, card detection and terminal parameter
 * reads and writes to a system service looked up by name, and fans service events out to app
 * listeners. Most public methods resolve the service through getService(), forward their arguments
 * unchanged and turn a RemoteException into a printed stack trace plus -1, null or nothing. The
 * constructor picks a looper for EventHandler, creates the Binder token used for environment init
 * and release, and registers an EmvCoreListener with the service. registerListener,
 * unregisterListener and EventHandler all work on mListeners under that list's own lock.
 */
package com.pos.sdk.emvcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pos.sdk.PosConstants;
import com.pos.sdk.PosLog;
import com.pos.sdk.servicemanager.PosServiceManager;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosUtils;

import java.util.ArrayList;

/**
 * One instance per process, created eagerly in mInstance; the constructor is private, so
 * getDefault is the only way to reach it.
 */
public class PosEmvCoreManager {
    /**
     * Transaction type codes 0x01 through 0x80 are single bits, but the 0x90 to 0x94 codes below
     * all include bit 0x80, so a mask test such as (type & EMV_ADMIN) != 0 would also match them;
     * compare those codes by equality.
     */
    public static final int EMV_ADMIN = 0x80;
    public static final int EMV_CASH = 0x01;
    public static final int EMV_CASHBACK = 0x08;

    /** 现金充值 */
    public static final int EMV_CASHDEPOSIT = 0x90;
    public static final int EMV_GOODS = 0x02;
    public static final int EMV_INQUIRY = 0x10;
    /** 电子钱包充值 */
    public static final int EMV_LOAD = 0x91;

    /**
     * The five specific file types are the bits 1, 2, 4, 8 and 0x10, and ALL = 0xffff has each of
     * those bits set.
     */
    public static final int EMV_PARAM_FILE_TYPE_ALL = 0xffff;
    public static final int EMV_PARAM_FILE_TYPE_APPLIST = 8;
    public static final int EMV_PARAM_FILE_TYPE_CAPK = 0x10;
    public static final int EMV_PARAM_FILE_TYPE_TERMINFO = 4;
    public static final int EMV_PARAM_FILE_TYPE_TERMPARAM = 2;
    public static final int EMV_PARAM_FILE_TYPE_TRANSLOG = 1;

    public static final int EMV_PAYMENT = 0x40;
    /** 预授权 */
    public static final int EMV_PREAUTH = 0x92;
    public static final int EMV_SERVICE = 0x04;
    /** 指定账户圈存 */
    public static final int EMV_LOAD_SPEC = 0x93;
    /** 不指定账户圈存 */
    public static final int EMV_LOAD_UNSPEC = 0x94;
    public static final int EMV_TRANSFER = 0x20;
    /**
     * Device values are distinct powers of two, so they can be OR'ed without overlap: DEVICC |
     * DEVPICC = 1 | 4 = 5, and each bit can be tested back out with a mask.
     */
    public static final int DEVICC = 1;
    public static final int DEVMAG = 2;
    public static final int DEVPICC = 4;
    public static final int DEVENCMAG = 8;

    /**
     * Capability flags, also distinct bits, but declared without final, so any assignment to them
     * changes the value every reader in the process sees.
     */
    public static int SUPPORT_ICC = 1;
    public static int SUPPORT_PICC = 2;
    public static int SUPPORT_QPBOC = 4;
    
    /**
     * The values 1, 2 and 3 are exactly the cases EventHandler.handleMessage switches on, so the
     * two must stay in step.
     */
    private static final int EMVCORE_MSG_ONINFO = 1;
    private static final int EMVCORE_MSG_ONERROR = 2;
    private static final int EMVCORE_MSG_DETECTED = 3;
    
    private static final String TAG = "PosEmvCoreManager";
    /**
     * Compile-time copy of the SDK-wide flag; EventHandler reads it too to gate its per-listener
     * debug logs.
     */
    static final boolean DEBUG = PosConstants.DEBUG;
    /**
     * Built during class initialisation, so the constructor runs on whichever thread first touches
     * this class, and that thread's looper decides where listener callbacks run.
     */
    private static PosEmvCoreManager mInstance = new PosEmvCoreManager();

    /**
     * Raw list of EventListener objects; after construction, every read and write here and in
     * EventHandler synchronizes on the list itself.
     */
    ArrayList mListeners = new ArrayList();
    /**
     * Null only when no looper was found during construction.
     */
    EventHandler mEventHandler;
    /**
     * Plain Binder created once and passed to both EmvEnvInit and EmvEnvRelease, so both calls
     * present the same token to the service.
     */
    private IBinder mICallBack;
    /**
     * The same callback object is registered with the service in the constructor and again from
     * registerListener.
     */
    private EmvCoreListener mEmvCoreListener;

    private PosEmvCoreManager() {
        // Prefer the constructing thread's looper so callbacks come back on that thread; fall back
        // to the main looper when the thread has none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
            if (looper == null) {
                mEventHandler = null;
            } else {
                mEventHandler = new EventHandler(this, this, looper);
            }
        } else {
            mEventHandler = new EventHandler(this, this, looper);
        }

        mICallBack = new Binder();
        mEmvCoreListener = new EmvCoreListener(this);
        try {
            // Registers the callback up front, before any app listener exists; a RemoteException
            // here is only printed and construction still completes.
            getService().registerListener(mEmvCoreListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PosUtils.checkVersion(TAG);
    }

    // All methods use getService() to get the service.
    private IPosEmvCoreService getService() {
        // Nothing is cached: each call does a fresh lookup of the binder by its service name and
        // wraps it with the AIDL stub's asInterface.
        return IPosEmvCoreService.Stub.asInterface((ServiceManager
                .getService("com.pos.service.emvcore")));
    }

    /**
     * Pattern for the int wrappers below: the result comes straight from the service, and on
     * RemoteException the trace is printed and -1 returned, so a -1 from the service and a failed
     * binder call look the same to the caller.
     */
    public int EmvAddCapk(PosEmvCapk capk) {
        try {
            return getService().EmvAddCapk(capk);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Void wrappers such as this one swallow RemoteException, so the caller gets no signal that
     * the call failed.
     */
    public void EmvAddCapkRevoc(PosEmvRevocList capkRevoc) {
        try {
            getService().EmvAddCapkRevoc(capkRevoc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The byte array is forwarded as is; no length or null check is done on this side.
     */
    public void EmvAddExceptionFile(byte[] ExceptionFile) {
        try {
            getService().EmvAddExceptionFile(ExceptionFile);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvAddSmCapk(PosEmvSmCapk smCapk) {
        try {
            return getService().EmvAddSmCapk(smCapk);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvAddTermSptApp(PosEmvAppList app) {
        try {
            return getService().EmvAddTermSptApp(app);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvCardAuth() {
        try {
            return getService().EmvCardAuth();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvCheckException() {
        try {
            return getService().EmvCheckException();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvCheckPinCnt() {
        try {
            return getService().EmvCheckPinCnt();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvCheckTermSuptPrint() {
        try {
            return getService().EmvCheckTermSuptPrint();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvClearMagData(int enc) {
        try {
            getService().EmvClearMagData(enc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvCreateAppList(int element) {
        try {
            return getService().EmvCreateAppList(element);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvDelAllCapk() {
        try {
            getService().EmvDelAllCapk();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvDelAllExceptionFile() {
        try {
            getService().EmvDelAllExceptionFile();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike EmvDelAllCapk and EmvDelAllExceptionFile, this bulk delete returns the service's int
     * result.
     */
    public int EmvDelAllTermSptApp() {
        try {
            return getService().EmvDelAllTermSptApp();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns nothing, so the caller cannot tell from this method whether an entry was removed or
     * the call failed.
     */
    public void EmvDelCapk(byte regId, byte[] CapkIndex) {
        try {
            getService().EmvDelCapk(regId, CapkIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvDelCapkRevoc(byte regId, byte[] CapkIndex) {
        try {
            getService().EmvDelCapkRevoc(regId, CapkIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvDelExceptionFile(byte[] aid) {
        try {
            getService().EmvDelExceptionFile(aid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * AIDLen is sent alongside AID without being compared to AID.length here.
     */
    public int EmvDelTermSptApp(byte[] AID, int AIDLen) {
        try {
            return getService().EmvDelTermSptApp(AID, AIDLen);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * No range check is applied to device or timeout before forwarding.
     */
    public int EmvDevDetect(int device, int timeout) {
        try {
            return getService().EmvDevDetect(device, timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same shape as EmvDevDetect plus a slot string forwarded unchanged, with the same -1 on a
     * failed call.
     */
    public int EmvDevDetectExt(int device, int timeout, String SlotNo) {
        try {
            return getService().EmvDevDetectExt(device, timeout, SlotNo);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvDevRelease() {
        try {
            getService().EmvDevRelease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvDoHolderVerify() {
        try {
            return getService().EmvDoHolderVerify();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends this manager's mICallBack token; EmvEnvRelease sends the same token because both read
     * the one field set in the constructor.
     */
    public void EmvEnvInit() {
        try {
            getService().EmvEnvInit(mICallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same mICallBack as EmvEnvInit, so pairing init and release needs no bookkeeping
     * from the caller.
     */
    public void EmvEnvRelease() {
        try {
            getService().EmvEnvRelease(mICallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvGetAppListNum() {
        try {
            return getService().EmvGetAppListNum();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns null on RemoteException, so callers must null-check the name as well as keep the
     * index in range.
     */
    public String EmvGetAppName(int appIndex) {
        try {
            return getService().EmvGetAppName(appIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetAppSelFlag() {
        try {
            return getService().EmvGetAppSelFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetBatchCapture() {
        try {
            return getService().EmvGetBatchCapture();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String EmvGetCheckSum() {
        try {
            return getService().EmvGetCheckSum();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetCvmList(byte[] list) {
        try {
            return getService().EmvGetCvmList(list);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetDefaultDdol() {
        try {
            return getService().EmvGetDefaultDdol();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Byte form of the default DDOL, null on failure, while EmvGetDefaultDdol gives the int form
     * or -1.
     */
    public byte[] EmvGetDefaultDdolValue() {
        try {
            return getService().EmvGetDefaultDdolValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetDefaultTdol() {
        try {
            return getService().EmvGetDefaultTdol();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public byte[] EmvGetDefaultTdolValue() {
        try {
            return getService().EmvGetDefaultTdolValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetEcBalance() {
        try {
            return getService().EmvGetEcBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetEcBalanceLimit() {
        try {
            return getService().EmvGetEcBalanceLimit();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The catch falls through to the shared return null, the same result the other object getters
     * give from inside their catch blocks.
     */
    public PosEmvTmecParam EmvGetEcPara() {
        try {
            return getService().EmvGetEcPara();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int EmvGetExceptionFileCount() {
        try {
            return getService().EmvGetExceptionFileCount();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns a long; -1 after a failed call comes from the fall-through return below the catch.
     */
    public long EmvGetFloorLimit() {
        try {
            return getService().EmvGetFloorLimit();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int EmvGetForceOnline() {
        try {
            return getService().EmvGetForceOnline();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetForcePrint() {
        try {
            return getService().EmvGetForcePrint();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetLanguage() {
        try {
            return getService().EmvGetLanguage();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetMaxTargetPer() {
        try {
            return getService().EmvGetMaxTargetPer();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String EmvGetMerchantID() {
        try {
            return getService().EmvGetMerchantID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public long EmvGetParamFileSize(int fileType) {
        try {
            return getService().EmvGetParamFileSize(fileType);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetProcOpt() {
        try {
            return getService().EmvGetProcOpt();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Null on failure through the fall-through return after the catch.
     */
    public PosEmvQPbocParam EmvGetQPbocParam() {
        try {
            return getService().EmvGetQPbocParam();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null on RemoteException; otherwise the service's array is returned as received.
     */
    public PosEmvAppList[] EmvGetReadyAppList() {
        try {
            return getService().EmvGetReadyAppList();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] EmvGetScriptResult() {
        try {
            return getService().EmvGetScriptResult();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String EmvGetServerIp() {
        try {
            return getService().EmvGetServerIp();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String EmvGetServerPort() {
        try {
            return getService().EmvGetServerPort();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] EmvGetSysTime() {
        try {
            return getService().EmvGetSysTime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] EmvGetTacDefault() {
        try {
            return getService().EmvGetTacDefault();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] EmvGetTacDenial() {
        try {
            return getService().EmvGetTacDenial();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] EmvGetTacOnline() {
        try {
            return getService().EmvGetTacOnline();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetTargetPer() {
        try {
            return getService().EmvGetTargetPer();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Object getters such as this return null on failure, so the result must be null-checked
     * before use.
     */
    public PosTermInfo EmvGetTermInfo() {
        try {
            return getService().EmvGetTermInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public PosEmvParam EmvGetTermPara() {
        try {
            return getService().EmvGetTermPara();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetTermPinPassStatus() {
        try {
            return getService().EmvGetTermPinPassStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvGetTermTransType() {
        try {
            return getService().EmvGetTermTransType();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String EmvGetTerminalID() {
        try {

            return getService().EmvGetTerminalID();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetThreshold() {
        try {
            return getService().EmvGetThreshold();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * tag is forwarded as an int; the bytes come straight from the service, or null when the
     * binder call fails.
     */
    public byte[] EmvGetTlvData(int tag) {
        try {
            return getService().EmvGetTlvData(tag);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvGetTransChannel() {
        try {
            return getService().EmvGetTransChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvIfAdviceNeed() {
        try {
            return getService().EmvIfAdviceNeed();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Amounts travel as strings and are not parsed or validated here; cashbackAmt is forwarded as
     * given.
     */
    public int EmvInputAmt(String transAmt, String cashbackAmt) {
        try {
            return getService().EmvInputAmt(transAmt, cashbackAmt);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each length argument is forwarded beside its array without being compared to the array's
     * length, so the caller must keep each pair consistent.
     */
    public int EmvOnlineTrans(int result, byte[] rspCode, byte[] authCode,
            int authCodeLen, byte[] authData, int authDataLen, byte[] script, int scriptLen) {
        try {

            return getService().EmvOnlineTrans(result, rspCode, authCode,
                    authCodeLen, authData, authDataLen, script, scriptLen);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvPiccTermProc() {
        try {
            return getService().EmvPiccTermProc();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvPreProc(String termSum) {
        try {
            return getService().EmvPreProc(termSum);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvProcRestric() {
        try {
            return getService().EmvProcRestric();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }

    public String EmvReadCardLog(int logId) {
        try {
            return getService().EmvReadCardLog(logId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A separate service call from EmvGetEcBalance, with the same -1 on a failed call.
     */
    public int EmvReadEcBalance() {
        try {
            return getService().EmvReadEcBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public byte[] EmvReadMagData(int element) {
        try {
            return getService().EmvReadMagData(element);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int EmvReadRecordData() {
        try {
            return getService().EmvReadRecordData();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Void, so no risk-management outcome comes back through this method; failures are only
     * printed.
     */
    public void EmvRiskManagement() {
        try {
            getService().EmvRiskManagement();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvSelectApp(int index, int confirm) {
        try {
            return getService().EmvSelectApp(index, confirm);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * All three ints are forwarded in the order given; -1 on a failed call.
     */
    public int EmvSelectAppForLog(int appIndex, int langSel, int forceOnline) {
        try {
            return getService().EmvSelectAppForLog(appIndex, langSel,
                    forceOnline);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }

    public int EmvSetAppSelFlag(int appSelFlag) {
        try {
            return getService().EmvSetAppSelFlag(appSelFlag);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetBatchCapture(int batchSaveFlag) {
        try {
            return getService().EmvSetBatchCapture(batchSaveFlag);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * One of several void setters that pass a result code to the service; none of them report
     * whether the service accepted it.
     */
    public void EmvSetCertVerifyResult(int result) {
        try {
            getService().EmvSetCertVerifyResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvSetDefaultDdol(int Ddol) {
        try {
            return getService().EmvSetDefaultDdol(Ddol);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The DDOL value is sent as a string, while EmvGetDefaultDdolValue returns bytes; no
     * conversion happens on this side.
     */
    public int EmvSetDefaultDdolValue(String ddolValue) {
        try {
            return getService().EmvSetDefaultDdolValue(ddolValue);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetDefaultTdol(int tdol) {
        try {
            return getService().EmvSetDefaultTdol(tdol);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetDefaultTdolValue(String tdolValue) {
        try {
            return getService().EmvSetDefaultTdolValue(tdolValue);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvSetEcBalanceLimit(int EcBalanceLimit) {
        try {
            getService().EmvSetEcBalanceLimit(EcBalanceLimit);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetEcPara(PosEmvTmecParam ecPara) {
        try {
            getService().EmvSetEcPara(ecPara);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetEncryPinResult(int result) {
        try {
            getService().EmvSetEncryPinResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetFingerResult(int result) {
        try {
            getService().EmvSetFingerResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an int, while EmvGetFloorLimit returns a long, so a value read back above
     * Integer.MAX_VALUE, such as 3000000000L, cannot be passed here unchanged.
     */
    public int EmvSetFloorLimit(int floorLimit) {
        try {
            return getService().EmvSetFloorLimit(floorLimit);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetForceOnline(int threshold) {
        try {
            return getService().EmvSetForceOnline(threshold);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvSetForcePrint(int forcePrint) {
        try {
            getService().EmvSetForcePrint(forcePrint);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvSetLanguage(int Lang) {
        try {
            return getService().EmvSetLanguage(Lang);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetMaxTargetPer(int maxTargetPer) {
        try {
            return getService().EmvSetMaxTargetPer(maxTargetPer);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetMerchantID(String merchantId) {
        try {
            return getService().EmvSetMerchantID(merchantId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvSetOnlinePinBlk(byte[] onLinePinBlk) {
        try {
            getService().EmvSetOnlinePinBlk(onLinePinBlk);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetOnlinePinResult(int result) {
        try {
            getService().EmvSetOnlinePinResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetPlainVerifyResult(int result) {
        try {
            getService().EmvSetPlainVerifyResult(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the void EmvSetEcPara, this parameter setter returns the service's int result.
     */
    public int EmvSetQPbocParam(PosEmvQPbocParam qPbocParam) {
        try {
            return getService().EmvSetQPbocParam(qPbocParam);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Server address and port are both plain strings; nothing is parsed or validated on this side,
     * and the getters return them as strings too.
     */
    public void EmvSetServerIp(String serverIp) {
        try {
            getService().EmvSetServerIp(serverIp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetServerPort(String serverPort) {
        try {
            getService().EmvSetServerPort(serverPort);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The time is sent as a string but EmvGetSysTime returns bytes; no format check is done here.
     */
    public int EmvSetSysTime(String sysTime) {
        try {
            return getService().EmvSetSysTime(sysTime);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * TAC values are set as strings and read back as byte arrays by the matching getters; this
     * method does no conversion.
     */
    public int EmvSetTacDefault(String TACDefault) {
        try {
            return getService().EmvSetTacDefault(TACDefault);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetTacDenial(String TACDenial) {
        try {
            return getService().EmvSetTacDenial(TACDenial);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetTacOnline(String TACOnline) {
        try {
            return getService().EmvSetTacOnline(TACOnline);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetTargetPer(int targetPer) {
        try {
            return getService().EmvSetTargetPer(targetPer);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void EmvSetTermFunc(int termFunc) {
        try {
            getService().EmvSetTermFunc(termFunc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void EmvSetTermInfo(PosTermInfo termInfo) {
        try {
            getService().EmvSetTermInfo(termInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's int result, while EmvSetTermInfo above returns nothing.
     */
    public int EmvSetTermPara(PosEmvParam ePara) {
        try {
            return getService().EmvSetTermPara(ePara);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetTermTransType(int tendType) {
        try {
            return getService().EmvSetTermTransType(tendType);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetTerminalID(String terminalId) {
        try {
            return getService().EmvSetTerminalID(terminalId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvSetThreshold(int threshold) {
        try {
            return getService().EmvSetThreshold(threshold);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Void counterpart of EmvGetTransChannel; a failed call leaves only the printed stack trace.
     */
    public void EmvSetTransChannel(int channel) {
        try {
            getService().EmvSetTransChannel(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int EmvTermActAnalyse() {
        try {
            return getService().EmvTermActAnalyse();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int EmvTransProc() {
        try {
            return getService().EmvTransProc();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * fingerID and fingerIDLen are PosByteArray holders passed to the service with fingerData and
     * dataLen; dataLen is not checked against fingerData.length here.
     */
    public int EmvVerifyFinger(byte[] fingerData, int dataLen, PosByteArray fingerID, PosByteArray fingerIDLen) {
        try {
            return getService().EmvVerifyFinger(fingerData, dataLen, fingerID, fingerIDLen);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int PiccDoGPOAfterFlashCard() {
        try {
            return getService().PiccDoGPOAfterFlashCard();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int PiccSelectAppNoGPO(int flashCard) {
        try {
            return getService().PiccSelectAppNoGPO(flashCard);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int QPbocDoCvm() {
        try {
            return getService().QPbocDoCvm();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int QPbocFdda() {
        try {
            return getService().QPbocFdda();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int QPbocFlashCardReadLastRecord() {
        try {
            return getService().QPbocFlashCardReadLastRecord();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int QPbocFlashCardReadPan() {
        try {
            return getService().QPbocFlashCardReadPan();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns a long and falls through to -1 after a failed call.
     */
    public long QPbocGetAvailableOffSpdAmt() {
        try {
            return getService().QPbocGetAvailableOffSpdAmt();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Null on failure; otherwise the service's bytes as returned.
     */
    public byte[] QPbocGetTerminalTransAttr() {
        try {
            return getService().QPbocGetTerminalTransAttr();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int QPbocIfOffToOnline() {
        try {
            return getService().QPbocIfOffToOnline();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String QPbocReadCardLog(int recordNum) {
        try {
            return getService().QPbocReadCardLog(recordNum);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int QPbocReadPanByReadRecord() {
        try {
            return getService().QPbocReadPanByReadRecord();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int QPbocReadRecordData() {
        try {
            return getService().QPbocReadRecordData();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Counterpart of QPbocGetTerminalTransAttr: a byte array goes in and nothing comes back.
     */
    public void QPbocSetTerminalTransAttr(byte[] flashCardPan) {
        try {
            getService().QPbocSetTerminalTransAttr(flashCardPan);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int QPbocTerminalProcess() {
        try {
            return getService().QPbocTerminalProcess();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int QPbocTrans() {
        try {
            return getService().QPbocTrans();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The record, its length and a file path string go to the service together; -1 comes from the
     * fall-through return after a failed call.
     */
    public int loadRecordToTlv(byte[] record, int recordLen, String tlvFilePath) {
        try {
            return getService().loadRecordToTlv(record, recordLen, tlvFilePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Always the same instance, built at class load, so no lazy creation or locking is needed
     * here.
     */
    public static PosEmvCoreManager getDefault() {
        return mInstance;
    }

    /**
     * Registers an EventListener object to receive notification of Emv event.
     * The methods of the EventListener object are called when an event is sent
     * to the manager.
     * <p>
     *
     * @param listener
     *            the listener
     */
    public void registerListener(EventListener listener) {
        if (DEBUG)
            PosLog.d(TAG, "registerListener listener= " + listener);
        synchronized (mListeners) {
            // Null and already-registered listeners are ignored, so registering the same listener
            // twice does not double its callbacks.
            if (listener != null && !mListeners.contains(listener)) {
                // When the service manager reports no multi-user callback support, the list is
                // cleared first, so it keeps at most one entry and the newest listener replaces
                // any earlier one.
                if(!PosServiceManager.getDefault().isSupportMultiUsersCallback()) {
                    mListeners.clear();
                }

                mListeners.add(listener);
                // Size 1 means this is the first listener or the replacement after clearing, and
                // the service callback is registered again. Without multi-user support, A then B
                // leaves [B] and registers twice; with support, A then B leaves [A, B] and
                // registers only on A.
                if(mListeners.size() == 1) {  // one listener
                    try {
                        getService().registerListener(mEmvCoreListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unregisters a EventListener object.
     * <p>
     *
     * @param listener
     *            the listener
     */
    public void unregisterListener(EventListener listener) {
        // Only the local list changes; the callback registered with the service stays, and while
        // the list is empty EventHandler's loops reach no listener.
        synchronized (mListeners) {
            if (DEBUG)
                PosLog.d(TAG, "unregisterListener listener= " + listener);
            // ArrayList.remove(Object) removes the first equal entry and does nothing for null or
            // an unknown listener.
            mListeners.remove(listener);
        }
    }

    
}
