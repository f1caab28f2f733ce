/*
 * Shows a four-column grid with a camera tile followed by local images, and returns the picked
 * picture's path to the caller. onCreate sets up the navigation bar, binds the grid, then
 * setupView reads optional row data, builds the adapter, fills it from images the loader manager
 * already holds, and asks for camera and storage permissions. On grant it loads local images and
 * refreshes the grid on the UI thread. Picking a gallery image through selectPhotoCallBack, or
 * taking a photo through onStartCamera and onActivityResult, both put "picPath" into the launching
 * intent and finish with RESULT_CODE_CHOOSE_PIC_SUCCESS.
 */
package com.evvorix.mikamanager.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.data.MultiPhotoPageCameraItemInfo;
import com.evvorix.mikamanager.misc.AppSettings;
import com.evvorix.mikamanager.utils.CameraViewHolder;
import com.evvorix.mikamanager.utils.LocalImageLoaderManager;
import com.evvorix.mikamanager.utils.LocalPictureInfo;
import com.evvorix.mikamanager.utils.MultiPhotoViewHolder;
import com.evvorix.mikamanager.utils.PhotoCameraUtils;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ChoosePictureActivity extends BaseActivity {
    public static final String CHOOSE_PIC_PATH = "choose_pic_path";

    /**
     * Passed to the camera launch in onStartCamera and matched in onActivityResult to recognise
     * the camera's return.
     */
    public static final int REQUEST_CODE_CAMERA = 102;

    @BindView(R.id.picture_gridview)
    TGRecyclerView mPhotoGridView;

    private TGRecyclerViewAdapter<Object> mPhotoAdapter;

    /**
     * Set by onStartCamera before launching the camera; onActivityResult only accepts the photo if
     * this file exists afterwards.
     */
    private File cameraFile;

    /**
     * Row data from the launching intent's "currentItemData" extra, or null; when present its row
     * value is set to the chosen path and sent back.
     */
    private BaseItemData itemData;

    /**
     * Handed to the photo cells through adapter extra 101; a single pick ends the activity at
     * once.
     */
    MultiPhotoViewHolder.SelectPhotoCallBack selectPhotoCallBack = new MultiPhotoViewHolder.SelectPhotoCallBack() {
        @Override
        public void onSelectPhotoCallBack(LocalPictureInfo localPictureInfo) {
            // The launching intent is reused as the result, so every extra it came with goes back
            // along with "picPath".
            Intent intent = getIntent();
            if (null != itemData) {
                itemData.setRowValue(localPictureInfo.getImageInfo().getPicUrl());
                intent.putExtra("currentItemData", itemData);
                Log.d("ChoosePictureActivity", "picUrl = " + localPictureInfo.getImageInfo().getPicUrl());
            }
            intent.putExtra("picPath", localPictureInfo.getImageInfo().getPicUrl());
            ChoosePictureActivity.this.setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_PIC_SUCCESS, intent);
            ChoosePictureActivity.this.finish();
        }

        @Override
        public boolean isSelectMax() {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        initNavigationBar();
        setContentView(R.layout.choose_picture_activity);
        // Must run after setContentView, since it looks up picture_gridview in the inflated
        // layout.
        ButterKnife.bind(this, this);
        setupView();
    }

    private void initNavigationBar() {
        setBarTitleText(getString(R.string.choose_picture));
        showLeftBarButton(true);
        getLeftBarButton().setText(getText(R.string.cancel_create_store));
        getLeftBarButton().setTextColor(getResources().getColor(R.color.white));
    }

    private void setupView() {
        // The cast throws if "currentItemData" holds some other Serializable type.
        itemData = (BaseItemData)getIntent().getSerializableExtra("currentItemData");
        initPhotoView();
        // Fills the grid right away from images the manager already holds; if it holds none, the
        // grid stays empty until loading finishes.
        refreshUI();
        // On denial the activity stays open: app settings open in a new task and a long toast is
        // shown, with no retry here.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Camera and storage permissions are allowed.
                        initPhotoes();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Permissions are not allowed: open the app settings page.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(ChoosePictureActivity.this, "没有权限无法获取相册", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    private void initPhotoView() {
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mPhotoGridView.setLayoutManager(gridLayoutManager);

        // Starts with no data; the two holder classes render photo items and the camera tile.
        mPhotoAdapter = new TGRecyclerViewAdapter<>(this, null, MultiPhotoViewHolder.class, CameraViewHolder.class);
        // Numbered extras are read by the view holders; key 101 carries the selection callback,
        // and 103 and 102 are set to false and 4.
        mPhotoAdapter.putExtra(101, selectPhotoCallBack);
        mPhotoAdapter.putExtra(103, false);
        mPhotoAdapter.putExtra(102, 4);
        mPhotoGridView.setAdapter(mPhotoAdapter);

        mPhotoGridView.setOnItemClickListener(new TGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Only the camera tile starts the camera from this listener; other positions do
                // nothing here.
                if (mPhotoAdapter.getItem(position) instanceof MultiPhotoPageCameraItemInfo) {
                    onStartCamera();
                }
            }
        });

    }

    private void initPhotoes() {
        // Both callbacks hop onto runOnUiThread because the loading dialog and adapter must be
        // touched from the main thread.
        LocalImageLoaderManager.getInstance().init(this, new LocalImageLoaderManager.InitLocalImageCallBack() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                    }
                });
            }

            @Override
            public void onComplate() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Rebuilds the grid from the images that have just been loaded.
                        refreshUI();
                    }
                });
            }
        });
    }

    private void refreshUI() {
        // With no images parseLoadData is skipped, so not even the camera tile is added.
        if (LocalImageLoaderManager.getInstance().getAllImages().size() > 0) {
            parseLoadData(LocalImageLoaderManager.getInstance().getAllImages());
        }
    }

    private void onStartCamera() {
        // A fresh file name in AppSettings.IMAGE_FOLDER for each shot; kept in cameraFile for
        // onActivityResult.
        cameraFile = new File(AppSettings.IMAGE_FOLDER, PhotoCameraUtils.getNewImgFileName(this));
        PhotoCameraUtils.selectPicFromCamera(this, cameraFile, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success is judged by the file existing, not by resultCode; if no file appeared, nothing
        // happens and the grid stays open.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if ((cameraFile != null) && cameraFile.exists()) {
                String picPath = cameraFile.getAbsolutePath();
                Intent intent = getIntent();
                if (null != itemData) {
                    itemData.setRowValue(picPath);
                    intent.putExtra("currentItemData", itemData);
                    Log.d("ChoosePictureActivity", "picUrl = " + picPath);
                }
                intent.putExtra("picPath", picPath);
                setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_PIC_SUCCESS, intent);
                finish();
            }
        } else if (resultCode == 1302) {
            setResult(1302, data);
            finish();
        } else if (resultCode == 1301) {
            onStartCamera();
        }
    }

    private void parseLoadData(LinkedList<LocalPictureInfo> pictureInfos) {
        // Clears and rebuilds so the camera tile is always at position 0; for three images the
        // adapter ends with four items, images at positions 1 to 3 in list order.
        mPhotoAdapter.removeAll();
        mPhotoAdapter.appendData(new MultiPhotoPageCameraItemInfo());
        /* add local gallery */
        if (pictureInfos != null && pictureInfos.size() > 0) {
            for (int i = 0; i < pictureInfos.size(); i++) {
                mPhotoAdapter.appendData(pictureInfos.get(i));
            }
        }
    }
}
