/*
 * Signs a user in with two chained asynchronous Retrofit calls. The company ID typed on screen is
 * sent to a fixed host, and that host returns a domain URL. The user name, password and FCM token
 * are then posted to that domain. A result of 0 copies the returned user data into UserPreference,
 * opens DashboardActivity and finishes this screen. The checkClick flag and the avi_progress
 * spinner are shared by the click handler and both callbacks: a tap clears the flag, and every
 * branch that does not open the dashboard sets it back to true. onCreate also requests runtime
 * permissions, fetches the FCM token in the background and wires the password eye toggle, the exit
 * dialog and the forgot-password link.
 */
package app.georadius.greenvalleygps.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.api.ApiClient;
import app.georadius.greenvalleygps.api.ApiInterface;
import app.georadius.greenvalleygps.common.CustomToast;
import app.georadius.greenvalleygps.common.InternetConnection;
import app.georadius.greenvalleygps.common.LocaleHelper;
import app.georadius.greenvalleygps.common.UserPreference;
import app.georadius.greenvalleygps.dao_class.DomainClass;
import app.georadius.greenvalleygps.dao_class.Login;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Login screen. It works in two steps: getDomain turns the company ID into a domain, then logIn
 * logs in against that domain, stores the session in UserPreference and opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    AVLoadingIndicatorView avi_progress;

    EditText userNameEditText, passwordEditText, companyIdEditText;
    CardView loginButton;
    ImageView password_toggle_imageView, close_screenImageView;

    /**
     * Set only by getDomain on a 200 response and null until then, so the forgot-password screen
     * receives a null DomainName if it opens before a lookup succeeds.
     */
    String domain_name;
    /**
     * Filled asynchronously by the FCM callback in onCreate. If the user logs in before that
     * callback runs, or the fetch fails, logIn sends null and stores null under DeviceTokenId.
     */
    String deviceTokenId;
    UserPreference userPreference;

    Context mContext;

    /**
     * Guards against overlapping login attempts. The click handler and the Retrofit callbacks all
     * run on the main thread, so a plain field is enough.
     */
    Boolean checkClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Objects.requireNonNull(getSupportActionBar()).hide();
        FirebaseApp.initializeApp(this);

        mContext = this;
        // Only warns the user. Setup continues, and a later request ends up in the onFailure
        // callbacks.
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            CustomToast.showToastMessage(this, getString(R.string.checkInternetConnection));
        }


        // Runtime permission checks exist only from API 23. On older releases these permissions
        // are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            } else {
                // Asks for all of them in one request with request code 1. The call returns at
                // once, so the rest of onCreate runs while the system dialog is showing.
                ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION,
                                Manifest.permission.CAMERA, READ_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }

        }


        /*to check and register device token id (FCM REG. id)*/
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure deviceTokenId keeps its null value and the login still goes ahead
                    // without a token.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    deviceTokenId = task.getResult();

                });

        userPreference = UserPreference.getInstance(getApplicationContext());

        userNameEditText = findViewById(R.id.userNameEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        companyIdEditText = findViewById(R.id.companyIdEditText);

        loginButton = findViewById(R.id.loginButton);
        avi_progress = findViewById(R.id.avi_progress);
        close_screenImageView = findViewById(R.id.close_screenImageView);

        password_toggle_imageView = findViewById(R.id.passworrd_toogle_eye);

        // The flag is cleared before validation, so a second tap while a request is in flight does
        // nothing. Each early exit in checkFieldsValue and in the callbacks sets it back.
        loginButton.setOnClickListener(view -> {
            if(checkClick) {
                checkClick = false;
                checkFieldsValue();
            }

        });

        password_toggle_imageView.setOnClickListener(v -> {

            // Detects the masked state by class name. A masked field switches to
            // SingleLineTransformationMethod, which shows the text, and any other state switches
            // back to masking. The eye icon is swapped to match the new state.
            if (passwordEditText.getTransformationMethod().getClass().getSimpleName().equals("PasswordTransformationMethod")) {
                // for make password visible
                passwordEditText.setTransformationMethod(new SingleLineTransformationMethod());

                password_toggle_imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_hide_eye));
            } else {
                // for hide password
                passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

                password_toggle_imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_eye_visible));
            }

            // Puts the cursor back at the end of the text after the transformation changes.
            passwordEditText.setSelection(passwordEditText.getText().length());
        });

        close_screenImageView.setOnClickListener(v->{
            openAppCloseDialog();
        });

        findViewById(R.id.forgotPasswordTextView).setOnClickListener(v->{
            Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
            intent.putExtra("DomainName", domain_name);
            startActivity(intent);
        });

        // Written every time this screen is created, so it overwrites any value stored by an
        // earlier session.
        userPreference.saveData("parking_alert", "true");
    }

    /**
     * Builds the exit dialog from LocaleHelper and anchors it to the bottom of the window with
     * blur cleared. "Exit" finishes only this activity, while "stay" and a tap outside just
     * dismiss the dialog.
     */
    private void openAppCloseDialog() {

        Dialog dialog = LocaleHelper.getDialog(this, R.layout.exit_app_dialog);

        CardView btnExitApp = dialog.findViewById(R.id.btnExitApp);
        LinearLayout btnStayApp = dialog.findViewById(R.id.btnStayApp);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.setCanceledOnTouchOutside(true);

        btnExitApp.setOnClickListener(v -> {
            finish();
        });

        btnStayApp.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Checks fields in the order user name, password, company ID and flags only the first empty
     * one. equalsIgnoreCase("") works like isEmpty, so a value of only spaces such as "  " counts
     * as filled.
     */
    private void checkFieldsValue() {
        if (userNameEditText.getText().toString().equalsIgnoreCase("")) {
            userNameEditText.setError(getString(R.string.enter_userName));
            checkClick = true;
        } else if (passwordEditText.getText().toString().equalsIgnoreCase("")) {
            passwordEditText.setError(getString(R.string.enter_password));
            checkClick = true;
        }  else if (companyIdEditText.getText().toString().equalsIgnoreCase("")) {
            companyIdEditText.setError(getString(R.string.enter_companyId));
            checkClick = true;
        } else {
            getDomain();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * On a 200 response with a user name still entered, the spinner stays visible and logIn takes
     * over hiding it. Every other path hides it here and re-arms checkClick.
     */
    private void getDomain() {
        avi_progress.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient("cp.tracking.example").create(ApiInterface.class);
        // Sends the company ID text exactly as typed, with no trimming.
        Call<DomainClass> call = apiInterface.getDomain(companyIdEditText.getText().toString());
        call.enqueue(new Callback<DomainClass>() {
            @Override
            public void onResponse(Call<DomainClass> call, Response<DomainClass> response) {

                if (response.code() == 200) {

                    // Assumes a non-null body with data on every 200 response.
                    domain_name = response.body().getData().getDomainUrl();
                    // The user name field is checked again because it can be cleared while the
                    // lookup is in flight.
                    if (!userNameEditText.getText().toString().equalsIgnoreCase("")) {
                        logIn(domain_name);
                    } else {
                        checkClick = true;
                        avi_progress.setVisibility(View.GONE);
                    }

                } else {
                    checkClick = true;
                    avi_progress.setVisibility(View.GONE);
                    CustomToast.showResponseCodeToast(mContext);
                }
            }

            @Override
            public void onFailure(Call<DomainClass> call, Throwable t) {
                checkClick = true;
                avi_progress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Takes the domain as an argument and builds a client for it, so it does not depend on
     * domain_name being set. The spinner is usually already visible from getDomain.
     */
    public void logIn(String domainname) {
        avi_progress.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getDomainClient(domainname).create(ApiInterface.class);
        Call<Login> call = apiInterface.doLogin("login", "1", userNameEditText.getText().toString(),
                passwordEditText.getText().toString(), deviceTokenId);

        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // Hidden first on every response, so none of the branches below needs to hide it.
                avi_progress.setVisibility(View.GONE);

                if (response.code() == 200) {

                    // Only a result of 0 counts as success. Any other value keeps the user here
                    // and shows the server's message.
                    if (response.body().getResult() == 0) {
                        userPreference.saveData("HashKey", response.body().getData().getHashKey());
                        userPreference.saveData("UserId", response.body().getData().getUserId());
                        userPreference.saveData("MapDefaultLoc", response.body().getData().getMapDefaultPosition());
                        // CompanyId comes from the text field when the response arrives, not from
                        // the value sent to getDomain.
                        userPreference.saveData("CompanyId", companyIdEditText.getText().toString());
                        userPreference.saveData("UserName", response.body().getData().getUserName());
                        userPreference.saveData("UserNo", response.body().getData().getPhone());
                        userPreference.saveData("UserEmail", response.body().getData().getEmail());
                        userPreference.saveData("GroupId", response.body().getData().getGroupId());
                        userPreference.saveData("DefaultPage", "DashBoard");
                        userPreference.saveData("DomainName", domainname);
                        // Stores the token as it stands when the response arrives, which may still
                        // be null.
                        userPreference.saveData("DeviceTokenId", deviceTokenId);
                        userPreference.saveData("UserTypeId", response.body().getData().getUserTypeId());
                        CustomToast.showToastMessage(LoginActivity.this, response.body().getMessage());
                        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                        startActivity(intent);
                        // Removes the login screen from the back stack, so pressing back on the
                        // dashboard does not return here.
                        finish();
                    } else {
                        checkClick = true;
                        CustomToast.showToastMessage(LoginActivity.this, response.body().getMessage());
                    }

                } else {
                    // Reached on any HTTP status other than 200. The spinner has already been
                    // hidden above.
                    checkClick = true;
                    CustomToast.showResponseCodeToast(mContext);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                checkClick = true;
                avi_progress.setVisibility(View.GONE);
                // Transport failures reuse the wrong-name-or-password string instead of a network
                // message.
                CustomToast.showToastMessage(LoginActivity.this, getString(R.string.eneter_correct_name_password));
            }
        });
    }
}
