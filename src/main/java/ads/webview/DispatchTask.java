/*
 * Runs either an echo reply or the assembly of a merged report, chosen by mode. Mode 0 sends the
 * message's own data back as the reply. Any other mode builds the base report section, adds the
 * primary and secondary sections, and posts the merged result to the main thread.
 */
package ads.webview;

import report.ReportBuilder;
import app.editor.util.EditorUtils;
import app.editor.util.JsonArrayUtils;
import support.Timer;
import tasks.DeferredTask;

import java.util.ArrayList;
import java.util.Collections;

public final class DispatchTask implements Runnable {
   public final Message exchange;
   public final int mode;

   public DispatchTask(Message exchange, int mode) {
      this.mode = mode;
      this.exchange = exchange;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         Message exchange = this.exchange;
         exchange.reply(exchange.data).send();
         break;
      default:
         ReportBuilder report = EditorUtils.getAppInfo().getReport();
         ArrayList parts = new ArrayList(Collections.singletonList(report.buildBase()));
         RemoveUiState pending = new RemoveUiState(0);
         // A section whose timer is ready is built now. Otherwise it is queued as a DelayedCall
         // that starts its timer with a delay of 2000 before building.
         if (((Timer)report.primaryTimer).ready) {
            parts.add(report.buildPrimary());
         } else {
            pending.add(new DelayedCall(report, 2000L, 0));
         }

         if (((Timer)report.secondaryTimer).ready) {
            parts.add(report.buildSecondary());
         } else {
            pending.add(new DelayedCall(report, 2000L, 1));
         }

         // Sections from the pending queue are added after the base and the ready sections, so
         // they reach the merge last.
         if (!pending.pending.isEmpty()) {
            parts.addAll(pending.drainItems());
         }

         JsonMap merged = JsonArrayUtils.mergeAll((JsonMap[])parts.toArray(new JsonMap[0]));
         MainThreadUtils.post(new DeferredTask(this, merged, false, 26));
      }

   }
}
