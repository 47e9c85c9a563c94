/*
 * Asks the company domain, passed in the "DomainName" extra, to send a password reset for a typed
 * user name. onCreate leaves at once when that extra is missing. Otherwise the submit button
 * checks that the field is not empty and calls sendForgotPassword to post the name. On HTTP 200
 * the server's message is shown, and on any other code a generic toast.
 */
package app.georadius.greenvalleygps.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.api.ApiInterface;
import app.georadius.greenvalleygps.common.CustomToast;
import app.georadius.greenvalleygps.dao_class.Login;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the company's domain to send the user a new password. The domain comes from the login
 * screen's last company-ID lookup; without one there is nowhere to ask.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    EditText userNameEditText;
    CardView submitButton;
    AVLoadingIndicatorView avi_progress;
    /**
     * Set once in onCreate from the intent and used for every submit.
     */
    String domain_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        domain_name = getIntent().getStringExtra("DomainName");
        // The return matters: without it, the findViewById calls below would run with no layout
        // set and find nothing. The toast still shows after finish.
        if (domain_name == null) {
            CustomToast.showToastMessage(this, getString(R.string.enter_companyId_first));
            finish();
            return;
        }
        setContentView(R.layout.activity_forgot_password);
        // Throws if the theme gives the screen no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        userNameEditText = findViewById(R.id.userNameEditText);
        submitButton = findViewById(R.id.submitButton);
        avi_progress = findViewById(R.id.avi_progress);
        findViewById(R.id.close_screenImageView).setOnClickListener(v -> finish());

        submitButton.setOnClickListener(v -> {
            // Only an empty field is stopped here; a name made of spaces is sent as typed.
            if (userNameEditText.getText().toString().equalsIgnoreCase("")) {
                userNameEditText.setError(getString(R.string.enter_userName));
            } else {
                sendForgotPassword();
            }
        });
    }

    private void sendForgotPassword() {
        // The spinner is hidden again in whichever callback runs.
        avi_progress.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getDomainClient(domain_name).create(ApiInterface.class);
        Call<Login> call = apiInterface.forgotPassword("forgot_password_app", userNameEditText.getText().toString());
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                avi_progress.setVisibility(View.GONE);
                // On 200 the message is shown whatever result the server set, so both a success
                // and a refused user name appear as the server's text.
                if (response.code() == 200) {
                    CustomToast.showToastMessage(ForgotPasswordActivity.this, response.body().getMessage());
                } else {
                    CustomToast.showResponseCodeToast(ForgotPasswordActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // Covers a failed connection as well as an answer that could not be parsed.
                avi_progress.setVisibility(View.GONE);
                CustomToast.showToastMessage(ForgotPasswordActivity.this, getString(R.string.checkInternetConnection));
            }
        });
    }
}
