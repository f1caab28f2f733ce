/*
 * Client-side facade for the PIN pad service: one shared instance holds the IPinPad that
 * onServiceStart obtains and wraps each remote call in a method that passes the returned status
 * code to DeviceErrorHandler.throwException. Most data calls return the bytes of the BinderRet, or
 * null when the binder call fails with RemoteException, which is printed rather than thrown.
 * Several methods first pack a command buffer with a ByteArrayOutputStream, mode byte first.
 * getPin and produceTest pass binder callbacks that repost results to the main thread through
 * mHandler. Every call relies on onServiceStart having already set mService.
 */
package com.dralero.dev.pinpad;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceArgsException;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

import java.io.ByteArrayOutputStream;

@DeviceName(
   bName = "dralero_device_pinpad",
   sName = "DevicePinPadService"
)
public class PinPadManager extends AbstractDeviceManager {
   /**
    * Main-key types accepted by loadSm4Mainkey, whose check is written as the literal range 6 to
    * 8, so these three values must stay contiguous.
    */
   public static final int MAINKEY_TYPE_SM4_MAK = 7;
   public static final int MAINKEY_TYPE_SM4_PIK = 6;
   public static final int MAINKEY_TYPE_SM4_TDK = 8;
   /**
    * Modes for encryptByTsk and decryptByTsk, sent as the first byte of the command buffer.
    */
   public static final int TSK_DECRYPT_CBC = 3;
   public static final int TSK_DECRYPT_ECB = 1;
   public static final int TSK_ENCRYPT_CBC = 2;
   public static final int TSK_ENCRYPT_ECB = 0;
   /**
    * Work-key types: loadWorkKey accepts only 1 to 3 and loadSm4WorkKey only 9 to 11, both as
    * literal bounds, so adding a type means updating those checks as well.
    */
   public static final int WKEY_TYPE_MAK = 2;
   public static final int WKEY_TYPE_PIK = 1;
   public static final int WKEY_TYPE_SM4_MAK = 10;
   public static final int WKEY_TYPE_SM4_PIK = 9;
   public static final int WKEY_TYPE_SM4_TDK = 11;
   public static final int WKEY_TYPE_TDK = 3;
   /**
    * Created on the first getManager call; it stays null if the constructor throws, in which case
    * getManager returns null and tries again on the next call.
    */
   private static PinPadManager mInstance;
   /**
    * Bound to the main looper, so every callback posted through it runs on the main thread
    * whichever Binder thread delivered the result.
    */
   Handler mHandler = new Handler(Looper.getMainLooper());
   /**
    * Set by onServiceStart; until then every method below would dereference null.
    */
   private IPinPad mService;

   private PinPadManager(Context context) throws Exception {
      super(context);
   }

