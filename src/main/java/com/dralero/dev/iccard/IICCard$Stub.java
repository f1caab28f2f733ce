/*
 * Serves the IC card interface over Binder. onTransact matches the transaction code, checks the
 * interface token, calls the matching abstract method on this object, and writes a no-exception
 * header and the result into the reply. asInterface gives callers the in-process object when the
 * binder is local, and otherwise wraps it in the proxy class. Results of type BinderRet are sent
 * behind an int flag: 1 followed by the object, or 0 alone for null.
 */
package com.dralero.dev.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

public abstract class IICCard$Stub extends Binder
  implements IICCard
{
  private static final String DESCRIPTOR = "com.dralero.dev.iccard.IICCard";
  static final int TRANSACTION_halt = 5;
  static final int TRANSACTION_reset = 2;
  static final int TRANSACTION_sendApdu = 3;
  static final int TRANSACTION_setInfo = 4;
  static final int TRANSACTION_state = 1;

  public IICCard$Stub()
  {
    attachInterface(this, "com.dralero.dev.iccard.IICCard");
  }

  public static IICCard asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.dralero.dev.iccard.IICCard");
    // queryLocalInterface finds the object only when the binder lives in this process and was
    // attached with this descriptor, as the constructor does, so local calls skip parceling.
    if ((localInterface != null) && ((localInterface instanceof IICCard)))
      return (IICCard)localInterface;
    return new IICCard$Stub$Proxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // This is the interface-transaction code; it answers with the descriptor and needs no token
    // check.
    case 1598968902:
      reply.writeString("com.dralero.dev.iccard.IICCard");
      return true;
    case 1:
      data.enforceInterface("com.dralero.dev.iccard.IICCard");
      int state = state();
      reply.writeNoException();
      reply.writeInt(state);
      return true;
    case 2:
      data.enforceInterface("com.dralero.dev.iccard.IICCard");
      BinderRet resetRet = reset();
      reply.writeNoException();
      // The proxy side has to read the 1 or 0 flag before it reads a BinderRet body.
      if (resetRet != null)
      {
        reply.writeInt(1);
        resetRet.writeToParcel(reply, 1);
        return true;
      }
      reply.writeInt(0);
      return true;
    case 3:
      data.enforceInterface("com.dralero.dev.iccard.IICCard");
      BinderRet apduRet = sendApdu(data.createByteArray());
      reply.writeNoException();
      if (apduRet != null)
      {
        reply.writeInt(1);
        apduRet.writeToParcel(reply, 1);
        return true;
      }
      reply.writeInt(0);
      return true;
    case 4:
      data.enforceInterface("com.dralero.dev.iccard.IICCard");
      int setInfoResult = setInfo(data.createByteArray());
      reply.writeNoException();
      reply.writeInt(setInfoResult);
      return true;
    // Case 5 has no body and falls out of the switch into the halt code below.
    case 5:
    }
    data.enforceInterface("com.dralero.dev.iccard.IICCard");
    int haltResult = halt();
    reply.writeNoException();
    reply.writeInt(haltResult);
    return true;
  }
}
