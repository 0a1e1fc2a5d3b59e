/*
 * Tests the scan icon on the home's first pager fragment, from the camera permission through the
 * QR scanner to the station screen and its pickup. Helpers build the chain in order: openTab logs
 * in and waits for the parcel count, and tapScan grants the camera and checks that the scanner was
 * started for a result. openCamera fires the preview surface's callbacks so the scanner opens its
 * camera, and frame paints a QR code into a preview buffer. The scanner's result intent is fed
 * back to the home, whose next started activity is the station screen that station() builds and
 * waits on. The tests cover a JSON code, a URL code, a code without app, a blank frame, back, an
 * unknown uid, and parcels missing a customer mobile or an update time.
 */
package com.dravedex.app.bdqqjm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.bdqqjm.adapter.MineExpressListAdapter;
import com.dravedex.app.bdqqjm.entity.getGroupTicketEntity;
import com.dravedex.app.base.zxing.android.CaptureActivity;
import com.dravedex.app.bdqqjm.express.ExpressScanResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parcels tab's scan icon: camera permission, the QR scanner, the station's screen and its pickup. */
public class StationScanTest extends AppTestCase {

    private HomeQjActivity home;
    private KdHomeFragment tab;

    private void openTab() {
        logIn(MOBILE);
        home = Robolectric.buildActivity(HomeQjActivity.class).setup().get();
        // Takes the fragment straight from the pager adapter's list at index 0. The cast fails if
        // that entry is not KdHomeFragment.
        tab = (KdHomeFragment) ((CroshePageFragmentAdapter) home.viewPager.getAdapter()).getFragments().get(0);
        // Waiting for a pending count of 2 makes sure the tab has loaded before a test taps
        // anything. The pickup test later expects the count to drop to 1.
        waitUntil(() -> tab.tvWaitNum.getText().toString().equals("待取件(2)"));
    }

    /** Taps the scan icon with the camera allowed and returns the scanner's start. */
    private Intent tapScan() {
        // Granting first lets the tap go straight to the scanner. The refused-camera test denies
        // it instead and gets a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(tab.ivScanCode);
        // The scanner is started for a result, so it is read from the home's result queue. Its
        // intent is reused later to hand the result back.
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** Opens the scanner, lets its surface appear and returns the camera it opened. */
    private static Camera openCamera(CaptureActivity capture) {
        // Robolectric gives the preview SurfaceView a fake holder. Calling surfaceCreated on each
        // registered callback plays the part of the surface appearing, which is what makes the
        // scanner open its camera.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Looping over an array copy means a callback that changes the holder's callback list
        // during the loop cannot break the iteration.
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        // The scanner's camera sits in its field named camera, which is read here by reflection.
        return ReflectionHelpers.getField(capture, "camera");
    }

    /** An NV21 preview frame of the camera's size: the QR code (dark 0, light 255) centred, UV 128. */
    private static byte[] frame(Camera camera, String text) throws WriterException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 stores width*height luma bytes followed by half as many interleaved chroma bytes. A
        // 640x480 preview therefore needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // All luma starts at 255 (white). The chroma tail is then set to 128, the neutral value,
        // which gives an all-white, colourless frame.
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        // A null text leaves the frame blank. The cancel test uses this to show that a frame
        // without a code keeps the scanner open.
        if (text != null) {
            // The code takes three quarters of the shorter side, for example 360 pixels on a
            // 640x480 preview, which leaves a margin around it.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // With those numbers, left is (640-360)/2 = 140 and top is (480-360)/2 = 60, which
            // centres the code.
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Only luma bytes are written. Row top+y starts at (top+y)*width, so module
                    // (0,0) lands at index 60*640+140 = 38540, and each set module becomes 0
                    // (black).
                    if (code.get(x, y)) nv21[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return nv21;
    }

    /**
     * Takes the next activity started on the application and asserts that it is the station
     * screen. It then builds the screen from that intent and waits until the pending header has
     * text, meaning the station's data has arrived.
     */
    private ExpressScanResultActivity station() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ExpressScanResultActivity.class.getName(), next.getComponent().getClassName());
        ExpressScanResultActivity station = Robolectric.buildActivity(ExpressScanResultActivity.class, next).setup().get();
        waitUntil(() -> text(station, R.id.tv_Fetched_num).startsWith("待取件包裹("));
        return station;
    }

