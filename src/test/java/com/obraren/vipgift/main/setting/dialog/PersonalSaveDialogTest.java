/*
 * Checks that the save-question dialog passes true for the save button and false for the other
 * button, and that it closes after either. Each loop pass builds a new dialog on the same activity
 * with answers::add as its callback, so the list records the answers in button order.
 */
package com.obraren.vipgift.main.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalSaveDialogTest {

    @Test
    public void eachButtonAnswersTheQuestionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        for (int button : new int[]{R.id.btn_save, R.id.btn_save_no}) {
            PersonalSaveDialog dialog = new PersonalSaveDialog(activity, answers::add);
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        // The order follows the button array: btn_save first, then btn_save_no.
        assertEquals(List.of(true, false), answers);
    }
}
