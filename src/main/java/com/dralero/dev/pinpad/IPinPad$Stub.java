/*
 * Receives incoming Binder transactions for the PIN pad interface and dispatches each one to the
 * matching abstract IPinPad method, which a service-side subclass implements. asInterface is the
 * client entry point: it returns the in-process object when the binder lives in this process and
 * otherwise wraps it in IPinPad$Stub$Proxy, so callers use one IPinPad type either way. onTransact
 * reads the arguments in exactly the order the proxy writes them, calls the method, then writes an
 * exception-free header followed by the result. Nullable parcelables travel behind an int marker,
 * 1 for present and 0 for null, in both directions.
 */
package com.dralero.dev.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

public abstract class IPinPad$Stub extends Binder implements IPinPad {
   /**
    * Interface token; the same literal is also written inline in the constructor, asInterface,
    * every enforceInterface call and the descriptor reply, so renaming the interface means
    * changing all of them together.
    */
   private static final String DESCRIPTOR = "com.dralero.dev.pinpad.IPinPad";
   /**
    * Transaction codes shared with the proxy; onTransact switches on numeric literals, so each
    * constant must equal the case label that handles its method, for example sendCmd is 1 and
    * loadSm4WorkKey is 24.
    */
   static final int TRANSACTION_cancelGetPin = 16;
   static final int TRANSACTION_confirmGetPin = 15;
   static final int TRANSACTION_encrypt = 6;
   static final int TRANSACTION_encryptAndDecryptAndStorage = 7;
   static final int TRANSACTION_encryptAndDecryptRSA = 8;
   static final int TRANSACTION_encryptData = 11;
   static final int TRANSACTION_firmwareSignAuth = 2;
   static final int TRANSACTION_getAuthCode = 9;
   static final int TRANSACTION_getMac = 10;
   static final int TRANSACTION_getPin = 14;
   static final int TRANSACTION_getPinVersion = 17;
   static final int TRANSACTION_getRTCTime = 3;
   static final int TRANSACTION_getRandom = 5;
   static final int TRANSACTION_loadEncryptedMainkey = 19;
   static final int TRANSACTION_loadKekEncryptedMainKey = 21;
   static final int TRANSACTION_loadMainkey = 12;
   static final int TRANSACTION_loadSm4Mainkey = 23;
   static final int TRANSACTION_loadSm4WorkKey = 24;
   static final int TRANSACTION_loadWorkKey = 13;
   static final int TRANSACTION_produceTest = 18;
   static final int TRANSACTION_sendCmd = 1;
   static final int TRANSACTION_setRTCTime = 4;
   static final int TRANSACTION_setSoftPinPadHeight = 22;
   static final int TRANSACTION_tekDownload = 20;

   public IPinPad$Stub() {
      // Registers this object under the descriptor so that queryLocalInterface on this binder
      // returns it, which is what lets asInterface hand back the object directly when caller and
      // service share a process.
      this.attachInterface(this, "com.dralero.dev.pinpad.IPinPad");
   }

