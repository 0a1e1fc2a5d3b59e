/*
 * A web view host that lets page JavaScript request a gallery picture, a camera photo or an auth
 * result. It answers each request through a stored CompletionHandler once onActivityResult
 * returns. Images are compressed, Base64-encoded and sent back as JPEG data URLs, or as an empty
 * string on cancel or error. When success runs, it rebinds links to navigate in place, hides the
 * status bar spacer for full-screen pages, tells the page the device type and sends the page HTML
 * to a logging interface named java_obj.
 */
package com.dravedex.app.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravedex.app.R;
import com.dravedex.app.webview.base.WebViewBaseObject1;
import com.dravedex.app.webview.base1.BaseWebViewActivity1;
import com.dravedex.app.webview.base1.CompletionHandler;
import com.dravedex.app.webview.base1.OnReturnValue;
import com.dravedex.base.ImageBase64;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.ZpImageUtils;

import java.io.File;
import java.io.IOException;

public class AutoWebViewActivity1 extends BaseWebViewActivity1 {
    private LinearLayout topbar_layout;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is looked up here and given the java_obj interface, which the script in success
        // calls back into.
        webView = findViewById(R.id.webView);
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        topbar_layout = findViewById(R.id.topbar_layout);
        // The spacer is sized to the status bar height and stays hidden when that height is 0.
        int statusBarHeight = getStateBarHeight();
        if (statusBarHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            topbar_layout.setLayoutParams(layoutParams);
            topbar_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(this);
    }

