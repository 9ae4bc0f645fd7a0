/*
 * Opens the invite page against a StandinServer, waits for the six-character invite code, and
 * checks the QR image, the invitee count and the rule dialog. It then enters the page's own code
 * in an InviteCodeDialog. The server's refusal must replace that dialog with an InviteErrorDialog
 * carrying the server's message.
 */
package com.quavafen.stepaward.module.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = StepTests.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void invitePageShowsTheCodeAndRefusesItAsOwnCode() {
        InviteActivity page = StepTests.open("/main/invite", InviteActivity.class).get();
        TextView code = page.findViewById(R.id.tv_invite_code);
        // The code view is filled by a request, so the test waits until it holds six characters
        // instead of asserting at once.
        StepTests.waitFor(() -> code.getText().length() == 6);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable());
        assertEquals("当前成功邀请人数: 0 人", ((TextView) page.findViewById(R.id.tv_invite_nums)).getText().toString());

        // Called directly: ButterKnife's debouncing listener may still be disabled by an earlier test's click.
        page.onClick(page.findViewById(R.id.tv_rule));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteRuleDialog);

        // Entering one's own code: the server refuses it and the error dialog says why.
        InviteCodeDialog input = new InviteCodeDialog(page);
        input.show();
        ((EditText) input.findViewById(R.id.et_code)).setText(code.getText());
        input.findViewById(R.id.btn_confirm).performClick();
        // The error dialog arrives after the server's answer, so it is polled for.
        StepTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InviteErrorDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("不能填写自己的邀请码", ((TextView) error.findViewById(R.id.tv_message)).getText().toString());
        // Once the error shows, the input dialog must have been dismissed.
        assertTrue(!input.isShowing());
    }
}