   public static IPinPad asInterface(IBinder binder) {
      // A null binder, for example before the service is bound, gives a null interface rather than
      // a proxy around nothing.
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.dralero.dev.pinpad.IPinPad");
         // The instanceof test keeps an object registered under the same descriptor but of another
         // type from being cast; such a binder falls through to the proxy path.
         if (local != null && local instanceof IPinPad) {
            return (IPinPad)local;
         } else {
            // Cross-process case: every call on the returned object is marshalled into a Parcel by
            // the proxy and arrives at onTransact in the serving process.
            IPinPad$Stub$Proxy proxy = new IPinPad$Stub$Proxy(binder);
            return proxy;
         }
      }
   }

   public IBinder asBinder() {
      return this;
   }

   /**
    * Returns true for each code handled below and leaves every other code to Binder's default
    * handling. Each case first checks the interface token, so a parcel written for another
    * interface fails before any argument is read.
    */
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         BinderRet sendCmdRet = this.sendCmd(data.createByteArray());
         // The exception header has to come first, because the proxy reads it before reading any
         // result value.
         reply.writeNoException();
         // The marker int tells the proxy whether a BinderRet follows; with 0 it reconstructs null
         // and reads nothing more.
         if(sendCmdRet != null) {
            reply.writeInt(1);
            sendCmdRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 2:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         PINSignCmd signCmd;
         // A nonzero marker means a PINSignCmd was written after it; zero passes null to
         // firmwareSignAuth without reading further.
         if(data.readInt() != 0) {
            signCmd = (PINSignCmd)PINSignCmd.CREATOR.createFromParcel(data);
         } else {
            signCmd = null;
         }

         int signResult = this.firmwareSignAuth(signCmd);
         reply.writeNoException();
         reply.writeInt(signResult);
         return true;
      case 3:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // The time is returned as a bare long with no separate status; the manager side treats
         // negative values as error codes.
         long rtcTime = this.getRTCTime();
         reply.writeNoException();
         reply.writeLong(rtcTime);
         return true;
      case 4:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         long newTime = data.readLong();
         int setTimeResult = this.setRTCTime(newTime);
         reply.writeNoException();
         reply.writeInt(setTimeResult);
         return true;
      case 5:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         BinderRet randomRet = this.getRandom();
         reply.writeNoException();
         if(randomRet != null) {
            reply.writeInt(1);
            randomRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 6:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // The byte array arrives length-prefixed; whatever the caller packed into it, such as a
         // leading mode byte, is passed through untouched.
         BinderRet encryptRet = this.encrypt(data.createByteArray());
         reply.writeNoException();
         if(encryptRet != null) {
            reply.writeInt(1);
            encryptRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 7:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         EDSCmd edsCmd;
         if(data.readInt() != 0) {
            edsCmd = (EDSCmd)EDSCmd.CREATOR.createFromParcel(data);
         } else {
            edsCmd = null;
         }

         BinderRet edsRet = this.encryptAndDecryptAndStorage(edsCmd);
         reply.writeNoException();
         if(edsRet != null) {
            reply.writeInt(1);
            edsRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 8:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         EDRSACmd rsaCmd;
         if(data.readInt() != 0) {
            rsaCmd = (EDRSACmd)EDRSACmd.CREATOR.createFromParcel(data);
         } else {
            rsaCmd = null;
         }

         BinderRet rsaRet = this.encryptAndDecryptRSA(rsaCmd);
         reply.writeNoException();
         if(rsaRet != null) {
            reply.writeInt(1);
            rsaRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 9:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         BinderRet authCodeRet = this.getAuthCode(data.createByteArray());
         reply.writeNoException();
         if(authCodeRet != null) {
            reply.writeInt(1);
            authCodeRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 10:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         GetMacCmd macCmd;
         if(data.readInt() != 0) {
            macCmd = (GetMacCmd)GetMacCmd.CREATOR.createFromParcel(data);
         } else {
            macCmd = null;
         }

         BinderRet macRet = this.getMac(macCmd);
         reply.writeNoException();
         if(macRet != null) {
            reply.writeInt(1);
            macRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 11:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         BinderRet encryptDataRet = this.encryptData(data.createByteArray());
         reply.writeNoException();
         if(encryptDataRet != null) {
            reply.writeInt(1);
            encryptDataRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 12:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         int mainKeyIndex = data.readInt();
         // Java evaluates the arguments left to right, so the first createByteArray reads the key
         // and the second the check value, matching the order the proxy writes them.
         int loadMainkeyResult = this.loadMainkey(mainKeyIndex, data.createByteArray(), data.createByteArray());
         reply.writeNoException();
         reply.writeInt(loadMainkeyResult);
         return true;
      case 13:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // Three ints and then two arrays are read into locals in the same order as loadWorkKey's
         // parameters; reordering these reads would shift every later value.
         int workKeyType = data.readInt();
         int workMainKeyIndex = data.readInt();
         int workKeyIndex = data.readInt();
         byte[] workKey = data.createByteArray();
         byte[] workKeyCheck = data.createByteArray();
         int loadWorkKeyResult = this.loadWorkKey(workKeyType, workMainKeyIndex, workKeyIndex, workKey, workKeyCheck);
         reply.writeNoException();
         reply.writeInt(loadWorkKeyResult);
         return true;
      case 14:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         GetPinCmd pinCmd;
         if(data.readInt() != 0) {
            pinCmd = (GetPinCmd)GetPinCmd.CREATOR.createFromParcel(data);
         } else {
            pinCmd = null;
         }

         // The listener arrives as a strong binder and is converted with
         // IGetPinListener$Stub.asInterface, so a remote listener becomes a proxy whose onSuccess
         // calls travel back to the caller's process. getPin itself returns nothing; the PIN
         // result comes later through that listener.
         IGetPinListener pinListener = IGetPinListener$Stub.asInterface(data.readStrongBinder());
         this.getPin(pinCmd, pinListener);
         reply.writeNoException();
         return true;
      case 15:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // confirmGetPin and cancelGetPin take no arguments, so they act on whatever PIN entry the
         // service currently has running; the reply carries only the exception header.
         this.confirmGetPin();
         reply.writeNoException();
         return true;
      case 16:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         this.cancelGetPin();
         reply.writeNoException();
         return true;
      case 17:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         BinderRet versionRet = this.getPinVersion();
         reply.writeNoException();
         if(versionRet != null) {
            reply.writeInt(1);
            versionRet.writeToParcel(reply, 1);
         } else {
            reply.writeInt(0);
         }

         return true;
      case 18:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // The test item is a single byte. Results come back asynchronously through the callback
         // binder, not in this reply.
         byte testItem = data.readByte();
         IProduceTestCallBack testCallBack = IProduceTestCallBack$Stub.asInterface(data.readStrongBinder());
         this.produceTest(testItem, testCallBack);
         reply.writeNoException();
         return true;
      case 19:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         int encryptedKeyIndex = data.readInt();
         byte[] encryptedKey = data.createByteArray();
         byte[] encryptedKeyCheck = data.createByteArray();
         int loadEncryptedResult = this.loadEncryptedMainkey(encryptedKeyIndex, encryptedKey, encryptedKeyCheck);
         reply.writeNoException();
         reply.writeInt(loadEncryptedResult);
         return true;
      case 20:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // Index and mode are read with readByte, so the sender must write them as bytes; reading
         // them as ints would misalign the arrays that follow.
         byte tekIndex = data.readByte();
         byte tekMode = data.readByte();
         byte[] tekKey = data.createByteArray();
         byte[] tekCheck = data.createByteArray();
         int tekResult = this.tekDownload(tekIndex, tekMode, tekKey, tekCheck);
         reply.writeNoException();
         reply.writeInt(tekResult);
         return true;
      case 21:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         // Order here is KEK index, main key index, mode, then key and check value, mirroring
         // loadKekEncryptedMainKey's parameters.
         byte kekIndex = data.readByte();
         byte kekMainKeyIndex = data.readByte();
         byte kekMode = data.readByte();
         byte[] kekKey = data.createByteArray();
         byte[] kekCheck = data.createByteArray();
         int kekResult = this.loadKekEncryptedMainKey(kekIndex, kekMainKeyIndex, kekMode, kekKey, kekCheck);
         reply.writeNoException();
         reply.writeInt(kekResult);
         return true;
      case 22:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         int height = data.readInt();
         int heightResult = this.setSoftPinPadHeight(height);
         reply.writeNoException();
         reply.writeInt(heightResult);
         return true;
      case 23:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         int sm4MainKeyType = data.readInt();
         int sm4MainKeyIndex = data.readInt();
         byte[] sm4MainKey = data.createByteArray();
         byte[] sm4MainKeyCheck = data.createByteArray();
         int sm4MainResult = this.loadSm4Mainkey(sm4MainKeyType, sm4MainKeyIndex, sm4MainKey, sm4MainKeyCheck);
         reply.writeNoException();
         reply.writeInt(sm4MainResult);
         return true;
      case 24:
         data.enforceInterface("com.dralero.dev.pinpad.IPinPad");
         int sm4WorkKeyType = data.readInt();
         int sm4WorkMainKeyIndex = data.readInt();
         int sm4WorkKeyIndex = data.readInt();
         byte[] sm4WorkKey = data.createByteArray();
         byte[] sm4WorkKeyCheck = data.createByteArray();
         int sm4WorkResult = this.loadSm4WorkKey(sm4WorkKeyType, sm4WorkMainKeyIndex, sm4WorkKeyIndex, sm4WorkKey, sm4WorkKeyCheck);
         reply.writeNoException();
         reply.writeInt(sm4WorkResult);
         return true;
      // Answers a descriptor query with the interface string and skips enforceInterface, so a
      // caller can learn which interface this binder serves before making any real call.
      case 1598968902:
         reply.writeString("com.dralero.dev.pinpad.IPinPad");
         return true;
      default:
         // Unrecognised codes are left to Binder, which decides whether the transaction counts as
         // handled.
         return super.onTransact(code, data, reply, flags);
      }
   }
}
