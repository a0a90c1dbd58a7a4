/*
 * Lets the user crop the picture passed in the uri extra and writes the crop as a JPEG to the file
 * path given in the extras. When a person id was supplied, it then uploads that file as multipart
 * data. Without a person id it shows a message, waits two seconds and finishes with RESULT_OK. The
 * upload sets RESULT_OK or RESULT_CANCELED, and the activity finishes once the request ends,
 * whatever the outcome. finish dismisses the progress dialog, and onDestroy disposes the pending
 * request.
 */
package com.nornevel.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.common.view.CropView;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.restful.ImageUtils;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.PhotoService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class CropImageActivity extends Activity {

	CropView cv;
	String personId;
	AlertDialog dialog;

	private Disposable disposable;

	File outputFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);

		cv = findViewById(R.id.cropView);

		Intent intent = getIntent();

		Uri selectedImage = (Uri) intent.getExtras().get("uri");
		// A missing uri ends the screen with a message; the return keeps the rest of setup from
		// running on a closing activity.
		if (selectedImage == null) {
			Toast.makeText(
					this,
					"There was a problem retrieving the picture. Please try again.",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		if(intent.hasExtra(ImageHelperActivity.EXTRA_PERSON_ID)) {
			personId = intent.getStringExtra(ImageHelperActivity.EXTRA_PERSON_ID);
		}

		cv.setImageURI(selectedImage);

		 // The crop is written to this path and then uploaded from the same file.
		 outputFile = new File(
				intent.getStringExtra(ImageHelperActivity.EXTRA_FILE_PATH));

		TextView cancel = findViewById(R.id.crop_cancel);
		TextView ok = findViewById(R.id.crop_ok);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}

		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Overwrites the output file with the cropped bitmap at JPEG quality 70. If
					// writing fails, the screen stays open so the user can press OK again.
					FileOutputStream fos = new FileOutputStream(outputFile);
					Bitmap bitmap = cv.getCroppedBitmap();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

					fos.flush();
					fos.close();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(CropImageActivity.this, "Error saving image", Toast.LENGTH_SHORT).show();
					return;
				}

				// upload
				AlertDialog.Builder builder = new AlertDialog.Builder(CropImageActivity.this);
				if(personId != null)
					builder.setTitle("Please Wait");
				// Without a person id there is no upload target, so the dialog only shows a
				// message and gets no title.
				builder.setMessage(personId == null
						? "Incorrect upload path."
						: "Uploading image...");
				builder.setCancelable(false);
				// Neither the back button nor a touch outside can dismiss it.
				dialog = builder.show();
				dialog.setCanceledOnTouchOutside(false);

				Handler handler = new Handler();
				if (personId == null) {
					// The delay keeps the message on screen for two seconds before RESULT_OK is
					// returned to the caller.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							setResult(Activity.RESULT_OK);
							finish();
						}
					}, 2000);
				} else {
					RequestBody requestFile =
							RequestBody.create(MediaType.parse("image/jpeg"), outputFile);

					// MultipartBody.Part is used to send also the actual file name
					MultipartBody.Part body =
							MultipartBody.Part.createFormData("image", outputFile.getPath(), requestFile);

					// The third part is a text field with the value mobile. doAfterTerminate
					// finishes the activity after success or error, so each consumer below only
					// sets the result.
					disposable = WeaveService.createRxService(PhotoService.class).setPhoto(
							body,
							personId,
							RequestBody.create(
									MediaType.parse("multipart/form-data"),
									"mobile"
							)
					)
							.doAfterTerminate(() -> finish())
							.subscribe(new Consumer<Response<HashMap<String, Object>>>() {
								@Override
								public void accept(Response<HashMap<String, Object>> hashMapResponse) throws Exception {
									if (!hashMapResponse.isSuccessful()) {
										Toast.makeText(CropImageActivity.this, "Error uploading image", Toast.LENGTH_SHORT).show();
										setResult(Activity.RESULT_CANCELED);
										return;
									}
									// get loader and remove cache.
									Log.e("yellow", "Result Okay");
									setResult(Activity.RESULT_OK);
									try {
										// Drops the loader's cache entry for the upload request
										// URL, so a later load fetches the image again. A failure
										// here is only logged and keeps RESULT_OK.
										ImageUtils.getLoader().invalidate(hashMapResponse.raw().request().url().toString());
									} catch (Exception e) {
										Log.e("EXCEPTION ", "DID NOT GET IMAGE");
										e.printStackTrace();
									}
								}
							}, new Consumer<Throwable>() {
								@Override
								public void accept(Throwable throwable) throws Exception {
									Log.e("yellow", "Result Canceled");
									Toast.makeText(CropImageActivity.this, "Error uploading image", Toast.LENGTH_SHORT).show();
									setResult(Activity.RESULT_CANCELED);
								}
							});
				}
			}
		});
	}

	@Override
	public void finish() {
		// dialog is only set once OK was pressed, hence the null check. Dismissing it before
		// finishing keeps its window from outliving the activity.
		if(dialog != null)
			dialog.dismiss();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing stops upload callbacks from reaching a destroyed activity.
		if(disposable != null)
			disposable.dispose();
	}
}