    /**
     * The list is nested: each child of rv_list_fetched holds its own recyclerview. The wait
     * covers both the first group and its first inner row being laid out before that row is
     * returned.
     */
    private static View firstParcel(ExpressScanResultActivity station) {
        RecyclerView groups = station.findViewById(R.id.rv_list_fetched);
        waitUntil(() -> groups.getChildCount() > 0
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.recyclerview)).getChildCount() > 0);
        return ((RecyclerView) groups.getChildAt(0).findViewById(R.id.recyclerview)).getChildAt(0);
    }

    @Test
    public void scannedStationCodeOpensStationWithItsParcelsAndPicksUpThere() throws Exception {
        openTab();
        Intent scan = tapScan();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Camera camera = openCamera(capture);
        // The code is JSON with a uid and an app field. The same uid without app is rejected in
        // the second test.
        String code = "{\"uid\":\"yz1001\",\"app\":1}";
        shadowOf(camera).invokePreviewCallback(frame(camera, code));
        // One decoded frame is enough for the scanner to finish with RESULT_OK and put the decoded
        // text, unchanged, in the codedContent extra.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(code, result.getStringExtra("codedContent"));

        // The scanner's result reaches the home only when it is delivered here by hand, with the
        // same request intent. That delivery is what leads the home to start the station screen.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, result);
        ExpressScanResultActivity station = station();
        assertEquals("驿站名称：幸福里驿站", text(station, R.id.tv_stage_name));
        assertEquals("地址：上海市浦东新区", text(station, R.id.tv_city_address));
        assertEquals("联系方式：13611112222", text(station, R.id.tv_mobile));
        assertEquals("待取件包裹(1)", text(station, R.id.tv_Fetched_num));
        View parcel = firstParcel(station);
        assertEquals("YT7300000000001", ((TextView) parcel.findViewById(R.id.tv_ticket_no)).getText().toString());

        // The call icon shows because this station's phone is a mobile number. Granting CALL_PHONE
        // before the click lets the click start ACTION_CALL directly.
        assertEquals(View.VISIBLE, station.findViewById(R.id.iv_call).getVisibility());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(station.findViewById(R.id.iv_call));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13611112222", call.getDataString());

        // Picking up the one parcel closes the station and shows how many were picked up, and the
        // tab's pending count falls from 2 to 1.
        click(parcel.findViewById(R.id.tv_one_click_pickup));
        waitUntil(() -> station.isFinishing());
        waitForToast("成功取件1件");
        waitUntil(() -> tab.tvWaitNum.getText().toString().equals("待取件(1)"));
    }

    @Test
    public void refusedCameraTextCodeCodeWithoutStationAndCancelledScan() throws Exception {
        openTab();
        // Denying the camera makes the tap ask for it. The test then answers that request itself
        // with PERMISSION_DENIED, under the request code the home used.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        click(tab.ivScanCode);
        int request = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        // After the refusal, the home's result queue holds only the system permission request and
        // no scanner start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // A code as text; this station's phone is no mobile, so no call icon.
        Intent scan = tapScan();
        // A URL with uid and app query parameters is accepted like the JSON form.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "https://bdq.example/station?uid=yz2002&app=2"));
        ExpressScanResultActivity station = station();
        assertEquals("驿站名称：阳光花园驿站", text(station, R.id.tv_stage_name));
        assertEquals(View.GONE, station.findViewById(R.id.iv_call).getVisibility());
        // This station's first parcel shows 待签收 on its pickup button.
        assertEquals("待签收", ((TextView) firstParcel(station).findViewById(R.id.tv_one_click_pickup)).getText().toString());

        scan = tapScan();
        // Without the app field, the code is rejected with the scan-failed toast.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "{\"uid\":\"yz1001\"}"));
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());

        // A frame without a code keeps the scanner open; back cancels it.
        scan = tapScan();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Camera camera = openCamera(capture);
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertFalse(capture.isFinishing());
        capture.onBackPressed();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        // The toast is reset so that the check below sees the toast raised by the cancelled
        // result, not the earlier 扫描失败.
        ShadowToast.reset();
        // A cancelled result with no intent is reported with the same toast as a rejected code.
        shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownStationShowsTheServersMessage() {
        // Builds the station screen straight from an intent with uid, app as a string and mobile,
        // skipping the scanner. The uid yz9999 makes the server's not-found message appear as a
        // toast.
        Intent intent = new Intent(app(), ExpressScanResultActivity.class)
                .putExtra("uid", "yz9999").putExtra("app", "1").putExtra("mobile", MOBILE);
        Robolectric.buildActivity(ExpressScanResultActivity.class, intent).setup();
        waitForToast("未找到该驿站");
    }

    /** The station that a scanned code opens, once its first parcel shows. */
    private ExpressScanResultActivity scannedStation() {
        openTab();
        Intent scan = tapScan();
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "{\"uid\":\"yz1001\",\"app\":1}"));
        ExpressScanResultActivity station = station();
        // Waits for the first parcel so a test can change its data right away.
        firstParcel(station);
        return station;
    }

    private static getGroupTicketEntity.ListBeanX.ListBean.DaishouBean firstParcelData(ExpressScanResultActivity station) {
        RecyclerView groups = station.findViewById(R.id.rv_list_fetched);
        // Reaches the data behind the first parcel: the adapter's first group, then its daishou
        // list, then the first entry. Tests change that object in place.
        return ((MineExpressListAdapter) groups.getAdapter()).getmList().get(0).getList().getDaishou().get(0);
    }

    @Test
    public void stationParcelWithoutCustomerMobileIsNotPickedUp() {
        ExpressScanResultActivity station = scannedStation();
        View parcel = firstParcel(station);
        // The customer mobile is cleared on the live data object before the click. The pickup is
        // then refused with a toast, and the station stays open.
        firstParcelData(station).setKehumobile(null);
        click(parcel.findViewById(R.id.tv_one_click_pickup));
        assertEquals("该快递无法取件", ShadowToast.getTextOfLatestToast());
        assertFalse(station.isFinishing());
    }

    @Test
    public void parcelWithoutUpdateTimeShowsNoTime() {
        ExpressScanResultActivity station = scannedStation();
        firstParcelData(station).setUpdate_time(null);
        ((RecyclerView) station.findViewById(R.id.rv_list_fetched)).getAdapter().notifyDataSetChanged();
        waitUntil(() -> ((TextView) firstParcel(station).findViewById(R.id.tv_time)).getText().length() == 0);
    }
}
