/*
 * Opens the owner's SmartCardReader on a background thread, then on the UI thread prepares the
 * helper and signals the owner's ready listener.
 */
package sunrise.pos;

import android.os.AsyncTask;

import com.renletro.reader.AppLog;
import com.telpo.tps550.api.TelpoException;

class TpsOpenTask extends AsyncTask<Void, Void, Boolean>{
	final TpsPosReader owner ;
	TpsOpenTask(TpsPosReader owner){
		super();
		this.owner=owner; 
	}

	@Override
	protected Boolean doInBackground(Void... params) {

          // The Boolean from open decides whether onPostExecute prepares the helper at all.
          return owner.cardReader.open();
	}
	@Override
	protected void onPostExecute(Boolean result) {
          // The listener is called only if open and prepare both succeed, and only when it is
          // set.
          if(result){
              try {
				owner.helper.prepare(0, 0);
				  AppLog.info("TPSPOSReader","tps ready");
				  if(owner.readyListener != null) owner.readyListener.ready();
			} catch (TelpoException e) {
				AppLog.error("TPSPOSReader", e.getMessage());
				return;
			}
              
          }
          else{
        	  AppLog.info("TPSPOSReader","tps not ready");
          }
	}
}
