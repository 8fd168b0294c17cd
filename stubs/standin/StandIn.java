/*
 * Stand-in helper shared by the channel SDK stand-ins in stubs/ (not a real SDK): the account a
 * sign-in stand-in answers with, the billing switch, and the plain float button and confirm
 * dialog that stand for the SDKs' own UI.
 */
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandIn {
    /** billing answers unpaid unless a test's own call sets this */
    public static boolean paid = false;

    private static final String PREFS = "standin_account";
    private static final int FLOAT_ID = 0x5f0a7001;
    /** the tokens given out, to the account each was given for, as the channel's server knows them */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    /** the account id of this device, made once and kept in the app's preferences */
    public static String deviceAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = "dev" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("id", id).apply();
        }
        return id;
    }

    /** a fresh token for this device's account, kept as its current one */
    public static String newToken(Context context) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, deviceAccount(context));
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
        return token;
    }

    /** the account a token was given for (the channel's server answers this), or null */
    public static String accountOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** shows a float button on the activity; a tap runs onTap */
    public static void showFloat(final Activity activity, String label, final Runnable onTap) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        View old = root.findViewById(FLOAT_ID);
        if (old != null) {
            old.setVisibility(View.VISIBLE);
            return;
        }
        Button button = new Button(activity);
        button.setId(FLOAT_ID);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap.run();
            }
        });
        root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public static void hideFloat(Activity activity) {
        View old = activity.getWindow().getDecorView().findViewById(FLOAT_ID);
        if (old != null) {
            old.setVisibility(View.GONE);
        }
    }

    /** the float button, or null when none shows */
    public static View floatView(Activity activity) {
        View v = activity.getWindow().getDecorView().findViewById(FLOAT_ID);
        return v != null && v.getVisibility() == View.VISIBLE ? v : null;
    }

    /** a plain confirm dialog: yes runs onYes, no (or null) just closes */
    public static AlertDialog confirm(Activity activity, String title, String message, final Runnable onYes,
            final Runnable onNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", (d, w) -> onYes.run())
                .setNegativeButton("取消", (d, w) -> {
                    if (onNo != null) {
                        onNo.run();
                    }
                });
        return builder.show();
    }
}
