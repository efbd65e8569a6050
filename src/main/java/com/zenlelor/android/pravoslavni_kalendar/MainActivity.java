/*
 * Runs the shared calendar screen as this app's activity, naming the About screen to open and
 * returning itself as the host.
 */
package com.zenlelor.android.pravoslavni_kalendar;

import android.content.Intent;
import android.os.Bundle;

import com.zenlelor.android.orthodox_calendar_ui.CalendarActivity;

public class MainActivity extends CalendarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Intent createAboutIntent() {
		return new Intent(MainActivity.this, About.class);
	}

	@Override
	protected CalendarActivity getHost() 
	{
		return this;
	}
}
