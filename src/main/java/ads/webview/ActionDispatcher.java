/*
 * Routes one incoming message to a handler chosen by the fixed type code given at construction, so
 * each instance serves one kind of request. Some types reply at once with a small map: a success
 * flag, a CRC-32, a SHA-1 hash or a list of new UUIDs. Others change shared state, such as the
 * default print level or the event log. The rest hand work to the main thread or to the shared
 * executor.
 */
package ads.webview;

import android.content.ContentValues;

import json.JsonList;
import app.editor.util.EditorUtils;
import app.editor.util.JsonArrayUtils;
import support.Logger2;
import tasks.DeferredTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

public final class ActionDispatcher implements Handler2 {
   /**
    * Set once in the constructor to pick the switch branch; any value outside 0 to 8 takes the
    * default branch.
    */
   public final int type;

   public ActionDispatcher(int type) {
      this.type = type;
   }

   @Override
   public final void handle(Message message) {
      switch(this.type) {
      case 0:
         JsonMap successReply = new JsonMap();
         JsonArrayUtils.putBoolean(successReply, "success", true);
         message.reply(successReply).send();
         break;
      case 1:
         // The echo runs on the main thread, where DispatchTask mode 0 replies with the message's
         // own data unchanged.
         MainThreadUtils.post(new DispatchTask(message, 0));
         break;
      case 2:
         EventLog eventLog = EventLog.getInstance();
         // The event is dropped without any reply when no schema is loaded, the message has no
         // data, or the data has no "payload" map.
         if (eventLog.schema != null && message.data != null) {
            JsonMap payload = message.data.getMap("payload");
            if (payload != null) {
               String requestType = payload.getString("request_type");
               Schema schema = (Schema) eventLog.schema;
               EventType match = null;
               // An empty request type never matches, so that event is skipped.
               if (!requestType.isEmpty()) {
                  // An event type matches by one of its names first, then by one of its aliases
                  Iterator iterator = ((ArrayList) schema.eventTypes).iterator();

                  // The first event type in schema order that lists the request type wins, so if
                  // two types both claim "click", the earlier one is used.
                  while(iterator.hasNext()) {
                     EventType candidate = (EventType)iterator.next();
                     String[] keys = candidate.names;
                     int count = keys.length;

                     int index;
                     for(index = 0; index < count; ++index) {
                        if (requestType.equals(keys[index])) {
                           match = candidate;
                           break;
                        }
                     }

                     // Leaving here once a name matched means that type's aliases and all later
                     // types are never checked.
                     if (match != null) {
                        break;
                     }

                     keys = candidate.aliases;
                     count = keys.length;

                     for(index = 0; index < count; ++index) {
                        if (requestType.equals(keys[index])) {
                           match = candidate;
                           break;
                        }
                     }

                     if (match != null) {
                        break;
                     }
                  }
               }

               if (match != null) {
                  try {
                     ContentValues values = EventLog.toContentValues(payload, match);
                     Database.getInstance().insert(match.tableName, values);
                     Database.getInstance().recordEvent(match, values);
                     // The dirty flag is cleared only after both the table insert and recordEvent
                     // have returned normally.
                     eventLog.dirty = false;
                  } catch (NumberFormatException | NullPointerException e) {
                     RuntimeException error = e;
                     error.printStackTrace();
                     StringBuilder builder = new StringBuilder();
                     StringBuilder text = builder.append("Error parsing event:").append(requestType).append(" ");
                     String payloadText = payload.toString();
                     text = text.append(payloadText).append("Schema version: ");
                     int version = ((Schema) eventLog.schema).version;
                     String logMessage = text.append(version).append(" ").append(" e: ").append(error.toString()).toString();
                     Logger2.log(0, 1, logMessage, true);
                  }
               }
            }
         }
         break;
      case 3:
         // Sets the process-wide default print level from the message's "level" integer.
         Settings2.defaultPrintLevel = message.data.getInt("level");
         break;
      case 4:
         JsonMap crcReply = new JsonMap();
         String data = message.data.getString("data");
         ThreadPoolExecutor executor = MainThreadUtils.executor;
         CRC32 crc = new CRC32();
         int length = data.length();
         // Each char goes to CRC32.update(int), which uses only its low eight bits, so the
         // checksum covers one byte per character.
         for (int i = 0; i < length; i++) {
            crc.update(data.charAt(i));
         }
         // The unsigned 32-bit checksum is narrowed to int, so values above 2147483647 come out
         // negative, for example 0xFFFFFFFF becomes -1.
         JsonArrayUtils.putInt((int) crc.getValue(), crcReply, "crc32");
         message.reply(crcReply).send();
         break;
      case 5:
         JsonMap shaReply = new JsonMap();
         JsonArrayUtils.putString(shaReply, "sha1", MainThreadUtils.sha1(message.data.getString("data")));
         message.reply(shaReply).send();
         break;
      case 6:
         int number = message.data.getInt("number");
         JsonMap uuidReply = new JsonMap();
         ThreadPoolExecutor uuidExecutor = MainThreadUtils.executor;
         JsonList uuids = new JsonList(24);
         // A zero or negative "number" gives an empty "uuids" list.
         for (int i = 0; i < number; i++) {
            uuids.add(MainThreadUtils.newUuid());
         }
         JsonArrayUtils.putArray(uuidReply, "uuids", uuids);
         message.reply(uuidReply).send();
         break;
      case 7:
         EventLog log = EventLog.getInstance();
         Job job = new Job(3);
         log.enqueue(job, -1L);
         break;
      case 8:
         JsonMap messageData = message.data;
         String messageType = messageData.getString("type");
         String messageText = messageData.getString("message");
         // Hands the message's "type" and "message" strings to a deferred task posted to the main
         // thread.
         MainThreadUtils.post(new DeferredTask(24, messageType, messageText));
         break;
      default:
         // Any other type builds the merged report off the main thread. If the executor refuses
         // the task, the failure is logged and the engine is disabled.
         DispatchTask task = new DispatchTask(message, 1);
         if (!MainThreadUtils.tryExecute(MainThreadUtils.executor, task)) {
            EditorUtils.getAppInfo().getLogger().log(0, 0, "Error retrieving device info, disabling AdColony.", true);
            Engine.disable();
         }
      }

   }
}
