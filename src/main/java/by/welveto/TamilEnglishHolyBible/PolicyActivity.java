package by.welveto.TamilEnglishHolyBible;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.welveto.TamilEnglishHolyBible.model.Model;

import com.google.android.material.button.MaterialButton;

/**
 * Started by SplashActivity. Until the privacy policy is accepted (readPolicy 1, saved in the
 * settings table) it shows the policy note with its link and an accept button; once accepted it
 * opens MainActivity straight away. Either way it finishes.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Model.getInstance().getReadPolicy() == 1) {
            openMain();
            return;
        }

        setContentView(R.layout.activity_policy);

        TextView tvPolicy = findViewById(R.id.tvPolicy);
        tvPolicy.setText(getResources().getString(R.string.policy_text) + "\n" + getResources().getString(R.string.url_policy));

        MaterialButton btnAccept = findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Model.getInstance().setReadPolicy(1);
                DAO.getInstance().saveSettingTable();
                openMain();
            }
        });
    }

    void openMain() {
        startActivity(new Intent(PolicyActivity.this, MainActivity.class));
        finish();
    }
}
