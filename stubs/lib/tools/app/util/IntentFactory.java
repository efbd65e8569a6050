// Stand-in for the maker's IntentFactory (lib.tools.app.util): e-mail and SMS intents.
package lib.tools.app.util;

import android.content.Intent;
import android.net.Uri;

public class IntentFactory {

    /**
     * An e-mail to send; the recipient may be null.
     */
    public static Intent createEmailIntent(String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        if (to != null)
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    public static Intent createSmsIntent(String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        return intent;
    }
}
