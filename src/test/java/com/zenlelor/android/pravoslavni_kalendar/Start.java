/*
 * Runs the start under Robolectric with native graphics. The launcher activity is found from an
 * ACTION_MAIN/CATEGORY_LAUNCHER intent limited to this package and is built through its lifecycle.
 * The main looper is then advanced so that activity can start the next one. At most one such next
 * activity is opened, and its decor view is drawn into an ARGB_8888 bitmap that is saved as a PNG.
 */
package com.zenlelor.android.pravoslavni_kalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start, as Android runs it: the Application, then the launcher activity that the
 * manifest names, then the activity its Intent opens. Saves a picture of the screen it lands on.
 * Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  @Test
  public void start() throws Exception {
    android.content.Context context = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + context.getClass().getName());
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    // Throws when no launcher activity matches this package; when several match, the first one
    // resolved is taken.
    ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
    Activity activity = open(Class.forName(launcher.activityInfo.name), launch);
    // Advancing the clock runs delayed posts that fall due within five seconds, such as a splash
    // screen's timer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // Null when the activity started nothing; only this one hop is followed.
    Intent next = shadowOf(activity).getNextStartedActivity();
    if (next != null) {
      activity = open(Class.forName(next.getComponent().getClassName()), next);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    View screen = activity.getWindow().getDecorView();
    // createBitmap throws for a zero width or height, so this relies on setup() having laid out
    // the window.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    File png = new File("target/start/screen.png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // The quality argument is ignored for the lossless PNG format.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen: " + activity.getClass().getName() + ", title: " + activity.getTitle());
    System.out.println("Picture: " + png.getAbsolutePath());
  }

  @SuppressWarnings("unchecked")
  private static Activity open(Class<?> type, Intent intent) {
    return Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
  }
}
