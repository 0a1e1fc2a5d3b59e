/*
 * Lets page script request an image from the gallery or the camera and get it back as a JPEG data
 * URI through a completion handler. The inner bridge object stores the script's handler in a
 * fragment field and then starts the picker or camera activity. onActivityResult compresses the
 * chosen or captured file, base64-encodes it and completes that stored handler, sending an empty
 * string on cancel or error. A third request code reports a stored preference flag to a separately
 * stored handler as "success" or "fail". Handlers live in shared fields, so a new request replaces
 * one still waiting for its result.
 */
package com.dravedex.app.webview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravedex.app.R;
import com.dravedex.app.webview.base.WebViewBaseObject1;
import com.dravedex.app.webview.base1.BaseWebViewFragment1;
import com.dravedex.app.webview.base1.CompletionHandler;
import com.dravedex.app.webview.base1.DWebView;
import com.dravedex.app.webview.base1.OnReturnValue;
import com.dravedex.base.ImageBase64;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.ZpImageUtils;

import java.io.File;
import java.io.IOException;

public class AutoWebViewFragment1 extends BaseWebViewFragment1 {


    /**
     * Strip at the top of the layout that is sized to the status bar height when that height is
     * non-zero.
     */
    private LinearLayout topbar_layout;
    /**
     * File the camera app writes into; onActivityResult reads the captured photo from this path.
     */
    private File mTakePhotoFile;
    /**
     * Handler shared by the gallery and camera requests; whichever bridge call ran last owns it.
     */
    private CompletionHandler<String> completeHandler;
    /**
     * Request codes that onActivityResult dispatches on, together with the literal 5 used for the
     * albc_handler result.
     */
    private final int REQUEST_TAKE_CODE = 51;
    private final int REQ_CHOOSE = 50;


