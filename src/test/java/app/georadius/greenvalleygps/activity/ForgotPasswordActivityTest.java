/*
 * Tests the forgot-password screen reached from login: it asks the company's domain for a new
 * password once a company has been resolved, and closes with a hint when none has.
 */
package app.georadius.greenvalleygps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.georadius.greenvalleygps.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends AppTest {

    @Test
    public void linkAsksTheCompanyDomainForANewPassword() {
        // The login fails on the password, but the company ID GV100 is still looked up, and the
        // forgot screen relies on that lookup.
        LoginActivity login = fillLogin("driver1", "forgotten", "GV100");
        waitForToast("Invalid user name or password");
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        EditText userName = forgot.findViewById(R.id.userNameEditText);
        forgot.findViewById(R.id.submitButton).performClick();
        // An empty user name is refused on the field, before any request goes out.
        assertEquals("Enter user name", userName.getError().toString());
        userName.setText("driver1");
        forgot.findViewById(R.id.submitButton).performClick();
        waitForToast("A new password has been sent to driver1@fleet.example");
    }

    @Test
    public void withoutCompanyLookupItGoesBack() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        // With no company resolved on the login screen, the screen finishes at once and explains
        // why in a toast.
        assertTrue(forgot.isFinishing());
        assertEquals("Enter your company ID on the login screen first", ShadowToast.getTextOfLatestToast());
    }
}
