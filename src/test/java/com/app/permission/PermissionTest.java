/*
 * Drives the image preview's download button under Robolectric to check how storage permission is
 * requested. download sets whether the rationale should show, builds the preview once with an
 * inline PNG data URL, and taps download. answerPrompt then plays the permission screen that the
 * click starts, feeding it either a grant or a denial. One test follows the rationale, acceptance,
 * grant and success toast. The other declines the rationale, then denies at the prompt and expects
 * no toast.
 */
package com.app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.AppTestBase;
import com.app.ui.activity.preview.JxnewsPreviewActivity;
import com.hlzy.chicken.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest extends AppTestBase {
    /**
     * Both permissions are requested together, so answerPrompt checks this exact order and answers
     * with one result per entry.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private JxnewsPreviewActivity activity;

    /**
     * The activity is reused across calls, so a second call only changes the rationale flag and
     * taps again; the flag is set on READ_EXTERNAL_STORAGE alone.
     */
    private void download(boolean rationale) {
        shadowOf(getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], rationale);
        if (activity == null) {
            activity = Robolectric.buildActivity(JxnewsPreviewActivity.class, new Intent().putExtra("url", PNG)).setup().get();
        }
        activity.findViewById(R.id.atlas_click_down_id).performClick();
    }

    // AndPermission asks in its own screen, started from its thread
    private void answerPrompt(int result) {
        // A one-slot array lets the lambda passed to until store the started intent, since a
        // lambda cannot assign a local variable.
        Intent[] asked = new Intent[1];
        until(() -> (asked[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Fails early if the intent does not resolve to a declared activity, before the prompt is
        // built from it.
        assertNotNull("BridgeActivity declared", getApplication().getPackageManager().resolveActivity(asked[0], 0));
        BridgeActivity prompt = Robolectric.buildActivity(BridgeActivity.class, asked[0]).setup().get();
        assertArrayEquals(STORAGE, shadowOf(prompt).getLastRequestedPermission().requestedPermissions);
        prompt.onRequestPermissionsResult(1, STORAGE, new int[] {result, result});
    }

    @Test
    public void downloadExplainsAsksAndSavesOnceGranted() {
        download(true);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.message_permission_rationale, "Storage"), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Granting in the shadow application before the result arrives lets later permission
        // checks see the storage permissions as held.
        shadowOf(getApplication()).grantPermissions(STORAGE);
        answerPrompt(PackageManager.PERMISSION_GRANTED);
        until(() -> "保存相册成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deniedStorageSavesNothing() {
        download(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button nothing may be started; download(false) then skips the dialog
        // and goes straight to the prompt.
        settle(10);
        assertNull(shadowOf(activity).getNextStartedActivity());
        download(false);
        answerPrompt(PackageManager.PERMISSION_DENIED);
        settle(25);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
