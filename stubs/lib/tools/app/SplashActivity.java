// Stand-in for the maker's SplashActivity (lib.tools.app): shows the splash layout for a moment,
// then opens the next activity and closes.
package lib.tools.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SplashActivity extends AppCompatActivity {
    private static final long DELAY_MS = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openNext = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, getNextActivityClass()));
            finish();
        }
    };

    protected abstract int getLayoutId();

    protected abstract Class<?> getNextActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        handler.postDelayed(openNext, DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
