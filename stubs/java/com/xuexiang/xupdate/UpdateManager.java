// Replaces XUpdate's UpdateManager (com.xuexiang.xupdate), written from the app's callers.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Locale;

/**
 * One update check: asks the update url through the IUpdateHttpService with XUpdate's params,
 * hands the answer to the IUpdateParser and, when there is a newer version, asks the user (a
 * forced update cannot be declined); on yes it downloads the apk into the external cache and
 * starts its install (through the FileProvider "<package>.fileprovider" from Android 7). Each way
 * it stops short is reported to the failure listener as an UpdateError.
 */
public class UpdateManager {
    private final Builder builder;
    private final XUpdate config = XUpdate.get();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        this.builder = builder;
    }

    private void update() {
        if (config.wifiOnly) {
            NetworkInfo network = ((ConnectivityManager) builder.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network also gives 2001 here; XUpdate reports having no connection at all
            // as 2002 and keeps 2001 for a connection that is not wifi.
            if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
                fail(2001, null);
                return;
            }
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(result);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                failLater(2000, throwable);
            }
        };
        if (config.get) {
            config.httpService.asyncGet(builder.updateUrl, config.params, callback);
        } else {
            config.httpService.asyncPost(builder.updateUrl, config.params, callback);
        }
    }

    private void onAnswer(String answer) {
        if (TextUtils.isEmpty(answer)) {
            fail(2005, null);
            return;
        }
        UpdateEntity entity;
        try {
            entity = config.parser.parseJson(answer);
        } catch (Exception e) {
            fail(2006, e.toString());
            return;
        }
        if (entity == null) {
            fail(2006, answer);
        } else if (!entity.isHasUpdate()) {
            fail(2004, null);
        } else if (config.autoMode) {
            download(entity);
        } else {
            prompt(entity);
        }
    }

    private void prompt(final UpdateEntity entity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage(String.format(Locale.CHINA, "发现新版本：v%s\n新版本大小：%.1fM\n\n%s",
                        entity.getVersionName(), entity.getSize() / 1024f, entity.getUpdateContent()))
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(entity);
                    }
                });
        if (!entity.isForce()) {
            dialog.setNegativeButton("取消", null);
        }
        if (builder.topResId != 0) {
            ImageView top = new ImageView(builder.context);
            top.setImageResource(builder.topResId);
            top.setAdjustViewBounds(true);
            dialog.setCustomTitle(top);
        }
        AlertDialog shown = dialog.show();
        if (builder.themeColor != 0) {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.themeColor);
        }
    }

    private void download(UpdateEntity entity) {
        File folder = builder.context.getExternalCacheDir();
        if (folder == null) {
            fail(2008, null);
            return;
        }
        String url = entity.getDownloadUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        config.httpService.download(url, folder.getPath(), name.isEmpty() ? "update.apk" : name, new IUpdateHttpService.DownloadCallback() {
            // Start and progress are dropped here, so nothing is shown while the apk downloads,
            // whereas XUpdate shows the download progress to the user.
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onSuccess(final File file) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(file);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                failLater(4000, throwable);
            }
        });
    }

    private void install(File apk) {
        Context context = builder.context;
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            fail(5000, e.toString());
        }
    }

    private void failLater(final int code, final Throwable cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fail(code, String.valueOf(cause));
            }
        });
    }

    private void fail(int code, String detail) {
        if (config.failureListener != null) {
            config.failureListener.onFailure(new UpdateError(code, detail));
        }
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private int themeColor, topResId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The colour of the prompt's confirm button. */
        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** The picture at the top of the prompt. */
        public Builder topResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
