/*
 * Builds one report section when called, or forwards a fatal-error marker, with the mode choosing
 * which. For modes 0 and 1 the target is a ReportBuilder and time is the delay given to that
 * section's timer. For any other mode the target is an ErrorReporter and time becomes the marker's
 * timestamp.
 */
package ads.webview;

import android.os.Bundle;

import crash.ErrorReporter;
import report.ReportBuilder;
import support.Timer;

import java.util.concurrent.Callable;

public final class DelayedCall implements Callable {
   public final int mode;
   public final Object target;
   public final long time;

   public DelayedCall(Object target, long time, int mode) {
      this.mode = mode;
      this.target = target;
      this.time = time;
   }

   @Override
   public final Object call() {
      Object result;
      switch(this.mode) {
      case 0:
         ReportBuilder primaryReport = (ReportBuilder)this.target;
         Timer primaryTimer = (Timer)primaryReport.primaryTimer;
         // The timer is started only if it is not ready and the delay is positive, so a delay of
         // 2000 starts it and 0 does not. The section is built either way.
         if (!primaryTimer.ready) {
            long primaryDelay = this.time;
            if (primaryDelay > 0L) {
               primaryTimer.start(primaryDelay);
            }
         }

         result = primaryReport.buildPrimary();
         break;
      case 1:
         ReportBuilder secondaryReport = (ReportBuilder)this.target;
         Timer secondaryTimer = (Timer)secondaryReport.secondaryTimer;
         if (!secondaryTimer.ready) {
            long secondaryDelay = this.time;
            if (secondaryDelay > 0L) {
               secondaryTimer.start(secondaryDelay);
            }
         }

         result = secondaryReport.buildSecondary();
         break;
      default:
         // Any other mode sends a bundle flagged fatal=1 with time as its timestamp and returns
         // null.
         Bundle bundle = new Bundle();
         bundle.putInt("fatal", 1);
         bundle.putLong("timestamp", this.time);
         ((ErrorReporter)this.target).sink.send(bundle);
         result = null;
      }

      return result;
   }
}
