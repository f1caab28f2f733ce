package com.renletro.bluetooth;

import com.renletro.packet.Packet;

/** A reader frame received in framed ("china_telecom") reader mode. */
public class BtFrame extends Packet {
}
