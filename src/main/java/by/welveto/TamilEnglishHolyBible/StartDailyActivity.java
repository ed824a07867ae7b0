/*
 * Relaunches SplashActivity with the "notify" extra set to "daily", which SplashActivity stores as
 * the start type, then finishes itself.
 */
package by.welveto.TamilEnglishHolyBible;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StartDailyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("notify", "daily");
        startActivity(intent);
        finish();
    }
}
