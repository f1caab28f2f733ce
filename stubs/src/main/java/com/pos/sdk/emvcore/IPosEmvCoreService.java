package com.pos.sdk.emvcore;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Stands in for the AIDL interface of the terminal's EMV kernel service
 * ("com.pos.service.emvcore"), with the calls PosEmvCoreManager forwards. That service is not on
 * this device: ServiceManager has no binder under its name.
 */
public interface IPosEmvCoreService extends IInterface {
    void registerListener(EmvCoreListener listener) throws RemoteException;

    int EmvAddCapk(PosEmvCapk p0) throws RemoteException;

    void EmvAddCapkRevoc(PosEmvRevocList p0) throws RemoteException;

    void EmvAddExceptionFile(byte[] p0) throws RemoteException;

    int EmvAddSmCapk(PosEmvSmCapk p0) throws RemoteException;

    int EmvAddTermSptApp(PosEmvAppList p0) throws RemoteException;

    int EmvCardAuth() throws RemoteException;

    int EmvCheckException() throws RemoteException;

    int EmvCheckPinCnt() throws RemoteException;

    int EmvCheckTermSuptPrint() throws RemoteException;

    void EmvClearMagData(int p0) throws RemoteException;

    int EmvCreateAppList(int p0) throws RemoteException;

    void EmvDelAllCapk() throws RemoteException;

    void EmvDelAllExceptionFile() throws RemoteException;

    int EmvDelAllTermSptApp() throws RemoteException;

    void EmvDelCapk(byte p0, byte[] p1) throws RemoteException;

    void EmvDelCapkRevoc(byte p0, byte[] p1) throws RemoteException;

    void EmvDelExceptionFile(byte[] p0) throws RemoteException;

    int EmvDelTermSptApp(byte[] p0, int p1) throws RemoteException;

    int EmvDevDetect(int p0, int p1) throws RemoteException;

    int EmvDevDetectExt(int p0, int p1, String p2) throws RemoteException;

    void EmvDevRelease() throws RemoteException;

    int EmvDoHolderVerify() throws RemoteException;

    void EmvEnvInit(IBinder p0) throws RemoteException;

    void EmvEnvRelease(IBinder p0) throws RemoteException;

    int EmvGetAppListNum() throws RemoteException;

    String EmvGetAppName(int p0) throws RemoteException;

    int EmvGetAppSelFlag() throws RemoteException;

    int EmvGetBatchCapture() throws RemoteException;

    String EmvGetCheckSum() throws RemoteException;

    int EmvGetCvmList(byte[] p0) throws RemoteException;

    int EmvGetDefaultDdol() throws RemoteException;

    byte[] EmvGetDefaultDdolValue() throws RemoteException;

    int EmvGetDefaultTdol() throws RemoteException;

    byte[] EmvGetDefaultTdolValue() throws RemoteException;

    int EmvGetEcBalance() throws RemoteException;

    int EmvGetEcBalanceLimit() throws RemoteException;

    PosEmvTmecParam EmvGetEcPara() throws RemoteException;

    int EmvGetExceptionFileCount() throws RemoteException;

    long EmvGetFloorLimit() throws RemoteException;

    int EmvGetForceOnline() throws RemoteException;

    int EmvGetForcePrint() throws RemoteException;

    int EmvGetLanguage() throws RemoteException;

    int EmvGetMaxTargetPer() throws RemoteException;

    String EmvGetMerchantID() throws RemoteException;

    long EmvGetParamFileSize(int p0) throws RemoteException;

    int EmvGetProcOpt() throws RemoteException;

    PosEmvQPbocParam EmvGetQPbocParam() throws RemoteException;

    PosEmvAppList[] EmvGetReadyAppList() throws RemoteException;

    byte[] EmvGetScriptResult() throws RemoteException;

    String EmvGetServerIp() throws RemoteException;

    String EmvGetServerPort() throws RemoteException;

    byte[] EmvGetSysTime() throws RemoteException;

    byte[] EmvGetTacDefault() throws RemoteException;

    byte[] EmvGetTacDenial() throws RemoteException;

    byte[] EmvGetTacOnline() throws RemoteException;

    int EmvGetTargetPer() throws RemoteException;

    PosTermInfo EmvGetTermInfo() throws RemoteException;

    PosEmvParam EmvGetTermPara() throws RemoteException;

    int EmvGetTermPinPassStatus() throws RemoteException;

    int EmvGetTermTransType() throws RemoteException;

    String EmvGetTerminalID() throws RemoteException;

    int EmvGetThreshold() throws RemoteException;

    byte[] EmvGetTlvData(int p0) throws RemoteException;

    int EmvGetTransChannel() throws RemoteException;

    int EmvIfAdviceNeed() throws RemoteException;

    int EmvInputAmt(String p0, String p1) throws RemoteException;

    int EmvOnlineTrans(int p0, byte[] p1, byte[] p2, int p3, byte[] p4, int p5, byte[] p6, int p7) throws RemoteException;

