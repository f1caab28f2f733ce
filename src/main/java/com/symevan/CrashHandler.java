/*
 * On an uncaught exception, it writes the stack traces of the throwable and each cause into one
 * string and starts a CrashReportUploader with it. It then waits 25 seconds and ends the process.
 */
package com.symevan;

import android.content.Context;
import android.os.Process;

import com.symevan.utils.AudioUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {

		Context context = null;
		AudioUtils.reset(context);

		if (throwable != null) {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);

			// collect the whole cause chain
			do {
				throwable.printStackTrace(printWriter);
				throwable = throwable.getCause();
			} while (throwable != null);

			String stackTrace = stringWriter.toString();
			printWriter.close();

			CrashReportUploader crashReportUploader =
					new CrashReportUploader(this, stackTrace);
			crashReportUploader.start();
		}

		try {
			// Leaves the uploader up to 25 seconds to run; an interrupt only ends the wait early.
			Thread.sleep(25000L);
		} catch (InterruptedException interruptedException) {

		}

		Process.killProcess(Process.myPid());
		System.exit(10);
	}

}
