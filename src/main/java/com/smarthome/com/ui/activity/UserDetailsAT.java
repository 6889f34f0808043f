/*
 * Shows and edits the signed-in user's profile (phone, nickname, sex, birthday, avatar) and offers
 * password change and logout. On start it reads the token from shared preferences and asks
 * UserInfoPresenter for the details. onUserDetailsLoaded fills the fields and labels, falling back
 * to cached preferences when the response is null. Edits from the name dialog, sex dialog and
 * birthday picker update the fields and set infoChanged, while a new avatar goes through picker,
 * crop and upload before its server path is kept. Save, or a confirmed prompt on back, sends all
 * fields through updateUserInfo; onUserFailed with method 2 and code 1 re-caches them and posts
 * UserInfoChangeEvent.
 */
package com.smarthome.com.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.smarthome.com.R;
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.event.UserInfoChangeEvent;
import com.smarthome.com.app.bean.UploadAvatarBean;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.base.BaseAppManager;
import com.smarthome.com.base.BaseContract;
import com.smarthome.com.base.SingleBaseResponse;
import com.smarthome.com.contract.UserContract;
import com.smarthome.com.presenter.UserInfoPresenter;
import com.smarthome.com.ui.dialog.NameInputDialog;
import com.smarthome.com.ui.dialog.SexDialog;
import com.smarthome.com.ui.dialog.TipsDialog;
import com.smarthome.com.util.CommonUtils;
import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.util.ToastUtils;
import com.smarthome.com.voice.ChatApp;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import glide.image.transform.circle.CircleTransform;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserDetailsAT extends BaseActivity implements UserContract.View {

    /**
     * Request code for the Matisse image picker; onActivityResult matches it to tell the picker
     * result apart from UCrop's REQUEST_CROP.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.linear_update_psd)
    LinearLayout linear_update_psd;
    @BindView(R.id.linear_exit)
    LinearLayout linear_exit;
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
    @BindView(R.id.right_name)
    TextView right_name;
    @BindView(R.id.linear_upload)
    LinearLayout linear_upload;
    private TimePickerView birthdayPicker;
    private NameInputDialog nickNameDialog;
    private TipsDialog logoutDialog;
    private TipsDialog saveDialog;
    /**
     * Login token read from preferences in initView and passed to every presenter call; null until
     * initView has run.
     */
    private String token;
    /**
     * Edited profile values, always sent together by updateUserInfo; an empty string means no
     * value, and birthday is held as yyyy-MM-dd.
     */
    private String birthday = "";
    private String avatar = "";
    private String nickName = "";
    /**
     * 0 is male, 1 female and 2 unknown, matching the labels set in onUserDetailsLoaded; it starts
     * as unknown.
     */
    private int sex = 2;
    private String phone = "";
    /**
     * Set whenever an edit gives a value different from the current one, or an avatar upload
     * succeeds. Cleared only after a save answered with code 1, and read by handleBack to decide
     * whether to prompt.
     */
    private boolean infoChanged;
    private SexDialog sexDialog;

    /**
     * mPresenter is cast to UserInfoPresenter throughout this class, so this must keep returning
     * that type.
     */
    @Override
    public BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_user_details);
    }

    /**
     * Uses the token field, which is null until initView has read it from preferences.
     */
    @Override
    protected void initData() {
        ((UserInfoPresenter) mPresenter).loadUserDetails(token);
    }


    /**
     * Reads the token, defaulting to the string "token" when none is stored. Builds the nickname
     * and logout dialogs and the birthday picker, and shows the Save label on the right of the
     * title bar.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        nickNameDialog = new NameInputDialog(this);
        nickNameDialog.setTitle("修改昵称");
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        initBirthdayPicker();
        title_name.setText("设置");
        right_name.setVisibility(View.VISIBLE);
        right_name.setText("保存");
        logoutDialog = new TipsDialog(this);
    }


    /**
     * Builds a date-only picker once; it is shown only from the birthday row.
     */
    private void initBirthdayPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 and 2 here mean the second and third month of the
        // year. The wheels cannot scroll outside this range.
        startDate.set(1950, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = CommonUtils.formatDate(date, "yyyy-MM-dd");
                // Picking the same day as the stored one leaves infoChanged and the label
                // untouched.
                if (!birthday.equals(time)) {
                    birthday = time;
                    infoChanged = true;
                    tc_birthday.setText(birthday);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout brings its own finish and cancel controls, so their
                        // handlers must be wired here or the picker could not be closed.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onTimeSelect above with the wheel's date before
                                // the picker closes.
                                birthdayPicker.returnData();
                                birthdayPicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel skips returnData, so closing this way changes nothing.
                                birthdayPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .build();
    }

    /**
     * Single handler for every clickable row, dispatched by view id; the binding class routes all
     * eight views here.
     */
    @OnClick({R.id.rl_back, R.id.linear_update_psd, R.id.linear_exit, R.id.linear_sex, R.id.linear_birthday, R.id.linear_name, R.id.right_name, R.id.linear_upload})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回
                handleBack();
                break;
            case R.id.linear_update_psd:
                //修改密码
                Intent intent = new Intent();
                intent.setClass(this, UpdatePsdAT.class);
                startActivity(intent);
                break;
            case R.id.linear_exit:
                //退出
                phone = (String) SharedPrefUtils.getSharedPreference(UserDetailsAT.this, "phone", "");
                // The phone in the prompt comes from preferences, which onUserDetailsLoaded fills,
                // so it is empty if no details were ever cached.
                logoutDialog.setTexts("退出账户", "确定要退出账户\"" + phone + "\"吗？", "确定", "取消");
                logoutDialog.setListener(new TipsDialog.TipsListener() {
                    @Override
                    public void onTipsResult(boolean result) {
                        if (result) {
                            // Clears the push alias by setting an empty string and ignores the
                            // result.
                            JPushInterface.setAlias(ChatApp.getInstance(), "", new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }
                            });
                            ((UserInfoPresenter) mPresenter).loadProfile(token);

                            // Finishes every tracked activity, removes token and user_id, then
                            // stops the MQTT service. markIntentionalStop runs first, so the flag
                            // is already set when the service stops.
                            BaseAppManager.getInstance().finishAllActivity();
                            SharedPrefUtils.removeSharedPreference(UserDetailsAT.this, "token", "");
                            SharedPrefUtils.removeSharedPreference(UserDetailsAT.this, "user_id", "");
                            MQTTService.markIntentionalStop();
                            Intent serviceIntent = new Intent(UserDetailsAT.this, MQTTService.class);
                            stopService(serviceIntent);
                            // Every activity is finishing, so the login screen is started from the
                            // application object, which requires FLAG_ACTIVITY_NEW_TASK.
                            Intent intent = new Intent(ChatApp.getInstance(), LoginAT.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ChatApp.getInstance().startActivity(intent);

                        }
                    }
                });
                logoutDialog.show();
                break;
            case R.id.linear_sex:
                //修改性别
                sexDialog = new SexDialog(this, sex);
                sexDialog.show();
                sexDialog.setListener(new SexDialog.SexListener() {
                    @Override
                    public void onSexSelected(int selectedSex) {
                        // Only a different choice counts. 0 shows male and 1 female; any other
                        // value is stored without changing the label.
                        if (sex != selectedSex) {
                            infoChanged = true;
                            sex = selectedSex;
                            switch (selectedSex) {
                                case 0:
                                    tc_sex.setText("男");
                                    break;
                                case 1:
                                    tc_sex.setText("女");
                                    break;

                            }
                        }
                    }
                });
                break;
            case R.id.linear_birthday:
                //修改生日
                birthdayPicker.show();
                break;
            case R.id.right_name:
                //保存
                ((UserInfoPresenter) mPresenter).updateUserInfo(token, nickName, birthday, sex, avatar, new UserInfoPresenter.UpdateCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                break;
            case R.id.linear_name:
                //修改名字
                nickNameDialog.show();
                nickNameDialog.setListener(new NameInputDialog.NameListener() {
                    @Override
                    public void onNameConfirmed(String nameInput) {
                        // A name that fails the 2 to 8 length check keeps the dialog open. A valid
                        // name closes it even when it equals the current one, and in that case
                        // nothing is marked changed.
                        if (CommonUtils.checkNameLength(nameInput, 2, 8)) {
                            if (!nameInput.equals(nickName)) {
                                infoChanged = true;
                                nickName = nameInput;
                                tc_name.setText(nameInput);
                            }
                            nickNameDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.linear_upload:
                // Storage and camera are both requested because the picker can also take a photo.
                // If any permission is denied, only a toast appears asking the user to restart the
                // app and allow them.
                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openImagePicker();
                        } else {
                            ToastUtils.showToast("请重启应用允许请求的权限");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing any explanation.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
                break;
        }
    }

    /**
     * Opens a picker for one JPEG or PNG image, with camera capture stored through the app's
     * FileProvider authority. The choice comes back to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    public void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_SmartHome)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.smarthome.com.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Shared by the title-bar back button and the hardware back key. With no pending edits it
     * finishes at once; otherwise it asks whether to save. It finishes only after a successful
     * update, stays with a failure toast if the update fails, and drops the edits when the user
     * declines.
     */
    private void handleBack() {
        if (infoChanged) {
            saveDialog = new TipsDialog(this);
            saveDialog.setTexts("提示", "用户信息已更改,是否保存?", "是", "否");
            saveDialog.show();
            saveDialog.setListener(new TipsDialog.TipsListener() {
                @Override
                public void onTipsResult(boolean result) {
                    if (result) {
                        ((UserInfoPresenter) mPresenter).updateUserInfo(token, nickName, birthday, sex, avatar, new UserInfoPresenter.UpdateCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.showToast("修改失败");
                            }
                        });
                    } else {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onUserDetailsLoaded(SingleBaseResponse<UserDetailsBean> responseData) {
        if (responseData == null) {
            // With no response it falls back to the cache. Each default equals its key name, so a
            // value equal to that name means nothing was stored and is reset to empty.
            avatar = (String) SharedPrefUtils.getSharedPreference(this, "avatar", "avatar");
            nickName = (String) SharedPrefUtils.getSharedPreference(this, "nick_name", "nick_name");
            birthday = (String) SharedPrefUtils.getSharedPreference(this, "birthday", "birthday");
            sex = (int) SharedPrefUtils.getSharedPreference(this, "sex", 2);
            if (!"avatar".equals(avatar))
                Glide.with(this).load(avatar).error(R.drawable.user).bitmapTransform(new CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_head);
            else
                avatar = "";
            if (!"nick_name".equals(nickName))
                tc_name.setText(nickName);
            else
                nickName = "";
            if (!"birthday".equals(birthday))
                tc_birthday.setText(birthday);
            else
                birthday = "";
            // A cached sex other than 0, 1 or 2 leaves the label as it was.
            switch (sex) {
                case 0:
                    tc_sex.setText("男");
                    break;
                case 1:
                    tc_sex.setText("女");
                    break;
                case 2:
                    //未知
                    tc_sex.setText("未知");
                    break;
            }
        } else {
            if (responseData.getCode() == 1) {
                if (responseData.getResult() != null) {
                    // Phone is always copied, but nickname, birthday and avatar replace the
                    // current values only when non-empty, so blank server fields keep what was
                    // there.
                    phone = responseData.getResult().getMobile();
                    tc_phone.setText(phone);
                    if (responseData.getResult().getNick_name() != null && !responseData.getResult().getNick_name().equals("")) {
                        nickName = responseData.getResult().getNick_name();
                        tc_name.setText(responseData.getResult().getNick_name());
                    }
                    // 2 is unknown and 0 male; every other value, not only 1, is stored and shown
                    // as female.
                    if (responseData.getResult().getSex() == 2) {
                        sex = 2;
                        tc_sex.setText("未知");
                    } else if (responseData.getResult().getSex() == 0) { //男
                        sex = 0;
                        tc_sex.setText("男");
                    } else {  //女
                        sex = 1;
                        tc_sex.setText("女");
                    }
                    if (responseData.getResult().getBirthday() != null && !responseData.getResult().getBirthday().equals("")) {
                        birthday = responseData.getResult().getBirthday();
                        tc_birthday.setText(responseData.getResult().getBirthday());
                    }
                    if (responseData.getResult().getAvatar() != null && !responseData.getResult().getAvatar().equals("")) {
                        avatar = responseData.getResult().getAvatar();
                        Glide.with(this).load(responseData.getResult().getAvatar()).error(R.drawable.user).bitmapTransform(new CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_head);
                    }
                    // Caches all five values so a later null response, or the logout prompt, can
                    // use them.
                    SharedPrefUtils.putSharedPreference(this, "avatar", avatar);
                    SharedPrefUtils.putSharedPreference(this, "nick_name", nickName);
                    SharedPrefUtils.putSharedPreference(this, "birthday", birthday);
                    SharedPrefUtils.putSharedPreference(this, "sex", sex);
                    SharedPrefUtils.putSharedPreference(this, "phone", phone);
                }
            } else {
                // A code other than 1 shows the server message; a code-1 response with no result
                // changes nothing.
                ToastUtils.showToast(responseData.getMsg());
            }
        }
    }


    /**
     * Dispatches on method: 1 shows the loading indicator, 2 is a finished request carrying the
     * response t, 3 shows result as an error message, and any other value only hides loading.
     */
    @Override
    public void onUserFailed(SingleBaseResponse t, int method, String result) {
        switch (method) {
            case 1:
                //显示加载
                showLoading();
                break;
            case 2:
                //请求完成
                closeLoading();
                // Code 1 means the save succeeded: edits stop being pending, the cache is
                // refreshed and UserInfoChangeEvent is posted. Other codes show the server message
                // and leave infoChanged set, so back still prompts.
                if (t.getCode() == 1) {
                    infoChanged = false;
                    SharedPrefUtils.putSharedPreference(this, "avatar", avatar);
                    SharedPrefUtils.putSharedPreference(this, "nick_name", nickName);
                    SharedPrefUtils.putSharedPreference(this, "birthday", birthday);
                    SharedPrefUtils.putSharedPreference(this, "sex", sex);
                    SharedPrefUtils.putSharedPreference(this, "phone", phone);
                    ToastUtils.showToast("保存成功");
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                } else {
                    ToastUtils.showToast(t.getMsg());
                }
                break;
            case 3:
                //显示错误信息给用户
                ToastUtils.showToast(result);
                closeLoading();
                break;
            default:
                closeLoading();
                break;
        }
    }

    /**
     * On code 1 it runs the same sign-out steps as the logout confirmation in OnClick: it clears
     * the push alias, finishes all activities, removes token and user_id, stops the MQTT service
     * and opens the login screen. Other codes are ignored.
     */
    @Override
    public void onUserUpdated(SingleBaseResponse responseData) {
        if (responseData.getCode() == 1) {
            JPushInterface.setAlias(ChatApp.getInstance(), "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });

            BaseAppManager.getInstance().finishAllActivity();
            SharedPrefUtils.removeSharedPreference(UserDetailsAT.this, "token", "");
            SharedPrefUtils.removeSharedPreference(UserDetailsAT.this, "user_id", "");
            MQTTService.markIntentionalStop();
            Intent serviceIntent = new Intent(UserDetailsAT.this, MQTTService.class);
            stopService(serviceIntent);
            Intent intent = new Intent(ChatApp.getInstance(), LoginAT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ChatApp.getInstance().startActivity(intent);
        }
    }

    /**
     * The uploaded file's server path replaces avatar and is cached at once. It reaches the
     * profile only when the next update sends it, which is why infoChanged is set.
     */
    @Override
    public void onAvatarUploaded(SingleBaseResponse<UploadAvatarBean> responseData) {
        if (responseData.getCode() == 1) {
            avatar = responseData.getResult().getFile_path();
            Glide.with(this).load(avatar).error(R.drawable.user).bitmapTransform(new CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_head);
            infoChanged = true;
            ToastUtils.showToast("上传成功");
            SharedPrefUtils.putSharedPreference(this, "avatar", avatar);
        } else {
            ToastUtils.showToast(responseData.getMsg());
        }
    }

    /**
     * Wraps the cropped file as the multipart form field image, named after the file and sent with
     * type image/png.
     */
    private MultipartBody.Part createAvatarPart(File avatarFile) {
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/png"), avatarFile);
        return MultipartBody.Part.createFormData("image", avatarFile.getName(), reqFile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Routes the hardware back key through handleBack and consumes it, so pending edits always get
     * the save prompt; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Second half of the avatar flow. A picker result under REQUEST_CODE_CHOOSE starts the crop,
     * and a crop result under UCrop.REQUEST_CROP is uploaded with the token.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            MultipartBody.Part avatarPart = createAvatarPart(new File(resultUri.getPath()));
            ((UserInfoPresenter) mPresenter).uploadAvatar(token, avatarPart);
        }
        // UCrop reports a failed crop with this result code; it is checked for any request code.
        if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtils.showToast("错误提示：剪裁错误");
        }

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // maxSelectable(1) in openImagePicker means the first Uri is the only one.
            Uri resultImgUri = Matisse.obtainResult(data).get(0);
            if (resultImgUri != null) {
                startCrop(resultImgUri);
            }
        }
    }

    /**
     * Every crop writes to the same SampleCropImage.jpg in the cache directory, replacing the
     * previous file.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = "SampleCropImage";
        destinationFileName += ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = applyAspectRatio(uCrop);
        uCrop = applyCropOptions(uCrop);
        uCrop.start(UserDetailsAT.this);
    }

    /**
     * 50:50 makes the crop frame start as a square; applyCropOptions enables free-style cropping,
     * so the user can still resize it.
     */
    private UCrop applyAspectRatio(UCrop uCrop) {
        return uCrop.withAspectRatio(50, 50);
    }

    /**
     * Saves the crop as JPEG at quality 90 and keeps UCrop's bottom controls visible.
     */
    private UCrop applyCropOptions(UCrop uCrop) {
        final UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        return uCrop.withOptions(options);
    }
}
