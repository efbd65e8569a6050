// Stand-in for the maker's MessagePrompt (lib.tools.app.util): invites, shares and store links
// of the app, as real Intents built from the texts it is given.
package lib.tools.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import shared.android.core.share.ShareHelper;

public class MessagePrompt {

    public static class Builder {
        private final Context context;
        private int link;
        private int smsText;
        private int emailText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * String ids. The prompt's own texts (title, message, accept, decline, footer) are taken
         * but unused: nothing shows the rate prompt.
         */
        public Builder setTexts(int title, int message, int link, int accept, int decline, int smsText,
                                int emailText, int footer) {
            this.link = link;
            this.smsText = smsText;
            this.emailText = emailText;
            return this;
        }
    }

    private final Builder texts;

    public MessagePrompt(Builder builder) {
        texts = builder;
    }

    private String withLink(int textId) {
        return texts.context.getString(textId) + "  " + texts.context.getString(texts.link);
    }

    /**
     * By SMS, else by e-mail (subject: the given one, or the app's name).
     */
    public ShareHelper.InviteResult inviteFriends(Activity activity, String chooserTitle, String subject) {
        try {
            activity.startActivity(IntentFactory.createSmsIntent("", withLink(texts.smsText)));
            return ShareHelper.InviteResult.Sms;
        } catch (RuntimeException e) {
            // no SMS app: e-mail
        }
        try {
            String title = subject != null ? subject : activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
            Intent email = IntentFactory.createEmailIntent(null, title, withLink(texts.emailText));
            activity.startActivity(Intent.createChooser(email, chooserTitle));
            return ShareHelper.InviteResult.Email;
        } catch (RuntimeException e) {
            return ShareHelper.InviteResult.Error;
        }
    }

    public ShareHelper.ShareResult shareMore(Activity activity, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, withLink(texts.smsText));
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
            return ShareHelper.ShareResult.Ok;
        } catch (RuntimeException e) {
            return ShareHelper.ShareResult.Error;
        }
    }

    public void shareFacebook(Activity activity) {
        view(activity, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(texts.context.getString(texts.link)), null);
    }

    public void shareTwitter(Activity activity) {
        view(activity, "https://twitter.com/intent/tweet?text=" + Uri.encode(withLink(texts.smsText)), null);
    }

    public void rate(Activity activity) {
        String id = activity.getPackageName();
        view(activity, "market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    /**
     * The store's search for the maker's domain, the first two parts of the package name.
     */
    public void moreApps(Activity activity) {
        String[] parts = activity.getPackageName().split("\\.");
        String maker = Uri.encode(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        view(activity, "market://search?q=" + maker, "https://play.google.com/store/search?q=" + maker + "&c=apps");
    }

    /**
     * Opens the address, else the fallback one; nothing happens when no app can open either.
     */
    private static void view(Activity activity, String url, String fallback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            if (fallback != null)
                view(activity, fallback, null);
        }
    }
}
