package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero PIN-pad SDK's PINSignCmd, carried to and from the service as raw bytes. */
public class PINSignCmd implements Parcelable {
    public byte[] data = new byte[0];

    public PINSignCmd() {
    }

    PINSignCmd(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
    }

    public static final Creator<PINSignCmd> CREATOR = new Creator<PINSignCmd>() {
        @Override
        public PINSignCmd createFromParcel(Parcel in) {
            return new PINSignCmd(in);
        }

        @Override
        public PINSignCmd[] newArray(int size) {
            return new PINSignCmd[size];
        }
    };
}
