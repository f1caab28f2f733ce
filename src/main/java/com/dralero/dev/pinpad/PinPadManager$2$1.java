package com.dralero.dev.pinpad;

/**
 * Runnable that delivers a PIN result to the caller's listener, apparently posted from the getPin
 * callback.
 */
class PinPadManager$2$1 implements Runnable {
   final PinPadManager$2 outer;
   private final byte[] pinBlock;
   private final PinPadManager$GetPinListener listener;

   PinPadManager$2$1(PinPadManager$2 outer, byte[] pinBlock, PinPadManager$GetPinListener listener) {
      this.outer = outer;
      this.pinBlock = pinBlock;
      this.listener = listener;
   }

   /**
    * The listener never receives null: a null PIN block becomes an empty array, which callers
    * cannot tell apart from an empty result.
    */
   public void run() {
      // a missing PIN block is reported as an empty one
      if(this.pinBlock == null) {
         this.listener.onSuccess(new byte[0]);
      } else {
         this.listener.onSuccess(this.pinBlock);
      }

   }
}
