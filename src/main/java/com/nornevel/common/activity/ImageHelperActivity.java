/*
 * Activity with no layout of its own. It gets a picture from the camera or a picker, as chosen by
 * the action mode extra. When a person id is present, it hands the picture to CropImageActivity;
 * otherwise it rotates and rescales the picture into the output file itself. The camera writes to
 * a temporary file in the external cache dir, while the picker returns a content uri. The result
 * code it passes back is either the crop screen's own code or depends on whether writing failed.
 */
package com.nornevel.common.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageHelperActivity extends Activity {

	/**
	 * Values for EXTRA_ACTION_MODE. A missing extra defaults to camera, and any other value
	 * finishes at once.
	 */
	public static final int MODE_CAMERA = 0;
	public static final int MODE_GALLERY = 1;

	public static final String EXTRA_ACTION_MODE = "actionMode";
	public static final String EXTRA_FILE_PATH = "filePath";
	public static final String EXTRA_PERSON_ID = "person_id";
	public static final String EXTRA_NETWORK_CLASS_NAME = "network_class_name";

	/**
	 * Request codes that onActivityResult uses to tell the camera, picker and crop replies apart.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 500;
	public static final int REQUEST_CODE_GET_GALLERY_IMAGE = 501;
	public static final int REQUEST_CODE_CROP_IMAGE = 502;

	File inputFile;
	File outputFile;
	String personId;
	/**
	 * Set by writeInputFileToOutput on any exception, and read straight after it to choose
	 * RESULT_CANCELED.
	 */
	boolean writeFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			int actionMode = intent.getIntExtra(EXTRA_ACTION_MODE, MODE_CAMERA);
			outputFile = new File(intent.getStringExtra(EXTRA_FILE_PATH));
			// Fixed temporary file that the camera app writes into, shared through the
			// FileProvider in takeImage.
			inputFile = new File(getExternalCacheDir(), "profile_tmp");

			if(intent.hasExtra(EXTRA_PERSON_ID)) {
				personId = intent.getStringExtra(EXTRA_PERSON_ID);
			}

			switch (actionMode) {
				case MODE_CAMERA: {
					takeImage();
					break;
				}
				case MODE_GALLERY: {
					galleryImage();
					break;
				}
				default: {
					Log.w("ImageHelperActivity", "Invalid mode " + actionMode);
					finish();
					break;
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_TAKE_PICTURE: {
				if (resultCode == RESULT_OK) {
					if (personId != null) {
						Log.d("ImageHelperActivity", "Outputfile: " + inputFile.getAbsolutePath());
						// With a person id, the raw photo goes to the crop screen, which writes
						// outputFile and uploads it; otherwise the photo is rescaled here.
						cropImage(Uri.fromFile(inputFile));
					} else {
						writeInputFileToOutput(Uri.fromFile(inputFile));
						setResult(writeFailed ? RESULT_CANCELED : resultCode);
						finish();
					}
				} else {
					finish();
				}
				break;
			}
			case REQUEST_CODE_GET_GALLERY_IMAGE: {
				if (resultCode == RESULT_OK) {
					if (personId != null) {
						cropImage(data.getData());
					} else {
						Uri photoUri = data.getData();
						ContentResolver cR = getContentResolver();
						try {
							String type = cR.getType(photoUri);
							// Only content whose MIME type contains image is accepted. For any
							// other type the user gets a message and no result is set.
							if (type != null && type.toLowerCase().contains("image")) {
								writeInputFileToOutput(data.getData());
								setResult(writeFailed ? RESULT_CANCELED : resultCode);
								finish();
							} else
								Toast.makeText(this, "Please enter a valid photo", Toast.LENGTH_SHORT).show();
						} catch (Exception ex) {
							Log.e("ImageHelperActivity", "Image is null");
							finish();
						}
					}
				} else {
					finish();
				}
				break;
			}
			case REQUEST_CODE_CROP_IMAGE: {
				Log.e("yellow", String.valueOf(resultCode == Activity.RESULT_OK));
				// The crop screen's result code is passed through unchanged.
				setResult(resultCode);
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void takeImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The temporary file is exposed as a content uri through the FileProvider authority so the
		// camera app can write to it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
				"com.nornevel.provider",
				inputFile));
		startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
	}

	public void galleryImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
				"image/jpeg", "image/png", "image/jpg"
		});

		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_CODE_GET_GALLERY_IMAGE);
	}

	public void cropImage(Uri uri) {
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("uri", uri);

		if(personId != null)
			intent.putExtra(EXTRA_PERSON_ID, personId);
		intent.putExtra(EXTRA_FILE_PATH, outputFile.getAbsolutePath());
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public void writeInputFileToOutput(Uri uri) {
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			try {
				ExifInterface exif;
				// From API N, ExifInterface can read a stream, which works for content uris. Older
				// versions read a file path, taken here from the uri's path.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					InputStream in = getContentResolver().openInputStream(uri);
					try {
						exif = new ExifInterface(in);
					} finally {
						in.close();
					}
				} else {
					exif = new ExifInterface(uri.getPath());
				}
				// EXIF orientations 6, 3 and 8 mean the image is stored turned; rotating by 90,
				// 180 or 270 degrees makes it upright. Any other value, including the default 0
				// when the tag is missing, leaves it as is. An EXIF read error keeps the unrotated
				// bitmap.
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				switch (orientation) {
					case 8:
						bitmap = rotateImage(bitmap, 270f);
						break;
					case 3:
						bitmap = rotateImage(bitmap, 180f);
						break;
					case 6:
						bitmap = rotateImage(bitmap, 90f);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			FileOutputStream fos = new FileOutputStream(outputFile);
			// Scales to a fixed width of 1200 px and keeps the aspect ratio, enlarging small
			// images too. For example, 3000x4000 gives a ratio of 0.4 and an output of 1200x1600.
			float ratio = 1200f / bitmap.getWidth();
			bitmap = Bitmap.createScaledBitmap(bitmap, 1200, (int) (bitmap.getHeight() * ratio), false);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

			fos.flush();
			fos.close();
		} catch (Exception e) {
			writeFailed = true;
			e.printStackTrace();
		}
	}

	public static Bitmap rotateImage(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Filtered rotation about the origin; createBitmap shifts the result into view, and 90 or
		// 270 degrees swap width and height.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}
}
