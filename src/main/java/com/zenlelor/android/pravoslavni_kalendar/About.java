package com.zenlelor.android.pravoslavni_kalendar;

import android.os.Bundle;

import com.zenlelor.android.orthodox_calendar_ui.AboutFragment;
import com.zenlelor.android.orthodox_calendar_ui.util.AppInfo;

public class About extends AboutFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getAboutText()
	{
		String text = getResources().getString(R.string.about_text);
		// The about text is a format string whose placeholder takes the title with the version.
		return String.format(text, AppInfo.buildTitle(requireContext(), false));
	}
}
