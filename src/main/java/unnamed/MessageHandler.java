/*
 * Handler bound to the given looper that passes each message, with its owning service, to
 * MessageService.handleMessage on that looper's thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.firebase_messaging.zze;

public final class MessageHandler extends zze {
    public final MessageService owner;

    public MessageHandler(MessageService owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        MessageService.handleMessage(this.owner, msg);
    }
}