   /**
    * The context is only used when the instance is first created; later calls return the existing
    * instance and ignore the argument.
    */
   public static PinPadManager getManager(Context context) {
      if(mInstance == null) {
         try {
            mInstance = new PinPadManager(context);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return mInstance;
   }

   /**
    * Aborts the PIN entry started by getPin; a RemoteException is printed, not reported to the
    * caller.
    */
   public void cancelGetPin() {
      try {
         this.mService.cancelGetPin();
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void confirmGetPin() {
      try {
         this.mService.confirmGetPin();
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds the buffer [mode][data...] and sends it over the encrypt transaction, exactly as
    * encryptByTsk does, so only the mode byte decides the operation; for example TSK_DECRYPT_CBC
    * with 16 data bytes sends 17 bytes beginning 0x03. The catch covers Exception, so a
    * DeviceBaseException raised by throwException also ends in a null result here instead of
    * reaching the caller.
    */
   public byte[] decryptByTsk(int mode, byte[] data) throws DeviceBaseException {
      byte[] result;
      try {
         // first byte selects the TSK operation, the rest is the payload
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // write(int) keeps only the low 8 bits of mode, so values above 255 would wrap.
         stream.write(mode);
         stream.write(data);
         BinderRet ret = this.mService.encrypt(stream.toByteArray());
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (Exception e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   @Deprecated
   public byte[] encrypt(byte[] data) throws DeviceBaseException {
      byte[] result;
      try {
         BinderRet ret = this.mService.encrypt(data);
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public byte[] encryptAndDecryptAndStorage(EDSCmd cmd) throws DeviceBaseException {
      byte[] result;
      try {
         BinderRet ret = this.mService.encryptAndDecryptAndStorage(cmd);
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public byte[] encryptAndDecryptRSA(EDRSACmd cmd) throws DeviceBaseException {
      byte[] result;
      try {
         BinderRet ret = this.mService.encryptAndDecryptRSA(cmd);
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public byte[] encryptByTsk(int mode, byte[] data) throws DeviceBaseException {
      byte[] result;
      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         stream.write(mode);
         stream.write(data);
         BinderRet ret = this.mService.encrypt(stream.toByteArray());
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (Exception e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   /**
    * Packs [mode][keyIndex][extra...][data...], and a null extra or data is simply left out; for
    * example mode 1, key index 2, no extra and 8 data bytes give a 10-byte buffer. Only
    * RemoteException is caught, so a status error from throwException reaches the caller.
    */
   public byte[] encryptData(byte mode, byte keyIndex, byte[] extra, byte[] data) throws DeviceBaseException {
      byte[] result;
      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         stream.write(mode);
         stream.write(keyIndex);
         if(extra != null) {
            stream.write(extra, 0, extra.length);
         }

         if(data != null) {
            stream.write(data, 0, data.length);
         }

         BinderRet ret = this.mService.encryptData(stream.toByteArray());
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public byte[] encryptDataUseSM4(byte keyIndex, byte[] data) throws DeviceBaseException {
      // Fixed mode byte -128 (0x80) with no extra bytes, then the same packing as encryptData.
      return this.encryptData((byte)-128, keyIndex, (byte[])null, data);
   }

   /**
    * Unlike the other wrappers, a RemoteException here yields null without printing anything.
    */
   public byte[] getAuthCode(byte[] data) throws Exception {
      byte[] result;
      try {
         BinderRet ret = this.mService.getAuthCode(data);
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         result = null;
      }

      return result;
   }

   public byte[] getMac(GetMacCmd cmd) throws DeviceBaseException {
      byte[] result;
      try {
         BinderRet ret = this.mService.getMac(cmd);
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   /**
    * Wraps the listener in a GetPinBinder, so the PIN block is delivered later on the main thread;
    * this method returns as soon as the service accepts the request.
    */
   public void getPin(GetPinCmd cmd, PinPadManager$GetPinListener listener) {
      try {
         this.mService.getPin(cmd, new GetPinBinder(this, listener));
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public PINPadVersion getPinVersion() throws DeviceBaseException {
      PINPadVersion result;
      try {
         BinderRet ret = this.mService.getPinVersion();
         DeviceErrorHandler.throwException(ret.getRet());
         // The version comes back as the BinderRet's object rather than its data bytes and is cast
         // to PINPadVersion.
         result = (PINPadVersion)ret.getObj();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   /**
    * A non-negative value is the time; a negative value is passed to throwException as a status
    * code, for example -3 becomes code -3. A RemoteException gives -1.
    */
   public long getRTCTime() throws DeviceBaseException {
      long result;
      try {
         long rtcTime = this.mService.getRTCTime();
         // negative values are error codes from the service
         if(rtcTime < 0L) {
            DeviceErrorHandler.throwException((int)rtcTime);
         }

         result = rtcTime;
      } catch (RemoteException e) {
         e.printStackTrace();
         result = -1L;
      }

      return result;
   }

   public byte[] getRandom() throws DeviceBaseException {
      byte[] result;
      try {
         BinderRet ret = this.mService.getRandom();
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public void loadEncryptedMainkey(int index, byte[] key, byte[] checkValue) throws DeviceBaseException {
      try {
         // The service replies with a status code, not data, so the only outcome the caller sees
         // is whether throwException raises.
         int code = this.mService.loadEncryptedMainkey(index, key, checkValue);
         DeviceErrorHandler.throwException(code);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void loadKekEncryptedMainkey(byte kekIndex, byte mainKeyIndex, byte mode, byte[] key, byte[] checkValue) throws DeviceBaseException {
      try {
         int code = this.mService.loadKekEncryptedMainKey(kekIndex, mainKeyIndex, mode, key, checkValue);
         DeviceErrorHandler.throwException(code);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void loadMainkey(int index, byte[] key, byte[] checkValue) throws DeviceBaseException {
      try {
         // The index parameter is reused to hold the returned status code before that code is
         // checked.
         index = this.mService.loadMainkey(index, key, checkValue);
         DeviceErrorHandler.throwException(index);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void loadSm4Mainkey(int keyType, int index, byte[] key, byte[] checkValue) throws DeviceBaseException {
      try {
         // The type check sits inside the try, but DeviceArgsException is not a RemoteException,
         // so an out-of-range type is still thrown to the caller.
         if(keyType >= 6 && keyType <= 8) {
            int code = this.mService.loadSm4Mainkey(keyType, index, key, checkValue);
            DeviceErrorHandler.throwException(code);
         } else {
            throw new DeviceArgsException("SM4 MainKey type must be MAINKEY_TYPE_SM4_MAK,MAINKEY_TYPE_SM4_TDK or MAINKEY_TYPE_SM4_PIK");
         }
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void loadSm4WorkKey(int keyType, int mainKeyIndex, int workKeyIndex, byte[] key, byte[] checkValue) throws DeviceBaseException {
      // Checked before any binder call, so an invalid type never reaches the service; for example
      // WKEY_TYPE_MAK, which is 2, is rejected here.
      if(keyType >= 9 && keyType <= 11) {
         try {
            mainKeyIndex = this.mService.loadSm4WorkKey(keyType, mainKeyIndex, workKeyIndex, key, checkValue);
            DeviceErrorHandler.throwException(mainKeyIndex);
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      } else {
         throw new DeviceArgsException("SM4 MainKey type must be MAINKEY_TYPE_SM4_MAK,MAINKEY_TYPE_SM4_TDK or MAINKEY_TYPE_SM4_PIK");
      }
   }

   public void loadWorkKey(int keyType, int mainKeyIndex, int workKeyIndex, byte[] key, byte[] checkValue) throws DeviceBaseException {
      // Only the non-SM4 types 1 to 3 pass; for example WKEY_TYPE_SM4_PIK, which is 9, throws
      // DeviceArgsException with no message.
      if(keyType >= 1 && keyType <= 3) {
         try {
            mainKeyIndex = this.mService.loadWorkKey(keyType, mainKeyIndex, workKeyIndex, key, checkValue);
            DeviceErrorHandler.throwException(mainKeyIndex);
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      } else {
         throw new DeviceArgsException();
      }
   }

   protected void onServiceStart(IBinder binder) {
      // Stores the stub itself when the service runs in this process, otherwise a proxy over the
      // binder.
      this.mService = IPinPad$Stub.asInterface(binder);
   }

   public void produceTest(byte item, PinPadManager$ProduceTestCallBack callBack) {
      try {
         // The callback is wrapped so the test result is reposted to the main thread; this call
         // only starts the test.
         this.mService.produceTest(item, new ProduceTestBinder(this, callBack));
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public byte[] sendCmd(byte[] cmd) throws DeviceBaseException {
      byte[] result;
      try {
         BinderRet ret = this.mService.sendCmd(cmd);
         DeviceErrorHandler.throwException(ret.getRet());
         result = ret.getData();
      } catch (RemoteException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public void setPinpadHeight(int height) throws DeviceBaseException {
      try {
         // Maps to setSoftPinPadHeight; the height parameter is reused to hold the returned status
         // code.
         height = this.mService.setSoftPinPadHeight(height);
         DeviceErrorHandler.throwException(height);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void setRTCTime(long time) throws DeviceBaseException {
      try {
         int code = this.mService.setRTCTime(time);
         DeviceErrorHandler.throwException(code);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void signed(PINSignCmd cmd) throws DeviceBaseException {
      try {
         // Sends the signing command through firmwareSignAuth and checks only the returned status
         // code.
         int code = this.mService.firmwareSignAuth(cmd);
         DeviceErrorHandler.throwException(code);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   public void tekDownload(byte index, byte mode, byte[] key, byte[] checkValue) throws DeviceBaseException {
      try {
         int code = this.mService.tekDownload(index, mode, key, checkValue);
         DeviceErrorHandler.throwException(code);
      } catch (RemoteException e) {
         e.printStackTrace();
      }

   }

   /** Binder callback of one production test: hands the result to the callback on the main thread. */
   static class ProduceTestBinder extends IProduceTestCallBack$Stub {
       final PinPadManager manager;
       private final PinPadManager$ProduceTestCallBack callBack;

       ProduceTestBinder(PinPadManager manager, PinPadManager$ProduceTestCallBack callBack) {
           this.manager = manager;
           this.callBack = callBack;
       }

       @Override
       public void onResult(final int code) {
           // onResult arrives on a Binder thread; posting moves the user callback to the main
           // thread, and the final code is captured by the Runnable.
           manager.mHandler.post(new Runnable() {
               @Override
               public void run() {
                   callBack.onResult(code);
               }
           });
       }
   }

   /**
    * One queued delivery of a PIN block, run on the main thread by mHandler.
    */
   static class PinBlockDelivery implements Runnable {
      final GetPinBinder outer;
      private final byte[] pinBlock;
      private final PinPadManager$GetPinListener listener;

      PinBlockDelivery(GetPinBinder outer, byte[] pinBlock, PinPadManager$GetPinListener listener) {
         this.outer = outer;
         this.pinBlock = pinBlock;
         this.listener = listener;
      }

      public void run() {
         // a missing PIN block is reported as an empty one
         if(this.pinBlock == null) {
            this.listener.onSuccess(new byte[0]);
         } else {
            this.listener.onSuccess(this.pinBlock);
         }

      }
   }

   /** Binder callback of one PIN entry: hands the PIN block to the listener on the main thread. */
   static class GetPinBinder extends IGetPinListener$Stub {
       final PinPadManager manager;
       private final PinPadManager$GetPinListener listener;

       GetPinBinder(PinPadManager manager, PinPadManager$GetPinListener listener) {
           this.manager = manager;
           this.listener = listener;
       }

       @Override
       public void onSuccess(byte[] pinBlock) {
           // Called on a Binder thread; the block and listener are handed to a PinBlockDelivery so
           // the listener runs on the main thread.
           manager.mHandler.post(new PinBlockDelivery(this, pinBlock, listener));
       }
   }
}
