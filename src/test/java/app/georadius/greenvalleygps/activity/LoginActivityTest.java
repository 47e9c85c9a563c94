/*
 * Tests the launcher login screen. It checks the shown fields, and that the screen stays open when
 * all permissions are already granted. A good login must store the session and open the dashboard.
 * It also covers field checks in order, refusal by the server or for an unknown company, the
 * password eye toggle, and the exit dialog.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.georadius.greenvalleygps.R;
import app.georadius.greenvalleygps.common.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTest {

    @Test
    public void launcherShowsLoginFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.userNameEditText).isShown());
        assertTrue(login.findViewById(R.id.passwordEditText).isShown());
        assertTrue(login.findViewById(R.id.companyIdEditText).isShown());
        assertTrue(login.findViewById(R.id.loginButton).isShown());
    }

    @Test
    public void screenStaysOpenWhenEveryPermissionIsGranted() {
        // Grants all six permissions the screen asks for up front, so no request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
    }

    @Test
    public void goodLoginSavesSessionAndOpensDashboard() {
        LoginActivity login = fillLogin("driver1", "secret1", "GV100");
        next(login, DashboardActivity.class);
        // A good login closes the login screen as it opens the dashboard.
        assertTrue(login.isFinishing());
        waitForToast("Welcome driver1");
        UserPreference session = UserPreference.getInstance(login);
        // The session now holds the user name, user ID, resolved domain, hash key and device token
        // that later requests use.
        assertEquals("driver1", session.getData("UserName"));
        assertEquals("11", session.getData("UserId"));
        assertEquals("tracking.fleet.example", session.getData("DomainName"));
        // The hash key is checked by length only, 36 characters, since its value changes from one
        // login to the next.
        assertEquals(36, session.getData("HashKey").length());
        // The device token starts with local-; only the prefix is checked.
        assertTrue(session.getData("DeviceTokenId").startsWith("local-"));
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        // Each click checks the fields in order and stops at the first empty one, so only the user
        // name gets an error now.
        LoginActivity login = fillLogin("", "", "");
        EditText userName = login.findViewById(R.id.userNameEditText);
        EditText password = login.findViewById(R.id.passwordEditText);
        EditText companyId = login.findViewById(R.id.companyIdEditText);
        assertEquals("Enter user name", userName.getError().toString());
        assertNull(password.getError());
        userName.setText("driver1");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Enter password", password.getError().toString());
        password.setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Enter company ID", companyId.getError().toString());
        // checkClick is still true after the refused attempts.
        assertTrue(login.checkClick);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = fillLogin("driver1", "wrong", "GV100");
        waitForToast("Invalid user name or password");
        assertFalse(login.isFinishing());
        assertTrue(login.checkClick);
        // No screen was started after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unknownCompanyShowsResponseCodeToast() {
        LoginActivity login = fillLogin("driver1", "secret1", "NOPE");
        // An unknown company ID gets the generic response-code toast, not a server message.
        waitForToast("Server not responding. Please try again later.");
        assertTrue(login.checkClick);
        // domain_name stays null because the company lookup failed.
        assertNull(login.domain_name);
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        LoginActivity login = loginScreen();
        EditText password = login.findViewById(R.id.passwordEditText);
        // The first tap shows the password as plain text, and the second tap hides it again.
        login.findViewById(R.id.passworrd_toogle_eye).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.passworrd_toogle_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void exitDialogStaysOrCloses() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.close_screenImageView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Stay closes the dialog and keeps the screen; Exit closes the screen.
        dialog.findViewById(R.id.btnStayApp).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        login.findViewById(R.id.close_screenImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExitApp).performClick();
        assertTrue(login.isFinishing());
    }
}
