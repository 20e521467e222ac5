/*
 * Starts the system image picker or the camera and routes each result, by request code, to an
 * abstract callback that the subclass implements. takePhoto and onActivityResult share
 * captureFile: the file is chosen before the camera opens and is read back when the result
 * arrives. That file is saved to and restored from the instance state, so a capture still resolves
 * to its file if the activity is recreated while the camera runs. Callbacks fire only on
 * RESULT_OK.
 */
package com.pt.kuangji.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.pt.kuangji.base.MyActivity;
import com.pt.kuangji.util.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照选择等相关功能
 */
public abstract class BasePhotoActivity extends MyActivity {

    public abstract void onPhotoPicked(Uri uri);

    public abstract void onPhotoCaptured(Uri uri,File file);


    public abstract void onPhotoCropped(Uri uri, File file);

    /**
     * Must be set by takePhoto before a REQ_CAPTURE result arrives; otherwise Uri.fromFile gets
     * null.
     */
    private File captureFile;

    private File cropFile;

    /**
     * Asks for any image MIME type from the external images collection; the chosen Uri reaches
     * onPhotoPicked.
     */
    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQ_PICK);
    }

    public void takePhoto(File dir){
        takePhoto(dir,null);
    }

    /**
     * A null dir falls back to the Pictures folder on external storage, and a null or blank name
     * falls back to buildFileName(JPEG), which gives the form IMG_yyyyMMdd_HHmmss.JPEG.
     */
    public void takePhoto(File dir,String fileName){

        dir = dir == null ? new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES) : dir;
        fileName = fileName == null || fileName.trim().length() == 0 ? buildFileName(Bitmap.CompressFormat.JPEG) : fileName;
        captureFile = new File(dir, fileName);
        // The parent folder comes from cutting the full path at its last separator. For example,
        // dir /s/Pictures with name a/b.jpg yields /s/Pictures/a, which mkdirs creates so the
        // camera can write there.
        String captureFileDir =captureFile.getPath();
        captureFileDir= captureFileDir.substring(0,captureFileDir.lastIndexOf(File.separator));
        File f=new File(captureFileDir);
        if(!f.exists()){
            f.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, REQ_CAPTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_PICK:
                if (resultCode == RESULT_OK) {
                    // The picker returns its selection as the data Uri of the result intent.
                    Uri uri = data.getData();
                    onPhotoPicked(uri);
                }
                break;
            case REQ_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // captureFile holds the value set in takePhoto, kept across a recreation by
                    // onSaveInstanceState.
                    Uri uri = Uri.fromFile(captureFile);
                    onPhotoCaptured(uri,captureFile);
                }
                break;
            case REQ_CROP:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    onPhotoCropped(uri,cropFile);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only captureFile is stored; the key must match the one read in onRestoreInstanceState.
        outState.putSerializable("captureFile", captureFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        captureFile = (File) savedInstanceState.getSerializable("captureFile");
    }

    /**
     * The three codes are distinct so that the switch in onActivityResult can tell the requests
     * apart.
     */
    private static final int REQ_PICK = 0x2000;

    private static final int REQ_CAPTURE = 0x2001;

    private static final int REQ_CROP = 0x2002;

    public String buildFileName(Bitmap.CompressFormat extension) {
        // Locale.CHINA fixes the locale used for the formatted timestamp, whatever the device
        // locale is.
        String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return "IMG_" + dateTime + "." + extension.toString();
    }
    /**
     * Delegates to UriUtils.getPath with this activity as context.
     */
    public String getPathFromUri(Uri uri) {
        return UriUtils.getPath(this, uri);
    }


}
