// Stand-in for the Urban Airship SDK's push intent receiver (obfuscated a() = channel registered, b() = result hook):
// the stand-in SDK sends no push intents, so the hooks are never called.
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected abstract void a();

    protected abstract void b();
}
