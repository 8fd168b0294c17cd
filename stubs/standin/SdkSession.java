/*
 * Stand-in helper shared by the look-alike channel SDK stand-ins in stubs/ (not a real SDK): the base
 * of the managers of com.huosdk.gamesdk, com.hdyysdk.gamesdk, com.game.sdk, com.kuaichuang.sdk,
 * com.vh.sdk and com.sdk.ijzd. It keeps the session (the activity, the signed-in account) and does
 * what they do alike; each manager answers in its own SDK's types.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class SdkSession {
    /** the activity the SDK was given */
    protected Activity activity;
    /** the signed-in account, null when signed out */
    protected String account;

    /** refused without an activity, else answered after init has returned, as the SDK does after its own work */
    protected void init(Activity activity, Runnable ok, Runnable refused) {
        if (activity == null) {
            refused.run();
            return;
        }
        this.activity = activity;
        new Handler(Looper.getMainLooper()).post(ok);
    }

    /** signs in this device's account and gives a fresh token for it */
    protected String signIn(Context context) {
        account = StandIn.deviceAccount(context);
        return StandIn.newToken(context);
    }

    /** shows the float button; a tap asks the question, yes runs onYes */
    protected void showFloat(String label, String title, String question, Runnable onYes) {
        final Activity a = activity;
        StandIn.showFloat(a, label, () -> StandIn.confirm(a, title, question, onYes, null));
    }

    /** signs out and hides the float button; false when no one was signed in */
    protected boolean signOut() {
        if (account == null) {
            return false;
        }
        account = null;
        StandIn.hideFloat(activity);
        return true;
    }

    protected void hideFloat() {
        if (activity != null) {
            StandIn.hideFloat(activity);
        }
    }

    /** a plain cashier showing the order: paying answers unpaid unless StandIn.paid, no answers cancelled */
    protected void cashier(String order, Runnable paid, Runnable unpaid, Runnable cancelled) {
        StandIn.confirm(activity, "支付", order, () -> (StandIn.paid ? paid : unpaid).run(), cancelled);
    }

    /** billing with no cashier: a toast tells the order and whether it was paid (unpaid unless StandIn.paid) */
    protected static void bill(Context context, String order, Runnable paid, Runnable unpaid) {
        Toast.makeText(context, order + (StandIn.paid ? " 已支付" : " 未支付"), Toast.LENGTH_SHORT).show();
        (StandIn.paid ? paid : unpaid).run();
    }
}
