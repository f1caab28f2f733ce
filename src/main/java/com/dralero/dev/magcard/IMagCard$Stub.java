/*
 * Serves the magnetic card interface over Binder. onTransact checks the interface token for each
 * known code, rebuilds any MagCardCmd argument, calls the matching abstract method and writes the
 * reply. swipe takes a callback binder and returns nothing, while swipeSync returns a BinderRet
 * behind a 1 or 0 presence flag. The boolean results of cancel and setPromptTone go out as 1 or 0
 * ints. asInterface returns the local object for an in-process binder and a proxy otherwise.
 */
package com.dralero.dev.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

public abstract class IMagCard$Stub extends Binder
  implements IMagCard
{
  private static final String DESCRIPTOR = "com.dralero.dev.magcard.IMagCard";
  static final int TRANSACTION_cancel = 3;
  static final int TRANSACTION_getSwipeCardSpeed = 5;
  static final int TRANSACTION_setPromptTone = 4;
  static final int TRANSACTION_swipe = 1;
  static final int TRANSACTION_swipeSync = 2;

  public IMagCard$Stub()
  {
    attachInterface(this, "com.dralero.dev.magcard.IMagCard");
  }

  public static IMagCard asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.dralero.dev.magcard.IMagCard");
    if ((localInterface != null) && ((localInterface instanceof IMagCard)))
      return (IMagCard)localInterface;
    return new IMagCard$Stub$Proxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Shared by swipe and swipeSync; it stays null when the sender wrote a 0 flag instead of a
    // command.
    MagCardCmd cmd = null;
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    case 1598968902:
      reply.writeString("com.dralero.dev.magcard.IMagCard");
      return true;
    case 1:
      data.enforceInterface("com.dralero.dev.magcard.IMagCard");
      if (data.readInt() != 0)
        cmd = (MagCardCmd)MagCardCmd.CREATOR.createFromParcel(data);
      // The listener arrives as a strong binder and is turned into a callable interface before
      // swipe runs.
      swipe(cmd, IOnSwipedListener$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.dralero.dev.magcard.IMagCard");
      if (data.readInt() != 0)
        cmd = (MagCardCmd)MagCardCmd.CREATOR.createFromParcel(data);
      BinderRet ret = swipeSync(cmd);
      reply.writeNoException();
      if (ret != null)
      {
        reply.writeInt(1);
        ret.writeToParcel(reply, 1);
        return true;
      }
      reply.writeInt(0);
      return true;
    case 3:
      data.enforceInterface("com.dralero.dev.magcard.IMagCard");
      boolean cancelled = cancel();
      reply.writeNoException();
      reply.writeInt(cancelled ? 1 : 0);
      return true;
    case 4:
      data.enforceInterface("com.dralero.dev.magcard.IMagCard");
      // Any nonzero value enables the tone.
      int toneFlag = data.readInt();
      boolean enabled = false;
      if (toneFlag != 0)
        enabled = true;
      boolean toneResult = setPromptTone(enabled);
      reply.writeNoException();
      reply.writeInt(toneResult ? 1 : 0);
      return true;
    // Case 5 has no body and falls out of the switch into the speed query below.
    case 5:
    }
    data.enforceInterface("com.dralero.dev.magcard.IMagCard");
    int swipeCardSpeed = getSwipeCardSpeed();
    reply.writeNoException();
    reply.writeInt(swipeCardSpeed);
    return true;
  }
}