    /**
     * This is the target of the java_obj script in success; it only logs the HTML it receives.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            Log.d("html=", html);

        }
    }

    class MyWebViewBaseObject extends WebViewBaseObject1 {
        String oauth_url = "";
        public MyWebViewBaseObject(Context context) {
            super(context);
        }

        @JavascriptInterface
        public void albcAuth(Object params, CompletionHandler<String> handler) {
            // This only stores the handler; request code 5 in onActivityResult later completes it
            // with the TBAUTH outcome.
            albc_handler =handler;
        }

        @JavascriptInterface
        public void getPicture(Object params, CompletionHandler<String> handler) {
            // completeHandler is a single slot shared by getPicture and getCamera, so a newer
            // request replaces the handler of an earlier one that is still pending.
            completeHandler = handler;
            selectImage();

        }
        @JavascriptInterface
        public void getCamera(Object params, CompletionHandler<String> handler) {
            completeHandler = handler;
            takeCameraPhoto();
        }
    }

    private void selectImage() {
        // Below KitKat the generic content picker is used; newer versions pick from external
        // images through a chooser. Both reply under REQ_CHOOSE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_CHOOSE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, null), REQ_CHOOSE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_CHOOSE and REQUEST_TAKE_CODE are final int fields with constant initialisers, which
        // makes them usable as case labels.
        switch (requestCode) {
            case 5:
                    // TBAUTH defaults to 1, so with nothing stored the page is told "fail"; only a
                    // stored 0 gives "success".
                    if ((int) SharedPreferencesUtils.get(this, "TBAUTH", 1) == 0) {
                        albc_handler.complete("success");
                    } else {
                        albc_handler.complete("fail");
                    }
                break;

            case REQ_CHOOSE:
                // This stays empty on cancel or missing data, so the page still gets a reply in
                // those cases.
                String imageData = "";
                try {
                    if (resultCode == RESULT_OK && data != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {

                            // The Uri is resolved to a file path through MediaStore, the file is
                            // compressed with the given sizes, and its Base64 text is prefixed to
                            // form a JPEG data URL.
                            imageData = "data:image/jpeg;base64," + ImageBase64.fileToBase64(ZpImageUtils.compressImage(AutoWebViewActivity1.this, getRealPathFromURI(Uri.parse(dataString)), 200, 200, 150));
                        }
                    }
                    completeHandler.complete(imageData);
                } catch (Exception e) {
                    // Any failure in resolving, compressing or encoding still answers the page
                    // with an empty string.
                    if (completeHandler != null) completeHandler.complete("");
                }
                break;
            case REQUEST_TAKE_CODE:
                try {
                    // mFileFromCamera is set whenever a capture is launched. The picture read is
                    // mTakePhotoFile, which on Android N and later is the temp file handed to the
                    // camera.
                    if (resultCode == RESULT_OK &&mFileFromCamera != null) {
                        File photo = ZpImageUtils.compressImage(AutoWebViewActivity1.this, mTakePhotoFile.getAbsolutePath(), 100, 100, 100);
                        Uri uri = Uri.fromFile(photo);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(scanIntent);// 发送广播给系统，将图片添加到系统相册显示
                        // getImageStr encodes the compressed file, with the same data URL prefix
                        // as the gallery path.
                        String photoData = "data:image/jpeg;base64," + ImageBase64.getImageStr(photo.getAbsolutePath());
                        completeHandler.complete(photoData);
                    }else {
                        // A cancelled capture answers the page with an empty string.
                        completeHandler.complete("");
                    }

                } catch (Exception e) {
                    if (completeHandler != null) completeHandler.complete("");
                }
                break;
        }
    }

    @Override
    public void success() {
        try {
            webView.loadUrl("javascript:" + "var href=document.getElementsByTagName('a');\n" +
                    "\n" +
                    "for(var i=0;i<href.length;i++){\n" +
                    "href[i].onclick=function(){\n" +
                    "window.location.href=this.getAttribute(\"href\");\n" +
                    "}\n" +
                    "};" + "");

            // Full-screen pages, as reported by mBaseObject, drop the status bar spacer shown in
            // onCreate.
            if(mBaseObject!=null&&mBaseObject.isFullSceen()){
                topbar_layout.setVisibility(View.GONE);

            }

            // Tells the page it runs on Android; the returned value is ignored.
            webView.callHandler("deviceType", new Object[]{"android"}, new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer value) {
                }
            });

            // Sends the html element's innerHTML, wrapped in head tags, to
            // InJavaScriptLocalObj.getSource for logging.
            webView.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        } catch (Exception e) {

        }

    }

    /**
     * The two request codes differ, so onActivityResult can tell the camera reply (51) from the
     * gallery reply (50).
     */
    private final int REQUEST_TAKE_CODE = 51;
    private final int REQ_CHOOSE = 50;
    /**
     * This is the file the camera writes to, and it is read back when REQUEST_TAKE_CODE returns.
     */
    private File mTakePhotoFile;
    /**
     * Before N this is the same object as mTakePhotoFile; from N on it is a separate path that
     * nothing writes.
     */
    private File mFileFromCamera;
    private CompletionHandler<String> completeHandler;
    /**
     * Set by albcAuth and completed under request code 5.
     */
    private CompletionHandler<String> albc_handler;
    public void takeCameraPhoto() {
        PackageManager pm = this.getPackageManager();
        // Without any camera, the method stops after a toast and starts nothing.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String root = directory.getAbsolutePath();
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // System.nanoTime gives each capture its own file name in DCIM.
        mFileFromCamera = new File(root, System.nanoTime() + ".jpg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mTakePhotoFile = mFileFromCamera;
            // 从文件中创建uri
            Uri uri = Uri.fromFile(mTakePhotoFile);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intentCamera, REQUEST_TAKE_CODE);
        } else {
            try {
                //FileProvider 是一个特殊的 ContentProvider 的子类,使用 content:// 模式取代 file:// 模式的方法, 方便共享文件,符合Android安全规范; 照相机属于第三方应用软件,因此需要共享文件;
                mTakePhotoFile = File.createTempFile("Zp" + System.nanoTime(), ".jpg", new File(root));
                // 把文件地址转换成Uri格式
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mTakePhotoFile);
                // 设置系统照相机拍摄结束后图片保存的位置
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intentCamera, REQUEST_TAKE_CODE);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed temp file creation answers the page with an empty string instead of
                // opening the camera.
                completeHandler.complete("");
            }
        }
    }

    /**
     * An alternative capture into a fixed temp.jpg under Pictures, which each call overwrites.
     * Both file fields point at it, so the REQUEST_TAKE_CODE branch reads it back.
     */
    public void takePic() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
                mFileFromCamera = mTakePhotoFile = file;
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(AutoWebViewActivity1.this, getPackageName() + ".provider", file);
                }
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // setFlags replaces any flags already on the intent with just the two Uri grants.
                intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intentCamera, REQUEST_TAKE_CODE);
            } else {
                // Shown when external storage is not mounted; nothing is launched.
                Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the DATA column of the first row the resolver returns for contentUri.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String picturePath;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
        // An empty result yields null rather than a path.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            picturePath = cursor.getString(columnIndex);
        } else {
            picturePath = null;
        }
        // The cursor is closed on both branches before returning.
        cursor.close();
        return picturePath;
    }

    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }

    @Override
    public void onClick(View v) {

    }
}
