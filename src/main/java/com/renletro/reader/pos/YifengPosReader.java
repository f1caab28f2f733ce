/*
 * Adapts a separate POS service, reached over an AIDL binding, to IPOSCardReader for ID cards; the
 * IC-card methods are stubs. init binds to the service, and iService is set only later, when the
 * system delivers onServiceConnected. findIDCard starts an AsyncTask that opens the RF field,
 * sends the bytes in beep and fires the callback with a null tag if a card was reported.
 * transceive strips a 2-byte length prefix from each service reply, and unBind releases the
 * binding.
 */
package com.renletro.reader.pos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;

import com.renletro.reader.AppLog;
import com.yifengcom.yfpos.service.IService;

public class YifengPosReader implements IPOSCardReader {

    private Context context;
    private String TAG = this.getClass().getName().toString();
    public YifengPosReader(Context context){
        this.context = context;
    }
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; callers of
     * transceive and the search task reach it only through the exceptions they catch.
     */
    public IService iService;
    public Myconn myconn;
    public   boolean isBind=false;
    /**
     * Android delivers these callbacks on the main thread, after bindService has returned.
     */
    public class Myconn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            iService = IService.Stub.asInterface(iBinder);
            AppLog.debug(TAG,"onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            iService = null;
            AppLog.debug(TAG,"onServiceDisconnected");
        }
    }

    public void bind(){
        Intent intent = new Intent();
        intent.setAction("com.yifeng.aidl"); //aidl中的id
        intent.setPackage("com.yifengcom.yfpos");//aidl中的包名
        myconn = new Myconn();
        // bindService reporting true means only that the binding was requested; iService may still
        // be null when init returns.
        isBind = context.bindService(intent, myconn, context.BIND_AUTO_CREATE);
        if (isBind){
            System.out.println("绑定成功");
        }else{
            System.out.println("绑定失败");
        }
    }


    @Override
    public void init() {
        bind();
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean findIDCard(NfcAdapter.ReaderCallback callback) {
        // Returns true as soon as the task is started, whether or not a card is later found.
        findCardInAsyncTask(callback);
        return true;
    }

    @Override
    public void stopFindIDCard() {
        // Copied to a local so that a disconnect between the null check and the call cannot clear
        // it.
        IService service = iService;
        if (service == null) {
            return;
        }
        try {
            service.rfidCloseEx();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] transceive(byte[] req) {
        byte[] ret=null;
        try {
            // The reply begins with a little-endian length: {0x02, 0x00, 0x90, 0x00} gives len 2
            // and returns {0x90, 0x00, 0x00}.
            byte[] a = iService.rfidApduEx(req, 2);
            int len = ((int) ((a[0] & 0xFF) + (a[1] & 0xFF) * 256));
            ret = new byte[len + 1];
            System.arraycopy(a, 2, ret, 0, len);
            ret[len] = 0x00;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returning from finally hides any exception, so failure, including a null iService or
            // a short reply, is reported only as null.
            return ret;
        }

    }

    @Override
    public boolean findICCard() {
        return false;
    }

    @Override
    public void stopFindICCard() {

    }

    @Override
    public boolean icCardPowerOn() {
        return false;
    }

    @Override
    public byte[] icCardTransmitApdu(byte[] apdu) {
        return new byte[0];
    }

    @Override
    public void icCardPowerOff() {

    }

    public void findCardInAsyncTask(NfcAdapter.ReaderCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                Boolean ret=false;
                //等待200毫秒
                try {
                    // Gives the service 200 ms before the open call, which matters when the
                    // binding was made just before.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    byte[] a = iService.rfidOpenEx(60);
                    byte[] beep=new byte[]{0x1D,0x00,0x00,0x00,0x00,0x00,0x08,0x01,0x08};
                    iService.rfidApduEx(beep,2);

                    // a[1] is a signed Java byte, so only values 1 to 127 count as found; 0 or any
                    // value from 0x80 upward leaves ret false.
                    if(a[1]>0){
                        ret=true;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Any exception, including a null iService, ends here with ret still false, so
                    // the callback is not called.
                    return ret;
                }

            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result){
                    if (callback != null){
                        callback.onTagDiscovered(null);
                    }
                }
                super.onPostExecute(result);
            }

        }.execute();
    }

    public void unBind() {
        // Does nothing if bind was never called or unBind already ran; if unbindService throws,
        // isBind and myconn keep their values.
        if (myconn != null) {
            try {
                context.unbindService(myconn);
                System.out.println("解除绑定");
                isBind=false;
                myconn = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
