/*
 * Keeps one shared manager that forwards open, close and ID card searches to a remote service. The
 * service handle is set only in onServiceStart, so these calls need that to have run first. A
 * RemoteException is printed and the caller gets no result.
 */
package com.dralero.dev.idcard;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

@DeviceName(bName="dralero_device_idcard_service", sName="DeviceIDCardService")
public class IDCardManager extends AbstractDeviceManager
{
  private static IDCardManager mInstance;
  Handler mHandler = new Handler(Looper.getMainLooper());
  private IIDCard mService;

  private IDCardManager(Context context)
    throws Exception
  {
    super(context);
  }

  public static IDCardManager getManager(Context context)
  {
    // If the constructor throws, null is returned and the next call tries again.
    if (mInstance == null)
    {
      try
      {
        mInstance = new IDCardManager(context);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return mInstance;
  }

  public void close()
  {
    try
    {
      this.mService.close();
      return;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  protected void onServiceStart(IBinder binder)
  {
    this.mService = IIDCard$Stub.asInterface(binder);
  }

  public void open()
  {
    try
    {
      this.mService.open();
      return;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  public void searchIDCard(int timeout, IDCardManager$OnReadIDCardListener listener)
  {
    try
    {
      // The caller's listener is wrapped together with this manager before it is passed to the
      // service.
      this.mService.searchIDCard(timeout, new IDCardManager$ListenerProxy(this, listener));
      return;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
}
