/*
 * Checked exception that carries a numeric status from a device channel or a remote call and turns
 * it into readable text when it is built. The constructor sends the code through a switch-based
 * lookup to become the Exception message. It keeps the raw number in a public field, so callers
 * can branch on the code instead of parsing text.
 */
package com.pax.api;

public class PaxApiException extends Exception {
    /**
     * The only constructor overwrites this, so the initial 99 (the lookup's RPC I/O error) never
     * outlives construction.
     */
    public int errorCode = 99;

    public PaxApiException(int errorCode) {
        // The lookup is static because it must run inside super(...), before the field can be
        // assigned.
        super(describeErrorCode(errorCode));
        this.errorCode = errorCode;
    }

    private static String describeErrorCode(int errorCode) {
        // Several statuses arrive both as a small negative number and as its unsigned-byte form,
        // e.g. -1 and 255 differ by 256 (as do -2/254 and -16/240); both spellings must map to
        // the same text.
        switch (errorCode) {
            case -1:
            case -255:
            case 255:
                return "Timeout of receiving buffer data.";
            case -2:
            case -254:
            case 254:
                return "Invalid communication parameter. Communication parameter does not match the string rules or data outside the normal range.";
            case -16:
            case -240:
            case 240:
                return "Channel is occupied by the system.";
            case -17:
                return "usb to serial devices are mounted unsuccessful.";
            case -18:
                return "reset usb to serial devices error.";
            case -19:
                return "Setting baudrate, parity and stop bits of usb to serial devices error.";
            case 1:
                return "The sending buffer is not null.";
            case 2:
                return "Invalid channel number.";
            case 3:
                return "Channel is not open and has not connected with any physical port.";
            case 4:
                return "Sending buffer error(Keep full status for 500ms)";
            case 5:
                return "No available physical ports.";

            case 11:
                return "Device enumeration and configuration process is not complete(USBDEV dedicated)";
            case 12:
                return "Device has been lost power and connection with the host(USBDEV dedicated)";
            case 13:
                return "Unplug and then plug in the device from the host(USBDEV dedicated)";
            case 14:
                return "Device is off(USBDEV dedicated)";
            case 98:
                return "parameter cannot be null";
            case 99:
                return "RPC I/O error";
            case 100:
                return "Not Support for this device";
            // Any code not listed, such as 6 or -3, yields an empty message, not null.
            default:return "";
        }
    }
}
