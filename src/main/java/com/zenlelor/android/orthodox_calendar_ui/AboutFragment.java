package com.zenlelor.android.orthodox_calendar_ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlelor.android.orthodox_calendar_base.Alphabet;
import com.zenlelor.android.orthodox_calendar_base.Localization;
import lib.tools.app.util.IntentFactory;

import com.talsarix.talsaRixLib.ui.fragments.FragmentWrapper;

import com.zenlelor.android.orthodox_calendar_ui.common.Screen;
import com.zenlelor.android.orthodox_calendar_ui.util.Analytics;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;

public abstract class AboutFragment extends FragmentWrapper {

	/**
	 * Each branch logs an about_option event, passing the same word as both label and value.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View view) {
            final String url;
            final String name;
			Intent intent;
			if (view.getId() == ViewIds.facebookButton) {
				url = getResources().getString(StringIds.facebookUrl);
				name = "facebook";
			}
			else if (view.getId() == ViewIds.twitterButton) {
                url = getResources().getString(StringIds.twitterUrl);
                name = "twitter";
			}
			else if (view.getId() == ViewIds.emailButton) {
				// The e-mail intent goes through a chooser; if starting it throws, contact-error
				// is logged instead, and return skips the web-address path below.
				intent = IntentFactory.createEmailIntent(
								getResources().getString(StringIds.contactEmail),
								AppInfo.buildTitle(requireContext(), true) + " - Android", "");

				try {
					startActivity(Intent.createChooser(intent, "E-Mail..."));
					Analytics.logEvent("about_option", "contact-email", "contact-email");
				}
				catch (Exception e) {
					Analytics.logEvent("about_option", "contact-error", "contact-error");
				}
				return;
			}
			else if (view.getId() == ViewIds.shareButton) {
				// Two spaces separate the share message from the link in the shared text.
				String strMessage = getResources().getString(StringIds.shareMessage) + "  " + getResources().getString(StringIds.shareLink);
                intent = IntentFactory.createSmsIntent("", strMessage);
				try {
					// SMS is tried first; on failure the same text goes into an e-mail with no
					// recipient, and a second failure only logs share-error.
					startActivity(intent);
					Analytics.logEvent("about_option", "share-sms", "share-sms");
				}
				catch (Exception e) {
					// no SMS app available, fall back to e-mail
					intent = IntentFactory.createEmailIntent(null,
									AppInfo.buildTitle(requireContext(), true) + " - Android", strMessage);
					try {
						startActivity(Intent.createChooser(intent, "Podeli ..."));
						Analytics.logEvent("about_option", "share-email", "share-email");
					}
					catch (Exception ex) {
						Analytics.logEvent("about_option", "share-error", "share-error");
					}
				}
				return;
			}
			else {
                url = homepageUrl;
                name = "homepage";
			}
			Analytics.logEvent("about_option", name, name);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	};

	private String homepageUrl;

	public AboutFragment()
    {
        super(LayoutIds.about);
    }

    @Override
    public String getTitle()
    {
        // The title follows the app-wide alphabet, with a separate Latin string resource.
        if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
        {
            return requireContext().getResources().getString(StringIds.aboutTitleLatin);
        }
        else
        {
            return requireContext().getResources().getString(StringIds.aboutTitle);
        }
    }

    protected abstract String getAboutText();

    @Override
    protected ViewGroup marginViewGroup() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
             ViewGroup viewGroup,Bundle bundle){

        View view = layoutInflater.inflate(LayoutIds.about, null);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        rootView = v;
    	super.onViewCreated(v, savedInstanceState);

        Analytics.logEvent("screen_open", "about", "open");

		String aboutText = getAboutText();
		// Conversion is applied to the raw HTML string before Html.fromHtml parses it.
		if (OrthodoxApplication.getInstance().getAlphabet() == Alphabet.Latin)
			aboutText = Localization.toLatin(aboutText);

		homepageUrl = getResources().getString(StringIds.homepageUrl);

		findViewById(ViewIds.facebookButton).setOnClickListener(clickListener);
		findViewById(ViewIds.twitterButton).setOnClickListener(clickListener);
        findViewById(ViewIds.emailButton).setOnClickListener(clickListener);
		findViewById(ViewIds.shareButton).setOnClickListener(clickListener);

        TextView textView = (TextView) findViewById(ViewIds.copyrightText);
    	textView.setText(Html.fromHtml("Copyright &copy; <b>Example Studio</b>"), TextView.BufferType.SPANNABLE);
    	textView.setOnClickListener(clickListener);

    	TextView txtView = (TextView) findViewById(ViewIds.aboutText);

    	txtView.setText(Html.fromHtml(aboutText), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the links inside the about HTML respond to taps.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public FragmentWrapper.FragmentType type()
    {
        return Screen.About;
    }

}
