/*
 * Checks MainActivity's search form. It opens on the credit type and holds default values for each
 * type: amount, help text, selected type button and visible filter panel. It also checks the
 * advanced panel toggle and what survives a recreate and a new run of the application's onCreate.
 * launch builds the screen with an optional region, and assertForm checks the whole form state in
 * one call.
 */
package com.calnelio.extracredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFormTest {

    /**
     * A null region sends no extra, so the screen must use the region the application already
     * holds.
     */
    static ActivityController<MainActivity> launch(String region) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (region != null)
            intent.putExtra("region", region);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * buttons and panels are parallel arrays in one type order: exactly the given button must be
     * selected and only the given panel visible. help is a string resource id whose resolved text
     * is compared.
     */
    private static void assertForm(MainActivity activity, String amount, int help, int button, int filters) {
        assertEquals(amount, ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals(activity.getString(help), ((TextView) activity.findViewById(R.id.underchoose_panel)).getText().toString());
        int[] buttons = {R.id.deposit_button, R.id.credit_button, R.id.autocredit_button, R.id.mortgage_button};
        int[] panels = {R.id.deposit_optional, R.id.credit_optional, R.id.acredit_optional, R.id.mortgage_optional};
        for (int i = 0; i < 4; i++) {
            assertEquals(buttons[i] == button, activity.findViewById(buttons[i]).isSelected());
            assertEquals(panels[i] == filters, activity.findViewById(panels[i]).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void launchOpensCreditFormAndKeepsSavedRegion() {
        MainActivity activity = launch("Екатеринбург").get();
        // A new screen opens on credit with the amount 100000.
        assertForm(activity, "100000", R.string.credit_help, R.id.credit_button, R.id.credit_optional);
        MyApplication application = (MyApplication) activity.getApplication();
        assertEquals("Екатеринбург", application.getRegion());

        // The region is wiped in memory and restored by onCreate; a launch without the extra must
        // not overwrite it.
        application.setRegion(null);
        application.onCreate();
        launch(null);
        assertEquals("Екатеринбург", application.getRegion());
    }

    @Test
    public void typeButtonsResetTheForm() {
        MainActivity activity = launch("Москва").get();
        EditText amount = (EditText) activity.findViewById(R.id.editText);
        // A typed amount does not survive a type change: each type sets its own default. The
        // defaults are deposit 10000, autocredit 300000, mortgage 2000000 and credit 100000.
        amount.setText("5");
        activity.findViewById(R.id.deposit_button).performClick();
        assertForm(activity, "10000", R.string.deposit_help, R.id.deposit_button, R.id.deposit_optional);
        activity.findViewById(R.id.autocredit_button).performClick();
        assertForm(activity, "300000", R.string.autocredit_help, R.id.autocredit_button, R.id.acredit_optional);
        activity.findViewById(R.id.mortgage_button).performClick();
        assertForm(activity, "2000000", R.string.mortgage_help, R.id.mortgage_button, R.id.mortgage_optional);
        amount.setText("5");
        activity.findViewById(R.id.credit_button).performClick();
        assertForm(activity, "100000", R.string.credit_help, R.id.credit_button, R.id.credit_optional);
    }

    @Test
    public void advancedButtonOpensAndClosesPanelAndRecreationKeepsState() {
        ActivityController<MainActivity> controller = launch("Москва");
        MainActivity activity = controller.get();
        View panel = activity.findViewById(R.id.optional);
        View advanced = activity.findViewById(R.id.advanced_button);

        advanced.performClick();
        // Idling the main looper runs the work the click posted before the opened panel is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(advanced.isSelected());
        assertEquals(View.VISIBLE, panel.getVisibility());
        advanced.performClick();
        // The looper clock moves two seconds before the close is checked, so any delayed hiding of
        // the panel must finish within that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(advanced.isSelected());
        assertEquals(View.GONE, panel.getVisibility());

        // The panel is opened again and mortgage is chosen before recreate. Robolectric's recreate
        // goes through saved instance state, so both must come back from it.
        advanced.performClick();
        activity.findViewById(R.id.mortgage_button).performClick();
        activity = controller.recreate().get();
        assertTrue(activity.findViewById(R.id.advanced_button).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.optional).getVisibility());
        assertForm(activity, "2000000", R.string.mortgage_help, R.id.mortgage_button, R.id.mortgage_optional);
    }
}