    int EmvPiccTermProc() throws RemoteException;

    int EmvPreProc(String p0) throws RemoteException;

    int EmvProcRestric() throws RemoteException;

    String EmvReadCardLog(int p0) throws RemoteException;

    int EmvReadEcBalance() throws RemoteException;

    byte[] EmvReadMagData(int p0) throws RemoteException;

    int EmvReadRecordData() throws RemoteException;

    void EmvRiskManagement() throws RemoteException;

    int EmvSelectApp(int p0, int p1) throws RemoteException;

    int EmvSelectAppForLog(int p0, int p1, int p2) throws RemoteException;

    int EmvSetAppSelFlag(int p0) throws RemoteException;

    int EmvSetBatchCapture(int p0) throws RemoteException;

    void EmvSetCertVerifyResult(int p0) throws RemoteException;

    int EmvSetDefaultDdol(int p0) throws RemoteException;

    int EmvSetDefaultDdolValue(String p0) throws RemoteException;

    int EmvSetDefaultTdol(int p0) throws RemoteException;

    int EmvSetDefaultTdolValue(String p0) throws RemoteException;

    void EmvSetEcBalanceLimit(int p0) throws RemoteException;

    void EmvSetEcPara(PosEmvTmecParam p0) throws RemoteException;

    void EmvSetEncryPinResult(int p0) throws RemoteException;

    void EmvSetFingerResult(int p0) throws RemoteException;

    int EmvSetFloorLimit(int p0) throws RemoteException;

    int EmvSetForceOnline(int p0) throws RemoteException;

    void EmvSetForcePrint(int p0) throws RemoteException;

    int EmvSetLanguage(int p0) throws RemoteException;

    int EmvSetMaxTargetPer(int p0) throws RemoteException;

    int EmvSetMerchantID(String p0) throws RemoteException;

    void EmvSetOnlinePinBlk(byte[] p0) throws RemoteException;

    void EmvSetOnlinePinResult(int p0) throws RemoteException;

    void EmvSetPlainVerifyResult(int p0) throws RemoteException;

    int EmvSetQPbocParam(PosEmvQPbocParam p0) throws RemoteException;

    void EmvSetServerIp(String p0) throws RemoteException;

    void EmvSetServerPort(String p0) throws RemoteException;

    int EmvSetSysTime(String p0) throws RemoteException;

    int EmvSetTacDefault(String p0) throws RemoteException;

    int EmvSetTacDenial(String p0) throws RemoteException;

    int EmvSetTacOnline(String p0) throws RemoteException;

    int EmvSetTargetPer(int p0) throws RemoteException;

    void EmvSetTermFunc(int p0) throws RemoteException;

    void EmvSetTermInfo(PosTermInfo p0) throws RemoteException;

    int EmvSetTermPara(PosEmvParam p0) throws RemoteException;

    int EmvSetTermTransType(int p0) throws RemoteException;

    int EmvSetTerminalID(String p0) throws RemoteException;

    int EmvSetThreshold(int p0) throws RemoteException;

    void EmvSetTransChannel(int p0) throws RemoteException;

    int EmvTermActAnalyse() throws RemoteException;

    int EmvTransProc() throws RemoteException;

    int EmvVerifyFinger(byte[] p0, int p1, PosByteArray p2, PosByteArray p3) throws RemoteException;

    int PiccDoGPOAfterFlashCard() throws RemoteException;

    int PiccSelectAppNoGPO(int p0) throws RemoteException;

    int QPbocDoCvm() throws RemoteException;

    int QPbocFdda() throws RemoteException;

    int QPbocFlashCardReadLastRecord() throws RemoteException;

    int QPbocFlashCardReadPan() throws RemoteException;

    long QPbocGetAvailableOffSpdAmt() throws RemoteException;

    byte[] QPbocGetTerminalTransAttr() throws RemoteException;

    int QPbocIfOffToOnline() throws RemoteException;

    String QPbocReadCardLog(int p0) throws RemoteException;

    int QPbocReadPanByReadRecord() throws RemoteException;

    int QPbocReadRecordData() throws RemoteException;

    void QPbocSetTerminalTransAttr(byte[] p0) throws RemoteException;

    int QPbocTerminalProcess() throws RemoteException;

    int QPbocTrans() throws RemoteException;

    int loadRecordToTlv(byte[] p0, int p1, String p2) throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        /**
         * Stub here only turns a binder into the interface: unlike an AIDL-generated Stub, it does
         * not extend Binder or dispatch incoming transactions, so a service cannot be built by
         * subclassing it.
         */
        public static IPosEmvCoreService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.pos.sdk.emvcore.IPosEmvCoreService");
            // A binder from another process gives null here, where an AIDL-generated asInterface
            // wraps it in a proxy, so only an object in this process that implements the interface
            // is returned.
            return local instanceof IPosEmvCoreService ? (IPosEmvCoreService) local : null;
        }
    }
}
