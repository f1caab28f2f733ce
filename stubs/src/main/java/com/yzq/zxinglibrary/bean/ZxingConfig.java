/*
 * Stand-in for the QR scanner library's scan settings (com.yzq.zxinglibrary.bean.ZxingConfig),
 * which no package registry serves. Holds the settings the app passes under "zxingConfig".
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean playBeep;
    private boolean shake;
    private boolean showbottomLayout = true;
    private boolean decodeBarCode = true;
    private int frameLineColor;
    private boolean fullScreenScan;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