    /**
     * Set by both capture methods; the camera result branch only checks that it is non-null before
     * reading mTakePhotoFile.
     */
    private File mFileFromCamera;
    /**
     * Stored by albcAuth and completed only when a result with request code 5 arrives.
     */
    private CompletionHandler<String> albc_handler;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base class must run first, because mView is read right after this call.
        super.onViewCreated(view, savedInstanceState);
        webView = mView.findViewById(R.id.webView);
        topbar_layout = mView.findViewById(R.id.topbar_layout);
        int statusBarHeight = getStatusBarHeight();
        // A height of 0 leaves the strip with its layout defaults; otherwise it gets exactly the
        // status bar height and is shown.
        if (statusBarHeight != 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            topbar_layout.setLayoutParams(lp);
            topbar_layout.setVisibility(View.VISIBLE);
        }
        // Runs after the sizing step, so the "immersive" extra hides the strip even when a height
        // was applied.
        if (getActivity().getIntent().getBooleanExtra("immersive", false)) {
            topbar_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Both factories build a fresh bridge per call, which is why the handlers are kept on the
     * fragment and not on the bridge.
     */
    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE) {
            Uri uri = null;
            String imageStr = "";
            try {
                // On cancel or with no returned data, imageStr stays "" and the page receives an
                // empty string.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String url = data.getDataString();                // 获得图片的uri
                    if (url != null) {
                        uri = Uri.parse(url);
                        // Resolves the file path through MediaStore, compresses it with the 200,
                        // 200, 150 arguments, then base64-encodes it and adds the JPEG data-URI
                        // prefix.
                        String path = getRealPathFromURI(uri);
                        File file = ZpImageUtils.compressImage(getContext(), path, 200, 200, 150);
                        String photo = ImageBase64.fileToBase64(file);
                        imageStr = "data:image/jpeg;base64," + photo;
                    }
                }
                // An exception from the lookup, compression or encoding skips this call and lands
                // in the catch, which sends "" instead.
                completeHandler.complete(imageStr);
            } catch (Exception e) {
                if (completeHandler != null) completeHandler.complete("");
            }
        } else if (requestCode == REQUEST_TAKE_CODE) {
            String imageStr = "";
            try {
                if (resultCode == Activity.RESULT_OK && mFileFromCamera != null) {

                    // mTakePhotoFile is set together with mFileFromCamera by both capture methods,
                    // so this path belongs to the current capture.
                    String photoPath = mTakePhotoFile.getAbsolutePath();
                    File file = ZpImageUtils.compressImage(getContext(), photoPath, 100, 100, 100);
                    Uri contentUri = Uri.fromFile(file);
                    // Asks the media scanner to index the compressed file so it shows up in the
                    // device's media store.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    getContext().sendBroadcast(mediaScanIntent);
                    String photo = ImageBase64.getImageStr(file.getAbsolutePath());
                    imageStr = "data:image/jpeg;base64," + photo;
                }
                completeHandler.complete(imageStr);
            } catch (Exception e) {
                if (completeHandler != null) completeHandler.complete("");
            }
        } else if (requestCode == 5) {
            // 返回给h5
            int TBAUTH = (int) SharedPreferencesUtils.get(getContext(), "TBAUTH", 1);
            // The "TBAUTH" preference defaults to 1, so only a stored 0 produces "success".
            if (TBAUTH == 0) {
                albc_handler.complete("success");
            } else {
                albc_handler.complete("fail");
            }
        }
    }


    //选择照片
    private void selectImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_CHOOSE);
        } else {
            Intent chooser = Intent.createChooser(
                    new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);
            startActivityForResult(chooser, REQ_CHOOSE);
        }
    }

    public void takeCameraPhoto() {
        // Without a camera the method shows a toast and returns without starting an activity, so
        // the stored handler is not completed.
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(getContext(), "设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        Intent intent_from_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Names the file after System.nanoTime() inside the public DCIM directory; the N-and-later
        // branch uses it only as the non-null marker.
        mFileFromCamera = new File(dir, (System.nanoTime() + ".jpg"));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0以前，读写sdcard需要SDCARD_READ/WRITE权限，；拍摄后将照片保存至sdcard中
            mTakePhotoFile = mFileFromCamera;
            intent_from_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
            startActivityForResult(intent_from_camera, REQUEST_TAKE_CODE);
        } else {
            //7.0兼容,6.0，5.0正常
            try {
                // Creates an empty file with a "Zp" plus nanoTime prefix in DCIM; the camera
                // writes into it through the FileProvider URI.
                mTakePhotoFile = File.createTempFile(
                        "Zp"+ System.nanoTime(),
                        ".jpg",
                        new File(dir)
                );
                // The authority is the package name plus ".provider", so a provider declared with
                // that exact authority must exist.
                Uri uri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider", mTakePhotoFile);
                intent_from_camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent_from_camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent_from_camera, REQUEST_TAKE_CODE);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed file creation completes the handler with "" so the page is not left
                // waiting.
                completeHandler.complete("");
            }
        }
    }


    /**
     * Captures into one fixed "temp.jpg" in the public Pictures directory, so each call overwrites
     * the previous photo, and it proceeds only when external storage is mounted.
     */
    public void takePic() {
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
                // Points both fields at the same file so the REQUEST_TAKE_CODE branch in
                // onActivityResult can handle this capture.
                mFileFromCamera = mTakePhotoFile = file;
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // setFlags replaces every flag already on the intent with just the two URI grants.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_CODE);
            } else {
                Toast.makeText(getContext(), "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取真实路径
     *
     * @param contentUri   uri路径
     * @return String       真实路径
     */
    public String getRealPathFromURI(Uri contentUri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = getContext().getContentResolver();
        // Queries only the DATA column; the first row's value is returned, and an empty cursor
        // gives null.
        Cursor cursor = contentResolver.query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }


    /**
     * Bridge object handed to the web view; its methods take the page's completion handler and
     * pass results back through the fragment's fields.
     */
    class MyWebViewBaseObject extends WebViewBaseObject1 {

        public MyWebViewBaseObject(Context context) {
            super(context);
            // Every bridge built here reports "0" for the back-button flag.
            setIsShowBack("0");
        }

        String oauth_url = "";

        @JavascriptInterface
        public void albcAuth(Object params, CompletionHandler<String> handler) {
            // Only stores the handler; it is answered later by the request code 5 branch of
            // onActivityResult.
            albc_handler = handler;
        }

        @JavascriptInterface
        public void getPicture(Object params, CompletionHandler<String> handler) {
            // The handler must be stored before the picker starts, since onActivityResult
            // completes whatever is in completeHandler.
            completeHandler = handler;
            selectImage();
        }

        @JavascriptInterface
        public void getCamera(Object params, CompletionHandler<String> handler) {
            // Same ordering as getPicture: store the handler first, then launch the camera.
            completeHandler = handler;
            takeCameraPhoto();
        }

    }


    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }


}
