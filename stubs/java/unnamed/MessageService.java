/* Stand-in for a push-messaging internal (Firebase Instance ID / Messaging): the reply handler of its requests; it logs the message. */
package unnamed;

import android.os.Message;
import android.util.Log;

public class MessageService {
    public static void handleMessage(MessageService service, Message message) {
        Log.d("MessageService", "reply " + message.what);
    }
}
