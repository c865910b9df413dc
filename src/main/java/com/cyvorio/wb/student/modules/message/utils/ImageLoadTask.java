/*
 * Builds a masked chat-bubble thumbnail off the UI thread and installs it on an ImageView. execute
 * must receive seven arguments in a fixed order: local path, thumbnail path, remote URL, chat
 * type, ImageView, Context and EMMessage. decodeImage stores them in fields that onPostExecute,
 * ImageClickListener and MessageFetchRunnable read later. A decoded bitmap is cached under the
 * local path and makes the view clickable for preview; a FAIL message with no bitmap starts a
 * background refetch while the network is up.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.base.util.BitmapSaver;
import com.cyvorio.wb.student.modules.common2.PhotoProcessor;

import java.io.File;

/**
 * 图片加载任务
 * 
 */
public final class ImageLoadTask extends AsyncTask {

	private ImageView imageView = null;

	// 缩略图路径
	String thumbPath = null;
	// 本地路径
	String localPath = null;
	// 远程路径
	String remoteUrl = null;

	EMMessage.ChatType chatType;

	EMMessage message = null;

	Context context;

	BaseSubFragment fragment;

	SyncTask callback;

	public ImageLoadTask(BaseSubFragment fragment, SyncTask callback) {
		this.fragment = fragment;
		this.callback = callback;
	}

	private Bitmap decodeImage(Object... params) {
		localPath = (String) params[0];
		thumbPath = (String) params[1];
		remoteUrl = (String) params[2];
		chatType = (EMMessage.ChatType) params[3];
		imageView = (ImageView) params[4];
		context = (Context) params[5];
		message = (EMMessage) params[6];
		File file = new File(localPath);
		// The bubble background chosen by message direction is the shape the thumbnail is masked
		// with.
		int defaultRes = message.direct == Direct.RECEIVE ? R.drawable.chatfrom_bg_normal
				: R.drawable.chatto_bg_normal;
		try {
			// A local file is used for either direction; otherwise only a sent message falls back
			// to its thumbnail path, and a received message without a local file yields null.
			if (file.exists()) {
				Bitmap bmp = BitmapFactory.decodeResource(BaseApp.getAppContext()
						.getResources(), defaultRes);

				Bitmap original = BitmapFactory.decodeFile(localPath);
				original = PhotoProcessor.applyExifOrientation(original,
						localPath);

				float density = context.getResources().getDisplayMetrics().density;
				// The thumbnail is 80 dp square; at density 2.0 that is 160 px, scaled and cropped
				// to fill before masking.
				int sizepx = (int) (80 * density);
				original = BitmapSaver.scaleAndCrop(original, sizepx, sizepx,
						ImageView.ScaleType.CENTER_CROP);

				bmp = BitmapSaver.maskWith(original, bmp);
				return bmp;
			}
			// 发送过来都图片都返回 小图片
			else if (message.direct == Direct.SEND) {
				Bitmap bmp = BitmapFactory.decodeResource(BaseApp.getAppContext()
						.getResources(), defaultRes);

				Bitmap original = BitmapSaver.loadBitmap(thumbPath);
				original = PhotoProcessor.applyExifOrientation(original,
						thumbPath);

				float density = context.getResources().getDisplayMetrics().density;
				int sizepx = (int) (80 * density);
				original = BitmapSaver.scaleAndCrop(original, sizepx, sizepx,
						ImageView.ScaleType.CENTER_CROP);

				bmp = BitmapSaver.maskWith(original, bmp);
				return bmp;
			}
		} catch (Throwable e) {
			// Any decode or processing error, including OutOfMemoryError, is logged and the task
			// returns null.
			Log2.error("", e);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return decodeImage(params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// 设置图片显示
		Bitmap bmp = (Bitmap) result;
		if (bmp != null) {
			imageView.setImageBitmap(bmp);

			// Cache key and view tag are both the local path, so a later lookup by that path finds
			// this masked thumbnail.
			BitmapCache.getInstance().put(localPath, bmp);

			imageView.setClickable(true);
			imageView.setTag(localPath);
			// The listener keeps this task to read its fields when clicked.
			imageView.setOnClickListener(new ImageClickListener(this));
		} else {
			// A refetch happens only for a message whose status is FAIL and only while the network
			// is available; otherwise the view keeps what it already showed.
			if (message.status == EMMessage.Status.FAIL) {
				if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
					Thread view = new Thread(new MessageFetchRunnable(this));
					view.start();
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
