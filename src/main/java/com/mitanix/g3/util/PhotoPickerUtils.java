/*
 * Connects a BGASortableNinePhotoLayout to photo picking, deletion and preview. Tapping the add
 * cell starts PickerFragment, a view-less fragment stored under TAG, which opens the system
 * content picker. It copies the picked content into the app cache and passes the file paths back
 * through OnPickedListener. The layout then appends them, and OnPhotoChangeListener receives the
 * full list. Deleting also reports the list, and tapping a photo opens PictureSelector's external
 * preview loaded through GlideEngine.
 */
package com.mitanix.g3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * Photo picking into a BGASortableNinePhotoLayout, and photo preview (PictureSelector). Picking
 * goes through the system picker from a headless fragment that puts the picked files into the
 * layout itself.
 */
public class PhotoPickerUtils {
    /**
     * Fragment tag shared by pick and by the restore lookup in init, so both find the same
     * PickerFragment.
     */
    private static final String TAG = "PhotoPickerUtils.picker";
    /**
     * Checked in onActivityResult so results for other requests are ignored.
     */
    private static final int REQUEST_PICK = 0x3A1;

    public static void initBGASortableNinePhotoLayout(Activity activity, BGASortableNinePhotoLayout layout, int max, OnPhotoChangeListener listener) {
        // No starting photos are given, so the layout keeps whatever data it already has.
        initBGASortableNinePhotoLayout(activity, layout, max, null, listener);
    }

    public static void initBGASortableNinePhotoLayout(Activity activity, BGASortableNinePhotoLayout layout, int max,
                                                      List<String> photos, OnPhotoChangeListener listener) {
        // max caps the layout itself, and the add handler also uses it to limit each pick.
        layout.setMaxItemCount(max);
        if (photos != null) {
            // A copy is handed over, so later edits in the layout leave the caller's list
            // untouched.
            layout.setData(new ArrayList<>(photos));
        }
        // Appends picked paths and reports the whole list. It is shared by new picks and by a
        // restored fragment.
        PickerFragment.OnPickedListener onPicked = picked -> {
            layout.addMoreData(picked);
            listener.onChange(layout.getData());
        };
        // A picker left open while the screen was recreated hands its photos to the new layout.
        PickerFragment restored = (PickerFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG);
        if (restored != null) {
            // Only max survives recreation, so the fragment's listener is null until now and
            // results arriving meanwhile are dropped. This points it at the new layout.
            restored.onPicked = onPicked;
        }
        layout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // Slots left: max 9 and an item count of 4 lets the picker take 5.
                int left = max - sortableNinePhotoLayout.getItemCount();
                // Nothing opens when no slots are left.
                if (left > 0) {
                    PickerFragment.pick((FragmentActivity) activity, left, onPicked);
                }
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The item is removed here, then the listener hears the shortened list.
                layout.removeItem(position);
                listener.onChange(layout.getData());
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Preview starts at the tapped photo within the layout's list.
                preview(activity, models, position);
            }
        });
    }

    /**
     * Shows the photos of the layout, starting at the one tapped.
     */
    public static void photoPreviewWrapper(Activity activity, BGANinePhotoLayout layout) {
        // A negative click position is clamped to 0, so preview opens at the first photo.
        preview(activity, layout.getData(), Math.max(layout.getCurrentClickItemPosition(), 0));
    }

    private static void preview(Activity activity, List<String> photos, int position) {
        List<LocalMedia> medias = new ArrayList<>();
        // Each path becomes a LocalMedia carrying only that path.
        for (String photo : photos) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo);
            medias.add(media);
        }
        // Images are shown starting at position and loaded by GlideEngine.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .openExternalPreview(position, medias);
    }

    public interface OnPhotoChangeListener {
        void onChange(List<String> photos);
    }

    /**
     * Opens the gallery for up to max photos and hands the picked files to its callback.
     */
    public static class PickerFragment extends Fragment {
        /**
         * Upper bound on files kept from one pick. It is saved across recreation.
         */
        private int max;
        /**
         * Not saved across recreation. It stays null until pick or init assigns it, and results
         * are dropped while it is null.
         */
        private OnPickedListener onPicked;

        /**
         * Reuses a fragment already under TAG or adds one. commitNow attaches it before open, so
         * startActivityForResult has a host.
         */
        static void pick(FragmentActivity activity, int max, OnPickedListener onPicked) {
            FragmentManager fm = activity.getSupportFragmentManager();
            PickerFragment fragment = (PickerFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PickerFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            // Set on every call, so a reused fragment gets the current slot count and listener.
            fragment.max = max;
            fragment.onPicked = onPicked;
            fragment.open();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restores max after recreation. On first creation max is set by pick right after
            // commitNow.
            if (savedInstanceState != null) {
                max = savedInstanceState.getInt("max");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("max", max);
        }

        private void open() {
            // GET_CONTENT with the openable category gives URIs that can be streamed through
            // ContentResolver. Multiple selection is offered only when more than one slot is left.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            // The result comes back to this fragment's onActivityResult under REQUEST_PICK.
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancel, missing data, another request code or no listener all end here with
            // nothing added.
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || onPicked == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            // A multiple selection arrives as ClipData, and a single pick uses getData. ClipData
            // is checked first so multi-select results aren't cut to one.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            // Only the first max URIs are used even if the picker returned more; 7 picked with max
            // 5 keeps 5.
            for (Uri uri : uris.subList(0, Math.min(uris.size(), max))) {
                String path = toFile(uri);
                // A URI that can't be copied is skipped rather than failing the whole pick.
                if (path != null) {
                    paths.add(path);
                }
            }
            // The callback is skipped when no usable file came out.
            if (!paths.isEmpty()) {
                onPicked.onPicked(paths);
            }
        }

        /**
         * The picked photo as a file path: a file URI as it is, other content copied into the
         * cache.
         */
        private String toFile(Uri uri) {
            // A file URI already names a path. Anything else, such as a content URI, is streamed
            // into a cache copy.
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File dir = new File(requireContext().getCacheDir(), "picked");
            // The time plus the URI hash makes name clashes between picks unlikely. The .jpg
            // suffix is used whatever the actual type.
            File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            // If the cache folder can't be made, this photo is skipped.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // Both streams close on every exit. A null input stream is allowed here and is handled
            // just below.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        interface OnPickedListener {
            void onPicked(ArrayList<String> paths);
        }
    }

    /**
     * Adapts Glide to PictureSelector's ImageEngine. Every method loads the URL straight into the
     * given ImageView.
     */
    public static class GlideEngine implements ImageEngine {
        public static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
