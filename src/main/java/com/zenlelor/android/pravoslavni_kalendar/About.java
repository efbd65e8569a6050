package com.zenlelor.android.pravoslavni_kalendar;

import android.os.Bundle;

import com.zenlelor.android.orthodox_calendar_ui.BaseActivity;
import com.zenlelor.android.orthodox_calendar_ui.util.VersionInfo;

public class About extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getAboutText()
	{
		String text = getResources().getString(R.string.about_text);
		// The about text is a format string whose placeholder takes the version string.
		return String.format(text, VersionInfo.getVersionString(this, false));
	}
}
