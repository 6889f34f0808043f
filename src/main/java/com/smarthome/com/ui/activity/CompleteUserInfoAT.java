/*
 * Profile screen where the user sets an avatar, nickname, sex and birthday; the phone number is
 * only displayed. initView reads the saved token and fills in defaults, and initData uses that
 * token to ask UserInfoPresenter for the current details, whose non-empty values replace the
 * defaults in onUserDetailsLoaded. Changing the avatar is a chain of steps: permission check,
 * Matisse picker, UCrop crop and upload, linked through onActivityResult, with onAvatarUploaded
 * storing the returned path. The fields nickName, sex, birthday and avatarUrl are the state that
 * the dialogs and callbacks write and that the save button sends to updateUserInfo.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.app.bean.UploadAvatarBean;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.UserContract;
import com.smarthome.com.presenter.UserInfoPresenter;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.ui.dialog.NameInputDialog;
import com.smarthome.com.ui.dialog.SexDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CompleteUserInfoAT extends BaseActivity implements UserContract.View {


    @BindView(R.id.btnSave)
    TextView btnSave;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.tc_phone)
    TextView tc_phone;

    @BindView(R.id.tc_name)
    TextView tc_name;

    @BindView(R.id.tc_sex)
    TextView tc_sex;

    @BindView(R.id.tc_birthday)
    TextView tc_birthday;

    @BindView(R.id.linear_sex)
    LinearLayout linear_sex;

    @BindView(R.id.linear_birthday)
    LinearLayout linear_birthday;

    @BindView(R.id.linear_name)
    LinearLayout linear_name;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.linear_upload)
    LinearLayout linear_upload;

    /**
     * Built once in initBirthdayPicker and reused on every birthday click, so the picker keeps the
     * last chosen date between openings.
     */
    private TimePickerView birthdayPicker;
    private SexDialog sexDialog;
    private NameInputDialog nickNameDialog;
    /**
     * Filled in initView from shared preferences and passed to every presenter call:
     * loadUserDetails, uploadAvatar and updateUserInfo.
     */
    private String token;
    /**
     * Kept as a yyyy-MM-dd string; initView sets it to today's date, and the server value or the
     * picker can replace it.
     */
    private String birthday = "";
    /**
     * Holds the server path of the avatar; it stays empty until details load or an upload
     * succeeds, and save substitutes a fixed default image URL when it is still empty.
     */
    private String avatarUrl = "";
    private String nickName = "";
    /**
     * Sex code: 0 shows male, 1 shows female and 2 shows unknown; it starts at 2 to match the "未知"
     * label set in initView.
     */
    private int sex=2;




    /**
     * A 50:50 ratio reduces to 1:1, so the crop frame starts out square.
     */
    private UCrop cropSquare(UCrop crop) {
        return crop.withAspectRatio(50, 50);
    }

    /**
     * Wraps the cropped file as the multipart form field "image", keeping the file's own name.
     */
    private MultipartBody.Part buildAvatarPart(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("image", file.getName(), requestBody);
    }

    /**
     * Each crop writes to the same file name in the app cache directory, so a new crop overwrites
     * the previous one.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = "SampleCropImage";
        destinationFileName += ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(this.getCacheDir(), destinationFileName)));
        uCrop = cropSquare(uCrop);
        uCrop = applyCropOptions(uCrop);

        // The crop result comes back to onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this);
    }

    /**
     * The output is compressed to JPEG at quality 90, and because free-style crop is on, the user
     * can resize the frame away from the square.
     */
    private UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        return uCrop.withOptions(options);
    }

    @OnClick({R.id.linear_upload, R.id.linear_name, R.id.linear_sex, R.id.linear_birthday, R.id.btnSave, R.id.rl_back})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.linear_upload:

                // Storage and camera must both be granted before the picker opens. Otherwise the
                // user only gets a toast and nothing is picked.
                Dexter.withActivity(this)
                        .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    openImagePicker();
                                } else {
                                    ToastUtils.showToast("请重启应用允许请求的权限");
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();


                break;

            case R.id.linear_name:

                // The listener is set again on each click on the same dialog instance, which
                // replaces the earlier listener.
                nickNameDialog.showDialog();

                nickNameDialog.setListener(new NameInputDialog.NameListener() {
                    @Override
                    public void onNameConfirmed(String name) {
                        // The dialog closes only when the length check with bounds 2 and 8 passes;
                        // if it fails, the dialog stays open and nickName does not change.
                        if (CommonUtils.checkNameLength(name, 2, 8)) {
                            nickName = name;
                            tc_name.setText(name);
                            nickNameDialog.dismissDialog();
                        }
                    }
                });

                break;
            case R.id.linear_sex:
                // A new dialog is created on each click and given the current code, presumably so
                // it can preselect it.
                sexDialog = new SexDialog(this,sex);
                sexDialog.showDialog();
                sexDialog.setListener(new SexDialog.SexListener() {
                    @Override
                    public void onSexSelected(int sexa) {
                        // Any returned code is stored, but only 0 and 1 change the label, so a 2
                        // leaves the old text showing.
                        sex = sexa;
                        if (sexa==0) {
                            tc_sex.setText("男");
                        }else if (sexa==1){
                            tc_sex.setText("女");
                        }
                    }
                });
                break;

            case R.id.linear_birthday:
                birthdayPicker.show();
                break;


            case R.id.btnSave:

                // The fallback is written into avatarUrl itself, so it is also what gets saved to
                // preferences after a successful save.
                if ("".equals(avatarUrl)){
                    avatarUrl="http://image.example/defout.jpg";
                }

                ((UserInfoPresenter) mPresenter).updateUserInfo(token, nickName, birthday, sex, avatarUrl, new UserInfoPresenter.UpdateCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;


            case R.id.rl_back:
                finish();
                break;

        }

    }


    /**
     * Each call returns a new presenter; getPresenter goes through here too.
     */
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onUserDetailsLoaded(SingleBaseResponse<UserDetailsBean> userAllInfoBean) {
        // Code 1 marks success. Otherwise the server message is shown and no field changes.
        if (userAllInfoBean.getCode() == 1) {
            if (userAllInfoBean.getResult() != null) {
                tc_phone.setText(userAllInfoBean.getResult().getMobile());
                // A null or empty nickname keeps the current value; for example, an empty name
                // from the server leaves the label that initView set.
                if (userAllInfoBean.getResult().getNick_name() != null && !userAllInfoBean.getResult().getNick_name().equals("")) {
                    nickName = userAllInfoBean.getResult().getNick_name();
                    tc_name.setText(userAllInfoBean.getResult().getNick_name());
                }
                // Sex is always taken from the server. Any code other than 2 or 0, for example 1,
                // falls through to the female label.
                sex = userAllInfoBean.getResult().getSex();
                if (userAllInfoBean.getResult().getSex()==2){
                    tc_sex.setText("未知");
                }else if (userAllInfoBean.getResult().getSex()==0){
                    tc_sex.setText("男");
                }else{
                    tc_sex.setText("女");
                }

                // An empty birthday from the server keeps the current date that initView set.
                if (userAllInfoBean.getResult().getBirthday() != null && !userAllInfoBean.getResult().getBirthday().equals("")) {
                    birthday = userAllInfoBean.getResult().getBirthday();
                    tc_birthday.setText(userAllInfoBean.getResult().getBirthday());
                }

                // The avatar is drawn through a circle transform, with Glide caching both the
                // source and the transformed image on disk.
                if (userAllInfoBean.getResult().getAvatar() != null && !userAllInfoBean.getResult().getAvatar().equals("")) {
                    avatarUrl = userAllInfoBean.getResult().getAvatar();
                    Glide.with(this).load(userAllInfoBean.getResult().getAvatar()).bitmapTransform(new glide.image.transform.circle.CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_head);
                }

            }
        } else {
            //请求失败时提示后台返回的信息
            ToastUtils.showToast(userAllInfoBean.getMsg());
        }
    }

    @Override
    public void onUserUpdated(SingleBaseResponse response) {




    }

    /**
     * Despite its name, this handler also covers the save outcome: stateCode 2 carries the
     * updateUserInfo response, and stateCode 3 carries an error message to show.
     */
    @Override
    public void onUserFailed(SingleBaseResponse response, int stateCode, String message) {
        switch (stateCode) {
            case 2:
                // On code 1, other screens are notified through EventBus, the new avatar and
                // nickname are stored locally, and this screen is replaced by MainActivity.
                if (response.getCode() == 1) {
                    EventBus.getDefault().post(new DeviceAddedEvent());
                    SharedPrefUtils.putSharedPreference(this, "avatar", avatarUrl);
                    SharedPrefUtils.putSharedPreference(this, "nick_name", nickName);
                    ToastUtils.showToast("保存成功");
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    //请求失败时提示后台返回的信息
                    ToastUtils.showToast(response.getMsg());
                }
                break;
            case 3:
                ToastUtils.showToast(message);
                break;
        }
    }

    @Override
    public void onAvatarUploaded(SingleBaseResponse<UploadAvatarBean> uploadAvatarBean) {
        // On success, avatarUrl becomes the returned file path, so a later save sends the uploaded
        // image instead of the default.
        if (uploadAvatarBean.getCode() == 1) {
            avatarUrl = uploadAvatarBean.getResult().getFile_path();
            Glide.with(this).load(uploadAvatarBean.getResult().getFile_path()).bitmapTransform(new glide.image.transform.circle.CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_head);
            ToastUtils.showToast("上传成功");
        } else {
            //请求失败时提示后台返回的信息
            ToastUtils.showToast(uploadAvatarBean.getMsg());
        }
    }


    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.at_complete_user_info);
    }

    /**
     * Depends on the token field that initView fills in.
     */
    @Override
    protected void initData() {
        ((UserInfoPresenter) mPresenter).loadUserDetails(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_name.setText("完善用户信息");
        nickNameDialog = new NameInputDialog(CompleteUserInfoAT.this);
        nickNameDialog.setTitle("添加昵称");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        // Today's date acts as the default birthday until the server sends a non-empty one or the
        // user picks another.
        birthday = CommonUtils.formatDate(new Date(), "yyyy-MM-dd");
        tc_birthday.setText(birthday);
        tc_sex.setText("未知");
        initBirthdayPicker();
    }


    // 打开图片选择器，选择结果在 onActivityResult 中以请求码 23 返回
    private void openImagePicker() {
        com.zhihu.matisse.Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.smarthome.com.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).forResult(23);
    }


    private void initBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month argument 1 selects the second month of the
        // year.
        startDate.set(1950, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // The same zero-based rule applies here: month argument 2 is the third month.
        endDate.set(2027, 2, 28);

        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = CommonUtils.formatDate(date, "yyyy-MM-dd");
                tc_birthday.setText(birthday);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to onTimeSelect
                                // above, which updates birthday and its label before the picker
                                // closes.
                                birthdayPicker.returnData();
                                birthdayPicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                birthdayPicker.dismiss();
                            }
                        });
                    }

                })
                .setType(new boolean[]{true, true, true, false, false, false})//"年","月","日","时","分","秒"
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful crop, the cropped file is uploaded at once, and the result arrives in
        // onAvatarUploaded.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            MultipartBody.Part bodyPart = buildAvatarPart(new File(resultUri.getPath()));
            ((UserInfoPresenter) mPresenter).uploadAvatar(token, bodyPart);
        }

        // This check does not look at the request code, so any result carrying UCrop's error code
        // shows the crop error toast.
        if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showToast("错误提示：剪裁错误");
        }

        // Request code 23 matches the one passed to forResult in openImagePicker; the chosen image
        // goes on to cropping before any upload.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            Uri uri = com.zhihu.matisse.Matisse.obtainResult(data).get(0);
            if (uri != null) {
                startCrop(uri);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
