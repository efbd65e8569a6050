// Stand-in for the maker's ShareHelper (shared.android.core.share): the results of sharing,
// which lib.tools.app.util.MessagePrompt returns.
package shared.android.core.share;

public class ShareHelper {

    public enum InviteResult {
        Sms, Email, Error
    }

    public enum ShareResult {
        Ok, Error
    }
}
