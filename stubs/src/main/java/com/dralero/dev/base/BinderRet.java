package com.dralero.dev.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero device SDK's service result: code, data bytes and an optional object. */
public class BinderRet implements Parcelable {
    private int ret;
    private byte[] data;
    private Object obj;

    public BinderRet(int ret, byte[] data, Object obj) {
        this.ret = ret;
        this.data = data;
        this.obj = obj;
    }

    BinderRet(Parcel in) {
        ret = in.readInt();
        data = in.createByteArray();
        obj = in.readValue(BinderRet.class.getClassLoader());
    }

    public int getRet() {
        return ret;
    }

    public byte[] getData() {
        return data;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ret);
        out.writeByteArray(data);
        out.writeValue(obj);
    }

    public static final Creator<BinderRet> CREATOR = new Creator<BinderRet>() {
        @Override
        public BinderRet createFromParcel(Parcel in) {
            return new BinderRet(in);
        }

        @Override
        public BinderRet[] newArray(int size) {
            return new BinderRet[size];
        }
    };
}
