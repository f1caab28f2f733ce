/*
 * Keeps one shared manager that forwards magnetic card calls to a remote service whose handle
 * arrives in onServiceStart. The swipe overloads differ only in the command they send, which
 * MagcardCmdBuilder builds, and results come back through a listener wrapped with this manager.
 * swipeSync instead waits for a BinderRet, passes its code to DeviceErrorHandler.throwException
 * and then returns its object as track data. On a RemoteException the methods return -1, false or
 * null, or just stop.
 */
package com.dralero.dev.magcard;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

@DeviceName(bName="dralero_device_magcard", sName="DeviceMagCardService")
public class MagCardManager extends AbstractDeviceManager
{
  public static final int MAGCARD_FIRST_TRACK_ERROR = 1;
  public static final int MAGCARD_SECOND_TRACK_ERROR = 2;
  public static final int MAGCARD_THIRD_TRACK_ERROR = 3;
  private static MagCardManager mInstance;
  Handler mHandler = new Handler(Looper.getMainLooper());
  private IMagCard mService;

  private MagCardManager(Context context)
    throws Exception
  {
    super(context);
  }

  public static MagCardManager getManager(Context context)
  {
    // If the constructor throws, null is returned and the next call tries again.
    if (mInstance == null)
    {
      try
      {
        mInstance = new MagCardManager(context);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return mInstance;
  }

  public void cancel()
  {
    try
    {
      // cancel does nothing until the service handle is set.
      if (this.mService != null)
      {
        this.mService.cancel();
        return;
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
      return;
    }
  }

  public int getSwipeCardSpeed() {
	try{
		return this.mService.getSwipeCardSpeed();
	}catch (RemoteException e) {
		e.printStackTrace();
	}
	// -1 stands for a failed remote call.
	return -1;
}
  @Override
  protected void onServiceStart(IBinder binder)
  {
    this.mService = IMagCard$Stub.asInterface(binder);
  }

  public boolean setPromptTone(boolean enabled)
  {
    try
    {
      boolean result = this.mService.setPromptTone(enabled);
      return result;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  public void swipe(MagCardCmd cmd, MagCardManager$OnSwipedListener listener)
  {
    try
    {
      this.mService.swipe(cmd, new MagCardManager$SwipeListenerProxy(this, listener));
      return;
    }
    catch (RemoteException e)
    {
      // Here the RemoteException is dropped without being printed.
      return;
    }
  }

  public void swipe(MagCardManager$OnSwipedListener listener)
  {
    swipe(MagcardCmdBuilder.buildDefaultCmd(), listener);
  }

  public void swipe3(MagCardManager$OnSwipedListener listener)
  {
    swipe(MagcardCmdBuilder.buildThreeTrackDataCmd(), listener);
  }

  public MagCardTrackData swipeSync(MagCardCmd cmd)
    throws DeviceBaseException
  {
    try
    {
      BinderRet ret = this.mService.swipeSync(cmd);
      // The return code goes through the error handler first, which can raise DeviceBaseException
      // before the object is read.
      DeviceErrorHandler.throwException(ret.getRet());
      MagCardTrackData trackData = (MagCardTrackData)ret.getObj();
      return trackData;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
