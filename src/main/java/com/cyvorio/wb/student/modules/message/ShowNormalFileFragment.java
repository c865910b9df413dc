package com.cyvorio.wb.student.modules.message;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;
import com.easemob.util.PathUtil;
import com.easemob.util.TextFormater;
import com.solsabex.framework.app.fragment.BaseSubFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * A file message that is not on this device yet ("msgbody"): its name and size, and a button
 * that downloads and opens it.
 */
public class ShowNormalFileFragment extends BaseSubFragment implements View.OnClickListener {
	private NormalFileMessageBody body;

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		body = (NormalFileMessageBody) getArguments().getParcelable("msgbody");
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(getActivity());
		name.setText(body.getFileName());
		layout.addView(name);
		TextView size = new TextView(getActivity());
		size.setText(TextFormater.getDataSize(body.getFileSize()));
		layout.addView(size);
		Button open = new Button(getActivity());
		open.setText("下载并打开");
		open.setOnClickListener(this);
		layout.addView(open);
		return layout;
	}

	@Override
	public void onClick(View v) {
		// only the name's last part, so the file stays in the file folder
		final File file = new File(PathUtil.getInstance().dir("file"), new File(body.getFileName()).getName());
		// the download runs off the UI thread; the file opens, or the failure shows, back on it
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					InputStream in = new URL(body.getRemoteUrl()).openStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					return true;
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (getActivity() == null) {
					return;
				}
				if (!ok) {
					Toast.makeText(getActivity(), "文件下载失败", Toast.LENGTH_SHORT).show();
					return;
				}
				body.setLocalUrl(file.getAbsolutePath());
				FileUtils.openFile(file, getActivity());
			}
		}.execute();
	}
}
